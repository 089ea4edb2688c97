/*
 * Connects SettlementDetailActivity's fields to the views in an inflated layout and disconnects
 * them again. The constructor looks up each id with ButterKnife's Utils.findRequiredViewAsType,
 * which throws if a view is missing or of the wrong type, and assigns it to the matching field.
 * unbind nulls those same fields and then forgets the target, so it can run only once per binding.
 */
package com.example.kunmingelectric.ui.settlement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class SettlementDetailActivity_ViewBinding<T extends SettlementDetailActivity> implements Unbinder {
    /**
     * Holds the activity while bound. Being null is what marks the binding as cleared.
     */
    protected T target;

    @UiThread
    public SettlementDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup passes a field description that ButterKnife uses in its error message if the
        // id is missing from the layout or has a different view class.
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.settlement_detail_tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvPaymentTop = Utils.findRequiredViewAsType(source, R.id.settlement_detail_tv_payment_top, "field 'mTvPaymentTop'", TextView.class);
        target.mTvOrderSn = Utils.findRequiredViewAsType(source, R.id.settlement_detail_tv_order_sn, "field 'mTvOrderSn'", TextView.class);
        target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.settlement_detail_tv_month, "field 'mTvMonth'", TextView.class);
        target.mTvTxUnit = Utils.findRequiredViewAsType(source, R.id.settlement_detail_tv_tx_unit, "field 'mTvTxUnit'", TextView.class);
        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.settlement_detail_tv_company_name, "field 'mTvCompanyName'", TextView.class);
        target.mTvCheckDetail = Utils.findRequiredViewAsType(source, R.id.settlement_detail_tv_check_detail, "field 'mTvCheckDetail'", TextView.class);
        target.mTvQuantity = Utils.findRequiredViewAsType(source, R.id.settlement_detail_tv_quantity, "field 'mTvQuantity'", TextView.class);
        target.mTvPayment = Utils.findRequiredViewAsType(source, R.id.settlement_detail_tv_payment, "field 'mTvPayment'", TextView.class);
        target.mTvPaymentSaved = Utils.findRequiredViewAsType(source, R.id.settlement_detail_tv_payment_saved, "field 'mTvPaymentSaved'", TextView.class);
        target.mBtnPay = Utils.findRequiredViewAsType(source, R.id.settlement_detail_btn_pay, "field 'mBtnPay'", Button.class);
        target.mFlBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFlBack'", FrameLayout.class);
        target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvPageTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvStatus = null;
        target.mTvPaymentTop = null;
        target.mTvOrderSn = null;
        target.mTvMonth = null;
        target.mTvTxUnit = null;
        target.mTvCompanyName = null;
        target.mTvCheckDetail = null;
        target.mTvQuantity = null;
        target.mTvPayment = null;
        target.mTvPaymentSaved = null;
        target.mBtnPay = null;
        target.mFlBack = null;
        target.mTvPageTitle = null;

        // Dropping the reference lets the activity be collected and arms the check above against
        // repeat calls.
        this.target = null;
    }
}
