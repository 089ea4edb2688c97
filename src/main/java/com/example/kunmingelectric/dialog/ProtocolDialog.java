/*
 * Presents a protocol text whose agree button unlocks only after a ten-second countdown has
 * finished and the read box is checked. Builder owns the dialog, its inflated views and a
 * countdown timer. Showing the dialog resets the button and restarts the timer, and both the
 * checkbox listener and the timer's onFinish decide again whether agree may be enabled. Cancelling
 * dismisses the dialog, stops the timer and runs the finish step by hand before the caller's
 * callback.
 */
package com.example.kunmingelectric.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.common.utils.ScreenUtil;
import com.example.kunmingelectric.R;

public class ProtocolDialog extends Dialog {

    /**
     * Both constructors are private, so dialogs come only from Builder.
     */
    private ProtocolDialog(@NonNull Context context) {
        this(context,R.style.CommonDialog);
    }

    private ProtocolDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder{

        private ProtocolDialog mDialog;
        private View mContentView;
        private CheckBox mCheckBoxRead;
        private Button mButtonAgree;
        private ImageView mImageViewCancel;
        private TextView mTvProtocolUpdate;
        private Context mContext;
        private TextView mTvProtocol;
        /**
         * True once the countdown has ended. Together with the checkbox state, it decides whether
         * agree is enabled.
         */
        private boolean mTimeOut = false;
        private SmsTimer mSmsTimer;

        public Builder(Context context){
            mDialog = new ProtocolDialog(context);
            mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_protocol,null);

            // Ten seconds in total, ticking every second.
            mSmsTimer = new SmsTimer(10*1000,1000);

            // Each show disables agree, dims its text, clears the timeout flag and restarts the
            // countdown, so a reshown dialog waits the full time again. mContext is assigned
            // below, but this lambda only reads it when the dialog is shown.
            mDialog.setOnShowListener(dialog -> {
                mButtonAgree.setEnabled(false);
                mButtonAgree.setTextColor(ContextCompat.getColor(mContext, R.color.color_white_trans_66FFFFFF));
                mTimeOut = false;
                mSmsTimer.start();
            });
            mContext = context;
            mCheckBoxRead = (CheckBox) mContentView.findViewById(R.id.checkbox_read);
            mButtonAgree = (Button) mContentView.findViewById(R.id.btn_agree);
            mImageViewCancel = (ImageView) mContentView.findViewById(R.id.img_cancel);
            mTvProtocol = (TextView) mContentView.findViewById(R.id.tv_protocol);
            mTvProtocolUpdate = (TextView) mContentView.findViewById(R.id.tv_protocol_update);

            mButtonAgree.setEnabled(false);

            // Checking the box before the countdown ends leaves agree disabled, and onFinish later
            // enables it if the box is still checked. Unchecking always disables agree.
            mCheckBoxRead.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked&&mTimeOut){
                    mButtonAgree.setEnabled(true);
                    mButtonAgree.setTextColor(ContextCompat.getColor(mContext, R.color.color_white_FFFFFF));
                }else {
                    mButtonAgree.setEnabled(false);
                    mButtonAgree.setTextColor(ContextCompat.getColor(mContext, R.color.color_white_trans_66FFFFFF));
                }
            });
        }

        /**
         * When single is false, the dialog stays open after the callback and dismissal is left to
         * the caller.
         */
        public Builder setAgreeListener(@NonNull View.OnClickListener listener,boolean single){
            mButtonAgree.setOnClickListener((v) -> {
                listener.onClick(v);
                if (single){
                    mDialog.dismiss();
                }

            });
            return this;
        }

        public Builder setCancelListener(@NonNull View.OnClickListener listener){
            mImageViewCancel.setOnClickListener((v) -> {

                mDialog.dismiss();
                // CountDownTimer.cancel does not call onFinish, so it is called here to restore
                // the agree label and set the timeout flag before the caller's listener runs.
                mSmsTimer.cancel();
                mSmsTimer.onFinish();
                listener.onClick(v);
            });
            return this;
        }

        public Builder setProtocol(String text){
            // The text is parsed as HTML, so its tags are rendered rather than shown.
            mTvProtocol.setText(Html.fromHtml(text));
            return this;
        }

        public Builder isUpdated(boolean isUpdated){
            // 参数未使用，始终显示更新提示
            mTvProtocolUpdate.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * 同意按钮倒计时
         */
        class SmsTimer extends CountDownTimer{

            SmsTimer(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);
            }

            //计时过程
            @Override
            public void onTick(long millisUntilFinished) {
                // The seconds left come from integer division, so 4600 ms remaining shows 4.
                mButtonAgree.setText(
                        String.format(mContext.getResources().getString(R.string.login_access_timer),
                        millisUntilFinished / 1000));

            }

            @Override
            public void onFinish() {
                mButtonAgree.setText(mContext.getResources().getString(R.string.login_access));
                mTimeOut = true;
                // If the box was checked during the countdown, no checkbox change fires
                // afterwards, so in that case this is where agree becomes enabled.
                if (mCheckBoxRead.isChecked()){
                    mButtonAgree.setEnabled(true);
                    mButtonAgree.setTextColor(ContextCompat.getColor(mContext, R.color.color_white_FFFFFF));
                }
            }
        }

        public ProtocolDialog create(){
            mDialog.setContentView(mContentView);
            mDialog.setCanceledOnTouchOutside(false);
            // Neither outside touches nor the back key dismiss the dialog. It closes only through
            // the cancel image or an agree listener with single set.
            mDialog.setCancelable(false);
            WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
            // The width comes from ScreenUtil.dp2px for 330, and the window's other attributes are
            // kept.
            layoutParams.width = ScreenUtil.dp2px(mContext, 330);
            mDialog.getWindow().setAttributes(layoutParams);

            return mDialog;
        }
    }
}
