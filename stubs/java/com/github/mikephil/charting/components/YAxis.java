// Stand-in for MPAndroidChart 3.1's com.github.mikephil.charting.components.YAxis; AxisDependency says which
// y axis a data set is scaled by.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
}
