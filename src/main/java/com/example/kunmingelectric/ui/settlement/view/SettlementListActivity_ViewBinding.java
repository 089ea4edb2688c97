/*
 * Connects SettlementListActivity's view fields to its layout. The constructor looks up each view
 * by id under the given root and stores it in the matching field, and unbind clears those fields
 * again. Every lookup is required, so the layout must be inflated before this binding is built.
 */
package com.example.kunmingelectric.ui.settlement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SettlementListActivity_ViewBinding<T extends SettlementListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettlementListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFlBack'", FrameLayout.class);
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvPageTitle'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.cart_empty_view, "field 'mEmptyView'", RelativeLayout.class);
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.bill_tv_start_date, "field 'mTvStartDate'", TextView.class);
    target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.bill_tv_end_date, "field 'mTvEndDate'", TextView.class);
    target.mTvChoice = Utils.findRequiredViewAsType(source, R.id.bill_tv_choice, "field 'mTvChoice'", TextView.class);
    target.mLlEndPicker = Utils.findRequiredViewAsType(source, R.id.bill_ll_end_date, "field 'mLlEndPicker'", LinearLayout.class);
    target.mLlStartPicker = Utils.findRequiredViewAsType(source, R.id.bill_ll_start_date, "field 'mLlStartPicker'", LinearLayout.class);
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.bill_rlv, "field 'mRlv'", RecyclerView.class);
    target.mSrlyt = Utils.findRequiredViewAsType(source, R.id.bill_srlyt, "field 'mSrlyt'", SmartRefreshLayout.class);
    // mViewAction is a plain View, so it is looked up without a type check.
    target.mViewAction = Utils.findRequiredView(source, R.id.bill_view_action, "field 'mViewAction'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlBack = null;
    target.mTvPageTitle = null;
    target.mEmptyView = null;
    target.mTvStartDate = null;
    target.mTvEndDate = null;
    target.mTvChoice = null;
    target.mLlEndPicker = null;
    target.mLlStartPicker = null;
    target.mRlv = null;
    target.mSrlyt = null;
    target.mViewAction = null;

    // Clearing target means this binding no longer holds a reference to the activity.
    this.target = null;
  }
}
