package com.example.mall.widget.picker;

/**
 * Area picker helpers: the listener CityPicker reports the chosen area names to.
 */
public class PickerUtils {

    public interface OnChooseListener {
        void onChoose(String province, String city, String district);
    }
}
