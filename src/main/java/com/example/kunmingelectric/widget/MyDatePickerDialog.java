/*
 * Wraps the system DatePickerDialog and, once shown, relabels its confirm and cancel buttons.
 */
package com.example.kunmingelectric.widget;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The system date picker with Chinese buttons.
 */
public class MyDatePickerDialog extends DatePickerDialog {

    public MyDatePickerDialog(Context context, int themeResId, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, themeResId, listener, year, month, dayOfMonth);
    }

    public void myShow() {
        // Dialog buttons exist only after show() has built the dialog, so the relabelling must
        // come after it.
        show();
        getButton(BUTTON_POSITIVE).setText("确定");
        getButton(BUTTON_NEGATIVE).setText("取消");
    }
}
