/*
 * Finds BalanceActivity's six view fields by id and type in a source view, and sets them to null
 * on unbind. The lookups run in a different order from the field declarations, but each assignment
 * is independent, so the order has no effect. A missing view fails at construction, and a second
 * unbind throws.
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

public class BalanceActivity_ViewBinding<T extends BalanceActivity> implements Unbinder {
  /**
   * Null after unbind; that null is what the repeated-unbind check tests.
   */
  protected T target;

  @UiThread
  public BalanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookup: fails with an error naming mTvUserName if the layout has no TextView with
    // this id.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.balance_tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvCredit = Utils.findRequiredViewAsType(source, R.id.balance_tv_credit, "field 'mTvCredit'", TextView.class);
    target.mTvRecharge = Utils.findRequiredViewAsType(source, R.id.balance_tv_recharge, "field 'mTvRecharge'", TextView.class);
    target.mTvCashOut = Utils.findRequiredViewAsType(source, R.id.balance_tv_cash_out, "field 'mTvCashOut'", TextView.class);
    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFlBack'", FrameLayout.class);
    target.mTvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvUserName = null;
    target.mTvCredit = null;
    target.mTvRecharge = null;
    target.mTvCashOut = null;
    target.mFlBack = null;
    target.mTvActionTitle = null;

    // Cleared last, once every field has been released through the local copy.
    this.target = null;
  }
}
