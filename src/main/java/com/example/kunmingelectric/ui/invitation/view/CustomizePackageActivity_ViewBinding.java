/*
 * Binds the eight views of the custom package screen to fields of a CustomizePackageActivity and
 * clears them again. The constructor finds each required id under the source view and casts it,
 * and it throws if one is missing or of another class. unbind nulls the same eight fields and then
 * the target. Because of that, it works once and throws on any later call.
 */
package com.example.kunmingelectric.ui.invitation.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.widget.UnScrollViewPager;

public class CustomizePackageActivity_ViewBinding<T extends CustomizePackageActivity> implements Unbinder {
  /**
   * Null after unbind; the check in unbind uses this to reject a repeated call.
   */
  protected T target;

  @UiThread
  public CustomizePackageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBtnReject = Utils.findRequiredViewAsType(source, R.id.customize_package_btn_reject, "field 'mBtnReject'", Button.class);
    target.mBtnCheckout = Utils.findRequiredViewAsType(source, R.id.customize_package_btn_checkout, "field 'mBtnCheckout'", Button.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFlBack'", FrameLayout.class);
    target.mLlPay = Utils.findRequiredViewAsType(source, R.id.customize_package_ll_pay, "field 'mLlPay'", LinearLayout.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.customize_package_tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.customize_package_tblyt, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.customize_package_vp, "field 'mViewPager'", UnScrollViewPager.class);
  }

  /**
   * A subclass that overrides this must call super so the eight fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnReject = null;
    target.mBtnCheckout = null;
    target.mTvActionBarTitle = null;
    target.mFlBack = null;
    target.mLlPay = null;
    target.mTvStoreName = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
