/*
 * Builds a dialog with a title, a close icon and a WebView showing protocol HTML, through its
 * Builder. The Builder creates the dialog and inflates its layout at once, then adds a WebView
 * built on the application context. Callers set the title and HTML before create() applies the
 * content view and window width. The close icon and the dismiss listener both tear the WebView
 * down; whichever runs first nulls it, so the other skips it.
 */
package com.example.kunmingelectric.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.common.utils.ScreenUtil;
import com.example.kunmingelectric.R;

public class TransactionProtocolDialog extends Dialog {

    public TransactionProtocolDialog(@NonNull Context context) {
        // Uses the CommonDialog style unless a theme id is passed.
        this(context, R.style.CommonDialog);
    }

    public TransactionProtocolDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Dialog构建器
     */
    public static class Builder {
        private Context mContext;
        TransactionProtocolDialog mDialog;
        View mView;

        TextView mTvTitle;
        ImageView mIvCancel;
        LinearLayout mLlContent;
        WebView mWebView;

        public Builder(Context context) {
            this.mContext = context;

            // 创建自定义样式的Dialog
            mDialog = new TransactionProtocolDialog(context);
            mView  = LayoutInflater.from(context).inflate(R.layout.dialog_trasaction_protocol, null);

            mTvTitle = mView.findViewById(R.id.transaction_protocol_tv_title);
            mIvCancel = mView.findViewById(R.id.transaction_protocol_iv_cancel);
            // Tears the WebView down before dismissing and nulls the field, so the dismiss
            // listener that runs next skips it.
            mIvCancel.setOnClickListener(v -> {
                if(mLlContent != null) mLlContent.removeView(mWebView);
                if(mWebView != null) {
                    mWebView.setVisibility(View.GONE);
                    mWebView.stopLoading();
                    mWebView.removeAllViews();
                    mWebView.destroy();
                    mWebView = null;
                }
                mDialog.dismiss();
            });
            mLlContent = mView.findViewById(R.id.transaction_protocol_ll);
            // Covers dismissals that bypass the close icon, such as a back press or an outside
            // touch.
            mDialog.setOnDismissListener(d -> {
                if(mWebView != null) {
                    if(mLlContent != null) mLlContent.removeView(mWebView);
                    mWebView.stopLoading();
                    mWebView.removeAllViews();
                    mWebView.destroy();
                    mWebView = null;
                }
            });

            // Built on the application context, not on the context passed to the Builder.
            mWebView = new WebView(context.getApplicationContext());
            mWebView.setWebViewClient(new WebViewClient());
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.getSettings().setDisplayZoomControls(false);
            mWebView.setInitialScale(80);
            // Fixed at 330x400dp, the same 330dp width that create() gives the window.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp2px(context,330), ScreenUtil.dp2px(context,400));
            layoutParams.topMargin = ScreenUtil.dp2px(context, 17);
            int padding = ScreenUtil.dp2px(context, 22);
            int paddingV = ScreenUtil.dp2px(context, 8);
            mWebView.setPadding(padding, paddingV, padding, paddingV);
            mWebView.setLayoutParams(layoutParams);
            mLlContent.addView(mWebView);
        }

        /**
         * Setters have to be called before the dialog is dismissed, since teardown sets mWebView
         * to null.
         */
        public Builder setTitle(String title){
            mTvTitle.setText(title);
            return this;
        }

        public Builder setContent(String content){
            // Loads the string as inline HTML, with UTF-8 declared in the MIME type and a null
            // encoding argument.
            mWebView.loadData(content, "text/html;charset=utf-8", null);
            return this;
        }

        /**
         * 创建自定义样式的Dialog
         */
        public Dialog create() {
            // Reuses the one dialog made in the constructor, so calling create() again returns the
            // same instance.
            mDialog.setContentView(mView);
            mDialog.setCanceledOnTouchOutside(false);
            //获取dialog布局的参数
            WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
            // 设置dialog的宽
            p.width = ScreenUtil.dp2px(mContext, 330);
            // 点击其他空白处，可以取消dialog
            mDialog.setCanceledOnTouchOutside(true);
            // Width is written back through the attributes; the later
            // setCanceledOnTouchOutside(true) is the setting that stays in effect.
            mDialog.getWindow().setAttributes(p);
            // A transparent window background leaves only the layout's own drawing visible.
            mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            return mDialog;
        }

    }

}
