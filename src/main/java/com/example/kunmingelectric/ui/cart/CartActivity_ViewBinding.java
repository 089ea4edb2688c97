/*
 * Binds the ten @BindView fields of CartActivity to views found under a given root, and clears
 * them again. The constructor looks up each id under source and casts it to the field's type
 * through findRequiredViewAsType, which throws if a view is missing or of another type, so the
 * layout must hold all ten. unbind nulls every field and then drops the target, so a second call
 * throws IllegalStateException.
 */
package com.example.kunmingelectric.ui.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.widget.MyCheckBox;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CartActivity_ViewBinding<T extends CartActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public CartActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRlv = Utils.findRequiredViewAsType(source, R.id.refresh_list_view_rlv, "field 'mRlv'", RecyclerView.class);
    target.mCartEmptyView = Utils.findRequiredViewAsType(source, R.id.cart_empty_view, "field 'mCartEmptyView'", RelativeLayout.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.refresh_list_view_btn_delete, "field 'mBtnDelete'", Button.class);
    target.mBtnDeleteInvalid = Utils.findRequiredViewAsType(source, R.id.refresh_list_btn_delete_invalid, "field 'mBtnDeleteInvalid'", Button.class);
    target.mSrlyt = Utils.findRequiredViewAsType(source, R.id.refresh_list_view_srlyt, "field 'mSrlyt'", SmartRefreshLayout.class);
    target.mCheckAllCbx = Utils.findRequiredViewAsType(source, R.id.refresh_list_view_cbx_check_all, "field 'mCheckAllCbx'", MyCheckBox.class);
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvPageTitle'", TextView.class);
    target.mTvEmptyTip = Utils.findRequiredViewAsType(source, R.id.cart_tv_empty_tip, "field 'mTvEmptyTip'", TextView.class);
    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFlBack'", FrameLayout.class);
    target.mClBottom = Utils.findRequiredViewAsType(source, R.id.refresh_list_view_cl_bottom_action, "field 'mClBottom'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the fields were already nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlv = null;
    target.mCartEmptyView = null;
    target.mBtnDelete = null;
    target.mBtnDeleteInvalid = null;
    target.mSrlyt = null;
    target.mCheckAllCbx = null;
    target.mTvPageTitle = null;
    target.mTvEmptyTip = null;
    target.mFlBack = null;
    target.mClBottom = null;

    // Dropping the reference lets the activity be collected even if this binder is still held.
    this.target = null;
  }
}
