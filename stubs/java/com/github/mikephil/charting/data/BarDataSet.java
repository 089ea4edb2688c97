// Stand-in for MPAndroidChart 3.1's com.github.mikephil.charting.data.BarDataSet: a bar series; the highlighted
// bar is drawn in the highlight colour.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    private int mHighLightColor;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
        mHighLightColor = mColor;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }

    /** Accepted; bars are drawn in the plain colour. */
    public void setGradientColor(int startColor, int endColor) {
    }
}
