/*
 * Wires MealClassActivity's eight view fields to the views with matching resource ids inside the
 * given root view, and clears them again on unbind.
 */
package com.example.kunmingelectric.ui.meal.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.example.mall.widget.SearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MealClassActivity_ViewBinding<T extends MealClassActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup finds the id in source and casts it to the field's type; the quoted field name is
   * used in the error raised when a required view is absent.
   */
  @UiThread
  public MealClassActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.mSvClassTop = Utils.findRequiredViewAsType(source, R.id.sv_class_top, "field 'mSvClassTop'", SearchView.class);
    target.mTvClassSearch = Utils.findRequiredViewAsType(source, R.id.tv_class_search, "field 'mTvClassSearch'", TextView.class);
    target.mTlClassMain = Utils.findRequiredViewAsType(source, R.id.tl_class_main, "field 'mTlClassMain'", TabLayout.class);
    target.mLlytClassEmpty = Utils.findRequiredViewAsType(source, R.id.llyt_class_empty, "field 'mLlytClassEmpty'", LinearLayout.class);
    target.mRvClassMain = Utils.findRequiredViewAsType(source, R.id.rv_class_main, "field 'mRvClassMain'", RecyclerView.class);
    target.mSrlytClassMain = Utils.findRequiredViewAsType(source, R.id.srlyt_class_main, "field 'mSrlytClassMain'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected, because the first one sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to its views after unbinding.
    target.mFrameActionBarBack = null;
    target.mTvActionBarTitle = null;
    target.mSvClassTop = null;
    target.mTvClassSearch = null;
    target.mTlClassMain = null;
    target.mLlytClassEmpty = null;
    target.mRvClassMain = null;
    target.mSrlytClassMain = null;

    this.target = null;
  }
}
