/*
 * Binds the agreement screen's views into a WebViewAgreement. The constructor looks each view up
 * by id in source and assigns it to the matching field, failing if a view is missing or of the
 * wrong type, and unbind sets those fields back to null. unbind may run only once per binding,
 * because it clears target and a second call throws IllegalStateException.
 */
package com.example.kunmingelectric.ui.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class WebViewAgreement_ViewBinding<T extends WebViewAgreement> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewAgreement_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name goes into the error message when the required view cannot be found.
    target.mImgActionBarBack = Utils.findRequiredViewAsType(source, R.id.img_actionBar_back, "field 'mImgActionBarBack'", ImageView.class);
    target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.agree_webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgActionBarBack = null;
    target.mFrameActionBarBack = null;
    target.mTvActionBarTitle = null;
    target.webView = null;

    this.target = null;
  }
}
