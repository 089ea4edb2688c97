// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView, written from this app's callers:
// show() opens android's DatePickerDialog at the set date within the range; its OK button, or returnData()
// from a custom layout's finish button, calls onTimeSelect with the picked day (00:00).
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder mBuilder;
    private Calendar mDate;
    private DatePickerDialog mDialog;

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
        mDate = builder.mDate;
    }

    public void setDate(Calendar date) {
        mDate = date;
    }

    public void show() {
        Calendar date = mDate != null ? mDate : Calendar.getInstance();
        mDialog = new DatePickerDialog(mBuilder.mContext, (picker, year, month, day) -> select(year, month, day),
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        DatePicker picker = mDialog.getDatePicker();
        if (mBuilder.mStartDate != null) picker.setMinDate(mBuilder.mStartDate.getTimeInMillis());
        if (mBuilder.mEndDate != null) picker.setMaxDate(mBuilder.mEndDate.getTimeInMillis());
        if (mBuilder.mLayoutRes != 0) {
            View custom = LayoutInflater.from(mBuilder.mContext).inflate(mBuilder.mLayoutRes, null);
            if (mBuilder.mCustomListener != null) mBuilder.mCustomListener.customLayout(custom);
            mDialog.setCustomTitle(custom);
        } else if (mBuilder.mTitle != null) {
            mDialog.setTitle(mBuilder.mTitle);
        }
        mDialog.setCanceledOnTouchOutside(mBuilder.mOutSideCancelable);
        mDialog.show();
    }

    /** Hands the picker's current date to the select listener. */
    public void returnData() {
        DatePicker picker = mDialog.getDatePicker();
        select(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
    }

    public void dismiss() {
        if (mDialog != null) mDialog.dismiss();
    }

    private void select(int year, int month, int day) {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(year, month, day);
        mDate = picked;
        mBuilder.mListener.onTimeSelect(picked.getTime(), null);
    }
}
