/*
 * Fills each of AppealListActivity's bound view fields by id from a source view when constructed,
 * and sets them back to null on unbind.
 */
package com.example.kunmingelectric.ui.appeal.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppealListActivity_ViewBinding<T extends AppealListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AppealListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the quoted
    // field name goes into that error.
    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFlBack'", FrameLayout.class);
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvPageTitle'", TextView.class);
    target.mTl = Utils.findRequiredViewAsType(source, R.id.appeal_list_tl, "field 'mTl'", TabLayout.class);
    target.mSrlyt = Utils.findRequiredViewAsType(source, R.id.appeal_list_srlyt, "field 'mSrlyt'", SmartRefreshLayout.class);
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.appeal_list_rlv, "field 'mRlv'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.cart_empty_view, "field 'mEmptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlBack = null;
    target.mTvPageTitle = null;
    target.mTl = null;
    target.mSrlyt = null;
    target.mRlv = null;
    target.mEmptyView = null;

    // Clearing the reference marks the bindings as cleared and stops this object holding the
    // activity.
    this.target = null;
  }
}
