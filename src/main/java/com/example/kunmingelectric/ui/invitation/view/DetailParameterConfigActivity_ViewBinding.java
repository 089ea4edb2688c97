/*
 * Wires DetailParameterConfigActivity's view fields to views looked up by id under a given root,
 * and later clears them. The constructor fills every field in one pass and keeps the activity in
 * target. unbind then nulls the same fields and drops target, so the activity holds no view
 * references after teardown. The two methods must run in that order, and unbind only once per
 * instance, because a second call finds target null and throws. Each assignment in the constructor
 * has a matching null in unbind, so a field added to one needs the same line in the other.
 */
package com.example.kunmingelectric.ui.invitation.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.widget.TableView;

public class DetailParameterConfigActivity_ViewBinding<T extends DetailParameterConfigActivity> implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, and unbind treats null here
   * as the sign that the bindings were already cleared.
   */
  protected T target;

  /**
   * Looks up each id under source, which must already hold the inflated layout, and writes each
   * view straight into the target's field. Those fields must therefore be non-private, and their
   * declared types must match the classes passed here. A missing id, or a view of another class,
   * makes the lookup throw IllegalStateException with the quoted field name in its message. A
   * layout change that drops one of these ids therefore fails here, not at first use.
   */
  @UiThread
  public DetailParameterConfigActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_deposit, "field 'mTvDeposit'", TextView.class);
    target.mTvSetFixFee = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_set_fix_fee, "field 'mTvSetFixFee'", TextView.class);
    target.mTvAllowUnilateral = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_allow_unilateral, "field 'mTvAllowUnilateral'", TextView.class);
    // Group fields gather several views of the ConstraintLayout, so one setVisibility call on the
    // group shows or hides all of them together.
    target.mGroupFixedFee = Utils.findRequiredViewAsType(source, R.id.order_detail_group_fixed_fee, "field 'mGroupFixedFee'", Group.class);
    target.mTvMonthlyFixFee = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_monthly_fix_fee, "field 'mTvMonthlyFixFee'", TextView.class);
    target.mTvPositiveDeviationRule = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_positive_deviation_rule, "field 'mTvPositiveDeviationRule'", TextView.class);
    target.mTvPositiveDeviationCal = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_positive_deviation_cal, "field 'mTvPositiveDeviationCal'", TextView.class);
    target.mGroupPosDeviation = Utils.findRequiredViewAsType(source, R.id.order_detail_group_positive_deviation, "field 'mGroupPosDeviation'", Group.class);
    target.mTvNegativeDeviationRule = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_negative_deviation_rule, "field 'mTvNegativeDeviationRule'", TextView.class);
    target.mTvNegativeDeviationCal = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_negative_deviation_cal, "field 'mTvNegativeDeviationCal'", TextView.class);
    // TableView is the app's own widget class, and the class check means the layout must declare
    // this id with that class.
    target.mTbvTransactionPriceType = Utils.findRequiredViewAsType(source, R.id.order_detail_tbv_transaction_price_type, "field 'mTbvTransactionPriceType'", TableView.class);
    target.mTbvPositiveDeviation = Utils.findRequiredViewAsType(source, R.id.order_detail_tbv_positive_deviation, "field 'mTbvPositiveDeviation'", TableView.class);
    target.mTbvNegativeDeviation = Utils.findRequiredViewAsType(source, R.id.order_detail_tbv_negative_deviation, "field 'mTbvNegativeDeviation'", TableView.class);
    target.mGroupNegDeviation = Utils.findRequiredViewAsType(source, R.id.order_detail_group_negative_deviation, "field 'mGroupNegDeviation'", Group.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFlBack'", FrameLayout.class);
    target.mTvPosDeviationPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_pos_deviation_price, "field 'mTvPosDeviationPrice'", TextView.class);
    target.mGroupPosPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_group_pos_price, "field 'mGroupPosPrice'", Group.class);
    target.mTvNegDeviationPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_neg_deviation_price, "field 'mTvNegDeviationPrice'", TextView.class);
    target.mGroupNegPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_group_neg_price, "field 'mGroupNegPrice'", Group.class);
    target.mBtnPosRule = Utils.findRequiredViewAsType(source, R.id.order_detail_btn_pos_check_rule, "field 'mBtnPosRule'", Button.class);
    target.mBtnNegRule = Utils.findRequiredViewAsType(source, R.id.order_detail_btn_neg_check_rule, "field 'mBtnNegRule'", Button.class);
    target.mGroupHistoryElectric = Utils.findRequiredViewAsType(source, R.id.order_detail_group_history_electric, "field 'mGroupHistoryElectric'", Group.class);
    target.mTvHistoryElectricNeeds = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_history_electric_needs, "field 'mTvHistoryElectricNeeds'", TextView.class);
    target.mClSpec = Utils.findRequiredViewAsType(source, R.id.order_detail_cl_spec, "field 'mClSpec'", ConstraintLayout.class);
    target.mGroupContract = Utils.findRequiredViewAsType(source, R.id.order_detail_group_contract, "field 'mGroupContract'", Group.class);
    target.mTvLinkageType = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_linkage_type, "field 'mTvLinkageType'", TextView.class);
    target.mTvLinkageDetailStr = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_linkage_detail_str, "field 'mTvLinkageDetailStr'", TextView.class);
    target.mTvLinkageTypeStr = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_linkage_type_str, "field 'mTvLinkageTypeStr'", TextView.class);
    target.mGroupLinkage = Utils.findRequiredViewAsType(source, R.id.order_detail_group_linkage, "field 'mGroupLinkage'", Group.class);
    target.mTvSetFixContract = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_set_fix_contract, "field 'mTvSetFixContract'", TextView.class);
    target.mEleTypeLabel = Utils.findRequiredViewAsType(source, R.id.ele_type_label, "field 'mEleTypeLabel'", TextView.class);
    target.mEleType = Utils.findRequiredViewAsType(source, R.id.ele_type, "field 'mEleType'", TextView.class);
    // Bound with the untyped lookup, so mLine0 is a plain View and the layout may use any view
    // class for this id; only a missing id fails.
    target.mLine0 = Utils.findRequiredView(source, R.id.line0, "field 'mLine0'");
    target.mEleTypeGroup = Utils.findRequiredViewAsType(source, R.id.ele_type_group, "field 'mEleTypeGroup'", Group.class);
    target.mOrderDetailDepositMin = Utils.findRequiredViewAsType(source, R.id.order_detail_deposit_min, "field 'mOrderDetailDepositMin'", TextView.class);
  }

  /**
   * Nulls every field set in the constructor so the activity no longer keeps its views reachable,
   * then clears target. Subclasses that override this must call it, as the CallSuper annotation
   * requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target into a local first lets the null check and all the clearing below work on one
    // reference. A second unbind on the same instance stops here with the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDeposit = null;
    target.mTvSetFixFee = null;
    target.mTvAllowUnilateral = null;
    target.mGroupFixedFee = null;
    target.mTvMonthlyFixFee = null;
    target.mTvPositiveDeviationRule = null;
    target.mTvPositiveDeviationCal = null;
    target.mGroupPosDeviation = null;
    target.mTvNegativeDeviationRule = null;
    target.mTvNegativeDeviationCal = null;
    target.mTbvTransactionPriceType = null;
    target.mTbvPositiveDeviation = null;
    target.mTbvNegativeDeviation = null;
    target.mGroupNegDeviation = null;
    target.mTvActionBarTitle = null;
    target.mFlBack = null;
    target.mTvPosDeviationPrice = null;
    target.mGroupPosPrice = null;
    target.mTvNegDeviationPrice = null;
    target.mGroupNegPrice = null;
    target.mBtnPosRule = null;
    target.mBtnNegRule = null;
    target.mGroupHistoryElectric = null;
    target.mTvHistoryElectricNeeds = null;
    target.mClSpec = null;
    target.mGroupContract = null;
    target.mTvLinkageType = null;
    target.mTvLinkageDetailStr = null;
    target.mTvLinkageTypeStr = null;
    target.mGroupLinkage = null;
    target.mTvSetFixContract = null;
    target.mEleTypeLabel = null;
    target.mEleType = null;
    target.mLine0 = null;
    target.mEleTypeGroup = null;
    target.mOrderDetailDepositMin = null;

    // Cleared last, after the fields, so a repeated call is caught by the check at the top.
    this.target = null;
  }
}
