/*
 * Shows change applications: each row has the apply date, the product name and a status text
 * colored green or red by the application's status code. ButterKnife attaches the views in the
 * holder. A tap on the row container reaches the base adapter's item listener with the row
 * position, unless ClickUtil reports a double click.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.change.ChangeHistoryBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.ConstantUtil;

/**
 * Each item is the change record itself, read directly from mData by position.
 */
public class ChangeHistoryListAdapter extends BaseAdapter<ChangeHistoryBean, ChangeHistoryListAdapter.ViewHolder> {

    public ChangeHistoryListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder holder, int position) {
        ChangeHistoryBean history = mData.get(position);
        // TextUtils.isEmpty covers both null and "", so a missing date or name clears the view
        // instead of leaving text from a recycled row.
        holder.mTvCreatedTime.setText(TextUtils.isEmpty(history.getApplyDate()) ? "" : history.getApplyDate());
        holder.mTvName.setText(!TextUtils.isEmpty(history.getProductName()) ? history.getProductName() : "");
        // The label text comes from ConstantUtil for the same code that picks the color below.
        holder.mTvStatus.setText(ConstantUtil.getChangeStatus(history.getConvertApplyEnum()));
        // Codes 2 and 6 are red, and 0, 1, 3, 4 and 5 are green; any other code leaves the color
        // the holder last had.
        switch (history.getConvertApplyEnum()) {
            case 0:
                holder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_52A828));
                break;
            case 1:
                holder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_52A828));
                break;
            case 2:
                holder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_red_FF7F69));
                break;
            case 3:
                holder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_52A828));
                break;
            case 4:
                holder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_52A828));
                break;
            case 5:
                holder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_52A828));
                break;
            case 6:
                holder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_red_FF7F69));
                break;
        }
    }


    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_item_change_history;
    }

    /**
     * Non-static so onClick can use the enclosing adapter's mOnItemClickListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_create_time_label)
        TextView mTvCreateTimeLabel;
        @BindView(R.id.tv_created_time)
        TextView mTvCreatedTime;
        @BindView(R.id.tv_name_label)
        TextView mTvNameLabel;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.ll_item)
        RelativeLayout mLlItem;
        @BindView(R.id.tv_view_detail)
        TextView mTvViewDetail;

        ViewHolder(View v) {
            super(v);
            // Must run before any field is used: it fills the @BindView fields, and mLlItem is
            // null until then.
            ButterKnife.bind(this, v);
            mLlItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition reports the row's position at tap time rather than the position it
            // had when bound.
            if (mOnItemClickListener != null && !ClickUtil.isDoubleClick()) {
                mOnItemClickListener.onClick(view, getLayoutPosition());
            }
        }
    }

}
