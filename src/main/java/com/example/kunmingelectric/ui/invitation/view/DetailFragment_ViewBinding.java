/*
 * Connects a DetailFragment to the views in its inflated layout and later disconnects them. The
 * constructor looks up each view in the given root by resource id and stores it in the matching
 * field of the fragment, so the fragment code can use those fields directly. unbind() reverses
 * this by setting every field the constructor filled back to null and then dropping its own
 * reference to the fragment. The expected order is one construction followed by at most one
 * unbind; a second unbind throws.
 */
package com.example.kunmingelectric.ui.invitation.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.widget.TableView;

/**
 * The type parameter lets this binder fill a DetailFragment or any subclass of it through the same
 * field names.
 */
public class DetailFragment_ViewBinding<T extends DetailFragment> implements Unbinder {
  /**
   * Holds the fragment from construction until unbind(); unbind() uses a null value here to detect
   * that the bindings were already cleared.
   */
  protected T target;

  /**
   * Annotated for the UI thread because it reads the view hierarchy. The source view must contain
   * every id used below, since each lookup is required.
   */
  @UiThread
  public DetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife throws an IllegalStateException when a required id is missing, and the quoted
    // field description appears only in that message. For example, if the layout lacked
    // order_detail_iv_arrow, construction would stop at that lookup and the fields after it would
    // stay unset.
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.customize_package_tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.customize_package_iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvValidDeliveryTime = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_valid_delivery_time, "field 'mTvValidDeliveryTime'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_duration, "field 'mTvDuration'", TextView.class);
    target.mTvFixedFeeTop = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_fixed_fee, "field 'mTvFixedFeeTop'", TextView.class);
    target.mTvDepositUnit = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_deposit_unit, "field 'mTvDepositUnit'", TextView.class);
    target.mTvUnitPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_unit_price, "field 'mTvUnitPrice'", TextView.class);
    target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_deposit, "field 'mTvDeposit'", TextView.class);
    target.mTvSetFixFee = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_set_fix_fee, "field 'mTvSetFixFee'", TextView.class);
    target.mTvAllowUnilateral = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_allow_unilateral, "field 'mTvAllowUnilateral'", TextView.class);
    // The view found here must be a ConstraintLayout Group, otherwise the typed lookup fails. A
    // Group applies its visibility to the views it references, so one field can show or hide a
    // whole block of the layout.
    target.mGroupFixedFee = Utils.findRequiredViewAsType(source, R.id.order_detail_group_fixed_fee, "field 'mGroupFixedFee'", Group.class);
    target.mTvMonthlyFixFee = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_monthly_fix_fee, "field 'mTvMonthlyFixFee'", TextView.class);
    target.mTvPositiveDeviationRule = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_positive_deviation_rule, "field 'mTvPositiveDeviationRule'", TextView.class);
    target.mTvPositiveDeviationCal = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_positive_deviation_cal, "field 'mTvPositiveDeviationCal'", TextView.class);
    target.mGroupPosDeviation = Utils.findRequiredViewAsType(source, R.id.order_detail_group_positive_deviation, "field 'mGroupPosDeviation'", Group.class);
    target.mTvNegativeDeviationRule = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_negative_deviation_rule, "field 'mTvNegativeDeviationRule'", TextView.class);
    target.mTvNegativeDeviationCal = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_negative_deviation_cal, "field 'mTvNegativeDeviationCal'", TextView.class);
    // TableView is the app's own widget class. The typed lookup checks the cast when the view is
    // bound, not later when the fragment uses the field.
    target.mTbvTransactionPriceType = Utils.findRequiredViewAsType(source, R.id.order_detail_tbv_transaction_price_type, "field 'mTbvTransactionPriceType'", TableView.class);
    target.mTbvPositiveDeviation = Utils.findRequiredViewAsType(source, R.id.order_detail_tbv_positive_deviation, "field 'mTbvPositiveDeviation'", TableView.class);
    target.mTbvNegativeDeviation = Utils.findRequiredViewAsType(source, R.id.order_detail_tbv_negative_deviation, "field 'mTbvNegativeDeviation'", TableView.class);
    target.mGroupNegDeviation = Utils.findRequiredViewAsType(source, R.id.order_detail_group_negative_deviation, "field 'mGroupNegDeviation'", Group.class);
    target.mClSpecDetail = Utils.findRequiredViewAsType(source, R.id.order_detail_cl_spec, "field 'mClSpecDetail'", ConstraintLayout.class);
    target.mGroupHistoryElectric = Utils.findRequiredViewAsType(source, R.id.order_detail_group_history_electric, "field 'mGroupHistoryElectric'", Group.class);
    target.mTvHistoryElectricNeeds = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_history_electric_needs, "field 'mTvHistoryElectricNeeds'", TextView.class);
    target.mTvPosDeviationPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_pos_deviation_price, "field 'mTvPosDeviationPrice'", TextView.class);
    target.mGroupPosPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_group_pos_price, "field 'mGroupPosPrice'", Group.class);
    target.mGroupContract = Utils.findRequiredViewAsType(source, R.id.order_detail_group_contract, "field 'mGroupContract'", Group.class);
    target.mTvNegDeviationPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_neg_deviation_price, "field 'mTvNegDeviationPrice'", TextView.class);
    target.mGroupNegPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_group_neg_price, "field 'mGroupNegPrice'", Group.class);
    target.mBtnPosRule = Utils.findRequiredViewAsType(source, R.id.order_detail_btn_pos_check_rule, "field 'mBtnPosRule'", Button.class);
    target.mBtnNegRule = Utils.findRequiredViewAsType(source, R.id.order_detail_btn_neg_check_rule, "field 'mBtnNegRule'", Button.class);
    // This field uses the untyped lookup, so any view class is accepted and the field only gets a
    // plain View.
    target.mViewShowSpecDetail = Utils.findRequiredView(source, R.id.order_detail_view_show_spec_detail, "field 'mViewShowSpecDetail'");
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.order_detail_iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.fragment_detail_ll, "field 'mLl'", LinearLayout.class);
    target.mTvContractFee = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_contract_fee, "field 'mTvContractFee'", TextView.class);
    target.mEleTypeLabel = Utils.findRequiredViewAsType(source, R.id.ele_type_label, "field 'mEleTypeLabel'", TextView.class);
    target.mEleType = Utils.findRequiredViewAsType(source, R.id.ele_type, "field 'mEleType'", TextView.class);
    // The line0 view is also looked up untyped, so no cast check is made.
    target.mLine0 = Utils.findRequiredView(source, R.id.line0, "field 'mLine0'");
    target.mEleTypeGroup = Utils.findRequiredViewAsType(source, R.id.ele_type_group, "field 'mEleTypeGroup'", Group.class);
    target.mOrderDetailDepositMin = Utils.findRequiredViewAsType(source, R.id.order_detail_deposit_min, "field 'mOrderDetailDepositMin'", TextView.class);
    target.mOrderDetailTvSetFixContract = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_set_fix_contract, "field 'mOrderDetailTvSetFixContract'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field once into a local, so the check and the clearing below work on the same
    // reference.
    T target = this.target;
    // A repeated unbind() fails here before touching any field, so callers must unbind only once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to the old views. The fragment can
    // outlive its view hierarchy, and this keeps it from holding those views.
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
    target.mGroupPosDeviation = null;
    target.mTvNegativeDeviationRule = null;
    target.mTvNegativeDeviationCal = null;
    target.mTbvTransactionPriceType = null;
    target.mTbvPositiveDeviation = null;
    target.mTbvNegativeDeviation = null;
    target.mGroupNegDeviation = null;
    target.mClSpecDetail = null;
    target.mGroupHistoryElectric = null;
    target.mTvHistoryElectricNeeds = null;
    target.mTvPosDeviationPrice = null;
    target.mGroupPosPrice = null;
    target.mGroupContract = null;
    target.mTvNegDeviationPrice = null;
    target.mGroupNegPrice = null;
    target.mBtnPosRule = null;
    target.mBtnNegRule = null;
    target.mViewShowSpecDetail = null;
    target.mIvArrow = null;
    target.mLl = null;
    target.mTvContractFee = null;
    target.mEleTypeLabel = null;
    target.mEleType = null;
    target.mLine0 = null;
    target.mEleTypeGroup = null;
    target.mOrderDetailDepositMin = null;
    target.mOrderDetailTvSetFixContract = null;

    // Clearing target marks the binding as finished for the check above and releases this binder's
    // hold on the fragment.
    this.target = null;
  }
}
