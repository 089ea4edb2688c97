/*
 * Binds each change-list result to one row of a recycler list: the apply date, the start and end
 * dates, an explanation chosen by `status`, the revenue-mode label, and a status text whose color
 * depends on `convertStatus`. The base adapter supplies the item list, the context and the item
 * click listener. This class supplies the row layout id and the ViewHolder. The row, the comment
 * button and the confirm button all report clicks through the one listener, passing the tapped
 * view and the row position. A double-click guard drops repeated taps.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.change.ChangeListBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.ConstantUtil;

public class ChangeMealAdapter extends BaseAdapter<ChangeListBean.ChangeListResult, ChangeMealAdapter.ViewHolder> {
    public ChangeMealAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolderExtend(@NonNull ViewHolder holder, int position) {
        ChangeListBean.ChangeListResult changeListResult = mData.get(position);
        // A null item returns before any view is set, so a recycled holder keeps the texts and
        // visibilities of the item it showed before.
        if (changeListResult == null) {
            return;
        }
        holder.mTvChangeCreatedTime.setText(changeListResult.applyDate);
        holder.mTvChangeStartDate.setText(changeListResult.beginDate);
        // A null or empty `endDate` shows the fixed "无固定期限" text instead of a blank date.
        if (TextUtils.isEmpty(changeListResult.endDate)) {
            holder.mTvChangeEndDate.setText("无固定期限");
        } else {
            holder.mTvChangeEndDate.setText(changeListResult.endDate);
        }
        // Only `status` 1 and 2 set the explanation, and 2 puts the convert date above "转换成功". Any
        // other value leaves the text from an earlier binding.
        if (changeListResult.status == 1) {
            holder.mTvChangeExplain.setText("存续");
        } else if (changeListResult.status == 2) {
            holder.mTvChangeExplain.setText(changeListResult.convertDate + "\n" + "转换成功");
        }
        if (changeListResult.canComment) {
            holder.mTvChangeComment.setVisibility(View.VISIBLE);
        } else {
            holder.mTvChangeComment.setVisibility(View.GONE);
        }
        holder.mTvChangeType.setText("收益模式：" + ConstantUtil.getInPriceModeStr(changeListResult.revenueModelId));
        holder.mTvChangeStatus.setText(ConstantUtil.getChangeStatus(changeListResult.convertStatus, changeListResult.getApplyEndStatus()));
        // The confirm button appears only when the apply-end status is exactly 2.
        holder.mTvChangeConfirm.setVisibility(changeListResult.getApplyEndStatus() == 2 ? View.VISIBLE : View.GONE);
        // The deadline line is hidden when the deadline is empty, yet the next line still formats
        // it into the string resource.
        holder.mTvChangeConfirmDate.setVisibility(TextUtils.isEmpty(changeListResult.getApplyEndResponseDeadline()) ? View.GONE : View.VISIBLE);
        holder.mTvChangeConfirmDate.setText(String.format(mContext.getString(R.string.str_change_confirm_date),changeListResult.getApplyEndResponseDeadline()));
        // `convertStatus` 0, 1, 3, 4 and 5 color the status green, and 2 and 6 color it red. Any
        // other value keeps the previous color of a recycled row.
        switch (changeListResult.convertStatus) {
            case 0:
            case 1:
            case 3:
            case 4:
            case 5:
                //正常
                holder.mTvChangeStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_52A828));
                break;
            case 2:
            case 6:
                //异常
                holder.mTvChangeStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_red_FF7F69));
                break;
        }
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_item_change;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ConstraintLayout mClytChange;
        private TextView mTvChangeCreatedTime, mTvChangeStatus, mTvChangeStartDate, mTvChangeEndDate, mTvChangeType, mTvChangeExplain, mTvChangeComment, mTvChangeConfirm,mTvChangeConfirmDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mClytChange = itemView.findViewById(R.id.clyt_change_item);
            mTvChangeCreatedTime = itemView.findViewById(R.id.tv_change_item_created_time);
            mTvChangeStatus = itemView.findViewById(R.id.tv_change_item_status);
            mTvChangeStartDate = itemView.findViewById(R.id.tv_change_item_start_date);
            mTvChangeEndDate = itemView.findViewById(R.id.tv_change_item_end_date);
            mTvChangeType = itemView.findViewById(R.id.tv_change_item_type);
            mTvChangeExplain = itemView.findViewById(R.id.tv_change_item_explain);
            mTvChangeComment = itemView.findViewById(R.id.tv_item_change_comment);
            mTvChangeConfirm = itemView.findViewById(R.id.tv_item_change_confirm);
            mTvChangeConfirmDate = itemView.findViewById(R.id.tv_change_item_confirm_date);
            // All three views share this holder as their listener. The receiver tells them apart
            // by the view it is passed.
            mClytChange.setOnClickListener(this);
            mTvChangeComment.setOnClickListener(this);
            mTvChangeConfirm.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap is forwarded only when a listener is set and `ClickUtil` does not report it as
            // a double click. The position comes from `getLayoutPosition` at the moment of the
            // click.
            if (mOnItemClickListener != null && !ClickUtil.isDoubleClick()) {
                mOnItemClickListener.onClick(v, getLayoutPosition());
            }
        }
    }
}
