// Stand-in for MPAndroidChart 3.1's com.github.mikephil.charting.data.LineData.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
    public LineData() {
        super();
    }
}
