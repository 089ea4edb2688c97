/*
 * Binds the five views of a message row into a MessageAdapter.ViewHolder's fields by id, and
 * unbind sets those fields back to null.
 */
package com.example.kunmingelectric.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class MessageAdapter$ViewHolder_ViewBinding<T extends MessageAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, which marks this binding as
   * released.
   */
  protected T target;

  @UiThread
  public MessageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with the id or the view has the wrong
    // class. The quoted field name is used in that error message.
    target.mImgItemLogo = Utils.findRequiredViewAsType(source, R.id.img_item_logo, "field 'mImgItemLogo'", ImageView.class);
    target.mTvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'mTvItemTitle'", TextView.class);
    target.mTvItemContent = Utils.findRequiredViewAsType(source, R.id.tv_item_content, "field 'mTvItemContent'", TextView.class);
    target.mTvItemTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'mTvItemTime'", TextView.class);
    target.mImgItemRead = Utils.findRequiredViewAsType(source, R.id.img_item_read, "field 'mImgItemRead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgItemLogo = null;
    target.mTvItemTitle = null;
    target.mTvItemContent = null;
    target.mTvItemTime = null;
    target.mImgItemRead = null;

    this.target = null;
  }
}
