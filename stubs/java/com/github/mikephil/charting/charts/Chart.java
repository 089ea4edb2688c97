// Stand-in for MPAndroidChart 3.1's com.github.mikephil.charting.charts.Chart (with the axis part of its
// BarLineChartBase), a plain chart renderer written from this app's callers: it keeps the data and settings it is
// given and draws y labels and grid lines, x labels, bars, lines with circles, the legend and, after a tap has
// selected the nearest highlightable entry, the marker. Zoom, pan and the description are not drawn.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    private String mNoDataText = "No chart data available.";
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final RectF mContentRect = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDp;
    private MarkerView mMarker;
    private boolean mDrawMarkers = true;
    private OnChartValueSelectedListener mSelectionListener;
    private Highlight mHighlight;
    private Entry mHighlightEntry;
    private float mPhaseY = 1f, mDownX, mDownY, mXMin, mXMax;
    // [min, max] of the left (0) and right (1) axis while drawing.
    private final float[][] mYRange = new float[2][2];

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDp = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(10 * mDp);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        mHighlightEntry = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /** The plot area inside the axis labels. */
    public RectF getContentRect() {
        return mContentRect;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    // Accepted; the stand-in draws no borders or grid background and has no drag or zoom.
    public void setDrawBorders(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    /** Resets the zoom/pan matrix. */
    public void fitScreen() {
        mViewPortHandler.getMatrixTouch().reset();
        invalidate();
    }

    /** Grows the values from the bottom over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeContentRect();
    }

    private void computeContentRect() {
        // Fixed dp margins leave room for the labels and the legend, whereas the library measures
        // its offsets from the label widths and the legend size.
        float bottom = getHeight() - 18 * mDp - (mLegend.isEnabled() ? 18 * mDp : 0);
        mContentRect.set(mAxisLeft.isEnabled() ? 36 * mDp : 10 * mDp, 10 * mDp,
                getWidth() - (mAxisRight.isEnabled() ? 36 * mDp : 10 * mDp), Math.max(bottom, 10 * mDp));
    }

    private boolean hasEntries() {
        if (mData == null) return false;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getValues() != null && !set.getValues().isEmpty()) return true;
        }
        return false;
    }

    /** Works out the x range and both y ranges from the axis settings, else from the data. */
    private void computeRanges() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float[][] y = {{Float.MAX_VALUE, -Float.MAX_VALUE}, {Float.MAX_VALUE, -Float.MAX_VALUE}};
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            float[] r = y[set.getAxisDependency() == YAxis.AxisDependency.LEFT ? 0 : 1];
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                r[0] = Math.min(r[0], e.getY());
                r[1] = Math.max(r[1], e.getY());
            }
        }
        float[] x = range(mXAxis, new float[]{xMin, xMax});
        mXMin = x[0];
        mXMax = x[1];
        mYRange[0] = range(mAxisLeft, y[0]);
        mYRange[1] = range(mAxisRight, y[1]);
    }

    private static float[] range(AxisBase axis, float[] data) {
        // No spaceTop or spaceBottom padding is added here, so the extreme values touch the plot
        // edges. A flat or empty range becomes min to min+1, where the library widens it by one on
        // each side.
        float min = !Float.isNaN(axis.getAxisMinimum()) ? axis.getAxisMinimum() : data[0] == Float.MAX_VALUE ? 0 : data[0];
        float max = !Float.isNaN(axis.getAxisMaximum()) ? axis.getAxisMaximum() : data[1] == -Float.MAX_VALUE ? 1 : data[1];
        return new float[]{min, max > min ? max : min + 1};
    }

    private float px(float x) {
        return mContentRect.left + (x - mXMin) / (mXMax - mXMin) * mContentRect.width();
    }

    private float py(float y, YAxis.AxisDependency dependency) {
        float[] r = mYRange[dependency == YAxis.AxisDependency.LEFT ? 0 : 1];
        return mContentRect.bottom - (y - r[0]) / (r[1] - r[0]) * mContentRect.height() * mPhaseY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeContentRect();
        mPaint.setPathEffect(null);
        if (!hasEntries()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.GRAY);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        computeRanges();
        drawYAxis(canvas, mAxisLeft, YAxis.AxisDependency.LEFT);
        drawYAxis(canvas, mAxisRight, YAxis.AxisDependency.RIGHT);
        drawXAxis(canvas);
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        for (DataSet<? extends Entry> set : sets) {
            if (set instanceof BarDataSet) drawBars(canvas, (BarDataSet) set);
        }
        for (DataSet<? extends Entry> set : sets) {
            if (set instanceof LineDataSet) drawLine(canvas, (LineDataSet) set);
        }
        drawLegend(canvas, sets);
        if (mDrawMarkers && mMarker != null && mHighlightEntry != null) {
            DataSet<? extends Entry> set = sets.get(mHighlight.getDataSetIndex());
            mMarker.refreshContent(mHighlightEntry, mHighlight);
            mMarker.draw(canvas, px(mHighlightEntry.getX()), py(mHighlightEntry.getY(), set.getAxisDependency()));
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, YAxis.AxisDependency dependency) {
        if (!axis.isEnabled()) return;
        float[] r = mYRange[dependency == YAxis.AxisDependency.LEFT ? 0 : 1];
        // Labels sit at count evenly spaced values from min to max, so 0..50 with 6 labels gives
        // 0, 10, ..., 50. The library instead rounds its steps to tidy intervals unless the count
        // is forced.
        int count = Math.max(axis.getLabelCount(), 2);
        boolean left = dependency == YAxis.AxisDependency.LEFT;
        mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < count; i++) {
            float value = r[0] + i * (r[1] - r[0]) / (count - 1);
            float y = mContentRect.bottom - i * mContentRect.height() / (count - 1);
            if (axis.isDrawGridLinesEnabled()) {
                gridPaint(axis);
                canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
                mPaint.setPathEffect(null);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(axis.getValueFormatter().getFormattedValue(value),
                    left ? mContentRect.left - 4 * mDp : mContentRect.right + 4 * mDp, y + 4 * mDp, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) return;
        float step = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
        // Here granularity is itself the step, whereas the library derives the step from the label
        // count and uses granularity only as a lower bound. A range of 0..30 with granularity 1
        // gives 31 labels, and the label count divides the range only past 100 steps.
        if ((mXMax - mXMin) / step > 100) step = (mXMax - mXMin) / Math.max(mXAxis.getLabelCount(), 2);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (float v = (float) Math.ceil(mXMin / step) * step; v <= mXMax; v += step) {
            float x = px(v);
            if (mXAxis.isDrawGridLinesEnabled()) {
                gridPaint(mXAxis);
                canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
                mPaint.setPathEffect(null);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(v), x, mContentRect.bottom + 13 * mDp, mPaint);
        }
    }

    private void gridPaint(AxisBase axis) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDp / 2);
        mPaint.setColor(Color.LTGRAY);
        if (axis.isGridDashedLineEnabled()) mPaint.setPathEffect(new DashPathEffect(new float[]{4 * mDp, 2 * mDp}, 0));
    }

    private void drawBars(Canvas canvas, BarDataSet set) {
        // Bars start at the axis minimum rather than at zero as in the library, so with a y range
        // of 20..80 a value of 30 draws a short bar.
        float half = mData.getBarWidth() / 2, base = py(mYRange[set.getAxisDependency() == YAxis.AxisDependency.LEFT ? 0 : 1][0], set.getAxisDependency());
        mPaint.setStyle(Paint.Style.FILL);
        for (Entry e : set.getValues()) {
            mPaint.setColor(e == mHighlightEntry ? set.getHighLightColor() : set.getColor());
            canvas.drawRect(px(e.getX() - half), py(e.getY(), set.getAxisDependency()), px(e.getX() + half), base, mPaint);
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set) {
        List<Entry> values = set.getValues();
        if (values.isEmpty()) return;
        Path path = new Path();
        for (int i = 0; i < values.size(); i++) {
            float x = px(values.get(i).getX()), y = py(values.get(i).getY(), set.getAxisDependency());
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(px(values.get(values.size() - 1).getX()), mContentRect.bottom);
            fill.lineTo(px(values.get(0).getX()), mContentRect.bottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            mPaint.setAlpha(85);
            canvas.drawPath(fill, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(set.getLineWidth() * mDp);
        mPaint.setColor(set.getColor());
        canvas.drawPath(path, mPaint);
        if (!set.isDrawCirclesEnabled()) return;
        mPaint.setStyle(Paint.Style.FILL);
        for (Entry e : values) {
            float x = px(e.getX()), y = py(e.getY(), set.getAxisDependency());
            mPaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, set.getCircleRadius() * mDp, mPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mPaint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(x, y, set.getCircleHoleRadius() * mDp, mPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas, List<? extends DataSet<? extends Entry>> sets) {
        if (!mLegend.isEnabled()) return;
        float x = mContentRect.left, y = getHeight() - 6 * mDp;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (DataSet<? extends Entry> set : sets) {
            mPaint.setColor(set.getColor());
            canvas.drawCircle(x + 4 * mDp, y - 4 * mDp, 4 * mDp, mPaint);
            mPaint.setColor(Color.DKGRAY);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x + 11 * mDp, y, mPaint);
            x += 20 * mDp + mPaint.measureText(label);
        }
    }

    /** A tap selects the highlightable entry nearest in x and tells the listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasEntries()) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - mDownX) < 10 * mDp && Math.abs(event.getY() - mDownY) < 10 * mDp) {
            // Tapping the entry that is already highlighted selects it again and calls
            // onValueSelected, where the library would clear the highlight.
            highlightAt(event.getX());
            performClick();
        }
        return true;
    }

    private void highlightAt(float touchX) {
        computeContentRect();
        computeRanges();
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        Entry best = null;
        int bestSet = -1;
        for (int i = 0; i < sets.size(); i++) {
            if (!sets.get(i).isHighlightEnabled()) continue;
            for (Entry e : sets.get(i).getValues()) {
                // Only x distance counts, and there is no maximum highlight distance as in the
                // library, so any tap picks an entry. On a tie the earlier set's entry stays.
                if (best == null || Math.abs(px(e.getX()) - touchX) < Math.abs(px(best.getX()) - touchX)) {
                    best = e;
                    bestSet = i;
                }
            }
        }
        mHighlightEntry = best;
        mHighlight = best == null ? null : new Highlight(best.getX(), best.getY(), bestSet);
        if (mSelectionListener != null) {
            if (best != null) mSelectionListener.onValueSelected(best, mHighlight);
            else mSelectionListener.onNothingSelected();
        }
        invalidate();
    }
}
