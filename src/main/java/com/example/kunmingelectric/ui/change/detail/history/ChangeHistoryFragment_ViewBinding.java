/*
 * Binds the four views of the history fragment's layout by id into the fragment's fields and
 * clears them again on unbind. Each lookup throws if the id is missing from the layout or the view
 * has a different type, so layout ids and widget types must match the fragment's @BindView
 * declarations.
 */
package com.example.kunmingelectric.ui.change.detail.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class ChangeHistoryFragment_ViewBinding<T extends ChangeHistoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeHistoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mCartTvEmptyTip = Utils.findRequiredViewAsType(source, R.id.cart_tv_empty_tip, "field 'mCartTvEmptyTip'", TextView.class);
    target.mCartEmptyView = Utils.findRequiredViewAsType(source, R.id.cart_empty_view, "field 'mCartEmptyView'", RelativeLayout.class);
    target.mRvChangeList = Utils.findRequiredViewAsType(source, R.id.rv_change_list, "field 'mRvChangeList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding; a second call throws because target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views; fragment code running after
    // unbind sees null here.
    target.mIvEmpty = null;
    target.mCartTvEmptyTip = null;
    target.mCartEmptyView = null;
    target.mRvChangeList = null;
  }
}
