/*
 * Builds a phone verification dialog that cannot be cancelled by back press or outside touch. The
 * Builder inflates the layout, fills a spinner with two fixed labels whose selected index becomes
 * mType, and create() wires the buttons to caller-supplied listeners. The get-code button passes
 * mType to OnSendCodeListener. The confirm button passes mType plus the trimmed code text to
 * OnVerifyListener. The cancel image dismisses the dialog and then calls OnDialogMissListener if
 * one is set. Listeners are read only when a button is clicked, so they may be set before or after
 * create().
 */
package com.example.kunmingelectric.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.common.utils.ScreenUtil;
import com.example.kunmingelectric.R;

public class VerifyDialog extends Dialog {

    /**
     * Both fields are filled by the Builder inside create() and stay null until it runs, so
     * getSendButton returns null and showTip fails before then.
     */
    private Button mSendButton;
    private TextView mTvSuccessTip;



    public static class Builder {

        private Context mContext;
        private View view;
        private String[] mStrPhoneType = {"经办人手机号", "法人手机号"};
        private Spinner mSpPhoneType;
        private EditText mEditCode;
        private Button mBtnCode;
        private Button mBtnSure;
        private int mType;//0经办人 1法人
        private ImageView mImgCancel;
        private TextView mTvTip;
        private VerifyDialog mDialog;
        private OnSendCodeListener mSendCodeListener;
        private OnDialogMissListener mDialogMissListener;
        private OnVerifyListener mVerifyListener;

        public Builder(Context context) {
            mContext = context;
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_verify_phone, null);
            mSpPhoneType = view.findViewById(R.id.sp_phone_type);
            mEditCode = view.findViewById(R.id.edit_code);
            mBtnCode = view.findViewById(R.id.btn_get_code);
            mBtnSure = view.findViewById(R.id.btn_sure);
            mImgCancel = view.findViewById(R.id.img_cancel);
            mTvTip = view.findViewById(R.id.tv_success_tip);
            mSpPhoneType.setDropDownWidth(ScreenUtil.dp2px(mContext, 170));
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mContext, R.layout.layout_item_text, mStrPhoneType);
            arrayAdapter.setDropDownViewResource(R.layout.layout_item_text);
            mSpPhoneType.setAdapter(arrayAdapter);
            mSpPhoneType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position indexes mStrPhoneType directly, so it is 0 or 1; before any
                    // selection event mType keeps its default of 0.
                    mType = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // The dialog is built once here, so every create() call configures and returns this
            // same instance.
            mDialog = new VerifyDialog(mContext);
        }

        public Builder setOnSendCodeListener(OnSendCodeListener l) {
            mSendCodeListener = l;
            return this;
        }

        public Builder setOnVerifyListener(OnVerifyListener l) {
            mVerifyListener = l;
            return this;
        }

        public Builder setOnDialogMissListener(OnDialogMissListener l) {
            mDialogMissListener = l;
            return this;
        }

        public VerifyDialog create() {
            // Neither back press nor outside touch closes it; the cancel image is the only
            // built-in way out.
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
            mDialog.setContentView(view);
            mDialog.setSendButton(mBtnCode);
            mDialog.setSuccessTip(mTvTip);
            mImgCancel.setOnClickListener(view -> {
                mDialog.dismiss();
                if (mDialogMissListener != null) {
                    mDialogMissListener.miss();
                }
            });
            mBtnCode.setOnClickListener(view -> {
                mSendCodeListener.send(mType);
            });
            mBtnSure.setOnClickListener(view -> {
                // Whitespace around the typed code is trimmed; an empty field still reaches verify
                // as an empty string.
                mVerifyListener.verify(mType, mEditCode.getText().toString().trim());
            });
            // The view was inflated with a null parent, so it only has layout params after the
            // earlier setContentView call places it in the window; the height is then fixed at
            // 331dp.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.height = ScreenUtil.dp2px(mContext, 331);
            view.setLayoutParams(layoutParams);
            // Clearing the code on every dismiss means a reshown dialog starts with an empty
            // field.
            mDialog.setOnDismissListener(dialog -> {
                mEditCode.setText("");
            });
            return mDialog;
        }


    }


    private VerifyDialog(@NonNull Context context) {
        this(context, R.style.CommonDialog);
    }

    private VerifyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public Button getSendButton() {
        return mSendButton;
    }

    private void setSendButton(Button sendButton) {
        this.mSendButton = sendButton;
    }

    private void setSuccessTip(TextView tv) {
        mTvSuccessTip = tv;
    }

    /**
     * The tip stays visible after this call because nothing in the dialog hides it again.
     */
    public void showTip(String str) {
        mTvSuccessTip.setVisibility(View.VISIBLE);
        mTvSuccessTip.setText(str);
    }

    public interface OnSendCodeListener {
        void send(int type);
    }

    public interface OnVerifyListener {
        void verify(int type, String code);
    }

    public interface OnDialogMissListener {
        void miss();
    }

}
