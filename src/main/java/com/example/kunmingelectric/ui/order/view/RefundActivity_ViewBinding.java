/*
 * Binds each @BindView field of RefundActivity to its view in a given view tree and clears those
 * fields again on unbind. The constructor fills all fourteen fields through ButterKnife's
 * Utils.findRequiredViewAsType. unbind nulls the same fields and then drops the target, so it may
 * be called only once.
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
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class RefundActivity_ViewBinding<T extends RefundActivity> implements Unbinder {
  protected T target;

  /**
   * Stores the target first so that unbind can later reach it.
   */
  @UiThread
  public RefundActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view id is missing or the view has a different type, and
    // its message names the field from the given description string; binding therefore needs every
    // listed view in the layout.
    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFlBack'", FrameLayout.class);
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvPageTitle'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.refund_detail_tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.refund_detail_tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.refund_detail_tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.refund_detail_iv_product, "field 'mIvProduct'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.refund_detail_tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.refund_detail_tv_delivery_time, "field 'mTvDeliveryTime'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.refund_detail_tv_duration, "field 'mTvDuration'", TextView.class);
    target.mTvFixedFee = Utils.findRequiredViewAsType(source, R.id.refund_detail_tv_fixed_fee, "field 'mTvFixedFee'", TextView.class);
    target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.refund_detail_tv_deposit, "field 'mTvDeposit'", TextView.class);
    target.mTvUnitPrice = Utils.findRequiredViewAsType(source, R.id.refund_detail_tv_unit_price, "field 'mTvUnitPrice'", TextView.class);
    target.mBtnAppeal = Utils.findRequiredViewAsType(source, R.id.refund_detail_btn_appeal, "field 'mBtnAppeal'", Button.class);
    target.mTvContractFee = Utils.findRequiredViewAsType(source, R.id.refund_tv_contract_fee, "field 'mTvContractFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views once they are no longer
    // needed.
    target.mFlBack = null;
    target.mTvPageTitle = null;
    target.mTvStatus = null;
    target.mTvAmount = null;
    target.mTvStoreName = null;
    target.mIvProduct = null;
    target.mTvProductName = null;
    target.mTvDeliveryTime = null;
    target.mTvDuration = null;
    target.mTvFixedFee = null;
    target.mTvDeposit = null;
    target.mTvUnitPrice = null;
    target.mBtnAppeal = null;
    target.mTvContractFee = null;

    // Clearing the target last is what makes any further unbind call fail.
    this.target = null;
  }
}
