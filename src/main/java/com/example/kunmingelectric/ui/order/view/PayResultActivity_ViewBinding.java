/*
 * Binds PayResultActivity's nine view fields to its layout and sends clicks on both buttons to the
 * same onClick, which tells them apart by view id. unbind() nulls every field and detaches both
 * click listeners, and it may be called only once.
 */
package com.example.kunmingelectric.ui.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class PayResultActivity_ViewBinding<T extends PayResultActivity> implements Unbinder {
    protected T target;
    /**
     * These two fields alias mBtnBackHome and mBtnOrderPay and keep the buttons reachable so that
     * unbind() can remove their listeners.
     */
    private View view2131230884;
    private View view2131230901;

    @UiThread
    public PayResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
        target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
        target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
        target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
        // The button is both a field and a click target, so it is found once, cast to Button, and
        // given an error message that names both uses.
        target.mBtnBackHome = Utils.castView(Utils.findRequiredView(source, R.id.btn_back_home, "field 'mBtnBackHome' and method 'onClick'"), R.id.btn_back_home, "field 'mBtnBackHome'", Button.class);
        view2131230884 = target.mBtnBackHome;
        // The debouncing listener drops rapid repeat taps before they reach onClick.
        view2131230884.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The order button follows the same pattern: one lookup serves both the field and the
        // click listener.
        target.mBtnOrderPay = Utils.castView(Utils.findRequiredView(source, R.id.btn_order_pay, "field 'mBtnOrderPay' and method 'onClick'"), R.id.btn_order_pay, "field 'mBtnOrderPay'", Button.class);
        view2131230901 = target.mBtnOrderPay;
        view2131230901.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining lookups are independent of the buttons, so their order relative to the
        // listener setup does not matter.
        target.mImgPayResult = Utils.findRequiredViewAsType(source, R.id.img_pay_result, "field 'mImgPayResult'", ImageView.class);
        target.mTvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'mTvPayResult'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind() a second time throws, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFrameActionBarBack = null;
        target.mTvActionBarTitle = null;
        target.mTvCreateTime = null;
        target.mTvPayTime = null;
        target.mTvOrderNumber = null;
        target.mBtnBackHome = null;
        target.mBtnOrderPay = null;
        target.mImgPayResult = null;
        target.mTvPayResult = null;

        // Nulling the fields above does not remove the listeners from the views, so each listener
        // is detached explicitly.
        view2131230884.setOnClickListener(null);
        view2131230884 = null;
        view2131230901.setOnClickListener(null);
        view2131230901 = null;

        this.target = null;
    }
}
