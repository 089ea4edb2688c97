// Stand-in for MPAndroidChart 3.1's com.github.mikephil.charting.data.CombinedData: bar data and line data in
// one chart; bars come first, then lines.
package com.github.mikephil.charting.data;

public class CombinedData extends ChartData<DataSet<? extends Entry>> {
    private BarData mBarData;
    private LineData mLineData;

    public CombinedData() {
        super();
    }

    public void setData(BarData data) {
        mBarData = data;
        rebuild();
    }

    public void setData(LineData data) {
        mLineData = data;
        rebuild();
    }

    private void rebuild() {
        mDataSets.clear();
        if (mBarData != null) mDataSets.addAll(mBarData.getDataSets());
        if (mLineData != null) mDataSets.addAll(mLineData.getDataSets());
    }

    @Override
    public float getBarWidth() {
        return mBarData != null ? mBarData.getBarWidth() : super.getBarWidth();
    }
}
