/*
 * Binds RegisterDialog's five annotated view fields to views found under a source view, and nulls
 * them on unbind. The constructor is marked to run on the UI thread. unbind clears each field and
 * the target reference, so a second unbind throws.
 */
package com.example.kunmingelectric.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class RegisterDialog_ViewBinding<T extends RegisterDialog> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has a different type, and
    // the message names the field.
    target.mTvRegisterCopy1 = Utils.findRequiredViewAsType(source, R.id.tv_register_copy_1, "field 'mTvRegisterCopy1'", TextView.class);
    target.mBtnRegisterGo = Utils.findRequiredViewAsType(source, R.id.btn_register_go, "field 'mBtnRegisterGo'", Button.class);
    target.mTvRegisterCopy2 = Utils.findRequiredViewAsType(source, R.id.tv_register_copy_2, "field 'mTvRegisterCopy2'", TextView.class);
    target.mBtnRegisterCompany = Utils.findRequiredViewAsType(source, R.id.btn_register_company, "field 'mBtnRegisterCompany'", Button.class);
    target.mImgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'mImgCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so this call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRegisterCopy1 = null;
    target.mBtnRegisterGo = null;
    target.mTvRegisterCopy2 = null;
    target.mBtnRegisterCompany = null;
    target.mImgCancel = null;

    // Dropping the target releases the dialog and marks the binding as spent.
    this.target = null;
  }
}
