/*
 * A loading indicator that draws a grey arc, starting at the top of the view, around a small
 * centred arrow bitmap. onMeasure fixes the square the arc sits in and the box for the bitmap, and
 * onDraw paints both from the current sweep angle. The angle rests at 270 degrees. The animator
 * built in init targets the property name sweepAngle and by default runs 0 to 360 in one second,
 * linear and repeating without end. startAnimation, stopAnimation and reset control it.
 */
package com.example.kunmingelectric.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.example.kunmingelectric.R;

public class LoaderAnimationView extends View {
    private RectF mRectF;
    private RectF mBitmapTarget;
    private Rect mBitmapSrc;
    private Bitmap mBitmap;
    private Paint mPaint;
    private ObjectAnimator mAnimator;

    private int mDefaultBitmapSize;
    private int mSweepAngle;
    private int mLineWidth;
    /**
     * Canvas angles start at three o'clock and grow clockwise, so -90 begins the arc at twelve
     * o'clock.
     */
    private final int START_ANGLE = -90;

    private Context mContext;

    public LoaderAnimationView(Context context) {
        this(context, null);
    }

    public LoaderAnimationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoaderAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void setSweepAngle(int angle) {
        mSweepAngle = angle;
        invalidate();
    }

    /**
     * The paint, bitmap, rectangles and animator are created here, before the first measure or
     * draw. dp2px already works because the constructor stores the context before calling init.
     */
    private void init() {
        mSweepAngle = 270;
        mDefaultBitmapSize = dp2px(10);
        mLineWidth = dp2px(1f);

        mPaint = new Paint();

        mPaint.setColor(Color.parseColor("#AEAEAE"));
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mLineWidth);
        mPaint.setStyle(Paint.Style.STROKE);

        mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_refresh_arrow_bottom);
        // The whole bitmap is the source, and it is scaled into mBitmapTarget when drawn.
        mBitmapSrc = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mBitmapTarget = new RectF();
        mRectF = new RectF();

        mAnimator = ObjectAnimator.ofInt(this, "sweepAngle", new int[]{0, 360}).setDuration(1000);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        int areaWidth;
        int areaHeight;

        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        // Under AT_MOST, as with wrap_content, each side becomes 24dp. EXACTLY and UNSPECIFIED
        // keep the given size.
        if (widthModel == MeasureSpec.AT_MOST) {
            viewWidth = dp2px(24);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            viewHeight = dp2px(24);
        }

        // The arc fits a square of the shorter side, centred along the longer side and inset by
        // the line width so the stroke stays in bounds. For a 40 by 24 px view with a 1 px line,
        // the square is 24 and the arc box is left 9, right 31, top 1, bottom 23.
        if (viewWidth > viewHeight) {
            areaWidth = viewHeight;
            areaHeight = viewHeight;
            mRectF.top = 0 + mLineWidth;
            mRectF.left = (viewWidth - areaWidth) / 2f + mLineWidth;
            mRectF.bottom = areaHeight - mLineWidth;
            mRectF.right = (viewWidth + areaWidth) / 2f - mLineWidth;
        } else {
            areaWidth = viewWidth;
            areaHeight = viewWidth;
            mRectF.left = 0 + mLineWidth;
            mRectF.top = (viewHeight - areaHeight) / 2f + mLineWidth;
            mRectF.right = areaWidth - mLineWidth;
            mRectF.bottom = (viewHeight + areaHeight) / 2f - mLineWidth;
        }

        // The arrow box is a fixed 10dp square centred in the view, whatever the arc size.
        mBitmapTarget.top = (viewHeight - mDefaultBitmapSize) / 2f;
        mBitmapTarget.left = (viewWidth - mDefaultBitmapSize) / 2f;
        mBitmapTarget.right = mBitmapTarget.left + mDefaultBitmapSize;
        mBitmapTarget.bottom = mBitmapTarget.top + mDefaultBitmapSize;

        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(mRectF, START_ANGLE, mSweepAngle, false, mPaint);
        canvas.drawBitmap(mBitmap, mBitmapSrc, mBitmapTarget, mPaint);
    }

    public void setDuration(long duration) {
        mAnimator.setDuration(duration);
    }

    public void startAnimation() {
        if (mAnimator != null) {
            mAnimator.start();
        }
    }

    public void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    /**
     * Restores only the resting 270-degree arc and redraws. It does not stop a running animator.
     */
    public void reset() {
        mSweepAngle = 270;
        invalidate();
    }

    /**
     * Convert dp to px value
     *
     * @param dpVal dp dimension
     * @return px int value
     */
    private int dp2px(float dpVal) {
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating, so 2.6
        // px becomes 3.
        return (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpVal, mContext.getResources().getDisplayMetrics()) + 0.5f);
    }
}
