/*
 * Shows the same verification layout with its head image hidden, but its spinner lists the actual
 * phone numbers passed in. The get-code button hands both the selected index and the selected
 * number to OnSendCodeListener. The Builder constructor collects the non-empty numbers into
 * listPhone and tracks the current choice in mType and the public selectPhone. create() wires the
 * cancel, send and confirm buttons to listeners that are looked up at click time. The dialog
 * object keeps the send button and tip text, which exist only after create() has run, for
 * getSendButton and showTip.
 */
package com.example.kunmingelectric.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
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

import java.util.LinkedList;
import java.util.List;

public class VerifyNewPhoneDialog extends Dialog {

    private Button mSendButton;
    private TextView mTvSuccessTip;



    public static class Builder {

        private Context mContext;
        private View view;
        private Spinner mSpPhoneType;
        private EditText mEditCode;
        private Button mBtnCode;
        private Button mBtnSure;
        private int mType;//0经办人 1法人
        private ImageView mImgCancel;
        private TextView mTvTip;
        private VerifyNewPhoneDialog mDialog;
        private OnSendCodeListener mSendCodeListener;
        private OnDialogMissListener mDialogMissListener;
        private OnVerifyListener mVerifyListener;
        /**
         * Public so callers can read the chosen number; it changes whenever the spinner reports a
         * selection.
         */
        public String selectPhone;

        public Builder(Context context,String handlePhone, String legalPhone) {
            mContext = context;
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_verify_phone, null);
            ImageView iv_verifyHead = view.findViewById(R.id.iv_verify_head);
            iv_verifyHead.setVisibility(View.GONE);
            mSpPhoneType = view.findViewById(R.id.sp_phone_type);
            mEditCode = view.findViewById(R.id.edit_code);
            mBtnCode = view.findViewById(R.id.btn_get_code);
            mBtnSure = view.findViewById(R.id.btn_sure);
            mImgCancel = view.findViewById(R.id.img_cancel);
            mTvTip = view.findViewById(R.id.tv_success_tip);
            mSpPhoneType.setDropDownWidth(ScreenUtil.dp2px(mContext, 170));
            // Empty numbers are skipped, so the list holds zero, one or two entries and an index
            // is not tied to one role: with handlePhone empty and legalPhone set, legalPhone sits
            // at position 0 and selecting it gives mType 0.
            List<String> listPhone = new LinkedList<>();
            if(!TextUtils.isEmpty(handlePhone)){
                listPhone.add(handlePhone);
            }
            if(!TextUtils.isEmpty(legalPhone)){
                listPhone.add(legalPhone);
            }
            // Set before any selection event, so if handlePhone is empty selectPhone holds that
            // empty value until onItemSelected fires.
            selectPhone = handlePhone;
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mContext, R.layout.layout_item_text, listPhone);
            arrayAdapter.setDropDownViewResource(R.layout.layout_item_text);
            mSpPhoneType.setAdapter(arrayAdapter);
            mSpPhoneType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position indexes listPhone, the same list the adapter shows, so
                    // get(position) is the number on screen.
                    mType = position;
                    Log.e("itemSelect", listPhone.get(position));
                    selectPhone = listPhone.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // The dialog is built once here, so every create() call configures and returns this
            // same instance.
            mDialog = new VerifyNewPhoneDialog(mContext);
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

        public VerifyNewPhoneDialog create() {
            mDialog.setCanceledOnTouchOutside(false);
            // Neither back press nor outside touch closes it; only the cancel image or a caller's
            // dismiss does.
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
                // selectPhone is read at click time, so the number sent is the spinner's latest
                // choice.
                mSendCodeListener.send(mType, selectPhone);
            });
            mBtnSure.setOnClickListener(view -> {
                mVerifyListener.verify(mType, mEditCode.getText().toString().trim());
            });
            // The view was inflated with a null parent, so it only gets layout params once the
            // earlier setContentView call has placed it in the window; the height is then fixed at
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


    private VerifyNewPhoneDialog(@NonNull Context context) {
        this(context, R.style.CommonDialog);
    }

    private VerifyNewPhoneDialog(@NonNull Context context, int themeResId) {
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
     * Needs create() first, because mTvSuccessTip is null until then; nothing here hides the tip
     * again once shown.
     */
    public void showTip(String str) {
        mTvSuccessTip.setVisibility(View.VISIBLE);
        mTvSuccessTip.setText(str);
    }

    public interface OnSendCodeListener {
        void send(int type,String phoneNumber);
    }

    public interface OnVerifyListener {
        void verify(int type, String code);
    }

    public interface OnDialogMissListener {
        void miss();
    }

}
