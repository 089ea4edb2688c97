/*
 * Wires the comment-list screen's views to its fields and clears them again. The constructor finds
 * five views by id in the given root view, casts each to its field type and stores it on the
 * target screen. unbind then nulls each of those fields and drops the target, so a binding can be
 * unbound only once.
 */
package com.example.kunmingelectric.ui.meal.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MealCommentListActivity_ViewBinding<T extends MealCommentListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MealCommentListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mImgActionBarBack = Utils.findRequiredViewAsType(source, R.id.img_actionBar_back, "field 'mImgActionBarBack'", ImageView.class);
    target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_meal_comment, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_meal_comment, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgActionBarBack = null;
    target.mFrameActionBarBack = null;
    target.mTvActionBarTitle = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;

    this.target = null;
  }
}
