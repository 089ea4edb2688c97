// Stand-in for MPAndroidChart 3.1's com.github.mikephil.charting.data.BarData: bar data sets and the bar width.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    @Override
    public float getBarWidth() {
        return mBarWidth;
    }
}
