// Stand-in for MPAndroidChart 3.1's com.github.mikephil.charting.charts.LineChart: the plain renderer of
// Chart drawing LineData.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends Chart<LineData> {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
