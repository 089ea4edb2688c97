/*
 * Attaches SettlementManageActivity's four @BindView fields to views found under a source view,
 * and detaches them again through unbind. The constructor is marked for the UI thread and must
 * finish before the activity uses those fields.
 */
package com.example.kunmingelectric.ui.settlement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class SettlementManageActivity_ViewBinding<T extends SettlementManageActivity> implements Unbinder {

    protected T target;

    @UiThread
    public SettlementManageActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up each ID and casts the view to the given class. It throws
        // when the ID is absent, and the quoted field name goes into that error message.
        target.mFlBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFlBack'", FrameLayout.class);
        target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvPageTitle'", TextView.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.settlement_management_tv_balance, "field 'mTvBalance'", TextView.class);
        target.mTvElectricFee = Utils.findRequiredViewAsType(source, R.id.settlement_management_tv_electric_fee, "field 'mTvElectricFee'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFlBack = null;
        target.mTvPageTitle = null;
        target.mTvBalance = null;
        target.mTvElectricFee = null;

        this.target = null;
    }

}
