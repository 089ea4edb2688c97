/*
 * Connects the activity's view fields to views found by id under the source view, and clears them
 * on unbind. The constructor looks up all eleven ids at once, so all of them must exist in the
 * layout with the declared types. unbind nulls the same fields and then its own target reference,
 * so it can run only once per binding.
 */
package com.example.kunmingelectric.ui.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect that it has already run.
   */
  protected T target;

  @UiThread
  public CollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is the text used in the error raised when a required view is missing
    // or has another type.
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.refresh_list_view_rlv, "field 'mRlv'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.cart_empty_view, "field 'mEmptyView'", RelativeLayout.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.refresh_list_view_btn_delete, "field 'mBtnDelete'", Button.class);
    target.mSrlyt = Utils.findRequiredViewAsType(source, R.id.refresh_list_view_srlyt, "field 'mSrlyt'", SmartRefreshLayout.class);
    target.mCheckAllCbx = Utils.findRequiredViewAsType(source, R.id.refresh_list_view_cbx_check_all, "field 'mCheckAllCbx'", MyCheckBox.class);
    target.mTvPackage = Utils.findRequiredViewAsType(source, R.id.collection_tv_package, "field 'mTvPackage'", TextView.class);
    target.mTvStore = Utils.findRequiredViewAsType(source, R.id.collection_tv_store, "field 'mTvStore'", TextView.class);
    target.mTvSpinner = Utils.findRequiredViewAsType(source, R.id.collection_spinner, "field 'mTvSpinner'", TextView.class);
    target.mTvEmptyTip = Utils.findRequiredViewAsType(source, R.id.cart_tv_empty_tip, "field 'mTvEmptyTip'", TextView.class);
    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFlBack'", FrameLayout.class);
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvPageTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases every view reference so the activity holds no views after unbinding.
    target.mRlv = null;
    target.mEmptyView = null;
    target.mBtnDelete = null;
    target.mSrlyt = null;
    target.mCheckAllCbx = null;
    target.mTvPackage = null;
    target.mTvStore = null;
    target.mTvSpinner = null;
    target.mTvEmptyTip = null;
    target.mFlBack = null;
    target.mTvPageTitle = null;

    this.target = null;
  }
}
