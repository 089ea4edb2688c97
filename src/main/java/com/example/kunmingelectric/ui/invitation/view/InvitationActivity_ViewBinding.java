/*
 * Binds InvitationActivity's view fields to views found by id under a source root, and clears them
 * on unbind. The constructor runs once with the inflated layout. unbind nulls each of the same
 * fields and then target, and a second unbind throws.
 */
package com.example.kunmingelectric.ui.invitation.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvitationActivity_ViewBinding<T extends InvitationActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws IllegalStateException, naming the field, if the id is missing from source
   * or the view is not of the stated class. The classes passed must match the activity's declared
   * field types.
   */
  @UiThread
  public InvitationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRlv = Utils.findRequiredViewAsType(source, R.id.invitation_rlv, "field 'mRlv'", RecyclerView.class);
    target.mSrlyt = Utils.findRequiredViewAsType(source, R.id.invitation_smrlyt, "field 'mSrlyt'", SmartRefreshLayout.class);
    target.mActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mActionBarTitle'", TextView.class);
    target.mTabLytStatus = Utils.findRequiredViewAsType(source, R.id.invitation_tablyt_status, "field 'mTabLytStatus'", TabLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.cart_empty_view, "field 'mEmptyView'", RelativeLayout.class);
    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFlBack'", FrameLayout.class);
    target.mCbPublic = Utils.findRequiredViewAsType(source, R.id.invitation_cb_public, "field 'mCbPublic'", CheckBox.class);
    target.mCbPersonal = Utils.findRequiredViewAsType(source, R.id.invitation_cb_personal, "field 'mCbPersonal'", CheckBox.class);
    target.mCbCompany = Utils.findRequiredViewAsType(source, R.id.invitation_cb_company, "field 'mCbCompany'", CheckBox.class);
  }

  /**
   * Must run at most once per instance, and subclasses that override it must call it. Afterwards
   * every listed field of the activity is null, so the activity must not touch those views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlv = null;
    target.mSrlyt = null;
    target.mActionBarTitle = null;
    target.mTabLytStatus = null;
    target.mEmptyView = null;
    target.mFlBack = null;
    target.mCbPublic = null;
    target.mCbPersonal = null;
    target.mCbCompany = null;

    this.target = null;
  }
}
