/*
 * Binds the two views of EndInviteDialog by resource id when the fragment's view is created, and
 * clears them again on unbind. The constructor fills the target's fields, and unbind nulls them
 * and drops the target, so a second unbind is detected.
 */
package com.example.kunmingelectric.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class EndInviteDialog_ViewBinding<T extends EndInviteDialog> implements Unbinder {
  protected T target;

  @UiThread
  public EndInviteDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the source view or the view has a
    // different type.
    target.mTvInviteTime = Utils.findRequiredViewAsType(source, R.id.tv_invite_time, "field 'mTvInviteTime'", TextView.class);
    target.mRvInviteTime = Utils.findRequiredViewAsType(source, R.id.rv_invite_time, "field 'mRvInviteTime'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvInviteTime = null;
    target.mRvInviteTime = null;

    this.target = null;
  }
}
