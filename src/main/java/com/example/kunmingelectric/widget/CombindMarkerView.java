/*
 * Shows a two-line chart marker for size and price whose text is set through setSelectedData
 * rather than read from the highlighted entry. getOffsetForDrawingAtPoint runs when the marker is
 * placed at the touched point. It decides whether the marker sits below or above the point and how
 * far left it shifts, then swaps the container background to match that placement.
 */
package com.example.kunmingelectric.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kunmingelectric.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * @desc 合并
 */
public class CombindMarkerView extends MarkerView {

    private LinearLayout mLlytMain;
    private TextView mTvSize;
    private TextView mTvPrice;

    public CombindMarkerView(Context context) {
        super(context, R.layout.layout_combind_marker_view);

        mLlytMain = (LinearLayout) findViewById(R.id.llyt_marker_main);
        mTvSize = (TextView) findViewById(R.id.tv_marker_size);
        mTvPrice = (TextView) findViewById(R.id.tv_marker_price);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
    }

    /**
     * Concatenating with an empty string shows a null argument as the text null.
     */
    public void setSelectedData(String size, String price) {
        mTvSize.setText("" + size);
        mTvPrice.setText("" + price);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        // getOffset returns the marker's own offset point, which is overwritten and returned on
        // each call instead of a new object.
        MPPointF offset = getOffset();

        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();

        // When the point is nearer the top than the marker is tall, the marker is drawn below it
        // with y offset 0. Otherwise its bottom edge sits on the point.
        if(posY < height){
            offset.y = 0;
            // Both branches use the same horizontal rule. With marker width 200 and chart width
            // 1000, posX 900 exceeds 800, so the offset is -160 and the marker spans 740 to 940.
            // posX 50 is not above 100, so the offset is -40 and it spans 10 to 210. Other points
            // are centred.
            if (posX > chart.getWidth() - width) {
                offset.x = -width/5 * 4;
                mLlytMain.setBackgroundResource(R.mipmap.bg_combind_marker_negative_right);
            } else {
                if (posX > width/2) {
                    offset.x = -width/2;
                    mLlytMain.setBackgroundResource(R.mipmap.bg_combind_marker_negative_mid);
                } else {
                    offset.x = -width/5;
                    mLlytMain.setBackgroundResource(R.mipmap.bg_combind_marker_negative_left);
                }
            }
        } else {
            offset.y = -height;
            if (posX > chart.getWidth() - width) {
                offset.x = -width/5 * 4;
                mLlytMain.setBackgroundResource(R.mipmap.bg_combind_marker_positive_right);
            } else {
                if (posX > width/2) {
                    offset.x = -width/2;
                    mLlytMain.setBackgroundResource(R.mipmap.bg_combind_marker_positive_mid);
                } else {
                    offset.x = -width/5;
                    mLlytMain.setBackgroundResource(R.mipmap.bg_combind_marker_positive_left);
                }
            }
        }

        return offset;
    }
}
