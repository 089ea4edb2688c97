/*
 * Assigns the title, time and row layout views of a GuideAdapter row to the holder's fields by id,
 * and unbind nulls them again. A missing or mistyped view makes findRequiredViewAsType throw with
 * the field name in its message. Calling unbind twice throws IllegalStateException, because target
 * is cleared on the first call.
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

public class GuideAdapter$ViewHolder_ViewBinding <T extends GuideAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GuideAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_item, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mRelativeLayout = null;

    this.target = null;
  }
}
