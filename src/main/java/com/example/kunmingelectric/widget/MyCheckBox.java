/*
 * Draws a 20dp round box on the canvas from two plain flags, checked and invalid. Taps go through
 * performClick, which flips the checked flag and notifies the listener only when the view is
 * enabled and not invalid. The setters just store a flag and redraw. onDraw picks one of three
 * looks: grey fill, blue fill with a white tick, or grey outline, in that order of priority.
 */
package com.example.kunmingelectric.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.example.common.utils.ScreenUtil;

/**
 * Round check box. A tap toggles it and tells the listener; setChecked changes the state
 * without telling it. Disabled or invalid boxes are grey and ignore taps.
 */
public class MyCheckBox extends View {

    private static final int COLOR_CHECKED = 0xFF00A6DE;
    private static final int COLOR_BORDER = 0xFFC4C4C4;
    private static final int COLOR_INVALID = 0xFFE7E8E9;

    private boolean mChecked;
    private boolean mInvalid;
    private OnCheckedChangeListener mListener;
    /**
     * One Paint serves every shape; each branch of onDraw sets its style and color before drawing,
     * so nothing carries over between looks.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();

    public MyCheckBox(Context context) {
        this(context, null);
    }

    public MyCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Clickable, so taps reach performClick even without an OnClickListener.
        setClickable(true);
        mPaint.setStrokeWidth(ScreenUtil.dp2px(context, 1.5f));
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setInvalid(boolean invalid) {
        mInvalid = invalid;
        invalidate();
    }

    @Override
    public boolean performClick() {
        if (isEnabled() && !mInvalid) {
            mChecked = !mChecked;
            invalidate();
            // The listener runs after the flip, so it receives the new state.
            if (mListener != null) mListener.onCheckedChanged(mChecked);
        }
        // super.performClick still runs when the toggle was skipped, so a registered
        // OnClickListener and the click accessibility event follow in every case.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 20dp is the preferred size; resolveSize lets an exact or smaller parent size override
        // it.
        int size = ScreenUtil.dp2px(getContext(), 20);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The radius leaves one stroke width free at the edge so the outline is not clipped; e.g.
        // a 60px box with a 4px stroke gives r = 30 - 4 = 26.
        float r = Math.min(cx, cy) - mPaint.getStrokeWidth();
        // The grey look takes precedence over checked, so a checked but invalid or disabled box
        // shows no tick.
        if (mInvalid || !isEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(COLOR_INVALID);
            canvas.drawCircle(cx, cy, r, mPaint);
        } else if (mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(COLOR_CHECKED);
            canvas.drawCircle(cx, cy, r, mPaint);
            mTick.reset();
            // The tick is scaled by r: it starts left of center, drops to a low point just left of
            // center, then rises to the upper right.
            mTick.moveTo(cx - r * 0.45f, cy);
            mTick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
            mTick.lineTo(cx + r * 0.45f, cy - r * 0.3f);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(0xFFFFFFFF);
            canvas.drawPath(mTick, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(COLOR_BORDER);
            canvas.drawCircle(cx, cy, r, mPaint);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }
}
