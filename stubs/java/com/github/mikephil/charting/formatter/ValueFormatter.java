// Stand-in for MPAndroidChart 3.1's com.github.mikephil.charting.formatter.ValueFormatter: turns an axis value
// into its label; by default the number with at most two decimals.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class ValueFormatter {
    public String getFormattedValue(float value) {
        return new DecimalFormat("0.##").format(value);
    }
}
