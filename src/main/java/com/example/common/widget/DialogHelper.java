package com.example.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.example.common.R;

/**
 * The one loading dialog shared by all screens. It belongs to the screen that showed it last.
 */
public class DialogHelper {

    private static Dialog mLoadingDialog;
    private static Context mOwner;

    public static void showLoadingDialog(Context context, String msg) {
        show(context, msg, false);
    }

    /**
     * Same dialog, but the back key may close it (used while waiting on another app).
     */
    public static void showCancelableLoadingDialog(Context context, String msg) {
        show(context, msg, true);
    }

    private static void show(Context context, String msg, boolean cancelable) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        if (mLoadingDialog == null || mOwner != context) {
            dismissLoadingDialog(mOwner);
            mLoadingDialog = new Dialog(context);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(R.layout.layout_loading_dialog);
            mLoadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mOwner = context;
        }
        ((TextView) mLoadingDialog.findViewById(R.id.tv_loading_dialog_msg)).setText(msg);
        mLoadingDialog.setCancelable(cancelable);
        if (!mLoadingDialog.isShowing()) mLoadingDialog.show();
    }

    /**
     * Closes the dialog if that screen owns it; safe to call any number of times.
     */
    public static void dismissLoadingDialog(Context context) {
        if (mLoadingDialog != null && mOwner == context && mLoadingDialog.isShowing()) {
            try {
                mLoadingDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window was already removed with its activity
            }
        }
    }

    public static Dialog getLoadingDialog() {
        return mLoadingDialog;
    }

    public static void release() {
        mLoadingDialog = null;
        mOwner = null;
    }
}
