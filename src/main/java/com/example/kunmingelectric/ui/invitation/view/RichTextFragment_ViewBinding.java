/*
 * ButterKnife binding that sets RichTextFragment's LinearLayout field from the source view and
 * clears it again in unbind, which can succeed only once.
 */
package com.example.kunmingelectric.ui.invitation.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class RichTextFragment_ViewBinding<T extends RichTextFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RichTextFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if fragment_rich_text_ll is absent or is not a LinearLayout.
    target.mLl = Utils.findRequiredViewAsType(source, R.id.fragment_rich_text_ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLl = null;

    this.target = null;
  }
}
