/*
 * Finds ActivityFundInfo's five view fields by id and type in a source view, and sets them to null
 * on unbind. Every lookup is required, so a missing or mistyped view fails at construction rather
 * than later. unbind is allowed only once.
 */
package com.example.kunmingelectric.ui.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class ActivityFundInfo_ViewBinding<T extends ActivityFundInfo> implements Unbinder {
  /**
   * Becomes null after unbind, which is the marker checked to reject a repeated unbind.
   */
  protected T target;

  @UiThread
  public ActivityFundInfo_ViewBinding(T target, View source) {
    this.target = target;

    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFlBack'", FrameLayout.class);
    target.mTvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionTitle'", TextView.class);
    target.mTvBill = Utils.findRequiredViewAsType(source, R.id.fund_info_tv_bill, "field 'mTvBill'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.fund_info_tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvManage = Utils.findRequiredViewAsType(source, R.id.fund_info_tv_manage, "field 'mTvManage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlBack = null;
    target.mTvActionTitle = null;
    target.mTvBill = null;
    target.mTvBalance = null;
    target.mTvManage = null;

    // Set to null only after the fields are released through the local copy.
    this.target = null;
  }
}
