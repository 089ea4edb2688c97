/*
 * Forwards a click to onSingleClick only if more than 1000 ms have passed since the previous click
 * on any instance of this class.
 */
package com.example.kunmingelectric.utils;

import android.view.View;

/**
 * 禁止重复点击
 */
public abstract class OnClickEvent implements View.OnClickListener  {
    private static long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) > 1000){
            view.setEnabled(false);
            onSingleClick(view);
        }
        // Updated even for ignored clicks, so steady rapid tapping keeps blocking.
        lastClickTime = currentTime;
        view.setEnabled(true);
    }
    public abstract void onSingleClick(View v);
}
