/*
 * Connects the twelve views declared in ChangeRecordsActivity to the activity's fields, using
 * their layout IDs. The constructor assigns every field from the given root view, and unbind sets
 * them all back to null. The binding works once: after unbind it holds no target, and a second
 * unbind call throws.
 */
package com.example.kunmingelectric.ui.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class ChangeRecordsActivity_ViewBinding<T extends ChangeRecordsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeRecordsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFlBack'", FrameLayout.class);
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvPageTitle'", TextView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.change_record_tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.change_record_iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.change_record_tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvValidDeliveryTime = Utils.findRequiredViewAsType(source, R.id.change_record_tv_valid_delivery_time, "field 'mTvValidDeliveryTime'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.change_record_tv_duration, "field 'mTvDuration'", TextView.class);
    target.mTvFixedFee = Utils.findRequiredViewAsType(source, R.id.change_record_tv_fixed_fee, "field 'mTvFixedFee'", TextView.class);
    target.mTvDepositUnit = Utils.findRequiredViewAsType(source, R.id.change_record_tv_deposit_unit, "field 'mTvDepositUnit'", TextView.class);
    target.mTvUnitPrice = Utils.findRequiredViewAsType(source, R.id.change_record_tv_unit_price, "field 'mTvUnitPrice'", TextView.class);
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.change_record_rlv, "field 'mRlv'", RecyclerView.class);
    target.mTvContractFee = Utils.findRequiredViewAsType(source, R.id.change_record_tv_contract_fee, "field 'mTvContractFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views once they are no longer
    // needed.
    target.mFlBack = null;
    target.mTvPageTitle = null;
    target.mTvStoreName = null;
    target.mIvImg = null;
    target.mTvProductName = null;
    target.mTvValidDeliveryTime = null;
    target.mTvDuration = null;
    target.mTvFixedFee = null;
    target.mTvDepositUnit = null;
    target.mTvUnitPrice = null;
    target.mRlv = null;
    target.mTvContractFee = null;

    // Releasing the target both lets the activity be collected and marks this binding as spent.
    this.target = null;
  }
}
