/*
 * Butterknife binding for OrderVerifyDialog. The constructor looks up each of the seventeen
 * @BindView fields by id in the source view and assigns it to the target, and unbind sets the same
 * fields back to null. Code in the dialog that can run after unbinding, such as the timer
 * callbacks, checks its bound views for null for this reason.
 */
package com.example.kunmingelectric.dialog.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class OrderVerifyDialog_ViewBinding<T extends OrderVerifyDialog> implements
		Unbinder {
	/**
	 * Set to null at the end of unbind, which marks this binding as used up.
	 */
	protected T target;

	@UiThread
	public OrderVerifyDialog_ViewBinding(final T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws when the id is missing or the view has a different type,
		// and the message names the field using the quoted description. A layout that drops an id
		// therefore fails at bind time.
		target.mLlytVerifyChoice = Utils.findRequiredViewAsType(source,
				R.id.llyt_verify_choice, "field 'mLlytVerifyChoice'",
				LinearLayout.class);
		target.mTvVerifyQrcodeContent = Utils.findRequiredViewAsType(source,
				R.id.tv_verify_qrcode_content, "field 'mTvVerifyQrcodeContent'",
				TextView.class);
		target.mLlytVerifyQrcode = Utils.findRequiredViewAsType(source,
				R.id.llyt_verify_qrcode, "field 'mLlytVerifyQrcode'",
				LinearLayout.class);
		target.mTvVerifyNumber = Utils.findRequiredViewAsType(source,
				R.id.tv_verify_number, "field 'mTvVerifyNumber'",
				TextView.class);
		target.mEtVerifyCode = Utils.findRequiredViewAsType(source,
				R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
		target.mBtnVerifyCode = Utils.findRequiredViewAsType(source,
				R.id.btn_verify_code, "field 'mBtnVerifyCode'", Button.class);
		target.mLlytVerifyPhone = Utils.findRequiredViewAsType(source,
				R.id.llyt_verify_phone, "field 'mLlytVerifyPhone'",
				LinearLayout.class);
		target.llHorizontal = Utils.findRequiredViewAsType(source,
				R.id.ll_horizontal, "field 'llHorizontal'", LinearLayout.class);
		target.mBtnVerifyCancel = Utils.findRequiredViewAsType(source,
				R.id.btn_verify_cancel, "field 'mBtnVerifyCancel'", Button.class);
		target.mBtnVerifyMid = Utils.findRequiredViewAsType(source,
				R.id.btn_verify_mid, "field 'mBtnVerifyMid'", Button.class);
		target.mBtnVerifyDone = Utils.findRequiredViewAsType(source,
				R.id.btn_verify_done, "field 'mBtnVerifyDone'", Button.class);
		// The field name differs from its id here, as it does for tvBottom below.
		target.llVertical = Utils.findRequiredViewAsType(source,
				R.id.ll_verify_vertical, "field 'llVertical'",
				LinearLayout.class);
		target.btnVertical1 = Utils.findRequiredViewAsType(source,
				R.id.btn_vertical1, "field 'btnVertical1'", Button.class);
		target.btnVertical2 = Utils.findRequiredViewAsType(source,
				R.id.btn_vertical2, "field 'btnVertical2'", Button.class);
		target.btnVertical3 = Utils.findRequiredViewAsType(source,
				R.id.btn_vertical3, "field 'btnVertical3'", Button.class);
		target.tvBottom = Utils.findRequiredViewAsType(source,
				R.id.tv_verify_bottom, "field 'tvBottom'", TextView.class);
		target.llMain = Utils.findRequiredViewAsType(source,
				R.id.ll_verify_main, "field 'llMain'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second call to unbind throws, because target was nulled by the first one.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		// From here on, every widget field in the dialog is null until it is bound again.
		target.mLlytVerifyChoice = null;
		target.mTvVerifyQrcodeContent = null;
		target.mLlytVerifyQrcode = null;
		target.mTvVerifyNumber = null;
		target.mEtVerifyCode = null;
		target.mBtnVerifyCode = null;
		target.mLlytVerifyPhone = null;
		target.llHorizontal = null;
		target.mBtnVerifyCancel = null;
		target.mBtnVerifyMid = null;
		target.mBtnVerifyDone = null;
		target.llVertical = null;
		target.btnVertical1 = null;
		target.btnVertical2 = null;
		target.btnVertical3 = null;
		target.tvBottom = null;
		target.llMain = null;

		this.target = null;
	}
}
