/*
 * Shows an update prompt configured through its nested Builder. When the confirm button is
 * pressed, it installs an already downloaded APK, starts DownloadService to fetch it, or hands the
 * URL to another app through a VIEW intent. The Builder only stores settings, and the dialog reads
 * them in onCreate, so setter calls made after create() but before the first show still take
 * effect. initView adapts the texts to whether UpdateUtil reports the APK as downloaded. The click
 * listeners call the builder's callbacks before dismissing.
 */
package com.example.as.updatedialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UpdateDialog extends AlertDialog {
    private Builder mBuilder;
    private LinearLayout mLlytMain;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvCancel;
    private TextView mTvDone;

    /**
     * Computed once in initView and passed to OnClickDoneListener; updateAPK checks the download
     * state again on click rather than reading this flag.
     */
    private boolean mHasDownload;//是否已下载完成

    /**
     * Used by Builder.create; applies the dialogNoBg theme and keeps the builder for onCreate.
     */
    protected UpdateDialog(Context context, Builder builder) {
        this(context, R.style.dialogNoBg);
        this.mBuilder = builder;
    }

    /**
     * Dialogs built through this constructor or the next have no builder, so initView only looks
     * up the views, leaving the layout's own texts and buttons without click listeners.
     */
    protected UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UpdateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since findViewById searches the content view.
        setContentView(R.layout.layout_dialog_update);
        initView();
    }

    private void initView() {
        mLlytMain = findViewById(R.id.llyt_update_dialog_main);
        mTvTitle = findViewById(R.id.tv_update_dialog_title);
        mTvContent = findViewById(R.id.tv_update_dialog_content);
        mTvCancel = findViewById(R.id.tv_update_dialog_cancel);
        mTvDone = findViewById(R.id.tv_update_dialog_done);

        if (mBuilder == null) return;

        // 设置是否是强制更新
        if (mBuilder.mIsForce) {
            // A forced update cannot be dismissed by the back key or an outside touch, and the
            // cancel button is hidden, leaving only the confirm action.
            this.setCanceledOnTouchOutside(false);
            this.setCancelable(false);
            mTvCancel.setVisibility(View.GONE);
        } else {
            // One flag controls both outside-touch and back-key cancelling; with the default
            // false, neither one dismisses the dialog.
            this.setCanceledOnTouchOutside(mBuilder.mCanOutsideClick);
            this.setCancelable(mBuilder.mCanOutsideClick);
        }

        // APK是否已下载
        if (UpdateUtil.isDownloaded(mBuilder.mContext, mBuilder.mAPKName)) {
            // A downloaded APK gets fixed install wording that overrides any texts set on the
            // builder.
            mHasDownload = true;
            mTvTitle.setText("更新app");
            mTvContent.setText("您已下载，是否立刻安装");
            mTvCancel.setText("取消");
            mTvDone.setText("立刻安装");
        } else {
            mHasDownload = false;
            // Null or empty builder texts leave the layout's defaults in place.
            if (mBuilder.mTitle != null && !"".equals(mBuilder.mTitle))
                mTvTitle.setText(mBuilder.mTitle);
            if (mBuilder.mContent != null && !"".equals(mBuilder.mContent))
                mTvContent.setText(mBuilder.mContent);
            if (mBuilder.mCancelText != null && !"".equals(mBuilder.mCancelText))
                mTvCancel.setText(mBuilder.mCancelText);
            if (mBuilder.mDoneText != null && !"".equals(mBuilder.mDoneText))
                mTvDone.setText(mBuilder.mDoneText);
        }

        // 设置为color
        if (mBuilder.mTitleColor != 0)
            mTvTitle.setTextColor(ContextCompat.getColor(mBuilder.mContext, mBuilder.mTitleColor));
        // Each color field holds a color resource id that is resolved through ContextCompat; 0 is
        // the unset value and keeps the layout's color.
        if (mBuilder.mContentColor != 0)
            mTvContent.setTextColor(ContextCompat.getColor(mBuilder.mContext, mBuilder.mContentColor));
        if (mBuilder.mCancelColor != 0)
            mTvCancel.setTextColor(ContextCompat.getColor(mBuilder.mContext, mBuilder.mCancelColor));
        if (mBuilder.mDoneColor != 0)
            mTvDone.setTextColor(ContextCompat.getColor(mBuilder.mContext, mBuilder.mDoneColor));

        // 设置背景
        if (mBuilder.mCancelBackground != 0)
            mTvCancel.setBackgroundResource(mBuilder.mCancelBackground);
        // Background fields are drawable resource ids applied with setBackgroundResource; 0 means
        // not set.
        if (mBuilder.mDoneBackground != 0)
            mTvDone.setBackgroundResource(mBuilder.mDoneBackground);
        if (mBuilder.mMainBackground != 0)
            mLlytMain.setBackgroundResource(mBuilder.mMainBackground);

        // 设置点击
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only notifies the callback and closes the dialog; nothing is downloaded.
                if (mBuilder.mClickCancelListener != null)
                    mBuilder.mClickCancelListener.onClickCancel();
                UpdateDialog.this.dismiss();
            }
        });
        mTvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the flag as it was when the views were set up; the update
                // itself runs after dismiss and does not depend on the listener.
                if (mBuilder.mClickDoneListener != null)
                    mBuilder.mClickDoneListener.onClickDone(mHasDownload);
                UpdateDialog.this.dismiss();

                // 更新app
                updateAPK();
            }
        });

    }

    /**
     * Checks the download state again at click time. An existing file is installed directly.
     * Otherwise, when UpdateUtil.canDownload allows it, DownloadService is started with the bundle
     * keys it reads; if not, a VIEW intent on the URL lets another app handle the download.
     */
    private void updateAPK() {
        if (UpdateUtil.isDownloaded(mBuilder.mContext, mBuilder.mAPKName)) {
            // 已下载成功，直接安装APK
            UpdateUtil.installAPK(mBuilder.mContext, mBuilder.mAPKName);
        } else {
            // 开始下载
            if (UpdateUtil.canDownload(mBuilder.mContext)) {
                // 使用DownloadManager下载
                Intent intent = new Intent(mBuilder.mContext, DownloadService.class);
                Bundle bundle = new Bundle();
                bundle.putString("APKUrl", mBuilder.mAPKUrl);
                bundle.putString("APKName", mBuilder.mAPKName);
                // The "download" key and its "APKUrl" and "APKName" entries must match what
                // DownloadService.onHandleIntent reads, or the service returns without
                // downloading.
                intent.putExtra("download", bundle);
                mBuilder.mContext.startService(intent);
            } else {
                // 打开系统自带的下载APP
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(mBuilder.mAPKUrl);
                intent.setData(uri);
                mBuilder.mContext.startActivity(intent);
            }
        }
    }

    @Override
    public void show() {//设置宽度充满屏幕
        // super.show runs onCreate on the first display, so the content is in place before the
        // window layout is changed.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Clearing the decor view's padding lets the content span the full MATCH_PARENT width of
        // the window.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }


    //--------------------------------------builder--------------------------------------------

    public static class Builder {
        private Context mContext;

        private String mTitle;
        private int mTitleColor;
        private String mContent;
        private int mContentColor;

        private String mAPKUrl;
        private String mAPKName;

        /**
         * Overrides mCanOutsideClick: when true, the dialog is never cancelable and the cancel
         * button is hidden.
         */
        private boolean mIsForce;

        //是否可以点击外部取消
        private boolean mCanOutsideClick;

        private String mCancelText;
        private int mCancelColor;
        private int mCancelBackground;

        private String mDoneText;
        private int mDoneColor;
        private int mDoneBackground;

        private int mMainBackground;
        private OnClickDoneListener mClickDoneListener;
        private OnClickCancelListener mClickCancelListener;

        /**
         * The context is used for resource lookups, the download check and starting the service or
         * activity; every other setting is optional, with 0, false or null meaning not set.
         */
        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTitle(String text) {
            this.mTitle = text;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.mTitleColor = color;
            return this;
        }

        public Builder setContent(String content) {
            this.mContent = content;
            return this;
        }

        public Builder setContentColor(int color) {
            this.mContentColor = color;
            return this;
        }

        public Builder setAPKUrl(String APKUrl) {
            this.mAPKUrl = APKUrl;
            return this;
        }

        public Builder setAPKName(String APKName) {
            this.mAPKName = APKName;
            return this;
        }

        public Builder isForce(boolean isForce) {
            this.mIsForce = isForce;
            return this;
        }

        public Builder canOutsideClick(boolean canOutsideClick) {
            this.mCanOutsideClick = canOutsideClick;
            return this;
        }

        public Builder setCancelText(String text) {
            this.mCancelText = text;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.mCancelColor = color;
            return this;
        }

        public Builder setCancelBackground(int background) {
            this.mCancelBackground = background;
            return this;
        }

        public Builder setDoneText(String text) {
            this.mDoneText = text;
            return this;
        }

        public Builder setDoneColor(int color) {
            this.mDoneColor = color;
            return this;
        }

        public Builder setDoneBackground(int background) {
            this.mDoneBackground = background;
            return this;
        }

        public Builder setMainBackground(int background) {
            this.mMainBackground = background;
            return this;
        }

        public Builder setOnClickDoneListener(OnClickDoneListener listener) {
            this.mClickDoneListener = listener;
            return this;
        }

        public Builder setOnClickCancelListener(OnClickCancelListener listener) {
            this.mClickCancelListener = listener;
            return this;
        }

        /**
         * Each call returns a new dialog that keeps a reference to this builder rather than a
         * copy. Later setter calls therefore still reach it: view settings until it is first
         * shown, and listeners and APK fields until a button is clicked.
         */
        public UpdateDialog create() {
            return new UpdateDialog(mContext, this);
        }

    }

    public interface OnClickDoneListener {
        /**
         * hasDownload is the download state found when the dialog's views were set up.
         */
        void onClickDone(boolean hasDownload);
    }

    public interface OnClickCancelListener {
        void onClickCancel();
    }

}
