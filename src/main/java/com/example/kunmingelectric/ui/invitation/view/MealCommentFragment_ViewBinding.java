/*
 * ButterKnife binding for MealCommentFragment. The constructor finds the comment RecyclerView and
 * the SmartRefreshLayout in the source view and assigns them to the fragment's fields; unbind
 * clears them. unbind can succeed only once, and a second call throws IllegalStateException.
 */
package com.example.kunmingelectric.ui.invitation.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class MealCommentFragment_ViewBinding<T extends MealCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MealCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_meal_comment, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_meal_comment, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Clearing target makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
