/*
 * Wires a change-history row holder to its layout. The constructor looks up each required view by
 * id and assigns it to the matching holder field; if a view is missing or has another type, it
 * fails with the quoted field name. unbind clears those fields and the stored target, and a second
 * call throws because the target is already null.
 */
package com.example.kunmingelectric.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class ChangeHistoryListAdapter$ViewHolder_ViewBinding<T extends ChangeHistoryListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeHistoryListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvCreateTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_create_time_label, "field 'mTvCreateTimeLabel'", TextView.class);
    target.mTvCreatedTime = Utils.findRequiredViewAsType(source, R.id.tv_created_time, "field 'mTvCreatedTime'", TextView.class);
    target.mTvNameLabel = Utils.findRequiredViewAsType(source, R.id.tv_name_label, "field 'mTvNameLabel'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvViewDetail = Utils.findRequiredViewAsType(source, R.id.tv_view_detail, "field 'mTvViewDetail'", TextView.class);
    // mLlItem is bound as a RelativeLayout, so the layout's ll_item view must be one or the lookup
    // fails.
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: the stored target is the only record that the binding is
    // still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCreateTimeLabel = null;
    target.mTvCreatedTime = null;
    target.mTvNameLabel = null;
    target.mTvName = null;
    target.mTvStatus = null;
    target.mTvViewDetail = null;
    target.mLlItem = null;

    this.target = null;
  }
}
