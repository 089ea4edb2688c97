/*
 * Connects the appeal detail screen's fields to views in its layout and releases them again. The
 * constructor looks up each layout id in the source view and stores the result, cast to the
 * field's type, on the target activity. unbind clears every one of those fields and then drops the
 * target. A later unbind call fails instead of clearing a second time.
 */
package com.example.kunmingelectric.ui.appeal.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.widget.ProcessView;

public class AppealDetailActivity_ViewBinding<T extends AppealDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind, which marks the bindings as
   * cleared.
   */
  protected T target;

  @UiThread
  public AppealDetailActivity_ViewBinding(T target, View source) {
    // The target is kept so unbind can clear the same activity later.
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the source or the view is the
    // wrong class. The quoted field name identifies the failing field in that error.
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_time, "field 'mTvTime'", TextView.class);
    // The result group is a ConstraintLayout Group, so showing it shows all the result views it
    // references together.
    target.mGroupResult = Utils.findRequiredViewAsType(source, R.id.appeal_detail_group_processing_result, "field 'mGroupResult'", Group.class);
    target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.appeal_detail_iv_product, "field 'mIvProduct'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_valid_delivery_time, "field 'mTvDeliveryTime'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_duration, "field 'mTvDuration'", TextView.class);
    target.mTvFixedFee = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_fixed_fee, "field 'mTvFixedFee'", TextView.class);
    target.mTvUnitPrice = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_unit_price, "field 'mTvUnitPrice'", TextView.class);
    target.mTvPayment = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_payment, "field 'mTvPayment'", TextView.class);
    target.mTvProblem = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_problem, "field 'mTvProblem'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_description, "field 'mTvDescription'", TextView.class);
    target.mTvAppealNo = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_appeal_no, "field 'mTvAppealNo'", TextView.class);
    target.mTvAppealTime = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_appeal_time, "field 'mTvAppealTime'", TextView.class);
    target.mTvAppealId = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_appeal_id, "field 'mTvAppealId'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvDial = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_dial, "field 'mTvDial'", TextView.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_contact, "field 'mTvContact'", TextView.class);
    target.mBtnRevoke = Utils.findRequiredViewAsType(source, R.id.appeal_detail_btn_revoke, "field 'mBtnRevoke'", Button.class);
    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFlBack'", FrameLayout.class);
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvPageTitle'", TextView.class);
    // The timeline is the app's own ProcessView, which the activity drives with setRevoked and
    // setProcessState.
    target.mPv = Utils.findRequiredViewAsType(source, R.id.appeal_detail_pv, "field 'mPv'", ProcessView.class);
    target.mIvStripe = Utils.findRequiredViewAsType(source, R.id.appeal_detail_iv_stripe, "field 'mIvStripe'", ImageView.class);
    target.mTvResponsibleParty = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_responsible_party, "field 'mTvResponsibleParty'", TextView.class);
    target.mTvSolution = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_solution, "field 'mTvSolution'", TextView.class);
    target.mTvFinalResult = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_final_result, "field 'mTvFinalResult'", TextView.class);
    target.mTvVoucher = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_voucher, "field 'mTvVoucher'", TextView.class);
    target.mLlVoucher = Utils.findRequiredViewAsType(source, R.id.appeal_detail_ll_voucher, "field 'mLlVoucher'", LinearLayout.class);
    target.mTvContractFee = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_contract_fee, "field 'mTvContractFee'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Reads the field into a local so the check and the clearing below use one reference.
    T target = this.target;
    // A second unbind throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field stops the activity from holding its views once they are unbound.
    target.mTvStatus = null;
    target.mTvTime = null;
    target.mGroupResult = null;
    target.mIvProduct = null;
    target.mTvProductName = null;
    target.mTvDeliveryTime = null;
    target.mTvDuration = null;
    target.mTvFixedFee = null;
    target.mTvUnitPrice = null;
    target.mTvPayment = null;
    target.mTvProblem = null;
    target.mTvDescription = null;
    target.mTvAppealNo = null;
    target.mTvAppealTime = null;
    target.mTvAppealId = null;
    target.mTvPhone = null;
    target.mTvDial = null;
    target.mTvContact = null;
    target.mBtnRevoke = null;
    target.mFlBack = null;
    target.mTvPageTitle = null;
    target.mPv = null;
    target.mIvStripe = null;
    target.mTvResponsibleParty = null;
    target.mTvSolution = null;
    target.mTvFinalResult = null;
    target.mTvVoucher = null;
    target.mLlVoucher = null;
    target.mTvContractFee = null;

    // Clearing the target last makes any later unbind call hit the check above.
    this.target = null;
  }
}
