/*
 * Chart marker popup for a selected month: it inflates its layout, shows a month label and lists
 * data in a vertical RecyclerView through a ThreeYearAdapter. Callers hand it the list and the
 * month through setSelectedData, and the chart library places it using getOffsetForDrawingAtPoint.
 */
package com.example.kunmingelectric.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.common.bean.response.home.YearChartBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.ThreeYearAdapter;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class ThreeYearMarkerView extends MarkerView {
    private Context mContext;

    private RelativeLayout mRlytMarkerMain;
    private TextView mTvMarkerMonth;
    private RecyclerView mRvMarkerMain;

    private ThreeYearAdapter mAdapter;

    public ThreeYearMarkerView(Context context) {
        super(context, R.layout.layout_three_year_marker_view);
        mContext = context;

        mRlytMarkerMain = findViewById(R.id.rlyt_marker_main);
        mTvMarkerMonth = findViewById(R.id.tv_marker_month);
        mRvMarkerMain = findViewById(R.id.rv_marker_main);

        mRvMarkerMain.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        // The chart draws the marker at the point plus this offset, so cancelling posX and posY
        // pins it at (30, 20) in chart pixels whatever entry is highlighted.
        MPPointF offset = getOffset();

        offset.y = -posY + 20;
        offset.x = -posX + 30;

        return offset;
    }

    public void setSelectedData(List<YearChartBean> item,int month) {
        mTvMarkerMonth.setText(month + "月");

        // The adapter is built on the first call with the month; later calls only update its index
        // before setData replaces the list.
        if (mAdapter == null) {
            mAdapter = new ThreeYearAdapter(mContext,month);
            mRvMarkerMain.setAdapter(mAdapter);
        }else {
            mAdapter.setIndex(month);
        }

        mAdapter.setData(item);
    }
}
