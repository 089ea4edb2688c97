/*
 * Holds one oval View per page in a horizontal row, each 6dp wide with 3dp margins on both sides.
 * initView rebuilds the row, and changeShowImg recolors every dot's GradientDrawable background.
 * changeShowImg casts each child's background, so the children are expected to be the dots
 * initView created.
 */
package com.example.kunmingelectric.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.example.common.utils.ScreenUtil;

/**
 * Row of banner dots; the current page's dot is white, the others translucent.
 */
public class MyIndicator extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFFFFFFFF;
    private static final int COLOR_NORMAL = 0x80FFFFFF;

    public MyIndicator(Context context) {
        this(context, null);
    }

    public MyIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * One dot per page, the first one selected.
     */
    public void initView(int count) {
        // Old dots are removed first, so calling this again with a new count replaces the row
        // instead of extending it.
        removeAllViews();
        int size = ScreenUtil.dp2px(getContext(), 6);
        int margin = ScreenUtil.dp2px(getContext(), 3);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // Each dot gets its own drawable, so recoloring one leaves the others untouched.
            dot.setBackground(drawable);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            addView(dot, params);
        }
        changeShowImg(0);
    }

    /**
     * An index outside 0..count-1 matches no child, leaving every dot translucent.
     */
    public void changeShowImg(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
