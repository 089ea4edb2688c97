/*
 * Lists transaction guide entries with their name and update time, binding holder views through
 * ButterKnife. Taps on a row's layout are forwarded to the inherited item click listener unless
 * ClickUtil reports a double click.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.guide.GuideBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.ClickUtil;

/**
 * <p/>
 * 交易指南适配器
 */

public class GuideAdapter extends BaseAdapter<GuideBean.ResultBean, GuideAdapter.ViewHolder> {


    public GuideAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder holder, int position) {
        holder.mTvTitle.setText(mData.get(position).getName());
        holder.mTvTime.setText(mData.get(position).getUpdateTime());
        // A new lambda is set on each bind and replaces the previous one; it captures the
        // bind-time position, so a recycled row reports the position it was last bound to.
        holder.mRelativeLayout.setOnClickListener(view -> {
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
        return R.layout.item_guide;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.relative_item)
        RelativeLayout mRelativeLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
