/*
 * Defines a configurable confirmation dialog that is assembled with a fluent Builder. The Builder
 * inflates one layout and holds references to its message views, optional input field, warning
 * text and up to three buttons. Each setter changes those views or attaches a click handler, and
 * create() installs the layout into the window and sizes it. Every handler attached through the
 * setters calls its callback and then dismisses the dialog. The one exception is the input-confirm
 * handler, which keeps the dialog open while the field is blank.
 */
package com.example.kunmingelectric.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.example.kunmingelectric.R;

/**
 * Only the constructors are defined here. The Builder creates a plain Dialog instead of this
 * class, so this theme does not apply to dialogs built with it.
 */
public class ConfirmDialog extends Dialog {
    public ConfirmDialog(@NonNull Context context) {
        this(context, R.style.CommonDialog);
    }

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context mContext;
        private Dialog mDialog;
        private View mView;
        private TextView mTvMessage;
        private TextView mTvSecondMessage;
        private AppCompatEditText mEtInput;
        private TextView mTvEtTitle;
        private TextView mTvWarning;
        private Group mGroupEt;
        private Button mButtonConfirm;
        private Button mBtnMid;
        private Button mBtnCancel;

        /**
         * Receives the untrimmed text of the input field when the user confirms with a non-blank
         * value.
         */
        public interface OnClickConfirmListener {
            void onClickConfirm(String input);
        }

        /**
         * Cancel dismisses by default, and touches outside the dialog do not close it. Any handler
         * added later replaces these defaults.
         */
        public Builder(Context context) {
            mContext = context;

            mDialog = new Dialog(context);
            mDialog.setCanceledOnTouchOutside(false);
            mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm, null);

            mTvMessage = mView.findViewById(R.id.tv_message);
            mTvSecondMessage = mView.findViewById(R.id.tv_second_message);

            mEtInput = mView.findViewById(R.id.et_input);
            mEtInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // mTvWarning is assigned a few lines below. The watcher only reads it when the
                // text changes after construction, so the order is harmless: any edit hides the
                // empty-input warning again.
                @Override
                public void afterTextChanged(Editable s) {
                    mTvWarning.setVisibility(View.GONE);
                }
            });
            mTvEtTitle = mView.findViewById(R.id.tv_et_title);
            mTvWarning = mView.findViewById(R.id.warning);
            mGroupEt = mView.findViewById(R.id.group_et);

            mButtonConfirm = mView.findViewById(R.id.btn_sure);
            mBtnMid = mView.findViewById(R.id.btn_mid);
            mBtnCancel = mView.findViewById(R.id.btn_cancel);
            mBtnCancel.setOnClickListener(v -> mDialog.dismiss());
        }

        /**
         * This replaces any confirm handler set earlier, including one from
         * setHasInputClickConfirmListener, because the last setter called wins.
         */
        public Builder setClickConfirmListener(View.OnClickListener onClickConfirmListener) {
            mButtonConfirm.setOnClickListener(v -> {
                onClickConfirmListener.onClick(v);
                mDialog.dismiss();
            });
            return this;
        }

        public Builder setClickMidListener(View.OnClickListener onClickConfirmListener) {
            mBtnMid.setOnClickListener(v -> {
                onClickConfirmListener.onClick(v);
                mDialog.dismiss();
            });
            return this;
        }

        /**
         * The input is trimmed only to test for blank text. For example, "  " shows the warning
         * and returns without dismissing, while " a " is passed on exactly as typed. Call
         * setHasInput so the field is visible to the user.
         */
        public Builder setHasInputClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
            mButtonConfirm.setOnClickListener(v -> {
                if (TextUtils.isEmpty(mEtInput.getText().toString().trim())) {
                    mTvWarning.setVisibility(View.VISIBLE);
                    return;
                }
                onClickConfirmListener.onClickConfirm(mEtInput.getText().toString());
                mDialog.dismiss();
            });

            return this;
        }

        /**
         * Replaces the default cancel handler, which only dismissed the dialog, with one that also
         * runs the callback.
         */
        public Builder setOnClickCancelListener(View.OnClickListener onClickConfirmListener) {
            mBtnCancel.setOnClickListener(v -> {
                onClickConfirmListener.onClick(v);
                mDialog.dismiss();
            });

            return this;
        }

        public Builder setText(String text) {
            mTvMessage.setText(text);
            return this;
        }

        /**
         * The second message line is only shown once this is called.
         */
        public Builder setSecondText(String text) {
            mTvSecondMessage.setVisibility(View.VISIBLE);
            mTvSecondMessage.setText(text);
            return this;
        }

        public Builder setConfirmText(String text) {
            mButtonConfirm.setText(text);
            return this;
        }

        /**
         * The middle button is only shown once this is called. Its click handler comes from
         * setClickMidListener.
         */
        public Builder setMidText(String text) {
            mBtnMid.setText(text);
            mBtnMid.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setCancelText(String text) {
            mBtnCancel.setText(text);
            return this;
        }

        public Builder setNoCancel() {
            mBtnCancel.setVisibility(View.GONE);
            return this;
        }

        public Builder setCanceledOnTouchOutside() {
            mDialog.setCanceledOnTouchOutside(true);
            return this;
        }

        /**
         * Colors only the first character of the title with a fixed color. The title must be
         * non-empty, because the span covers index 0 to 1.
         */
        public Builder setEtTitle(String title) {
            SpannableString styledText = new SpannableString(title);
            styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#DF6252") ), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvEtTitle.setText(styledText);
            return this;
        }

        public Builder setHasInput() {
            mGroupEt.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * Call this after all setters. It sets the content view, makes the window background
         * transparent so the layout's own shape shows, and fixes the width to the dp330 dimension
         * with wrap-content height. The returned dialog still has to be shown by the caller.
         */
        public Dialog create() {
            mDialog.setContentView(mView);
            mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
            layoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp330);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mDialog.getWindow().setAttributes(layoutParams);
            return  mDialog;
        }
    }
}
