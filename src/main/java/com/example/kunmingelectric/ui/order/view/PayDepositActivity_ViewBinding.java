/*
 * Connects PayDepositActivity's annotated view fields to the views in its layout and routes clicks
 * on the pay button to the activity's onClick. unbind() undoes each of these steps so that the
 * activity no longer holds the views.
 */
package com.example.kunmingelectric.ui.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class PayDepositActivity_ViewBinding<T extends PayDepositActivity> implements Unbinder {
    protected T target;
    /**
     * Keeps the pay button so that unbind() can detach its listener later.
     */
    private View view2131230902;

    @UiThread
    public PayDepositActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // has another view type, so a layout mismatch fails at bind time.
        target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
        target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
        target.mTvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'mTvSn'", TextView.class);
        target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
        view2131230902 = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
        // The debouncing listener filters rapid repeat taps, so a double tap reaches onClick once.
        view2131230902.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind() throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFrameActionBarBack = null;
        target.mTvActionBarTitle = null;
        target.mTvSn = null;
        target.mTvDeposit = null;

        // The listener is cleared before the reference is dropped, so the button no longer points
        // back at the activity.
        view2131230902.setOnClickListener(null);
        view2131230902 = null;

        this.target = null;
    }
}
