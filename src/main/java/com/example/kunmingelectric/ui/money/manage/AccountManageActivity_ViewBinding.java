/*
 * Connects AccountManageActivity's view fields to widgets of an inflated layout and later detaches
 * them. The constructor looks up each of the seventeen ids in the given source view and stores the
 * typed widget in the matching field of the target. unbind sets those same fields back to null and
 * drops the target, after which this binding cannot be used again.
 */
package com.example.kunmingelectric.ui.money.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.widget.CommonItem;

public class AccountManageActivity_ViewBinding<T extends AccountManageActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public AccountManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a widget of the wrong class fails at once, and the
    // quoted string names the field in that error.
    target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.mCiAccountManageBankName = Utils.findRequiredViewAsType(source, R.id.ci_account_manage_bank_name, "field 'mCiAccountManageBankName'", CommonItem.class);
    target.mCiAccountManageBankAccount = Utils.findRequiredViewAsType(source, R.id.ci_account_manage_bank_account, "field 'mCiAccountManageBankAccount'", CommonItem.class);
    target.mCiAccountManageBankCustomer = Utils.findRequiredViewAsType(source, R.id.ci_account_manage_bank_customer, "field 'mCiAccountManageBankCustomer'", CommonItem.class);
    target.mCiAccountManageUserAccount = Utils.findRequiredViewAsType(source, R.id.ci_account_manage_user_account, "field 'mCiAccountManageUserAccount'", CommonItem.class);
    target.mCiAccountManageUserName = Utils.findRequiredViewAsType(source, R.id.ci_account_manage_user_name, "field 'mCiAccountManageUserName'", CommonItem.class);
    target.mCiAccountManageUserType = Utils.findRequiredViewAsType(source, R.id.ci_account_manage_user_type, "field 'mCiAccountManageUserType'", CommonItem.class);
    target.mCiAccountManageUserNumber = Utils.findRequiredViewAsType(source, R.id.ci_account_manage_user_number, "field 'mCiAccountManageUserNumber'", CommonItem.class);
    target.mCiAccountManageAccountAccount = Utils.findRequiredViewAsType(source, R.id.ci_account_manage_account_account, "field 'mCiAccountManageAccountAccount'", CommonItem.class);
    target.mCiAccountManageAccountBank = Utils.findRequiredViewAsType(source, R.id.ci_account_manage_account_bank, "field 'mCiAccountManageAccountBank'", CommonItem.class);
    target.mCiAccountManageAccountName = Utils.findRequiredViewAsType(source, R.id.ci_account_manage_account_name, "field 'mCiAccountManageAccountName'", CommonItem.class);
    target.mCiAccountManageAccountNumber = Utils.findRequiredViewAsType(source, R.id.ci_account_manage_account_number, "field 'mCiAccountManageAccountNumber'", CommonItem.class);
    target.mCiAccountManageAccountAddress = Utils.findRequiredViewAsType(source, R.id.ci_account_manage_account_address, "field 'mCiAccountManageAccountAddress'", CommonItem.class);
    target.mIvAccountManage = Utils.findRequiredViewAsType(source, R.id.iv_account_manage, "field 'mIvAccountManage'", ImageView.class);
    target.mTvAccountManageContent = Utils.findRequiredViewAsType(source, R.id.tv_account_manage_content, "field 'mTvAccountManageContent'", TextView.class);
    target.mLlytAccountManageEmpty = Utils.findRequiredViewAsType(source, R.id.llyt_account_manage_empty, "field 'mLlytAccountManageEmpty'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After clearing, any later use of these fields in the activity meets null rather than an old
    // widget.
    target.mFrameActionBarBack = null;
    target.mTvActionBarTitle = null;
    target.mCiAccountManageBankName = null;
    target.mCiAccountManageBankAccount = null;
    target.mCiAccountManageBankCustomer = null;
    target.mCiAccountManageUserAccount = null;
    target.mCiAccountManageUserName = null;
    target.mCiAccountManageUserType = null;
    target.mCiAccountManageUserNumber = null;
    target.mCiAccountManageAccountAccount = null;
    target.mCiAccountManageAccountBank = null;
    target.mCiAccountManageAccountName = null;
    target.mCiAccountManageAccountNumber = null;
    target.mCiAccountManageAccountAddress = null;
    target.mIvAccountManage = null;
    target.mTvAccountManageContent = null;
    target.mLlytAccountManageEmpty = null;

    // Dropping the target last both releases the activity and arms the check above for any further
    // call.
    this.target = null;
  }
}
