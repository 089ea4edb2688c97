/*
 * Connects the seven annotated view fields of LoginPhoneUrlDialog to views found under a source
 * view, and clears them on unbind. The constructor looks up each id and casts the view to the
 * field's type. unbind nulls the same seven fields and drops the target, so an instance can be
 * unbound only once.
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

public class LoginPhoneUrlDialog_ViewBinding<T extends LoginPhoneUrlDialog> implements Unbinder {
  protected T target;

  @UiThread
  public LoginPhoneUrlDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has a different
    // type. The quoted field name appears in that error.
    target.mTvRegisterCopy1 = Utils.findRequiredViewAsType(source, R.id.tv_register_copy_1, "field 'mTvRegisterCopy1'", TextView.class);
    target.mBtnRegisterGo = Utils.findRequiredViewAsType(source, R.id.btn_register_go, "field 'mBtnRegisterGo'", Button.class);
    target.mTvRegisterCopy2 = Utils.findRequiredViewAsType(source, R.id.tv_register_copy_2, "field 'mTvRegisterCopy2'", TextView.class);
    target.mBtnRegisterCompany = Utils.findRequiredViewAsType(source, R.id.btn_register_company, "field 'mBtnRegisterCompany'", Button.class);
    target.mImgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'mImgCancel'", ImageView.class);
    target.tvCopy1 = Utils.findRequiredViewAsType(source, R.id.tv_register_copy_text1, "field 'tvCopy1'", TextView.class);
    target.tvCopy2 = Utils.findRequiredViewAsType(source, R.id.tv_register_copy_text2, "field 'tvCopy2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRegisterCopy1 = null;
    target.mBtnRegisterGo = null;
    target.mTvRegisterCopy2 = null;
    target.mBtnRegisterCompany = null;
    target.mImgCancel = null;
    target.tvCopy1 = null;
    target.tvCopy2 = null;

    // Clearing the reference releases the dialog and marks this binding as used.
    this.target = null;
  }
}
