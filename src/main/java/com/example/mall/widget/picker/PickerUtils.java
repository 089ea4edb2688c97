package com.example.mall.widget.picker;

import android.content.Context;

/**
 * Area picker helpers: the listener CityPicker reports the chosen area names to.
 */
public class PickerUtils {

    public interface OnChooseListener {
        void onChoose(String province, String city, String district);
    }

    /**
     * Shows the area picker (CityPicker is package-private) with the title; the listener gets the names.
     */
    public static void show(Context context, String title, OnChooseListener listener) {
        CityPicker picker = new CityPicker(context);
        picker.setTitle(title);
        picker.setOnChooseListener(listener);
        picker.show();
    }
}
