/*
 * Draws a circular loading indicator: a ring of short coloured arcs with a bitmap centred inside,
 * turned by an ObjectAnimator. The animator writes the start angle through a custom Property into
 * setStartAngle, which invalidates the view. onDraw then lays the arcs out from that angle,
 * colouring each one with calculateColor. onMeasure computes the ring's square bounds and the
 * bitmap's target rectangle, so a measure pass must run before drawing. startAnimation and
 * stopAnimation simply start and cancel the animator.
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
import android.util.Property;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.example.kunmingelectric.R;

public class RefreshAnimationView extends View {
    private Context mContext;
    private Bitmap mBitmap;
    private Rect mBitmapSrc;
    private RectF mBitmapTarget;
    private Paint mPaint;
    /**
     * Colours parsed from 6-digit strings are opaque, so the alpha that calculateColor mixes stays
     * at 255.
     */
    private int mStartColor = Color.parseColor("#fb7f49");
    private int mEndColor = Color.parseColor("#FFF8f2");
    /**
     * Shared by the animator and onDraw; onDraw also advances it while drawing.
     */
    private float mStartAngle;
    private float mSweepAngle;
    private RectF mRectF;
    private ObjectAnimator mAnimator;
    private int mLineWidth;
    private int mNumber;

    public RefreshAnimationView(Context context) {
        this(context, null);
    }

    public RefreshAnimationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RefreshAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * The animator's Property calls this on every frame, and invalidate schedules the redraw.
     */
    private void setStartAngle(float startAngle) {
        mStartAngle = startAngle;
        invalidate();
    }

    private void init() {
        mLineWidth = dp2px(1.5f);
        mNumber = 25;
        // 25 arcs with equal gaps: each arc spans 360 / 50 = 7.2°, and arcs start 14.4° apart.
        mSweepAngle = 360 / (mNumber * 2f);
        // Starting half an arc before 0° centres the first arc on the 0° direction.
        mStartAngle = -mSweepAngle / 2;

        mRectF = new RectF();
        // The bitmap is decoded once, and its full bounds become the source rectangle for
        // drawBitmap.
        mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_refresh_lightning);
        mBitmapSrc = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mBitmapTarget = new RectF();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mLineWidth);
        mPaint.setStrokeCap(Paint.Cap.BUTT);
        mPaint.setStyle(Paint.Style.STROKE);
        // Animates from −3.6° to 356.4°, one full turn every 2500 ms; the linear interpolator with
        // infinite restarts gives a constant-speed spin.
        mAnimator = ObjectAnimator.ofFloat(this, new Property<RefreshAnimationView, Float>(Float.class, "startAngle") {
                    @Override
                    public Float get(RefreshAnimationView view) {
                        return view.mStartAngle;
                    }

                    @Override
                    public void set(RefreshAnimationView view, Float value) {
                        view.setStartAngle(value);
                    }
                }, -mSweepAngle / 2, 360 - mSweepAngle / 2)
                .setDuration(2500);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // wrap_content falls back to 35dp in that dimension; other modes keep the spec size.
        if (widthMode == MeasureSpec.AT_MOST)
            widthSize = dp2px(35);
        if (heightMode == MeasureSpec.AT_MOST)
            heightSize = dp2px(35);

        // Ring bounds are the largest centred square, inset by the line width on each side. For
        // example, 100×70 with a 3px line gives left 18, right 82, top 3, bottom 67, a 64px
        // square.
        if (widthSize > heightSize) {//宽大于高
            mRectF.top = 0f + mLineWidth;
            mRectF.left = (widthSize - heightSize) / 2f + mLineWidth;
            mRectF.bottom = heightSize - mLineWidth;
            mRectF.right = (widthSize + heightSize) / 2f - mLineWidth;
        } else {
            mRectF.left = 0f + mLineWidth;
            mRectF.top = (heightSize - widthSize) / 2f + mLineWidth;
            mRectF.right = widthSize - mLineWidth;
            mRectF.bottom = (widthSize + heightSize) / 2f - mLineWidth;
        }

        // The bitmap is scaled into an 11.7 × 15 dp rectangle centred in the view.
        mBitmapTarget.top = (heightSize - dp2px(15f)) / 2f;
        mBitmapTarget.left = (widthSize - dp2px(11.7f)) / 2f;
        mBitmapTarget.right = mBitmapTarget.left + dp2px(11.7f);
        mBitmapTarget.bottom = mBitmapTarget.top + dp2px(15);

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each arc adds 2·sweep to mStartAngle, so after 25 arcs it has grown by exactly 360°,
        // which draws the same ring; the next animation frame replaces the value anyway.
        for (int i = 0; i < mNumber; i++) {
            mPaint.setColor(calculateColor(i));
            canvas.drawArc(mRectF, mStartAngle, mSweepAngle, false, mPaint);
            mStartAngle += mSweepAngle * 2;
        }
        // Drawn last so the bitmap sits over the ring.
        canvas.drawBitmap(mBitmap, mBitmapSrc, mBitmapTarget, mPaint);
    }

    /*动画操作*/
    public void startAnimation() {
        if (mAnimator != null)
            mAnimator.start();
    }

    public void stopAnimation() {
        // Cancelling leaves the ring at its current angle rather than resetting it.
        if (mAnimator != null)
            mAnimator.cancel();
    }

    /**
     * 根据当前位置，计算出应该展示的颜色,在线性色彩空间中渐变
     *
     * @param index 弧段的索引
     * @return 对应的颜色值
     */
    private int calculateColor(int index) {
        // The palette is symmetric around the ring: with 25 arcs cnt1 is 13, indexes 0–12 count
        // up, and indexes 13–24 count back down from 12 to 1.
        int cnt1 = (mNumber + 1) >> 1;
        int cnt2 = (index < cnt1) ? index : mNumber - index;
        // percent是颜色渐变的百分比
        float percent = Float.valueOf(cnt2) / (cnt1 - 1.0f);
        float oa = ((mStartColor >> 24) & 0xff) / 255.0f;
        // Channels are raised to the power 2.2 before mixing and back to 1/2.2 after, so blending
        // happens in approximately linear light.
        float or = (float) Math.pow((((mStartColor >> 16) & 0xff) / 255.0f), 2.2);
        float og = (float) Math.pow((((mStartColor >> 8) & 0xff) / 255.0f), 2.2);
        float ob = (float) Math.pow(((mStartColor & 0xff) / 255.0f), 2.2);
        float ea = ((mEndColor >> 24) & 0xff) / 255.0f;
        float er = (float) Math.pow((((mEndColor >> 16) & 0xff) / 255.0f), 2.2);
        float eg = (float) Math.pow((((mEndColor >> 8) & 0xff) / 255.0f), 2.2);
        float eb = (float) Math.pow(((mEndColor & 0xff) / 255.0f), 2.2);
        float pr = 255.0f * (float) Math.pow(or + (er - or) * percent, 1 / 2.2);
        float pg = 255.0f * (float) Math.pow(og + (eg - og) * percent, 1 / 2.2);
        float pb = 255.0f * (float) Math.pow(ob + (eb - ob) * percent, 1 / 2.2);
        float pa = (oa + (ea - oa) * percent) * 255.0f;
        // Packs the rounded channels back into ARGB; an alpha of 255 shifted left by 24 gives a
        // negative int, which is the normal form of an opaque Android colour.
        return (Math.round(pa) << 24)
                | (Math.round(pr) << 16)
                | (Math.round(pg) << 8)
                | Math.round(pb);
    }

    private int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics()) + 0.5f);
    }
}
