/*
 * Connects ElectricTaxActivity's annotated view fields to views found under a source view, and
 * sends clicks on the time row to the activity's onClick. The constructor fills each field using
 * ButterKnife's Utils helpers, which throw if a required view is missing or has the wrong type,
 * naming the field in the message. unbind clears every field and the click listener, and may be
 * called only once.
 */
package com.example.kunmingelectric.ui.electricity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ElectricTaxActivity_ViewBinding<T extends ElectricTaxActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable view is kept so that unbind can remove its listener.
   */
  private View view2131231422;

  @UiThread
  public ElectricTaxActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'mTvEvaluation'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // This view is looked up once as a plain View, so the same reference is cast into mLinearTime
    // and receives the listener.
    view2131231422 = Utils.findRequiredView(source, R.id.linear_time, "field 'mLinearTime' and method 'onClick'");
    target.mLinearTime = Utils.castView(view2131231422, R.id.linear_time, "field 'mLinearTime'", LinearLayout.class);
    // ButterKnife's debouncing listener ignores further clicks until its re-enable post runs, so a
    // quick double tap opens the dialog only once.
    view2131231422.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRecyclerElectric = Utils.findRequiredViewAsType(source, R.id.recycler_electric, "field 'mRecyclerElectric'", RecyclerView.class);
    target.mRefreshElectric = Utils.findRequiredViewAsType(source, R.id.refresh_electric, "field 'mRefreshElectric'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.cart_empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally before the null check, and a second unbind fails here.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mFrameActionBarBack = null;
    target.mTvActionBarTitle = null;
    target.mTvName = null;
    target.mTvEvaluation = null;
    target.mTvTime = null;
    target.mLinearTime = null;
    target.mRecyclerElectric = null;
    target.mRefreshElectric = null;
    target.mEmptyView = null;

    // Removing the listener means the view no longer holds a reference back to the activity
    // through the anonymous class.
    view2131231422.setOnClickListener(null);
    view2131231422 = null;

    this.target = null;
  }
}
