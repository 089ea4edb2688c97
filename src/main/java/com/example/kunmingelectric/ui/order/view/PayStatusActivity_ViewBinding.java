/*
 * Binds PayStatusActivity's five view fields to its layout. Unlike the other bindings here, it
 * registers no click listeners, because the activity wires its own in initListener. unbind()
 * clears all five fields and then refuses to run again.
 */
package com.example.kunmingelectric.ui.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class PayStatusActivity_ViewBinding<T extends PayStatusActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PayStatusActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or has a different
        // view type.
        target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
        target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
        target.mTvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'mTvPayStatus'", TextView.class);
        target.mBtnPayStatusHome = Utils.findRequiredViewAsType(source, R.id.btn_pay_status_home, "field 'mBtnPayStatusHome'", Button.class);
        target.mBtnPayCheckOrder = Utils.findRequiredViewAsType(source, R.id.btn_pay_check_order, "field 'mBtnPayCheckOrder'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind() throws, because target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFrameActionBarBack = null;
        target.mTvActionBarTitle = null;
        target.mTvPayStatus = null;
        target.mBtnPayStatusHome = null;
        target.mBtnPayCheckOrder = null;

        // Dropping target here is what lets a repeated unbind() be detected.
        this.target = null;
    }
}
