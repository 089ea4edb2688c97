/*
 * Finds the required web view in the inflated layout and assigns it to the contract fragment's
 * field; unbind nulls that field and drops the target.
 */
package com.example.kunmingelectric.ui.meal.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class ContractFragment_ViewBinding<T extends ContractFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ContractFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mWbContent = Utils.findRequiredViewAsType(source, R.id.wb_content, "field 'mWbContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWbContent = null;

    this.target = null;
  }
}
