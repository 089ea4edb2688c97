/*
 * Makes a RelativeLayout square, with both sides set to the width it is offered.
 */
package com.example.kunmingelectric.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    /**
     * Takes the width from the incoming spec (getDefaultSize gives the spec size for EXACTLY and
     * AT_MOST, 0 for UNSPECIFIED), then measures again with that width as an EXACTLY spec for both
     * sides, so a slot 200px wide and 500px tall yields 200x200 and the children lay out inside
     * that square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置宽度和高度
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        //获取测量后的宽度和高度
        int childWidthSize = getMeasuredWidth();
        int childHeightSize = getMeasuredHeight();
        //高度和宽度一样
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        //按正方形重新测量
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
