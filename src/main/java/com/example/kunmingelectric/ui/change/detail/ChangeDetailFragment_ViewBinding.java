/*
 * Connects a ChangeDetailFragment to the views of its layout and later disconnects it. The
 * constructor looks up each view by its resource id under the given source view and stores it
 * straight into the matching field of the fragment, so those fields must be reachable from this
 * package. unbind sets every one of those fields back to null and drops the target. The calls must
 * come in that order, and unbind works only once, because a second call finds no target and
 * throws.
 */
package com.example.kunmingelectric.ui.change.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.widget.TableView;

/**
 * Generic over T, so a subclass of ChangeDetailFragment is bound with the same field assignments.
 * Implementing Unbinder gives whoever holds this object one unbind call that releases every view
 * reference.
 */
public class ChangeDetailFragment_ViewBinding<T extends ChangeDetailFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. It is non-null from construction until unbind, and a
   * null value afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Must run on the main thread, as the annotation states. Every id looked up below must exist
   * somewhere under source, or construction stops with an exception.
   */
  @UiThread
  public ChangeDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call searches source for the id and casts the view to the given
    // class. It throws IllegalStateException, quoting the field description, if the id is absent
    // or the view has another type. A throw leaves target stored and the earlier fields already
    // assigned.
    target.mIvChangeImg = Utils.findRequiredViewAsType(source, R.id.iv_change_img, "field 'mIvChangeImg'", ImageView.class);
    target.mTvChangeProductName = Utils.findRequiredViewAsType(source, R.id.tv_change_product_name, "field 'mTvChangeProductName'", TextView.class);
    target.mTvChangeValidTime = Utils.findRequiredViewAsType(source, R.id.tv_change_valid_time, "field 'mTvChangeValidTime'", TextView.class);
    target.mTvChangeDurationTime = Utils.findRequiredViewAsType(source, R.id.tv_change_duration_time, "field 'mTvChangeDurationTime'", TextView.class);
    target.mTvChangeFixedFee = Utils.findRequiredViewAsType(source, R.id.tv_change_fixed_fee, "field 'mTvChangeFixedFee'", TextView.class);
    target.mTvChangeDepositUnit = Utils.findRequiredViewAsType(source, R.id.tv_change_deposit_unit, "field 'mTvChangeDepositUnit'", TextView.class);
    target.mTvChangeUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_change_unit_price, "field 'mTvChangeUnitPrice'", TextView.class);
    target.mTvChangeContractFee = Utils.findRequiredViewAsType(source, R.id.tv_change_contract_fee, "field 'mTvChangeContractFee'", TextView.class);
    // findRequiredView returns a plain View with no cast. It is used here, for the lineN dividers
    // and for mView, so these fields need only the View type and any widget at that id is
    // accepted.
    target.mVChangeShowDetail = Utils.findRequiredView(source, R.id.v_change_show_detail, "field 'mVChangeShowDetail'");
    target.mTvChange1 = Utils.findRequiredViewAsType(source, R.id.tv_change_1, "field 'mTvChange1'", TextView.class);
    target.mIvChangeArrow = Utils.findRequiredViewAsType(source, R.id.iv_change_arrow, "field 'mIvChangeArrow'", ImageView.class);
    target.mClytChangeTop = Utils.findRequiredViewAsType(source, R.id.clyt_change_top, "field 'mClytChangeTop'", ConstraintLayout.class);
    target.mTvChangeOrderTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_change_order_title1, "field 'mTvChangeOrderTitle1'", TextView.class);
    // TableView is a widget class from the app's own widget package. The id must point at that
    // class, or a subclass of it, in the layout, or the cast check fails.
    target.mTbvChangeOrderPriceType = Utils.findRequiredViewAsType(source, R.id.tbv_change_order_price_type, "field 'mTbvChangeOrderPriceType'", TableView.class);
    // The price type table and its HorizontalScrollView are two separate lookups. The fragment
    // receives both references and can work with the table's content and the scroll container
    // independently.
    target.mHsvChangeOrderPriceType = Utils.findRequiredViewAsType(source, R.id.hsv_change_order_price_type, "field 'mHsvChangeOrderPriceType'", HorizontalScrollView.class);
    target.mTvChangeOrderTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_change_order_title2, "field 'mTvChangeOrderTitle2'", TextView.class);
    target.mTvChangeOrderLinkageType = Utils.findRequiredViewAsType(source, R.id.tv_change_order_linkage_type, "field 'mTvChangeOrderLinkageType'", TextView.class);
    target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mTvChangeOrderTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_change_order_title3, "field 'mTvChangeOrderTitle3'", TextView.class);
    target.mTvChangeOrderLinkageMultiple = Utils.findRequiredViewAsType(source, R.id.tv_change_order_linkage_multiple, "field 'mTvChangeOrderLinkageMultiple'", TextView.class);
    target.mLine2 = Utils.findRequiredView(source, R.id.line2, "field 'mLine2'");
    // Group is a ConstraintLayout helper that applies one visibility to all the views it
    // references. The fragment can therefore show or hide a whole set of views through this one
    // field. The same holds for each Group field below.
    target.mGroupLinkage = Utils.findRequiredViewAsType(source, R.id.group_linkage, "field 'mGroupLinkage'", Group.class);
    target.mTvChangeOrderTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_change_order_title4, "field 'mTvChangeOrderTitle4'", TextView.class);
    target.mTvChangeOrderDeposit = Utils.findRequiredViewAsType(source, R.id.tv_change_order_deposit, "field 'mTvChangeOrderDeposit'", TextView.class);
    target.mLine3 = Utils.findRequiredView(source, R.id.line3, "field 'mLine3'");
    target.mTvChangeOrderTitle5 = Utils.findRequiredViewAsType(source, R.id.tv_change_order_title5, "field 'mTvChangeOrderTitle5'", TextView.class);
    target.mTvChangeOrderSetFix = Utils.findRequiredViewAsType(source, R.id.tv_change_order_set_fix, "field 'mTvChangeOrderSetFix'", TextView.class);
    target.mLine4 = Utils.findRequiredView(source, R.id.line4, "field 'mLine4'");
    target.mTvChangeOrderTitle6 = Utils.findRequiredViewAsType(source, R.id.tv_change_order_title6, "field 'mTvChangeOrderTitle6'", TextView.class);
    target.mTvChangeOrderMonthlyFix = Utils.findRequiredViewAsType(source, R.id.tv_change_order_monthly_fix, "field 'mTvChangeOrderMonthlyFix'", TextView.class);
    target.mLine5 = Utils.findRequiredView(source, R.id.line5, "field 'mLine5'");
    target.mGroupMonthlyFix = Utils.findRequiredViewAsType(source, R.id.group_monthly_fix, "field 'mGroupMonthlyFix'", Group.class);
    target.mTvChangeOrderTitle7 = Utils.findRequiredViewAsType(source, R.id.tv_change_order_title7, "field 'mTvChangeOrderTitle7'", TextView.class);
    target.mTvChangeOrderSetFixContract = Utils.findRequiredViewAsType(source, R.id.tv_change_order_set_fix_contract, "field 'mTvChangeOrderSetFixContract'", TextView.class);
    target.mLine6 = Utils.findRequiredView(source, R.id.line6, "field 'mLine6'");
    target.mGroupContract = Utils.findRequiredViewAsType(source, R.id.group_contract, "field 'mGroupContract'", Group.class);
    target.mTvChangeOrderTitle8 = Utils.findRequiredViewAsType(source, R.id.tv_change_order_title8, "field 'mTvChangeOrderTitle8'", TextView.class);
    target.mTvChangeOrderAllowUnilateral = Utils.findRequiredViewAsType(source, R.id.tv_change_order_allow_unilateral, "field 'mTvChangeOrderAllowUnilateral'", TextView.class);
    target.mLine7 = Utils.findRequiredView(source, R.id.line7, "field 'mLine7'");
    target.mTvChangeOrderTitle9 = Utils.findRequiredViewAsType(source, R.id.tv_change_order_title9, "field 'mTvChangeOrderTitle9'", TextView.class);
    target.mTvChangeOrderPositiveDeviationRule = Utils.findRequiredViewAsType(source, R.id.tv_change_order_positive_deviation_rule, "field 'mTvChangeOrderPositiveDeviationRule'", TextView.class);
    target.mLine8 = Utils.findRequiredView(source, R.id.line8, "field 'mLine8'");
    target.mTvChangeOrderTitle10 = Utils.findRequiredViewAsType(source, R.id.tv_change_order_title10, "field 'mTvChangeOrderTitle10'", TextView.class);
    target.mTvChangeOrderPosDeviationPrice = Utils.findRequiredViewAsType(source, R.id.tv_change_order_pos_deviation_price, "field 'mTvChangeOrderPosDeviationPrice'", TextView.class);
    target.mLine9 = Utils.findRequiredView(source, R.id.line9, "field 'mLine9'");
    target.mGroupPosPrice = Utils.findRequiredViewAsType(source, R.id.group_pos_price, "field 'mGroupPosPrice'", Group.class);
    target.mTvChangeOrderTitle11 = Utils.findRequiredViewAsType(source, R.id.tv_change_order_title11, "field 'mTvChangeOrderTitle11'", TextView.class);
    target.mTvChangeOrderPositiveDeviationCal = Utils.findRequiredViewAsType(source, R.id.tv_change_order_positive_deviation_cal, "field 'mTvChangeOrderPositiveDeviationCal'", TextView.class);
    // The check-rule buttons are only looked up here. No click listener is attached in this class,
    // so any click handling has to be set up by the fragment.
    target.mBtnChangeOrderPosCheckRule = Utils.findRequiredViewAsType(source, R.id.btn_change_order_pos_check_rule, "field 'mBtnChangeOrderPosCheckRule'", Button.class);
    target.mTbvChangeOrderPositiveDeviation = Utils.findRequiredViewAsType(source, R.id.tbv_change_order_positive_deviation, "field 'mTbvChangeOrderPositiveDeviation'", TableView.class);
    target.mHsvChangeOrderPCal = Utils.findRequiredViewAsType(source, R.id.hsv_change_order_p_cal, "field 'mHsvChangeOrderPCal'", HorizontalScrollView.class);
    target.mTvChangeOrderPositiveRemark = Utils.findRequiredViewAsType(source, R.id.tv_change_order_positive_remark, "field 'mTvChangeOrderPositiveRemark'", TextView.class);
    target.mGroupPositiveDeviation = Utils.findRequiredViewAsType(source, R.id.group_positive_deviation, "field 'mGroupPositiveDeviation'", Group.class);
    target.mTvChangeOrderTitle12 = Utils.findRequiredViewAsType(source, R.id.tv_change_order_title12, "field 'mTvChangeOrderTitle12'", TextView.class);
    target.mTvChangeOrderNegativeDeviationRule = Utils.findRequiredViewAsType(source, R.id.tv_change_order_negative_deviation_rule, "field 'mTvChangeOrderNegativeDeviationRule'", TextView.class);
    target.mLine10 = Utils.findRequiredView(source, R.id.line10, "field 'mLine10'");
    target.mTvChangeOrderTitle13 = Utils.findRequiredViewAsType(source, R.id.tv_change_order_title13, "field 'mTvChangeOrderTitle13'", TextView.class);
    target.mTvChangeDetailNegDeviationPrice = Utils.findRequiredViewAsType(source, R.id.tv_change_detail_neg_deviation_price, "field 'mTvChangeDetailNegDeviationPrice'", TextView.class);
    target.mLine11 = Utils.findRequiredView(source, R.id.line11, "field 'mLine11'");
    target.mGroupNegPrice = Utils.findRequiredViewAsType(source, R.id.group_neg_price, "field 'mGroupNegPrice'", Group.class);
    target.mTvChangeOrderTitle14 = Utils.findRequiredViewAsType(source, R.id.tv_change_order_title14, "field 'mTvChangeOrderTitle14'", TextView.class);
    target.mTvChangeOrderNegativeDeviationCal = Utils.findRequiredViewAsType(source, R.id.tv_change_order_negative_deviation_cal, "field 'mTvChangeOrderNegativeDeviationCal'", TextView.class);
    target.mBtnChangeOrderNegCheckRule = Utils.findRequiredViewAsType(source, R.id.btn_change_order_neg_check_rule, "field 'mBtnChangeOrderNegCheckRule'", Button.class);
    // Unlike the price type and positive deviation tables, this negative deviation table has no
    // HorizontalScrollView field bound alongside it.
    target.mTbvChangeOrderNegativeDeviation = Utils.findRequiredViewAsType(source, R.id.tbv_change_order_negative_deviation, "field 'mTbvChangeOrderNegativeDeviation'", TableView.class);
    target.mTvChangeOrderNegativeRemark = Utils.findRequiredViewAsType(source, R.id.tv_change_order_negative_remark, "field 'mTvChangeOrderNegativeRemark'", TextView.class);
    target.mGroupNegativeDeviation = Utils.findRequiredViewAsType(source, R.id.group_negative_deviation, "field 'mGroupNegativeDeviation'", Group.class);
    target.mTvChangeOrderTitle15 = Utils.findRequiredViewAsType(source, R.id.tv_change_order_title15, "field 'mTvChangeOrderTitle15'", TextView.class);
    target.mTvChangeOrderHistoryElectricNeeds = Utils.findRequiredViewAsType(source, R.id.tv_change_order_history_electric_needs, "field 'mTvChangeOrderHistoryElectricNeeds'", TextView.class);
    target.mGroupHistoryElectric = Utils.findRequiredViewAsType(source, R.id.group_history_electric, "field 'mGroupHistoryElectric'", Group.class);
    // Barrier is a ConstraintLayout helper whose position follows the edge of the views it
    // references. It is bound like any other view, so the fragment can read it or change its
    // referenced ids.
    target.mBarrier = Utils.findRequiredViewAsType(source, R.id.barrier, "field 'mBarrier'", Barrier.class);
    target.mClytChangeOrderMain = Utils.findRequiredViewAsType(source, R.id.clyt_change_order_main, "field 'mClytChangeOrderMain'", ConstraintLayout.class);
    // Outer containers are looked up after their children. Each lookup searches the whole tree
    // under source, so the order of these calls does not change which view a field receives.
    target.mLlytChangeDetail = Utils.findRequiredViewAsType(source, R.id.llyt_change_detail, "field 'mLlytChangeDetail'", LinearLayout.class);
    target.mEleTypeLabel = Utils.findRequiredViewAsType(source, R.id.ele_type_label, "field 'mEleTypeLabel'", TextView.class);
    target.mEleType = Utils.findRequiredViewAsType(source, R.id.ele_type, "field 'mEleType'", TextView.class);
    target.mLine0 = Utils.findRequiredView(source, R.id.line0, "field 'mLine0'");
    target.mEleTypeGroup = Utils.findRequiredViewAsType(source, R.id.ele_type_group, "field 'mEleTypeGroup'", Group.class);
    // The view whose id is view is stored in mView. Like the dividers, it is kept as a plain View.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    // This is the last lookup. Once it returns, every field assigned above holds a non-null view
    // of the required type, and the fragment may use them.
    target.mOrderDetailDepositMin = Utils.findRequiredViewAsType(source, R.id.order_detail_deposit_min, "field 'mOrderDetailDepositMin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local first, so the null check and all the clears below act on one
    // reference.
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared in the order they were bound. The order has no effect, but any field
    // added to the constructor must also be cleared here, or its view stays referenced.
    target.mIvChangeImg = null;
    target.mTvChangeProductName = null;
    target.mTvChangeValidTime = null;
    target.mTvChangeDurationTime = null;
    target.mTvChangeFixedFee = null;
    target.mTvChangeDepositUnit = null;
    target.mTvChangeUnitPrice = null;
    target.mTvChangeContractFee = null;
    target.mVChangeShowDetail = null;
    target.mTvChange1 = null;
    target.mIvChangeArrow = null;
    target.mClytChangeTop = null;
    target.mTvChangeOrderTitle1 = null;
    target.mTbvChangeOrderPriceType = null;
    target.mHsvChangeOrderPriceType = null;
    target.mTvChangeOrderTitle2 = null;
    target.mTvChangeOrderLinkageType = null;
    target.mLine1 = null;
    target.mTvChangeOrderTitle3 = null;
    target.mTvChangeOrderLinkageMultiple = null;
    target.mLine2 = null;
    target.mGroupLinkage = null;
    target.mTvChangeOrderTitle4 = null;
    target.mTvChangeOrderDeposit = null;
    target.mLine3 = null;
    target.mTvChangeOrderTitle5 = null;
    target.mTvChangeOrderSetFix = null;
    target.mLine4 = null;
    target.mTvChangeOrderTitle6 = null;
    target.mTvChangeOrderMonthlyFix = null;
    target.mLine5 = null;
    target.mGroupMonthlyFix = null;
    target.mTvChangeOrderTitle7 = null;
    target.mTvChangeOrderSetFixContract = null;
    target.mLine6 = null;
    target.mGroupContract = null;
    target.mTvChangeOrderTitle8 = null;
    target.mTvChangeOrderAllowUnilateral = null;
    target.mLine7 = null;
    target.mTvChangeOrderTitle9 = null;
    target.mTvChangeOrderPositiveDeviationRule = null;
    target.mLine8 = null;
    target.mTvChangeOrderTitle10 = null;
    target.mTvChangeOrderPosDeviationPrice = null;
    target.mLine9 = null;
    target.mGroupPosPrice = null;
    target.mTvChangeOrderTitle11 = null;
    target.mTvChangeOrderPositiveDeviationCal = null;
    target.mBtnChangeOrderPosCheckRule = null;
    target.mTbvChangeOrderPositiveDeviation = null;
    target.mHsvChangeOrderPCal = null;
    target.mTvChangeOrderPositiveRemark = null;
    target.mGroupPositiveDeviation = null;
    target.mTvChangeOrderTitle12 = null;
    target.mTvChangeOrderNegativeDeviationRule = null;
    target.mLine10 = null;
    target.mTvChangeOrderTitle13 = null;
    target.mTvChangeDetailNegDeviationPrice = null;
    target.mLine11 = null;
    target.mGroupNegPrice = null;
    target.mTvChangeOrderTitle14 = null;
    target.mTvChangeOrderNegativeDeviationCal = null;
    target.mBtnChangeOrderNegCheckRule = null;
    target.mTbvChangeOrderNegativeDeviation = null;
    target.mTvChangeOrderNegativeRemark = null;
    target.mGroupNegativeDeviation = null;
    target.mTvChangeOrderTitle15 = null;
    target.mTvChangeOrderHistoryElectricNeeds = null;
    target.mGroupHistoryElectric = null;
    target.mBarrier = null;
    target.mClytChangeOrderMain = null;
    target.mLlytChangeDetail = null;
    target.mEleTypeLabel = null;
    target.mEleType = null;
    target.mLine0 = null;
    target.mEleTypeGroup = null;
    target.mView = null;
    target.mOrderDetailDepositMin = null;

    // Cleared last, after all the fragment's fields, so the null check above rejects any further
    // unbind.
    this.target = null;
  }
}
