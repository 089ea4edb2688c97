/*
 * Looks up the bill list screen's eleven views by id in a source view and stores them in the
 * target activity's fields, then nulls them all on unbind. It must be constructed on the UI thread
 * once the layout holding those ids exists. unbind may run once; a second call throws.
 */
package com.example.kunmingelectric.ui.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillListActivity_ViewBinding<T extends BillListActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public BillListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view is not of
    // the given class.
    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFlBack'", FrameLayout.class);
    target.mTvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionTitle'", TextView.class);
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.bill_tv_start_date, "field 'mTvStartDate'", TextView.class);
    target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.bill_tv_end_date, "field 'mTvEndDate'", TextView.class);
    target.mTvChoice = Utils.findRequiredViewAsType(source, R.id.bill_tv_choice, "field 'mTvChoice'", TextView.class);
    target.mLlEndPicker = Utils.findRequiredViewAsType(source, R.id.bill_ll_end_date, "field 'mLlEndPicker'", LinearLayout.class);
    target.mLlStartPicker = Utils.findRequiredViewAsType(source, R.id.bill_ll_start_date, "field 'mLlStartPicker'", LinearLayout.class);
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.bill_rlv, "field 'mRlv'", RecyclerView.class);
    target.mCartEmptyView = Utils.findRequiredViewAsType(source, R.id.cart_empty_view, "field 'mCartEmptyView'", RelativeLayout.class);
    target.mSrlyt = Utils.findRequiredViewAsType(source, R.id.bill_srlyt, "field 'mSrlyt'", SmartRefreshLayout.class);
    // mViewAction is declared as a plain View, so the untyped lookup is used; the activity uses it
    // only as the popup's anchor.
    target.mViewAction = Utils.findRequiredView(source, R.id.bill_view_action, "field 'mViewAction'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, which would otherwise go unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from keeping views of a layout that is going away.
    target.mFlBack = null;
    target.mTvActionTitle = null;
    target.mTvStartDate = null;
    target.mTvEndDate = null;
    target.mTvChoice = null;
    target.mLlEndPicker = null;
    target.mLlStartPicker = null;
    target.mRlv = null;
    target.mCartEmptyView = null;
    target.mSrlyt = null;
    target.mViewAction = null;

    // Releasing the activity also arms the guard above for any later call.
    this.target = null;
  }
}
