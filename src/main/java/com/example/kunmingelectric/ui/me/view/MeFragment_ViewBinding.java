/*
 * Wires MeFragment's view fields to the views of its inflated layout, and later releases them. The
 * constructor looks up each view id under the given source view and assigns the result to the
 * matching field of the target, so the fragment can use those fields only after this object is
 * built. unbind then sets every one of those fields back to null and drops the target reference.
 * The two steps must run in that order, each at most once, because unbind refuses a second call.
 */
package com.example.kunmingelectric.ui.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.widget.MyRatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Keeps the one fragment it bound, as an Unbinder, so the holder of this object can clear the
 * fragment's view fields once its views are gone.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * The bound fragment: non-null from construction until unbind, which uses null here to detect a
   * repeated call.
   */
  protected T target;

  @UiThread
  public MeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each typed lookup finds the view by id in the source tree and casts it to the given class,
    // so the field type in MeFragment must match that class.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.me_tv_username, "field 'mTvUserName'", TextView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.me_iv_message, "field 'mIvMessage'", ImageView.class);
    target.mTvCredit = Utils.findRequiredViewAsType(source, R.id.me_tv_credit, "field 'mTvCredit'", TextView.class);
    // This lookup takes no class, so the red-dot view can be any View subtype; the same holds for
    // the invitation, appeal and settlement views below.
    target.mVMessageRedDot = Utils.findRequiredView(source, R.id.me_message_red_dot, "field 'mVMessageRedDot'");
    target.mTvCollectedPackageNum = Utils.findRequiredViewAsType(source, R.id.me_tv_collected_package_num, "field 'mTvCollectedPackageNum'", TextView.class);
    target.mTvCollectedStoreNum = Utils.findRequiredViewAsType(source, R.id.me_tv_collected_store_num, "field 'mTvCollectedStoreNum'", TextView.class);
    target.mTvCollectedPackage = Utils.findRequiredViewAsType(source, R.id.me_tv_collected_package, "field 'mTvCollectedPackage'", TextView.class);
    target.mTvCollectedStore = Utils.findRequiredViewAsType(source, R.id.me_tv_collected_store, "field 'mTvCollectedStore'", TextView.class);
    target.mTvCheckAllOrder = Utils.findRequiredViewAsType(source, R.id.me_tv_check_all_order, "field 'mTvCheckAllOrder'", TextView.class);
    target.mIvAuditing = Utils.findRequiredViewAsType(source, R.id.me_iv_auditing, "field 'mIvAuditing'", ImageView.class);
    target.mTvAuditing = Utils.findRequiredViewAsType(source, R.id.me_tv_auditing, "field 'mTvAuditing'", TextView.class);
    target.mIvPaying = Utils.findRequiredViewAsType(source, R.id.me_iv_paying, "field 'mIvPaying'", ImageView.class);
    target.mTvPaying = Utils.findRequiredViewAsType(source, R.id.me_tv_paying, "field 'mTvPaying'", TextView.class);
    target.mIvDelivering = Utils.findRequiredViewAsType(source, R.id.me_iv_delivering, "field 'mIvDelivering'", ImageView.class);
    target.mTvDelivering = Utils.findRequiredViewAsType(source, R.id.me_tv_delivering, "field 'mTvDelivering'", TextView.class);
    target.mIvDone = Utils.findRequiredViewAsType(source, R.id.me_iv_done, "field 'mIvDone'", ImageView.class);
    target.mTvDeliveryDone = Utils.findRequiredViewAsType(source, R.id.me_tv_delivery_done, "field 'mTvDeliveryDone'", TextView.class);
    target.mIvSuccess = Utils.findRequiredViewAsType(source, R.id.me_iv_success, "field 'mIvSuccess'", ImageView.class);
    target.mTvDeliverySuccess = Utils.findRequiredViewAsType(source, R.id.me_tv_delivery_success, "field 'mTvDeliverySuccess'", TextView.class);
    target.mTvInvitation = Utils.findRequiredViewAsType(source, R.id.me_tv_invitation, "field 'mTvInvitation'", TextView.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.me_tv_change, "field 'mTvChange'", TextView.class);
    target.mTvAppeal = Utils.findRequiredViewAsType(source, R.id.me_tv_appeal, "field 'mTvAppeal'", TextView.class);
    target.mTvSettlement = Utils.findRequiredViewAsType(source, R.id.me_tv_settlement, "field 'mTvSettlement'", TextView.class);
    target.mTvElectricityFee = Utils.findRequiredViewAsType(source, R.id.me_tv_electric_fee, "field 'mTvElectricityFee'", TextView.class);
    target.mTvInconmeOutcomeInfo = Utils.findRequiredViewAsType(source, R.id.me_tv_income_outcome_info, "field 'mTvInconmeOutcomeInfo'", TextView.class);
    target.mTvAuditingBadge = Utils.findRequiredViewAsType(source, R.id.me_tv_auditing_badge, "field 'mTvAuditingBadge'", TextView.class);
    target.mTvPayingBadge = Utils.findRequiredViewAsType(source, R.id.me_tv_paying_badge, "field 'mTvPayingBadge'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.me_iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_me_srlyt, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mMeVInvitation = Utils.findRequiredView(source, R.id.me_v_invitation, "field 'mMeVInvitation'");
    target.mMeVAppeal = Utils.findRequiredView(source, R.id.me_v_appeal, "field 'mMeVAppeal'");
    target.mMeVSettlement = Utils.findRequiredView(source, R.id.me_v_settlement, "field 'mMeVSettlement'");
    target.tvT1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'tvT1'", TextView.class);
    target.myRatingBar = Utils.findRequiredViewAsType(source, R.id.credit_rating_me, "field 'myRatingBar'", MyRatingBar.class);
    // The view with id fl_me_credit must be a LinearLayout or a subclass for this cast to succeed.
    target.frameLayoutCredit = Utils.findRequiredViewAsType(source, R.id.fl_me_credit, "field 'frameLayoutCredit'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here; a field added there must also be added
    // here, or its view stays referenced after unbind.
    target.mTvUserName = null;
    target.mIvMessage = null;
    target.mTvCredit = null;
    target.mVMessageRedDot = null;
    target.mTvCollectedPackageNum = null;
    target.mTvCollectedStoreNum = null;
    target.mTvCollectedPackage = null;
    target.mTvCollectedStore = null;
    target.mTvCheckAllOrder = null;
    target.mIvAuditing = null;
    target.mTvAuditing = null;
    target.mIvPaying = null;
    target.mTvPaying = null;
    target.mIvDelivering = null;
    target.mTvDelivering = null;
    target.mIvDone = null;
    target.mTvDeliveryDone = null;
    target.mIvSuccess = null;
    target.mTvDeliverySuccess = null;
    target.mTvInvitation = null;
    target.mTvChange = null;
    target.mTvAppeal = null;
    target.mTvSettlement = null;
    target.mTvElectricityFee = null;
    target.mTvInconmeOutcomeInfo = null;
    target.mTvAuditingBadge = null;
    target.mTvPayingBadge = null;
    target.mIvAvatar = null;
    target.mRefreshLayout = null;
    target.mMeVInvitation = null;
    target.mMeVAppeal = null;
    target.mMeVSettlement = null;
    target.tvT1 = null;
    target.myRatingBar = null;
    target.frameLayoutCredit = null;

    // Dropping the target last both releases the fragment and arms the null check above for any
    // later call.
    this.target = null;
  }
}
