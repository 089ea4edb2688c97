/*
 * Builds a centered dialog with a top image, a message, a confirm button and a cancel button, and
 * keeps the content area from growing past half the screen height. Builder inflates the layout and
 * finds its views in its constructor, and its setters attach listeners and text. create() installs
 * the view, hands the cancel button and image back to the dialog, and registers the height check.
 * The check runs before drawing and is removed after the first draw.
 */
package com.example.kunmingelectric.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.common.utils.ScreenUtil;
import com.example.kunmingelectric.R;

public class OvershootDialog extends Dialog {
    private ImageView mTopImage;
    private Button mCancelButton;

    public OvershootDialog(@NonNull Context context) {
        // Public construction always uses the CommonDialog style, because the themed constructor
        // is private.
        this(context,R.style.CommonDialog);
    }

    private OvershootDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Returns null until Builder.create has stored the image view.
     */
    public ImageView getTopImage() {
        return mTopImage;
    }

    public void setTopImageView(ImageView topImageView) {
        mTopImage = topImageView;
    }

    public Button getCancelButton() {
        return mCancelButton;
    }

    public void setCancelButton(Button button) {
        mCancelButton = button;
    }

    public static class Builder{
        private Context mContext;
        private OvershootDialog mDialog;
        private View mView;
        private LinearLayout mLinearContent;
        private TextView mTvMessage;
        private Button mButtonSure;
        private Button mBtnCancel;
        private ImageView ivTop;

        public Builder(Context context){
            mContext = context;
            // The dialog exists from the start so the button listeners below can dismiss it even
            // before create() is called.
            mDialog = new OvershootDialog(mContext);

            mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_overshoot,null);
            ivTop = (ImageView) mView.findViewById(R.id.iv_overshoot_top);
            mTvMessage = (TextView) mView.findViewById(R.id.tv_message);
            mButtonSure = (Button) mView.findViewById(R.id.btn_sure);
            mBtnCancel = (Button) mView.findViewById(R.id.btn_cancel);
            mLinearContent = (LinearLayout) mView.findViewById(R.id.linear_content);

            // The default cancel action only dismisses. setOnClickCancelListener replaces this
            // listener.
            mBtnCancel.setOnClickListener(view -> {
                mDialog.dismiss();
            });
        }

        /**
         * Runs before each draw while registered. If the measured content is taller than half the
         * screen height, it caps the layout height and returns false to skip this frame, so the
         * next pass draws the capped size. For example, 1400 px of content on a 2000 px screen
         * exceeds the 1000 px limit and is cut to 1000.
         */
        private ViewTreeObserver.OnPreDrawListener mOnPreDrawListener = () -> {
            // 内容高度不超过屏幕高度的一半
            int height = ScreenUtil.getScreenHeight(mContext);
            height /= 2;
            if (mLinearContent.getMeasuredHeight() > height){
                ViewGroup.LayoutParams layoutParams = mLinearContent.getLayoutParams();
                layoutParams.height = height;
                mLinearContent.setLayoutParams(layoutParams);
                return false;
            }
            return true;
        };


        public Builder setOnClickSureListener(View.OnClickListener listener){
            // The caller's listener runs first and the dialog is dismissed afterwards, so
            // dismissal happens whatever the callback does.
            mButtonSure.setOnClickListener((v) -> {
                listener.onClick(v);
                mDialog.dismiss();
            });
            return this;
        }
        public Builder setOnClickCancelListener(View.OnClickListener listener){
            mBtnCancel.setOnClickListener((v) -> {
                listener.onClick(v);
                mDialog.dismiss();
            });
            return this;
        }

        public Builder setText(String message){
            mTvMessage.setText(message);
            return this;
        }

        public Dialog create(){
            mDialog.setContentView(mView);
            // Touching outside does not close the dialog, so it ends through the buttons or the
            // back key.
            mDialog.setCanceledOnTouchOutside(false);

            mDialog.setCancelButton(mBtnCancel);
            mDialog.setTopImageView(ivTop);

            Window dialogWindow = mDialog.getWindow();
            // getWindow may return null, so window styling is skipped in that case rather than
            // failing.
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                dialogWindow.setGravity(Gravity.CENTER);
            }

            mLinearContent.getViewTreeObserver().addOnPreDrawListener(mOnPreDrawListener);
            // After the first draw the pre-draw check is removed, so later content changes are not
            // capped again.
            mLinearContent.getViewTreeObserver().addOnDrawListener(() -> {
                // 绘制后移除预绘制监听
                mLinearContent.getViewTreeObserver().removeOnPreDrawListener(mOnPreDrawListener);
            });

            return mDialog;
        }
    }
}
