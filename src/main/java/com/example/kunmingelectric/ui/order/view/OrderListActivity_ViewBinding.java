/*
 * Binds the order list screen's tab bar, refresh container, list, action bar and empty-state views
 * into an OrderListActivity, and clears them again in unbind(). Lookups are required and
 * type-checked as in the detail binding, and unbind() may be called only once.
 */
package com.example.kunmingelectric.ui.order.view;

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

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.order_list_tblyt, "field 'mTabLayout'", TabLayout.class);
    // SmartRefreshLayout comes from the com.scwang.smartrefresh library, so its class must be on
    // the classpath for this cast.
    target.mSrlyt = Utils.findRequiredViewAsType(source, R.id.order_list_srlyt, "field 'mSrlyt'", SmartRefreshLayout.class);
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.order_list_rlv, "field 'mRlv'", RecyclerView.class);
    target.mActionBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mActionBack'", FrameLayout.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    // The empty-state ids start with cart_, so this screen reuses the cart's empty view inside its
    // own layout; every id must still exist under source, or binding throws.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.cart_empty_view, "field 'mEmptyView'", RelativeLayout.class);
    target.mTvEmptyTip = Utils.findRequiredViewAsType(source, R.id.cart_tv_empty_tip, "field 'mTvEmptyTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Same one-shot rule as the detail binding: target is null after the first unbind(), so a
    // second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same seven fields the constructor set.
    target.mTabLayout = null;
    target.mSrlyt = null;
    target.mRlv = null;
    target.mActionBack = null;
    target.mTvActionBarTitle = null;
    target.mEmptyView = null;
    target.mTvEmptyTip = null;
  }
}
