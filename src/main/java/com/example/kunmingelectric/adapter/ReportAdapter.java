/*
 * Binds report list rows. For each position it writes the report's name and creation time into a
 * row inflated from layout_item_report, and passes row taps to the click listener held by
 * BaseAdapter. ViewHolder looks up the two text views once per row. Taps that ClickUtil reports as
 * repeats are dropped.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.message.ReportBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.ClickUtil;

/**
 * 资讯/月报列表适配器: title and time of each report.
 */
public class ReportAdapter extends BaseAdapter<ReportBean.ResultBean, ReportAdapter.ViewHolder> {

    public ReportAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder holder, int position) {
        holder.mTvTitle.setText(mData.get(position).getNewsName());
        holder.mTvTime.setText(mData.get(position).getCreateTime());
        // A new listener replaces the row's old one on every bind and captures the position of
        // this bind.
        holder.itemView.setOnClickListener(view -> {
            // The null check lets the adapter work when no listener is set; isDoubleClick filters
            // fast repeat taps.
            if (mOnItemClickListener != null && !ClickUtil.isDoubleClick()) {
                mOnItemClickListener.onClick(view, position);
            }
        });
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_item_report;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvTime;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both ids must exist in layout_item_report; otherwise the fields stay null and
            // setText in onBindViewHolderExtend throws.
            mTvTitle = itemView.findViewById(R.id.tv_item_report_title);
            mTvTime = itemView.findViewById(R.id.tv_item_report_time);
        }
    }
}
