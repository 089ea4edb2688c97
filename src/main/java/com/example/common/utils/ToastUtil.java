/*
 * Shows messages in one shared, centered Toast whose view is inflated from layout_toast on first
 * use and reused afterwards. Later calls only change the text, and show also changes the duration.
 * Both methods skip showing when the context is a finishing Activity and show anyway when the
 * context is not an Activity. showMyToast also cancels the toast after a given number of
 * milliseconds on a one-shot scheduler thread.
 */
package com.example.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.common.R;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 描述：自定义 Toast（ 圆角矩形 ）
 */
public class ToastUtil {
    static String TAG = "ToastUtil";

    /**
     * Shared by both methods; root and tvText belong to this toast and are set together only when
     * it is first built.
     */
    static Toast mToast = null;
    static View root;
    static TextView tvText;

    public static void show(CharSequence msg, Context context) {  //Gravity.CENTER    居中
        int value = 0;
        // Messages over 20 characters use long duration: a 25-character message sets 1, a
        // 20-character one keeps 0, Toast's short duration.
        if (msg != null && msg.length() > 20) {
            value = 1;  //Toast.LENGTH_LONG
        }
        if (mToast == null) {
            // Built on the application context, so the static toast keeps no reference to the
            // calling Activity.
            mToast = new Toast(context.getApplicationContext());
            root = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.layout_toast, null);
            tvText = (TextView) root.findViewById(R.id.toast_text);
            tvText.setText(msg);
            mToast.setView(root);//填充 mView 视图到 XML
            // Duration is set when the toast is first built and updated on later calls to match
            // the current message length.
            mToast.setDuration(value);//显示的时间
            mToast.setGravity(Gravity.CENTER, 0, 0);//居中显示
        } else {
            tvText.setText(msg);//更新 Toast 内容为现在的文本
            mToast.setDuration(value);//显示的时间
        }
        try {
            // The cast throws for a context that is not an Activity, such as the application
            // context, and the catch then shows the toast unconditionally.
            if (!((Activity) context).isFinishing()) {
                mToast.show();//此处就是显示一个普通文字显示框，一般带有 一个半透明圆角矩形
            }
        } catch (ClassCastException e) {
            mToast.show();
        }
    }

    /**
     * Never sets a duration, so the toast keeps whatever duration show last gave it, or Toast's
     * default if it is first built here.
     */
    public static void showMyToast(CharSequence msg, Context context, int timeout) {
        if (mToast == null) {
            mToast = new Toast(context.getApplicationContext());
            root = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.layout_toast, null);
            tvText = (TextView) root.findViewById(R.id.toast_text);
            tvText.setText(msg);
            mToast.setView(root);//填充 mView 视图到 XML
            mToast.setGravity(Gravity.CENTER, 0, 0);//居中显示
        } else {
            tvText.setText(msg);//更新 Toast 内容为现在的文本
        }
        try {
            if (!((Activity) context).isFinishing()) {
                mToast.show();//此处就是显示一个普通文字显示框，一般带有 一个半透明圆角矩形
                // Each call makes a new single-thread scheduler. Its task cancels the shared toast
                // after timeout milliseconds, for example 1500, then shuts the pool down so the
                // thread ends.
                final ScheduledExecutorService pool = Executors.newSingleThreadScheduledExecutor();
                pool.schedule(new TimerTask() {
                    public void run() {
                        mToast.cancel();
                        pool.shutdownNow();
                    }
                }, timeout, TimeUnit.MILLISECONDS);
            }
        } catch (ClassCastException e) {
            // Same show-and-cancel path as above, taken when the context is not an Activity.
            mToast.show();
            final ScheduledExecutorService pool = Executors.newSingleThreadScheduledExecutor();
            pool.schedule(new TimerTask() {
                public void run() {
                    mToast.cancel();
                    pool.shutdownNow();
                }
            }, timeout, TimeUnit.MILLISECONDS);
        }
    }
}
