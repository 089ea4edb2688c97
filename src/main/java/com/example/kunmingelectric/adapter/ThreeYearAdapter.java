/*
 * Lists one row per year for a chart marker. Each row shows the year and the y value of that
 * year's entry whose x equals mIndex, or "-" when there is none. mIndex comes from the constructor
 * or setIndex.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.home.YearChartBean;
import com.example.kunmingelectric.R;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class ThreeYearAdapter extends BaseAdapter<YearChartBean, ThreeYearAdapter.ViewHolder> {
    private int mIndex;

    public ThreeYearAdapter(Context context, int index) {
        super(context);
        this.mIndex = index;
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder holder, int position) {
        // Reset to "-" first, so a recycled holder drops its old value and a year without a
        // matching point shows a dash.
        holder.mTvMarkerSize.setText("-");
        YearChartBean bean = mData.get(position);
        if (bean != null) {
            holder.mTvMarkerYear.setText(bean.year);
            List<Entry> list = bean.data;

            // A y value of -1 marks a missing data point
            for (Entry e : list) {
                // The float x is compared with the int index; if several entries match, the last
                // one wins. An entry (3, 120.0) with index 3 prints "120.0".
                if (e.getX() == mIndex && e.getY() != -1) {
                    holder.mTvMarkerSize.setText(e.getY() + "");
                }
            }
        }
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Only stores the index; rows already bound keep their old values until they are bound again.
     */
    public void setIndex(int index) {
        this.mIndex = index;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvMarkerYear;
        private TextView mTvMarkerSize;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvMarkerYear = itemView.findViewById(R.id.tv_marker_year);
            mTvMarkerSize = itemView.findViewById(R.id.tv_marker_size);
        }
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_item_three_year;
    }
}
