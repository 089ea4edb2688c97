/*
 * Builds the legend above a chart. Each `YearChartBean` becomes a row with a rounded color swatch
 * and the bean's year text. The swatch color is picked by item position from a fixed palette, so
 * legend entry n matches the chart line drawn with the same palette index.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.home.YearChartBean;
import com.example.kunmingelectric.R;

/**
 * Describe:曲线图 顶部提示适配器
 */
public class ChartTipAdapter extends BaseAdapter<YearChartBean, ChartTipAdapter.ViewHolder> {

    /**
     * Ten color resources, indexed directly by item position: position 0 uses `color_line_1` and
     * position 9 uses `color_line_10`.
     */
    private int[] mColorSource = {R.color.color_line_1, R.color.color_line_2, R.color.color_line_3, R.color.color_line_4, R.color.color_line_5, R.color.color_line_6, R.color.color_line_7, R.color.color_line_8, R.color.color_line_9, R.color.color_line_10};

    public ChartTipAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolderExtend(@NonNull ViewHolder holder, int position) {
        YearChartBean bean = getItem(position);
        // A null item sets nothing, so the holder keeps whatever it showed before.
        if (bean != null) {
            // A new drawable is built on every bind, so swatches never share one drawable's state.
            // The radius of 20 is in pixels.
            GradientDrawable stageDrawable = new GradientDrawable();
            stageDrawable.setCornerRadius(20);
            stageDrawable.setColor(ContextCompat.getColor(mContext, mColorSource[position]));
            holder.mVChartTip.setBackground(stageDrawable);

            holder.mTvChartTip.setText(bean.year);
        }
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_item_chart_tip;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View mVChartTip;
        private TextView mTvChartTip;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mVChartTip = itemView.findViewById(R.id.v_chart_tip);
            mTvChartTip = itemView.findViewById(R.id.tv_chart_tip);
        }
    }
}
