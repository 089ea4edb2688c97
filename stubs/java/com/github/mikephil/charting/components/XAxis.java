// Stand-in for MPAndroidChart 3.1's com.github.mikephil.charting.components.XAxis; labels are drawn under the
// plot area (BOTTOM_INSIDE: inside its bottom edge).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM, BOTTOM_INSIDE }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
