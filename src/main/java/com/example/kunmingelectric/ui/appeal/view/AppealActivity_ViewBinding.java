/*
 * Binds AppealActivity's view fields by id from a given root view and clears them again later. The
 * constructor looks up every bound id, checking both presence and type, and keeps the activity so
 * unbind can null the same fields. unbind may run once: it clears target at its end, and a second
 * call throws.
 */
package com.example.kunmingelectric.ui.appeal.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class AppealActivity_ViewBinding<T extends AppealActivity> implements Unbinder {
  protected T target;

  /**
   * Utils.findRequiredViewAsType fails with the quoted field name when an id is missing from the
   * layout or belongs to a view of another type, so a layout change that drops or retypes a view
   * shows up here.
   */
  @UiThread
  public AppealActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.appeal_tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.appeal_iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.appeal_tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvValidDeliveryTime = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_valid_delivery_time, "field 'mTvValidDeliveryTime'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_duration, "field 'mTvDuration'", TextView.class);
    target.mTvFixedFee = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_fixed_fee, "field 'mTvFixedFee'", TextView.class);
    target.mTvUnitPrice = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_unit_price, "field 'mTvUnitPrice'", TextView.class);
    target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.appeal_detail_tv_total_deposit, "field 'mTvDeposit'", TextView.class);
    target.mTvProblemTop = Utils.findRequiredViewAsType(source, R.id.appeal_problem, "field 'mTvProblemTop'", TextView.class);
    target.mTvProblem = Utils.findRequiredViewAsType(source, R.id.appeal_tv_problem, "field 'mTvProblem'", TextView.class);
    target.mEtDescribe = Utils.findRequiredViewAsType(source, R.id.appeal_et_describe_problem, "field 'mEtDescribe'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.appeal_et_phone, "field 'mEtPhone'", EditText.class);
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.appeal_rlv, "field 'mRlv'", RecyclerView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.appeal_btn_submit, "field 'mBtnSubmit'", Button.class);
    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFlBack'", FrameLayout.class);
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvPageTitle'", TextView.class);
    target.mTvContractFee = Utils.findRequiredViewAsType(source, R.id.appeal_tv_contract_fee, "field 'mTvContractFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStoreName = null;
    target.mIvImg = null;
    target.mTvProductName = null;
    target.mTvValidDeliveryTime = null;
    target.mTvDuration = null;
    target.mTvFixedFee = null;
    target.mTvUnitPrice = null;
    target.mTvDeposit = null;
    target.mTvProblemTop = null;
    target.mTvProblem = null;
    target.mEtDescribe = null;
    target.mEtPhone = null;
    target.mRlv = null;
    target.mBtnSubmit = null;
    target.mFlBack = null;
    target.mTvPageTitle = null;
    target.mTvContractFee = null;

    // Clearing target marks the binding as released, which is what the null check at the start of
    // unbind tests.
    this.target = null;
  }
}
