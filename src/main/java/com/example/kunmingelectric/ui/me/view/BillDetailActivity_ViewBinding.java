/*
 * Wires eleven view fields of a BillDetailActivity to views found by id inside a source view, and
 * clears them again on unbind. The constructor must run on the UI thread once the layout holding
 * those ids exists. After unbind the activity's view fields are null and the binder is spent.
 */
package com.example.kunmingelectric.ui.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class BillDetailActivity_ViewBinding<T extends BillDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here is what marks the bindings as already
   * cleared.
   */
  protected T target;

  @UiThread
  public BillDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name is put into that error message.
    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFlBack'", FrameLayout.class);
    target.mTvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionTitle'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.bill_detail_tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.bill_detail_tv_type, "field 'mTvType'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.bill_detail_tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvTxUnit = Utils.findRequiredViewAsType(source, R.id.bill_detail_tv_tx_unit, "field 'mTvTxUnit'", TextView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.bill_detail_tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvOrderSn = Utils.findRequiredViewAsType(source, R.id.bill_detail_tv_order_sn, "field 'mTvOrderSn'", TextView.class);
    target.mTvFlowSn = Utils.findRequiredViewAsType(source, R.id.bill_detail_tv_flow, "field 'mTvFlowSn'", TextView.class);
    target.mTvFlowDate = Utils.findRequiredViewAsType(source, R.id.bill_detail_tv_flow_date, "field 'mTvFlowDate'", TextView.class);
    target.mTvReceipt = Utils.findRequiredViewAsType(source, R.id.bill_detail_tv_receipt, "field 'mTvReceipt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field stops the activity from holding views of a layout that is going away.
    target.mFlBack = null;
    target.mTvActionTitle = null;
    target.mTvMoney = null;
    target.mTvType = null;
    target.mTvCompanyName = null;
    target.mTvTxUnit = null;
    target.mTvProductName = null;
    target.mTvOrderSn = null;
    target.mTvFlowSn = null;
    target.mTvFlowDate = null;
    target.mTvReceipt = null;

    // Dropping the target both releases the activity and arms the guard above for any later call.
    this.target = null;
  }
}
