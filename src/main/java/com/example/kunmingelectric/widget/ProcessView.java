/*
 * Draws a horizontal progress tracker for a complaint, with stage labels above a line, round
 * markers on it and recorded times below. Callers pick a layout through setProcessState or
 * setRevoked. Each stores the times in mTimes, sets the mode fields and calls invalidate. onDraw
 * reads those fields to choose one of three layouts: two markers for the revoked case, three
 * markers for state 2 with status 1, or four markers where completed stages are green and later
 * ones are numbered hollow circles. The three Paint objects and the check-mark Path are reused for
 * every marker, so each drawing step first sets the colour, size and width it needs.
 */
package com.example.kunmingelectric.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.example.common.utils.ScreenUtil;
import com.example.kunmingelectric.R;

import java.util.ArrayList;
import java.util.List;

public class ProcessView extends View {
    private Paint mColorPaint;
    /**
     * Check-mark path, rebuilt for each completed marker and reset after each draw so strokes
     * never pile up from one marker to the next.
     */
    private Path mCheckPath;
    private TextPaint mTextPaint;
    private Paint mLinePaint;
    private float mLineStokeWidth;
    private float mTimeTextSize, mStateTextSize;//时间，阶段文字大小
    private List<String> mTimes;//各阶段时间
    private List<String> mStates;//各阶段文字
    private int mColorGreen;//绿色，已完成阶段的圆点和线条
    private int mColorGray99;//灰色，时间文字
    private int mColorGray77;//灰色，已完成阶段文字
    private int mColorGray6E;//灰色，撤销状态的圆点和线条
    private int mColorGrayB9;//灰色，未到达阶段文字
    private int mColorGrayD8;//灰色，未到达阶段线条、空心圆和序号
    private float mCircleStrokeWidth;//空心圆中线条宽度
    /**
     * Centres the single-line time under each marker, but only in the revoked layout.
     */
    private float mTimeWidth;//存储时间字体宽度
    /**
     * Centres the date line in the non-revoked layouts; the time-of-day line beneath it starts at
     * the same x.
     */
    private int mYearWidth;//存储日期字体宽度
    private float mHalfRadius;//半径的一半
    private float mNumSize;//空心圆数字大小
    private float mRadius;//圆半径
    private float mMargin;//文字距离
    /**
     * Read through getStateStopIndex: 1 completes stage 0, 4 completes stages 0 and 1, and 2
     * completes all four (or selects the three-marker layout when mProcessStatus is 1); any other
     * value draws like 1.
     */
    private int mProcessState = 1;
    private int mProcessStatus = 2;//为1时不记录第三个时间
    /**
     * Selects the revoked layout in onDraw; setRevoked sets it and setProcessState clears it.
     */
    private boolean isRevoked = false;


    public ProcessView(Context context) {
        this(context, null);
    }

    public ProcessView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProcessView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mColorGreen = ContextCompat.getColor(context, R.color.color_green_52A828);
        mColorGray77 = ContextCompat.getColor(context, R.color.color_gray_777777);
        mColorGray6E = ContextCompat.getColor(context, R.color.color_gray_6E6E6E);
        mColorGray99 = ContextCompat.getColor(context, R.color.color_gray_999999);
        mColorGrayD8 = ContextCompat.getColor(context, R.color.color_gray_D8D8D8);
        mColorGrayB9 = ContextCompat.getColor(context, R.color.color_gray_B9B9B9);
        mTimes = new ArrayList<>(3);
        mStates = new ArrayList<>(5);
        // Order matters because onDraw addresses labels by index: 0 to 3 are the normal stages,
        // and the last entry is used only by the revoked layout and skipped by the hollow-circle
        // loop.
        mStates.add("提交申诉");
        mStates.add("平台处理");
        mStates.add("商家回应");
        mStates.add("处理完成");
        mStates.add("撤销");

        // Sizes are in sp, so the text scales with the user's font-size setting.
        mStateTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());
        mTimeTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics());
        mNumSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics());

        mTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mColorPaint.setStyle(Paint.Style.FILL);

        // Widths are measured at the time text size so they match the size onDraw uses when
        // drawing times.
        mTextPaint.setTextSize(mTimeTextSize);
        mTimeWidth = mTextPaint.measureText("2012-12-12 18:10:00");
        mYearWidth = (int) mTextPaint.measureText("2012-12-12");
        mLineStokeWidth = ScreenUtil.dp2px(context, 2);
        mMargin = ScreenUtil.dp2px(context, 10);
        mRadius = ScreenUtil.dp2px(context, 6);
        // Half the radius sets the reach of the check mark's arms from the circle centre.
        mHalfRadius = mRadius / 2;
        mCircleStrokeWidth = ScreenUtil.dp2px(context, 1.3f);
        mCheckPath = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure supplies the result when neither dimension is AT_MOST; each AT_MOST
        // dimension is replaced by a default of 350dp wide or 60dp high, used as is and not
        // limited to the spec size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        /*
         * MeasureSpec.AT_MOST（wrap_content）：子布局可以根据自己的设置来占用大小,但有一个上限，不能超过父窗体的大小。
         * MeasureSpec.EXACTLY（match_parent，精准数值）：父窗体已经为子布局设置了规则和大小，子布局应在给定的大小范围内，具体要求还得看每个子布局的实现。
         * MeasureSpec.UNSPECIFIED（不指定）：父窗体不会给子布局任何限制，子布局可以得到任意想要的大小。
         **/
        //获取该自定义View的宽高的模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //获取该自定义View的宽高值
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //当View的宽和高均为wrap_content时，给它们设置默认宽度
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(ScreenUtil.dp2px(getContext(), 350), ScreenUtil.dp2px(getContext(), 60));
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //宽度设置默认值，高度还是为设置的值
            setMeasuredDimension(ScreenUtil.dp2px(getContext(), 350), heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //高度设置默认值，宽度还是为设置的值
            setMeasuredDimension(widthSize, ScreenUtil.dp2px(getContext(), 60));
        }
    }

    /**
     * 处理中
     */
    public void setProcessState(int processState,int processStatus,String time1, String time2, String time3, String time4) {
        // Clearing the flag here lets this call switch the view back from the revoked layout.
        this.isRevoked = false;
        this.mProcessStatus = processStatus;
        this.mProcessState = processState;
        mTimes.clear();
        mTimes.add(time1);
        mTimes.add(time2);
        // With status 1 the list becomes time1, time2, time4, so index 2 lines up with the third
        // marker of the three-marker layout; otherwise it holds four times, one per stage.
        if (processStatus != 1) {
            mTimes.add(time3);
        }
        mTimes.add(time4);
        invalidate();
    }

    /**
     * 已撤销
     */
    public void setRevoked(String time1, String time2) {
        // Two times, one for each marker of the revoked layout.
        this.isRevoked = true;
        mTimes.clear();
        mTimes.add(time1);
        mTimes.add(time2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paints keep whatever the previous pass left on them, so the base colour, width and text
        // size are restored before any drawing.
        mTextPaint.setTextSize(mStateTextSize);
        mTextPaint.setColor(mColorGray77);
        mLinePaint.setColor(mColorGreen);
        mLinePaint.setStrokeWidth(mLineStokeWidth);
        mColorPaint.setColor(mColorGreen);
        mCheckPath.reset();
        int width = getWidth();
        float height = getHeight();
        // The four-marker layout puts centres at odd eighths of the width: for width 800, at 100,
        // 300, 500 and 700.
        float startX = width / 8f;
        float centerY = height / 2;
        // Label baseline sits one margin above the top of the circles; times go below at centerY +
        // margin + radius, and a second time line two radii lower.
        float textY = centerY - mRadius - mMargin;

        // Half the width of the first label is reused to centre every label except the revoke
        // label in the revoked branch, which is measured on its own.
        float textWidth = mTextPaint.measureText(mStates.get(0)) / 2;
        if (isRevoked) {
            // Revoked layout: markers at one quarter and three quarters of the width, labelled
            // with stage 0 and the last label, joined by a grey line.
            mColorPaint.setColor(mColorGray6E);
            mLinePaint.setColor(mColorGray6E);
            canvas.drawText(mStates.get(0), width / 4f - textWidth, textY, mTextPaint);

            textWidth = mTextPaint.measureText(mStates.get(4)) / 2;
            canvas.drawText(mStates.get(4), width * 3 / 4f - textWidth, textY, mTextPaint);

            canvas.drawLine(width / 4f, centerY, width * 3 / 4f, centerY, mLinePaint);
            // A thin white stroke draws the check marks over the filled grey circles.
            mLinePaint.setColor(Color.WHITE);
            mLinePaint.setStrokeWidth(mCircleStrokeWidth);
            mTextPaint.setColor(mColorGray99);
            mTextPaint.setTextSize(mTimeTextSize);
            for (int i = 0; i < 2; i++) {
                // i = 0 gives width/4 and i = 1 gives 3·width/4.
                float circleX = (2 * i + 1) * width / 4f;
                canvas.drawCircle(circleX, centerY, mRadius, mColorPaint);
                mCheckPath.moveTo(circleX - mHalfRadius, centerY);
                mCheckPath.lineTo(circleX, centerY + mHalfRadius);
                mCheckPath.lineTo(circleX + mHalfRadius, centerY - mRadius / 3);
                canvas.drawPath(mCheckPath, mLinePaint);
                mCheckPath.reset();
                //画底部时间
                if (mTimes.size() > 0 && null != mTimes.get(i)) {
                    // The whole time string goes on one line, centred by the width of the sample
                    // string measured in init.
                    canvas.drawText(mTimes.get(i), circleX - mTimeWidth / 2,
                            centerY + mMargin + mRadius, mTextPaint);
                }
            }
        } else {
            // State 2 with status 1 skips label index 2 and draws three completed markers at
            // quarter widths.
            if (mProcessState == 2 && mProcessStatus == 1) {
                canvas.drawLine(width / 4f, centerY, width * 3 / 4f, centerY, mLinePaint);
                mLinePaint.setColor(Color.WHITE);
                mLinePaint.setStrokeWidth(mCircleStrokeWidth);
                for (int i = 0; i < 3; i++) {
                    //画上面文字
                    mTextPaint.setTextSize(mStateTextSize);
                    mTextPaint.setColor(mColorGray77);
                    // Maps marker 2 to label 3 so the labels read 0, 1, 3.
                    int index = i == 2 ? 3 : i;
                    float circleX = (i + 1) * width / 4f;
                    canvas.drawText(mStates.get(index), circleX - textWidth, textY, mTextPaint);
                    canvas.drawCircle(circleX, centerY, mRadius, mColorPaint);
                    mCheckPath.moveTo(circleX - mHalfRadius, centerY);
                    mCheckPath.lineTo(circleX, mRadius / 2 + centerY);
                    mCheckPath.lineTo(circleX + mHalfRadius, centerY - mRadius / 3);
                    canvas.drawPath(mCheckPath, mLinePaint);
                    mCheckPath.reset();
                    //画底部
                    mTextPaint.setColor(mColorGray99);
                    mTextPaint.setTextSize(mTimeTextSize);
                    // Here mTimes holds three entries because time3 was dropped, so get(i) for i
                    // up to 2 follows marker order.
                    if (mTimes.size() > 0 && null != mTimes.get(i)) {
                        // Each time must be at least 19 characters long: characters 0–9 go on the
                        // first line and 10–18 on the second, both starting half the date width
                        // left of the centre.
                        canvas.drawText(mTimes.get(i).substring(0, 10), circleX - mYearWidth / 2f,
                                centerY + mMargin + mRadius, mTextPaint);
                        canvas.drawText(mTimes.get(i).substring(10, 19), circleX - mYearWidth / 2f,
                                centerY + mMargin + mRadius * 3, mTextPaint);
                    }
                }
            } else {
                //按当前阶段绘制已完成部分
                int index = getStateStopIndex(mProcessState);
                // The green line runs from the first centre to the marker after the last completed
                // one: index 1 on width 800 stops at 500, and index 3 stops at the last centre,
                // 700.
                float stopX = getGreenLineStopX(index, width);
                canvas.drawLine(startX, centerY, stopX, centerY, mLinePaint);
                mLinePaint.setStrokeWidth(mCircleStrokeWidth);
                //画文本和实心圆
                for (int i = 0; i <= index; i++) {
                    mTextPaint.setTextSize(mStateTextSize);
                    mTextPaint.setColor(mColorGray77);

                    float circleX = (2 * i + 1) * width / 8f;
                    canvas.drawText(mStates.get(i), circleX - textWidth, textY, mTextPaint);
                    canvas.drawCircle(circleX, centerY, mRadius, mColorPaint);
                    //画对号
                    mLinePaint.setColor(Color.WHITE);
                    mCheckPath.moveTo(circleX - mHalfRadius, centerY);
                    mCheckPath.lineTo(circleX, centerY + mHalfRadius);
                    mCheckPath.lineTo(circleX + mHalfRadius, centerY - mRadius / 3);
                    canvas.drawPath(mCheckPath, mLinePaint);
                    mCheckPath.reset();
                    //显示时间
                    mTextPaint.setColor(mColorGray99);
                    mTextPaint.setTextSize(mTimeTextSize);
                    if (mTimes.size() > 0 && null != mTimes.get(i)) {
                        // Each stage reads the time at its own index.
                        int size = i;
                        // For index 3 this reads mTimes.get(3), which exists only when
                        // setProcessState stored four times, that is with a status other than 1.
                        canvas.drawText(mTimes.get(size).substring(0, 10), circleX - mYearWidth / 2f,
                                centerY + mMargin + mRadius, mTextPaint);
                        canvas.drawText(mTimes.get(size).substring(10, 19), circleX - mYearWidth / 2f,
                                centerY + mMargin + mRadius * 3, mTextPaint);
                    }
                }
                // Restores the line width for the grey segment after the thin check-mark stroke.
                mLinePaint.setStrokeWidth(mLineStokeWidth);
                // All four stages are complete, so nothing is drawn grey.
                if (index == 3) {
                    return;
                }
                //画灰色线条
                mLinePaint.setColor(mColorGrayD8);
                // The grey line starts at stopX, the centre of the first unreached marker, and
                // runs to the last centre.
                canvas.drawLine(stopX, centerY, width * 7 / 8f, centerY, mLinePaint);
                //画未到达阶段的空心圆
                mColorPaint.setColor(Color.WHITE);
                mLinePaint.setStrokeWidth(mCircleStrokeWidth);
                mTextPaint.setTextSize(mNumSize);
                Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
                // Baseline that centres the number's font box on centerY, equal to centerY − (top
                // + bottom)/2, raised by a third of the circle stroke.
                float textbottomEdge = (fontMetrics.bottom - fontMetrics.top) / 2 + centerY - fontMetrics.bottom - mCircleStrokeWidth / 3;
                // Stops at label index 3 at most, since size() − 1 leaves out the revoke label.
                for (int i = index + 1; i < mStates.size() - 1; i++) {
                    mTextPaint.setColor(mColorGrayB9);
                    //绘制文字
                    mTextPaint.setTextSize(mStateTextSize);
                    float circleX = (2 * i + 1) * width / 8f;
                    canvas.drawText(mStates.get(i), circleX - textWidth, textY, mTextPaint);
                    //绘制圆
                    canvas.drawCircle(circleX, centerY, mRadius, mColorPaint);
                    canvas.drawCircle(circleX, centerY, mRadius, mLinePaint);
                    //绘制数字
                    mTextPaint.setTextSize(mNumSize);
                    mTextPaint.setColor(mColorGrayD8);
                    // Numbers are 1-based, so stage index 2 shows 3.
                    String num = String.valueOf(i + 1);
                    canvas.drawText(num, circleX - mTextPaint.measureText(num) / 2, textbottomEdge, mTextPaint);
                }
            }
        }
    }

    private float getGreenLineStopX(int index, int width) {
        // Returns the x of the marker after index, (2·index + 3)/8 of the width; index 3 has no
        // next marker, so it returns the last centre at 7/8.
        return (index < 3) ?
                width * (2 * index + 1 + 2) / 8f : width * 7f / 8;
    }

    private int getStateStopIndex(int processState) {
        // Maps the state to the last completed stage index; states other than 1, 2 and 4 fall to
        // 0.
        switch (processState) {
            case 1:
                return 0;
            case 2:
                return 3;
            case 4:
                return 1;
            default:
                return 0;
        }
    }
}
