/*
 * Connects ChangeDetailActivity's @BindView fields to views in the inflated layout and later
 * clears them. The constructor looks up each id in the source view with
 * Utils.findRequiredViewAsType, which fails with the quoted field name if a view is missing or has
 * the wrong type. unbind nulls every field and then the stored target, so a second call throws
 * IllegalStateException.
 */
package com.example.kunmingelectric.ui.change.detail;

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

public class ChangeDetailActivity_ViewBinding<T extends ChangeDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  protected T target;

  @UiThread
  public ChangeDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.mTvChangeDetailCompany = Utils.findRequiredViewAsType(source, R.id.tv_change_detail_company, "field 'mTvChangeDetailCompany'", TextView.class);
    target.mTbChangeDetail = Utils.findRequiredViewAsType(source, R.id.tb_change_detail, "field 'mTbChangeDetail'", TabLayout.class);
    target.mUvpChangeDetail = Utils.findRequiredViewAsType(source, R.id.uvp_change_detail, "field 'mUvpChangeDetail'", UnScrollViewPager.class);
    target.mBtnChangeDetailRefuse = Utils.findRequiredViewAsType(source, R.id.btn_change_detail_refuse, "field 'mBtnChangeDetailRefuse'", Button.class);
    target.mBtnChangeDetailDone = Utils.findRequiredViewAsType(source, R.id.btn_change_detail_done, "field 'mBtnChangeDetailDone'", Button.class);
    target.mLlytChangeDetailBottom = Utils.findRequiredViewAsType(source, R.id.llyt_change_detail_bottom, "field 'mLlytChangeDetailBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check keeps unbind from running twice on the same activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFrameActionBarBack = null;
    target.mTvActionBarTitle = null;
    target.mTvChangeDetailCompany = null;
    target.mTbChangeDetail = null;
    target.mUvpChangeDetail = null;
    target.mBtnChangeDetailRefuse = null;
    target.mBtnChangeDetailDone = null;
    target.mLlytChangeDetailBottom = null;

    this.target = null;
  }
}
