// Stand-in for MPAndroidChart 3.1's com.github.mikephil.charting.utils.ViewPortHandler: keeps the zoom/pan
// matrix it is given; the stand-in charts always draw all of their data, so the matrix is not applied.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {
    private final Matrix mMatrixTouch = new Matrix();

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        if (invalidate) chart.invalidate();
        return mMatrixTouch;
    }
}
