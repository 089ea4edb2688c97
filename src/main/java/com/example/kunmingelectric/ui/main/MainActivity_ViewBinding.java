/*
 * Binds the main screen's pager, tab bar and cart button into a MainActivity by id in the
 * constructor, failing on a missing or mistyped view, and sets those fields back to null in
 * unbind. After unbind the binding drops its target, so calling unbind again throws
 * IllegalStateException.
 */
package com.example.kunmingelectric.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.widget.UnScrollViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mUvpMain = Utils.findRequiredViewAsType(source, R.id.uvp_main, "field 'mUvpMain'", UnScrollViewPager.class);
    target.mTlMain = Utils.findRequiredViewAsType(source, R.id.tl_main, "field 'mTlMain'", TabLayout.class);
    target.mIvMainCart = Utils.findRequiredViewAsType(source, R.id.iv_main_cart, "field 'mIvMainCart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUvpMain = null;
    target.mTlMain = null;
    target.mIvMainCart = null;

    this.target = null;
  }
}
