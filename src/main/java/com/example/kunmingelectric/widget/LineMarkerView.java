/*
 * A chart marker that lists three years with their values at one selected position, filled by
 * setSelectedData from a list of yearly series. getOffsetForDrawingAtPoint centres the marker
 * vertically on the touched point. It then picks a left-hand or right-hand offset and background,
 * depending on whether the marker still fits to the right.
 */
package com.example.kunmingelectric.widget;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.common.bean.response.home.YearChartBean;
import com.example.kunmingelectric.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * @desc 3条线高亮
 */
public class LineMarkerView extends MarkerView {

    private RelativeLayout mRlytMarkerLine;
    private TextView mTvMarkerYearFirst;
    private TextView mTvMarkerSizeFirst;
    private TextView mTvMarkerYearSecond;
    private TextView mTvMarkerSizeSecond;
    private TextView mTvMarkerYearThird;
    private TextView mTvMarkerSizeThird;

    public LineMarkerView(Context context) {
        super(context, R.layout.layout_line_marker_view);

        mRlytMarkerLine = (RelativeLayout) findViewById(R.id.rlyt_marker_line);
        mTvMarkerYearFirst = (TextView) findViewById(R.id.tv_marker_year_first);
        mTvMarkerSizeFirst = (TextView) findViewById(R.id.tv_marker_size_first);
        mTvMarkerYearSecond = (TextView) findViewById(R.id.tv_marker_year_second);
        mTvMarkerSizeSecond = (TextView) findViewById(R.id.tv_marker_size_second);
        mTvMarkerYearThird = (TextView) findViewById(R.id.tv_marker_year_third);
        mTvMarkerSizeThird = (TextView) findViewById(R.id.tv_marker_size_third);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();

        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();

        // Shifting up by half the height centres the marker vertically on the point.
        offset.y = -height / 2;

        // With marker width 300 in a chart 1000 wide, posX 750 leaves too little room on the
        // right. The offset is then -270 and the marker extends leftward. posX 400 gives -30, and
        // the marker extends rightward.
        if (posX > chart.getWidth() - width) {
            offset.x = -width / 10 * 9;
            mRlytMarkerLine.setBackgroundResource(R.mipmap.bg_line_marker_right);
        } else {
            offset.x = -width / 10;
            mRlytMarkerLine.setBackgroundResource(R.mipmap.bg_line_marker_left);
        }

        return offset;
    }

    /**
     * value is a 1-based position, so value 3 reads element 2 of each year's data. The list needs
     * at least three years, and only the first three are shown. A year whose data is shorter than
     * value shows an empty size. A null list or a value below 1 leaves all texts as they were.
     */
    public void setSelectedData(List<YearChartBean> list, int value) {
        if (list != null && value >= 1) {
            mTvMarkerYearFirst.setText(list.get(0).year + "年");
            if(list.get(0).data.size() >= value){
                mTvMarkerSizeFirst.setText("" + list.get(0).data.get(value - 1).getY());
            } else {
                mTvMarkerSizeFirst.setText("");
            }

            mTvMarkerYearSecond.setText(list.get(1).year + "年");
            if(list.get(1).data.size() >= value){
                mTvMarkerSizeSecond.setText("" + list.get(1).data.get(value - 1).getY());
            } else {
                mTvMarkerSizeSecond.setText("");
            }

            mTvMarkerYearThird.setText(list.get(2).year + "年");
            if(list.get(2).data.size() >= value){
                mTvMarkerSizeThird.setText("" + list.get(2).data.get(value - 1).getY());
            } else {
                mTvMarkerSizeThird.setText("");
            }
        }
    }
}
