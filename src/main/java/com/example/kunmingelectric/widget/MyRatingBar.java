/*
 * Draws five equal stars, each as tall as the view, with 4dp gaps, and fills as many as the whole
 * part of the score. Touches map the finger's x position to a star number and store it through
 * setScore, which clamps to 0..5. Measuring uses an exact height when one is given, else 18dp, but
 * drawing and touch reading both use the laid-out height.
 */
package com.example.kunmingelectric.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.common.utils.ScreenUtil;

/**
 * Five stars showing a score of 0..5 (whole stars). It takes touches only once a rating listener
 * is set; setScore does not call the listener.
 */
public class MyRatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = 0xFFF5A623;
    private static final int COLOR_OFF = 0xFFE7E8E9;

    private float mScore;
    private OnRatingListener mListener;
    private final int mSpacing;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mSpacing = ScreenUtil.dp2px(context, 4);
    }

    public void setScore(float score) {
        // Clamps the value, e.g. 7 becomes 5 and -1 becomes 0; fractions are stored but only the
        // whole part is drawn.
        mScore = Math.max(0, Math.min(STAR_COUNT, score));
        invalidate();
    }

    public float getScore() {
        return mScore;
    }

    public void setOnRatingListener(OnRatingListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is five stars plus four gaps: with 18dp stars and 4dp gaps, 5 * 18 + 4 * 4 =
        // 106dp.
        int star = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : ScreenUtil.dp2px(getContext(), 18);
        setMeasuredDimension(resolveSize(star * STAR_COUNT + mSpacing * (STAR_COUNT - 1), widthMeasureSpec),
                resolveSize(star, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, or when disabled, the default View handling applies and the bar only
        // displays.
        if (mListener == null || !isEnabled()) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        // Stops a scrolling parent from taking over a drag that started on the stars.
        if (action == MotionEvent.ACTION_DOWN) getParent().requestDisallowInterceptTouchEvent(true);
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Each star plus its gap spans height + spacing px; e.g. height 60, spacing 12, x =
            // 150 gives 150 / 72 = 2, so score 3. Positions left of the first star or past the
            // last are clamped to 1..5, so a touch never clears the rating.
            int score = (int) (event.getX() / (getHeight() + mSpacing)) + 1;
            score = Math.max(1, Math.min(STAR_COUNT, score));
            // The listener is called only when the star count changes, not on every move event.
            if (score != mScore) {
                setScore(score);
                mListener.onRating(score);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // Because every event is consumed here, performClick on lift keeps click listeners and
            // accessibility informed.
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = i * (size + mSpacing);
            mStar.reset();
            // ten points alternating between the outer and the inner radius, top point first
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                // Outer points lie at half the height and inner ones at a fifth, stepping 36
                // degrees from -90 degrees, straight up.
                float radius = p % 2 == 0 ? size / 2 : size / 5;
                float x = left + size / 2 + (float) (radius * Math.cos(angle));
                float y = size / 2 + (float) (radius * Math.sin(angle));
                if (p == 0) mStar.moveTo(x, y);
                else mStar.lineTo(x, y);
            }
            mStar.close();
            // (int) mScore lights whole stars only: 3.7 fills the first three.
            mPaint.setColor(i < (int) mScore ? COLOR_ON : COLOR_OFF);
            canvas.drawPath(mStar, mPaint);
        }
    }

    public interface OnRatingListener {
        void onRating(float score);
    }
}
