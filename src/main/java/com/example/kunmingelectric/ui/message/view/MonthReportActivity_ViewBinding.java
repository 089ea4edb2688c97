/*
 * Fills the five view fields of a MonthReportActivity from views found by id in the given source
 * view, and clears them again in unbind. The constructor must run before any of those fields is
 * used. Utils.findRequiredViewAsType throws if an id is missing or has the wrong type, and its
 * message names the field. unbind works once only: a second call finds target already null and
 * throws.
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

public class MonthReportActivity_ViewBinding<T extends MonthReportActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the same activity; it is null after unbind.
   */
  protected T target;

  @UiThread
  public MonthReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.mRecyclerNews = Utils.findRequiredViewAsType(source, R.id.recycler_news, "field 'mRecyclerNews'", RecyclerView.class);
    target.mRefreshReport = Utils.findRequiredViewAsType(source, R.id.refresh_report, "field 'mRefreshReport'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.cart_empty_view, "field 'mEmptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFrameActionBarBack = null;
    target.mTvActionBarTitle = null;
    target.mRecyclerNews = null;
    target.mRefreshReport = null;
    target.mEmptyView = null;

    this.target = null;
  }
}
