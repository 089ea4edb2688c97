/*
 * Carries SpinnerAdapter's display options. Colour ids and text size count as unset at zero or
 * below. Any type other than -1 is treated as multi-select.
 */
package com.example.mall.bean;

import android.graphics.drawable.Drawable;

public class SpinnerStyleBean {

    /**
     * -1  单选模式
     * 0   多选模式
     */
    public int type;

    /**
     * 选中项的提示图标
     */
    public Drawable image;

    /**
     * 文字大小
     */
    public float textSize;

    /**
     * 文字颜色
     */
    public int textColorId;

    /**
     * 列表之间的分隔线颜色
     */
    public int lineColorId;

    /**
     * 选择后文字的颜色
     */
    public int textSelectedColorId;

}
