/*
 * Binds MineCommentActivity's title, back button, tabs, refresh layout, list, empty view and
 * credit widgets to views of its layout, and unbind later sets those same fields back to null and
 * clears the target. Construction must come first, and a second unbind throws.
 */
package com.example.kunmingelectric.ui.me.view;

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
import com.example.kunmingelectric.widget.CreditView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineCommentActivity_ViewBinding<T extends MineCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Each typed lookup throws an IllegalStateException naming the field if the id is absent from
   * source or its view is not of the given class, so the layout must carry all nine ids.
   */
  @UiThread
  public MineCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFlBack'", FrameLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.order_list_tblyt, "field 'mTabLayout'", TabLayout.class);
    target.mSrlyt = Utils.findRequiredViewAsType(source, R.id.order_list_srlyt, "field 'mSrlyt'", SmartRefreshLayout.class);
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.order_list_rlv, "field 'mRlv'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.cart_empty_view, "field 'mEmptyView'", RelativeLayout.class);
    target.mTvEmptyTip = Utils.findRequiredViewAsType(source, R.id.cart_tv_empty_tip, "field 'mTvEmptyTip'", TextView.class);
    target.tvMineScore = Utils.findRequiredViewAsType(source, R.id.tv_mine_score, "field 'tvMineScore'", TextView.class);
    target.creditViewMine = Utils.findRequiredViewAsType(source, R.id.credit_mine, "field 'creditViewMine'", CreditView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The nulled fields mirror the constructor's list one for one; keep both lists in step when a
    // binding changes.
    target.mTvActionBarTitle = null;
    target.mFlBack = null;
    target.mTabLayout = null;
    target.mSrlyt = null;
    target.mRlv = null;
    target.mEmptyView = null;
    target.mTvEmptyTip = null;
    target.tvMineScore = null;
    target.creditViewMine = null;

    this.target = null;
  }
}
