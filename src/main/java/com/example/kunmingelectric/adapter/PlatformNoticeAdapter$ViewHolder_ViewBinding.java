/*
 * Connects a PlatformNoticeAdapter.ViewHolder to the views of one notice row. The constructor
 * looks up each required view by id and stores it in the matching holder field. unbind nulls those
 * fields and the target, and throws IllegalStateException if it is called a second time.
 */
package com.example.kunmingelectric.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class PlatformNoticeAdapter$ViewHolder_ViewBinding<T extends PlatformNoticeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PlatformNoticeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing from the layout
    // or the view has a different type.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvShrink = Utils.findRequiredViewAsType(source, R.id.tv_shrink, "field 'mTvShrink'", TextView.class);
    target.mLinearShrink = Utils.findRequiredViewAsType(source, R.id.linear_shrink, "field 'mLinearShrink'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mImgUnRead = Utils.findRequiredViewAsType(source, R.id.img_unread, "field 'mImgUnRead'", ImageView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvTime = null;
    target.mTvContent = null;
    target.mTvShrink = null;
    target.mLinearShrink = null;
    target.mTvTitle = null;
    target.mImgUnRead = null;
    target.mImageView = null;

    this.target = null;
  }
}
