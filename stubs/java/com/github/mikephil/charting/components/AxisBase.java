// Stand-in for MPAndroidChart 3.1's com.github.mikephil.charting.components.AxisBase: range, label count,
// granularity, grid lines and label formatter of one axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    // NaN means "from the data".
    protected float mAxisMinimum = Float.NaN, mAxisMaximum = Float.NaN, mGranularity = 1f;
    protected int mLabelCount = 6;
    protected boolean mDrawGridLines = true, mDashed;
    protected ValueFormatter mValueFormatter = new ValueFormatter();

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    /** Labels are always spread evenly from the minimum to the maximum, so force is accepted. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mDashed = true;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public float getAxisMinimum() { return mAxisMinimum; }
    public float getAxisMaximum() { return mAxisMaximum; }
    public float getGranularity() { return mGranularity; }
    public int getLabelCount() { return mLabelCount; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public boolean isGridDashedLineEnabled() { return mDashed; }
    public ValueFormatter getValueFormatter() { return mValueFormatter; }
}
