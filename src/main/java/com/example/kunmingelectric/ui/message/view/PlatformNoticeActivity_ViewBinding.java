/*
 * Fills the six view fields of a PlatformNoticeActivity, including the empty-view tip text, from
 * views found by id in the given source view, and clears them in unbind. The activity's initView
 * and later code rely on these fields, so the constructor must run first. A missing id or a view
 * of the wrong type makes Utils.findRequiredViewAsType throw with the field named. unbind works
 * once; calling it again throws because target is already null.
 */
package com.example.kunmingelectric.ui.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlatformNoticeActivity_ViewBinding<T extends PlatformNoticeActivity> implements Unbinder {
  /**
   * Activity whose fields were filled; set to null by unbind so a repeat call can be detected.
   */
  protected T target;

  @UiThread
  public PlatformNoticeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.mRecyclerNotice = Utils.findRequiredViewAsType(source, R.id.recycler_notice, "field 'mRecyclerNotice'", RecyclerView.class);
    target.mRefreshNotice = Utils.findRequiredViewAsType(source, R.id.refresh_notice, "field 'mRefreshNotice'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.cart_empty_view, "field 'mEmptyView'", RelativeLayout.class);
    target.mEmptyTip = Utils.findRequiredViewAsType(source, R.id.cart_tv_empty_tip, "field 'mEmptyTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFrameActionBarBack = null;
    target.mTvActionBarTitle = null;
    target.mRecyclerNotice = null;
    target.mRefreshNotice = null;
    target.mEmptyView = null;
    target.mEmptyTip = null;

    this.target = null;
  }
}
