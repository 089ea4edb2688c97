// Stand-in for MPAndroidChart 3.1's com.github.mikephil.charting.charts.CombinedChart: the plain renderer of
// Chart drawing CombinedData, bars under lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends Chart<CombinedData> {
    public enum DrawOrder { BAR, LINE }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Accepted; bars are always drawn first, without shadows, and a tap highlights a single bar.
    public void setDrawOrder(DrawOrder[] order) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }
}
