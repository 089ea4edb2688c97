/*
 * Binds the activity's annotated view fields to views found by id under a given root view, and
 * clears them again. The constructor looks up all 17 views in source and assigns each to the
 * matching package-private field of target. unbind sets the same fields to null and drops target.
 * Binding must happen before the activity touches any of these fields, and unbind can succeed only
 * once.
 */
package com.example.kunmingelectric.ui.invitation.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

/**
 * T lets the same binding serve subclasses of the activity.
 */
public class InvitationDetailActivity_ViewBinding<T extends InvitationDetailActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails when no view with the id exists under source or the view has
   * another type; the quoted string names the field in that error.
   */
  @UiThread
  public InvitationDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.invitation_detail_tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.invitation_detail_tv_type, "field 'mTvType'", TextView.class);
    target.mTvDeadline = Utils.findRequiredViewAsType(source, R.id.invitation_detail_tv_deadline, "field 'mTvDeadline'", TextView.class);
    target.mBtnRollBack = Utils.findRequiredViewAsType(source, R.id.invitation_detail_btn_rollBack, "field 'mBtnRollBack'", Button.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.invitation_detail_tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.invitation_detail_tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvInvitationNo = Utils.findRequiredViewAsType(source, R.id.invitation_detail_tv_invitation_no, "field 'mTvInvitationNo'", TextView.class);
    target.mTvElectricity = Utils.findRequiredViewAsType(source, R.id.invitation_detail_tv_electricity, "field 'mTvElectricity'", TextView.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.invitation_detail_sv, "field 'mSv'", ScrollView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.invitation_detail_tv_description, "field 'mTvDescription'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.invitation_detail_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.invitation_detail_rlv, "field 'mRlv'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.cart_empty_view, "field 'mEmptyView'", RelativeLayout.class);
    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFlBack'", FrameLayout.class);
    // These two fields are plain View, so they need no type check.
    target.mVTabLine = Utils.findRequiredView(source, R.id.invitation_detail_v_tab_line, "field 'mVTabLine'");
    target.mViewShowSpecDetail = Utils.findRequiredView(source, R.id.order_detail_view_show_spec_detail, "field 'mViewShowSpecDetail'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to the views, so the views are no longer held through these
    // fields.
    target.mTvStatus = null;
    target.mTvType = null;
    target.mTvDeadline = null;
    target.mBtnRollBack = null;
    target.mTvCreateTime = null;
    target.mTvStartTime = null;
    target.mTvInvitationNo = null;
    target.mTvElectricity = null;
    target.mSv = null;
    target.mTvDescription = null;
    target.mTabLayout = null;
    target.mTvActionBarTitle = null;
    target.mRlv = null;
    target.mEmptyView = null;
    target.mFlBack = null;
    target.mVTabLine = null;
    target.mViewShowSpecDetail = null;

    this.target = null;
  }
}
