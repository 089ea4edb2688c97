// Stand-in for MPAndroidChart 3.1's com.github.mikephil.charting.data.LineDataSet: a line series and its
// line/circle settings (sizes in dp).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    float mLineWidth = 1f, mCircleRadius = 4f, mCircleHoleRadius = 2f;
    int mCircleColor = Color.rgb(140, 234, 255), mCircleHoleColor = Color.WHITE, mFillColor = Color.rgb(140, 234, 255);
    boolean mDrawCircles = true, mDrawCircleHole = true, mDrawFilled;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setLineWidth(float width) {
        // Stored as given; MPAndroidChart clamps the width to 0–10 and converts it from dp to
        // pixels.
        mLineWidth = width;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public void setCircleHoleRadius(float radius) {
        mCircleHoleRadius = radius;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public void setCircleHoleColor(int color) {
        mCircleHoleColor = color;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    /** Fills the area under the line with the fill colour. */
    public void setDrawFilled(boolean enabled) {
        mDrawFilled = enabled;
    }

    // The charts here draw no highlight lines; these are accepted.
    public void setDrawVerticalHighlightIndicator(boolean enabled) {
    }

    /**
     * Does nothing here; MPAndroidChart's version turns both the vertical and the horizontal
     * highlight lines on or off.
     */
    public void setDrawHighlightIndicators(boolean enabled) {
    }

    public float getLineWidth() { return mLineWidth; }
    public float getCircleRadius() { return mCircleRadius; }
    public float getCircleHoleRadius() { return mCircleHoleRadius; }
    public int getCircleColor() { return mCircleColor; }
    public int getCircleHoleColor() { return mCircleHoleColor; }
    public int getFillColor() { return mFillColor; }
    public boolean isDrawCirclesEnabled() { return mDrawCircles; }
    public boolean isDrawCircleHoleEnabled() { return mDrawCircleHole; }
    public boolean isDrawFilledEnabled() { return mDrawFilled; }
}
