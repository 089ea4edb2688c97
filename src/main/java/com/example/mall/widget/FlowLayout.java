/*
 * Arranges visible children in left-to-right rows, starting a new row when a child's width plus
 * horizontal margins exceeds the space left inside the padding. Measuring and placing happen in
 * one pass in onMeasure. Each child is measured, positioned with child.layout, and added to
 * running row width and height totals, and those totals give the container's own size, while
 * onLayout does nothing. Children need MarginLayoutParams, which the layout-params overrides
 * supply.
 */
package com.example.mall.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {

    private Context mContext;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        /**
         * 可使用宽度
         */
        int usableWidth = widthSize - getPaddingStart() - getPaddingEnd();

        // maxWidth keeps the widest closed row, including both side paddings; maxHeight is the top
        // edge of the current row.
        int maxWidth = -1;
        int maxHeight = getPaddingTop();                //容器最大高度
        int maxChildHeight = 0;                         //每行子控件的最大高度

        for(int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if(child.getVisibility() != GONE) {
                MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();

                /**
                 * 测量子控件
                 */
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

                int childMeasuredWidth = child.getMeasuredWidth();
                int childMeasuredHeight = child.getMeasuredHeight();

                int consumedWidth = childMeasuredWidth + layoutParams.leftMargin + layoutParams.rightMargin;           //子控件消耗的宽度（含margin）
                int consumedHeight = childMeasuredHeight + layoutParams.topMargin + layoutParams.bottomMargin;          //子控件消耗的高度（含margin）

                // Example: widthSize 300 with 10px side paddings leaves 280 usable. After a child
                // consuming 100, 180 remains, so a next child consuming 200 wraps and the closed
                // row records 300 - 180 = 120. A first child wider than 280 also wraps, closing an
                // empty row of zero height.
                if(usableWidth < consumedWidth) {                   //换行布局
                    maxWidth = Math.max(maxWidth,widthSize - usableWidth);         //每次换行或结束布局时取一个最大宽度

                    usableWidth = widthSize - getPaddingStart() - getPaddingEnd();             //重置可使用宽度
                    maxHeight += maxChildHeight;                    //容器最大高度 + 当行子控件的最大高

                    /**
                     * 换行后本行子控件的最大高度从当前子控件的高度开始
                     */
                    maxChildHeight = consumedHeight;
                }

                //取当前行子控件最大高
                maxChildHeight = Math.max(maxChildHeight,consumedHeight);

                // With 10px paddings and 100 already consumed, curWidth is 120, so the child's
                // left edge is 120 - 10 = 110 plus its left margin: the start padding plus the
                // widths before it in the row.
                int curWidth = widthSize - usableWidth;                   //当前View左侧所占的宽

                //布局子控件
                child.layout(curWidth - getPaddingEnd() + layoutParams.leftMargin,maxHeight + layoutParams.topMargin,
                        curWidth - getPaddingEnd() + layoutParams.leftMargin + childMeasuredWidth,
                        maxHeight + layoutParams.topMargin + childMeasuredHeight);

                usableWidth -= consumedWidth;
            }
        }

        // Accounts for the last row, which never reaches the wrap branch; with no visible children
        // this is only the two paddings.
        int usedWidth = widthSize - usableWidth;                //自定义FlowLayout宽度已使用的宽度
        maxWidth = maxWidth > usedWidth ? maxWidth : usedWidth;

        /**
         * 测量自定义流式布局FlowLayout的宽
         * MeasureSpec.AT_MOST 分支（wrap_content）使用各行实际已使用的最大宽度，
         * 其余情况直接使用指定的宽度 widthSize。
         */
        int desiredWidth = widthMode != MeasureSpec.AT_MOST ? widthSize : maxWidth;

        /**
         * 测量自定义流式布局FlowLayout的高
         * FlowLayout的wrap_content是按照流式布局排列后的总的最大高定义的。
         * 要注意的使最后需要加上末尾子布局的高度 + 容器底部Padding
         */
        int desiredHeight = heightMode == MeasureSpec.EXACTLY ? heightSize : (maxHeight + maxChildHeight + getPaddingBottom());

        setMeasuredDimension(desiredWidth,desiredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(),attrs);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // onMeasure casts every child's params to MarginLayoutParams, so params of any other type
        // are converted by generateLayoutParams(LayoutParams) when a child is added.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap_content on both axes and zero margins.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    }

    public View generateView(@LayoutRes int layoutId){
        // Inflating against this container with attachToRoot false gives the view
        // MarginLayoutParams built from its root attributes; the caller still has to add the
        // returned view.
        View root = LayoutInflater.from(mContext).inflate(layoutId,this,false);

        return root;
    }

}
