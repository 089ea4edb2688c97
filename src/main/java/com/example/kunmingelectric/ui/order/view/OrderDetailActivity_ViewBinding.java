/*
 * Binds the views of the order detail screen into fields of an OrderDetailActivity, and later
 * releases them. The constructor looks up each view by resource id under a root view, checks its
 * type, and assigns it straight to a field of the activity. unbind() then sets every one of those
 * fields back to null. Construction must come first, and unbind() may run only once per binding,
 * because the shared target reference is both the link to the activity and the flag that says
 * whether the bindings are still live.
 */
package com.example.kunmingelectric.ui.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.widget.TableView;

/**
 * Implements ButterKnife's Unbinder, so the owner can keep this object and call unbind() when the
 * views should no longer be referenced. The type parameter allows any subclass of
 * OrderDetailActivity as the target.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() checks for null to detect a second call.
   */
  protected T target;

  /**
   * The activity fields must already be accessible from this package, because the constructor
   * writes to them directly. Every lookup is required: if an id is absent under source, or
   * resolves to a view of another class, ButterKnife throws IllegalStateException. The failure
   * message names the field from its description string, and the fields assigned before it stay
   * set.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The two action-bar ids are the same ones the order list binding uses, so both screens share
    // one action-bar layout.
    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFlBack'", FrameLayout.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.mTvCancelReason = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_cancel_reason, "field 'mTvCancelReason'", TextView.class);
    // ImageView fields are checked against ImageView, so the layout may hold ImageView or any
    // subclass of it.
    target.mIvStripe = Utils.findRequiredViewAsType(source, R.id.order_detail_iv_stripe, "field 'mIvStripe'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvDepositPay = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_deposit_pay, "field 'mTvDepositPay'", TextView.class);
    target.mTvOrderSn = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_order_sn, "field 'mTvOrderSn'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mTvTradeAccount = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_trade_account, "field 'mTvTradeAccount'", TextView.class);
    target.mTvDeliveryStart = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_delivery_start, "field 'mTvDeliveryStart'", TextView.class);
    target.mTvDeliveryEnd = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_delivery_end, "field 'mTvDeliveryEnd'", TextView.class);
    target.mTvContractFee = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_contract_fee, "field 'mTvContractFee'", TextView.class);
    target.mTvAgentNum = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_agent_num, "field 'mTvAgentNum'", TextView.class);
    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_protocol, "field 'mTvProtocol'", TextView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.order_detail_iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvValidDeliveryTime = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_valid_delivery_time, "field 'mTvValidDeliveryTime'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_duration, "field 'mTvDuration'", TextView.class);
    // The field and id names differ here (FixedFeeTop versus fixed_fee), so search by id, not
    // field name, when tracing a view back to the layout.
    target.mTvFixedFeeTop = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_fixed_fee, "field 'mTvFixedFeeTop'", TextView.class);
    target.mTvDepositUnit = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_deposit_unit, "field 'mTvDepositUnit'", TextView.class);
    target.mTvUnitPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_unit_price, "field 'mTvUnitPrice'", TextView.class);
    target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_deposit, "field 'mTvDeposit'", TextView.class);
    target.mTvSetFixFee = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_set_fix_fee, "field 'mTvSetFixFee'", TextView.class);
    target.mTvAllowUnilateral = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_allow_unilateral, "field 'mTvAllowUnilateral'", TextView.class);
    // A ConstraintLayout Group has no drawing of its own; it changes the visibility of the views
    // it references all together. Assigning it here is what lets the activity show or hide a whole
    // section with one call.
    target.mGroupFixedFee = Utils.findRequiredViewAsType(source, R.id.order_detail_group_fixed_fee, "field 'mGroupFixedFee'", Group.class);
    target.mTvMonthlyFixFee = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_monthly_fix_fee, "field 'mTvMonthlyFixFee'", TextView.class);
    target.mTvPositiveDeviationRule = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_positive_deviation_rule, "field 'mTvPositiveDeviationRule'", TextView.class);
    target.mTvPositiveDeviationCal = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_positive_deviation_cal, "field 'mTvPositiveDeviationCal'", TextView.class);
    target.mGroupPositiveCal = Utils.findRequiredViewAsType(source, R.id.order_detail_group_positive_deviation, "field 'mGroupPositiveCal'", Group.class);
    target.mTvNegativeDeviationRule = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_negative_deviation_rule, "field 'mTvNegativeDeviationRule'", TextView.class);
    target.mTvNegativeDeviationCal = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_negative_deviation_cal, "field 'mTvNegativeDeviationCal'", TextView.class);
    // TableView is this app's own widget, so the cast target is
    // com.example.kunmingelectric.widget.TableView rather than a platform class.
    target.mTbvTransactionPriceType = Utils.findRequiredViewAsType(source, R.id.order_detail_tbv_transaction_price_type, "field 'mTbvTransactionPriceType'", TableView.class);
    target.mTbvPositiveDeviation = Utils.findRequiredViewAsType(source, R.id.order_detail_tbv_positive_deviation, "field 'mTbvPositiveDeviation'", TableView.class);
    target.mTbvNegativeDeviation = Utils.findRequiredViewAsType(source, R.id.order_detail_tbv_negative_deviation, "field 'mTbvNegativeDeviation'", TableView.class);
    target.mGroupNegativeCal = Utils.findRequiredViewAsType(source, R.id.order_detail_group_negative_deviation, "field 'mGroupNegativeCal'", Group.class);
    // findRequiredView does no type check because the field is a plain View, so any view class
    // under this id is accepted.
    target.mViewShowSpecDetail = Utils.findRequiredView(source, R.id.order_detail_view_show_spec_detail, "field 'mViewShowSpecDetail'");
    target.mClSpec = Utils.findRequiredViewAsType(source, R.id.order_detail_cl_spec, "field 'mClSpec'", ConstraintLayout.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.order_detail_iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mClConsultChange = Utils.findRequiredViewAsType(source, R.id.order_detail_cl_consult_change, "field 'mClConsultChange'", ConstraintLayout.class);
    target.mTbvConsultChange = Utils.findRequiredViewAsType(source, R.id.order_detail_tbv_consult_change, "field 'mTbvConsultChange'", TableView.class);
    target.mTvChangedReason = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_change_reason, "field 'mTvChangedReason'", TextView.class);
    target.mTvCheckChangeRecord = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_check_change_record, "field 'mTvCheckChangeRecord'", TextView.class);
    target.mGroupPay = Utils.findRequiredViewAsType(source, R.id.order_detail_group_pay, "field 'mGroupPay'", Group.class);
    // The field name mTvTime does not match the id order_detail_tv_count_down; renaming either
    // side alone keeps compiling, but the id here must match the layout.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_count_down, "field 'mTvTime'", TextView.class);
    // The ids with "three" (confirm_change, mid, last, complaint) bind to buttons whose field
    // names drop that word, for example mBtnEnd reads order_detail_btn_three_last.
    target.mBtnConfirmChange = Utils.findRequiredViewAsType(source, R.id.order_detail_btn_three_confirm_change, "field 'mBtnConfirmChange'", Button.class);
    target.mBtnRefuseChange = Utils.findRequiredViewAsType(source, R.id.order_detail_btn_refuse_change, "field 'mBtnRefuseChange'", Button.class);
    target.mBtnMid = Utils.findRequiredViewAsType(source, R.id.order_detail_btn_three_mid, "field 'mBtnMid'", Button.class);
    target.mBtnEnd = Utils.findRequiredViewAsType(source, R.id.order_detail_btn_three_last, "field 'mBtnEnd'", Button.class);
    target.mBtnComplaint = Utils.findRequiredViewAsType(source, R.id.order_detail_btn_three_complaint, "field 'mBtnComplaint'", Button.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_contact, "field 'mTvContact'", TextView.class);
    target.mTvDial = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_dial, "field 'mTvDial'", TextView.class);
    target.mTvAttachmentName = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_attachment_name, "field 'mTvAttachmentName'", TextView.class);
    // mIvEnclosure is bound to the id order_detail_iv_attachment, which pairs it with
    // mTvAttachmentName on the line above.
    target.mIvEnclosure = Utils.findRequiredViewAsType(source, R.id.order_detail_iv_attachment, "field 'mIvEnclosure'", ImageView.class);
    target.mGroupChangeRecord = Utils.findRequiredViewAsType(source, R.id.order_detail_group_change_record, "field 'mGroupChangeRecord'", Group.class);
    target.mTvPosDeviationPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_pos_deviation_price, "field 'mTvPosDeviationPrice'", TextView.class);
    target.mGroupPosPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_group_pos_price, "field 'mGroupPosPrice'", Group.class);
    target.mTvNegDeviationPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_neg_deviation_price, "field 'mTvNegDeviationPrice'", TextView.class);
    target.mGroupNegPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_group_neg_price, "field 'mGroupNegPrice'", Group.class);
    target.mBtnPosRule = Utils.findRequiredViewAsType(source, R.id.order_detail_btn_pos_check_rule, "field 'mBtnPosRule'", Button.class);
    target.mBtnNegRule = Utils.findRequiredViewAsType(source, R.id.order_detail_btn_neg_check_rule, "field 'mBtnNegRule'", Button.class);
    target.mTvEndReason = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_end_reason, "field 'mTvEndReason'", TextView.class);
    // This id is the only one in the detail bindings that does not begin with order_detail_ after
    // the action-bar pair, so a prefix search of the layout will miss it.
    target.mGroupOrderDetailDepositMin = Utils.findRequiredViewAsType(source, R.id.group_order_detail_deposit_min, "field 'mGroupOrderDetailDepositMin'", Group.class);
  }

  /**
   * Ends the binding: after it returns, the activity's view fields no longer point to the view
   * tree, and this object no longer points to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so even if a later line threw, a
    // repeated call would still be rejected.
    this.target = null;

    // The fields nulled here match the fields assigned in the constructor, one for one; a view
    // added to or removed from the constructor needs the same change here, or a stale view
    // reference stays on the activity.
    target.mFlBack = null;
    target.mTvActionBarTitle = null;
    target.mTvCancelReason = null;
    target.mIvStripe = null;
    target.mTvStatus = null;
    target.mTvDepositPay = null;
    target.mTvOrderSn = null;
    target.mTvCreateTime = null;
    target.mTvPayTime = null;
    target.mTvTradeAccount = null;
    target.mTvDeliveryStart = null;
    target.mTvDeliveryEnd = null;
    target.mTvContractFee = null;
    target.mTvAgentNum = null;
    target.mTvProtocol = null;
    target.mTvStoreName = null;
    target.mTvProductName = null;
    target.mIvImg = null;
    target.mTvValidDeliveryTime = null;
    target.mTvDuration = null;
    target.mTvFixedFeeTop = null;
    target.mTvDepositUnit = null;
    target.mTvUnitPrice = null;
    target.mTvDeposit = null;
    target.mTvSetFixFee = null;
    target.mTvAllowUnilateral = null;
    target.mGroupFixedFee = null;
    target.mTvMonthlyFixFee = null;
    target.mTvPositiveDeviationRule = null;
    target.mTvPositiveDeviationCal = null;
    target.mGroupPositiveCal = null;
    target.mTvNegativeDeviationRule = null;
    target.mTvNegativeDeviationCal = null;
    target.mTbvTransactionPriceType = null;
    target.mTbvPositiveDeviation = null;
    target.mTbvNegativeDeviation = null;
    target.mGroupNegativeCal = null;
    target.mViewShowSpecDetail = null;
    target.mClSpec = null;
    target.mIvArrow = null;
    target.mClConsultChange = null;
    target.mTbvConsultChange = null;
    target.mTvChangedReason = null;
    target.mTvCheckChangeRecord = null;
    target.mGroupPay = null;
    target.mTvTime = null;
    target.mBtnConfirmChange = null;
    target.mBtnRefuseChange = null;
    target.mBtnMid = null;
    target.mBtnEnd = null;
    target.mBtnComplaint = null;
    target.mTvContact = null;
    target.mTvDial = null;
    target.mTvAttachmentName = null;
    target.mIvEnclosure = null;
    target.mGroupChangeRecord = null;
    target.mTvPosDeviationPrice = null;
    target.mGroupPosPrice = null;
    target.mTvNegDeviationPrice = null;
    target.mGroupNegPrice = null;
    target.mBtnPosRule = null;
    target.mBtnNegRule = null;
    target.mTvEndReason = null;
    target.mGroupOrderDetailDepositMin = null;
  }
}
