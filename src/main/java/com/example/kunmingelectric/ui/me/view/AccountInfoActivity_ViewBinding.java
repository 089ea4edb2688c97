/*
 * Connects the view fields of AccountInfoActivity to views found by id inside a source view, and
 * clears them again on unbind. The constructor needs the layout to be inflated already, because
 * every lookup is required and fails if the id is missing or the view has the wrong type. unbind
 * sets every bound field and the stored target to null, so the binding can be undone only once.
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

public class AccountInfoActivity_ViewBinding<T extends AccountInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have already been cleared.
   */
  protected T target;

  @UiThread
  public AccountInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the view is missing or has the
    // wrong class.
    target.mActionBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mActionBack'", FrameLayout.class);
    target.mTvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionTitle'", TextView.class);
    target.mTvAccountType = Utils.findRequiredViewAsType(source, R.id.account_info_tv_account_type, "field 'mTvAccountType'", TextView.class);
    target.mTvTransactionUnit = Utils.findRequiredViewAsType(source, R.id.account_info_tv_transaction_unit, "field 'mTvTransactionUnit'", TextView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.account_info_tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.account_info_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvLogout = Utils.findRequiredViewAsType(source, R.id.account_info_tv_logout, "field 'mTvLogout'", TextView.class);
    target.tvWebText1 = Utils.findRequiredViewAsType(source, R.id.tv_web_text1, "field 'tvWebText1'", TextView.class);
    target.tvWebText2 = Utils.findRequiredViewAsType(source, R.id.tv_web_text2, "field 'tvWebText2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at its end, so any second call stops here instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActionBack = null;
    target.mTvActionTitle = null;
    target.mTvAccountType = null;
    target.mTvTransactionUnit = null;
    target.mTvUsername = null;
    target.mTvPhone = null;
    target.mTvLogout = null;
    target.tvWebText1 = null;
    target.tvWebText2 = null;

    // Cleared last, after every field has been set to null through the local copy, which marks
    // this binding as spent.
    this.target = null;
  }
}
