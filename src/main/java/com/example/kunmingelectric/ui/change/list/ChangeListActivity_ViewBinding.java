/*
 * Binds the eight views of the change list layout into ChangeListActivity's fields by id when
 * constructed, and nulls them again in unbind. Each findRequiredViewAsType call throws if the id
 * is absent from the inflated layout or the view is of another type, naming the field in the
 * message. A renamed id or a changed widget type therefore fails at binding time rather than
 * later. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.example.kunmingelectric.ui.change.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChangeListActivity_ViewBinding<T extends ChangeListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The fields assigned here must match the @BindView fields in the activity, and those fields
    // must not be private, because they are set from this class in the same package.
    target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.mTlChangeList = Utils.findRequiredViewAsType(source, R.id.tl_change_list, "field 'mTlChangeList'", TabLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mCartTvEmptyTip = Utils.findRequiredViewAsType(source, R.id.cart_tv_empty_tip, "field 'mCartTvEmptyTip'", TextView.class);
    target.mCartEmptyView = Utils.findRequiredViewAsType(source, R.id.cart_empty_view, "field 'mCartEmptyView'", RelativeLayout.class);
    target.mRvChangeList = Utils.findRequiredViewAsType(source, R.id.rv_change_list, "field 'mRvChangeList'", RecyclerView.class);
    target.mSrlytChangeList = Utils.findRequiredViewAsType(source, R.id.srlyt_change_list, "field 'mSrlytChangeList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind all eight bound fields are null; activity code running afterwards must not
    // touch them.
    target.mFrameActionBarBack = null;
    target.mTvActionBarTitle = null;
    target.mTlChangeList = null;
    target.mIvEmpty = null;
    target.mCartTvEmptyTip = null;
    target.mCartEmptyView = null;
    target.mRvChangeList = null;
    target.mSrlytChangeList = null;
  }
}
