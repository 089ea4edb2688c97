/*
 * Shows a dialog with the add-to-cart success layout on a transparent window background, and
 * closes it by itself three seconds after show(). onCreate builds a Handler and a Runnable that
 * points at gotoDismiss. show() posts that Runnable with a 3000 ms delay. cancel, dismiss and
 * onStop remove it, so a dialog closed early does not receive a stale dismiss later.
 */
package com.example.kunmingelectric.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.Window;

import com.example.kunmingelectric.R;

public class AddCartDialog extends Dialog {
    private Context mContext;
    private Handler mHandler;
    private Runnable mRunnable;

    public AddCartDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_add_cart_success, null));
        mHandler = new Handler();
        mRunnable = this::gotoDismiss;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if(window != null){
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, so mHandler and mRunnable exist before the
        // delayed post below.
        super.show();
        //dialog延迟关闭
        mHandler.postDelayed(mRunnable, 3000);
    }

    @Override
    public void cancel() {
        // mHandler is only created in onCreate, so this check covers cancel being called before
        // the dialog was ever shown.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        super.cancel();
    }

    @Override
    protected void onStop() {
        mHandler.removeCallbacks(mRunnable);
        super.onStop();
    }

    @Override
    public void dismiss() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        super.dismiss();
    }

    /**
     * Runs as the posted Runnable and calls the superclass dismiss directly, skipping the
     * override. The callback is already firing, so there is nothing left to remove.
     */
    private void gotoDismiss(){
        super.dismiss();
    }
}
