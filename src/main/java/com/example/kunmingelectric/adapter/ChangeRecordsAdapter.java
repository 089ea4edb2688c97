/*
 * Shows each change record as a card with a formatted operation time and a two-row table of
 * quantities per delivery date. `orderOperationType` picks the rest: type 1 is a stop and shows an
 * end reason, and type 2 is a change and shows a remark and an attachment. In both types the table
 * headers start with "时间" and are followed by each delivery date. Each row holds a label in slot 0
 * and then one value per date, and the whole table goes to `TableView.setValue`. Taps on the
 * attachment go to `OnActionListener` with the row position and a flag telling whether the image
 * view was tapped. `setAllowDefault` controls whether type-1 cards touch the end-reason line.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.order.ChangeRecordBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.widget.TableView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:变更记录的适配器
 */
public class ChangeRecordsAdapter extends BaseAdapter<ChangeRecordBean,
        ChangeRecordsAdapter.ViewHolder> {
    /**
     * When this is null, taps on the attachment are ignored.
     */
    private OnActionListener mOnActionListener;
    /**
     * When true, type-1 cards skip setting the end reason, so that view keeps the visibility and
     * text it already had.
     */
    private boolean mAllowDefault;

    public ChangeRecordsAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolderExtend(@NonNull ViewHolder holder, int position) {
        ChangeRecordBean changeRecordBean = getItem(position);
        // The list is read without a null check, and its size sets the table width.
        List<ChangeRecordBean.ElectricityListBean> electricityList = changeRecordBean.getElectricityList();
        List<String> xColumn = new ArrayList<>();
        xColumn.add("时间");
        List<String[]> ylist = new ArrayList<>();
        // A type other than 1 or 2 sets no time or visibility, and it gives a table with only the
        // "时间" header and no rows.
        if (changeRecordBean.getOrderOperationType() == 1) {

            if (!mAllowDefault) {
                holder.mTvEndReason.setVisibility(View.VISIBLE);
                // A null end reason is shown as an empty string, and any other reason is trimmed
                // first.
                holder.mTvEndReason.setText(String.format(mContext.getString(R.string.order_detail_txt_order_end_reason),changeRecordBean.getEndReason() != null ? changeRecordBean.getEndReason().trim() : ""));
            }
            holder.mGroupAttachment.setVisibility(View.GONE);

            //设置时间
            String txtTime = mContext.getResources().getString(R.string.order_detail_txt_stop_time);
            String format = String.format(txtTime, changeRecordBean.getOperationTime());
            holder.mTvTime.setText(format);

            //设置表格
            String[] firstRow = new String[electricityList.size() + 1];
            firstRow[0] = "交割电量 (万kWh)";
            String[] secondRow = new String[electricityList.size() + 1];
            secondRow[0] = "终止状态";
            for (int i = 0; i < electricityList.size(); i++) {
                xColumn.add(electricityList.get(i).getDeliveryDate());
                firstRow[i + 1] = CommonUtil.doubleTrans(electricityList.get(i).getQuantity());
                // A date with `isEnded` equal to 1 shows "已终止", and any other value leaves the
                // cell blank.
                secondRow[i + 1] = electricityList.get(i).getIsEnded() == 1 ? "已终止" : "";
            }
            ylist.add(firstRow);
            ylist.add(secondRow);
        } else if (changeRecordBean.getOrderOperationType() == 2) {
            holder.mGroupAttachment.setVisibility(View.VISIBLE);
            holder.mTvEndReason.setVisibility(View.GONE);
            //设置时间
            String txtTime = mContext.getResources().getString(R.string.order_detail_txt_change_time);
            String format = String.format(txtTime, changeRecordBean.getOperationTime());
            holder.mTvTime.setText(format);

            //设置备注
            String txtRemark = mContext.getResources().getString(R.string.invitation_detail_description);
            // A null remark is replaced by "无" before formatting.
            String remark = changeRecordBean.getRemark() != null ? changeRecordBean.getRemark() : "无";
            String format1 = String.format(txtRemark, remark);
            holder.mTvRemark.setText(format1);

            //设置表格
            String[] firstRow = new String[electricityList.size() + 1];
            firstRow[0] = "变更前电量(万kWh)";
            String[] secondRow = new String[electricityList.size() + 1];
            secondRow[0] = "变更后电量(万kWh)";
            for (int i = 0; i < electricityList.size(); i++) {
                xColumn.add(electricityList.get(i).getDeliveryDate());
                firstRow[i + 1] = CommonUtil.doubleTrans(electricityList.get(i).getQuantity());
                // A new quantity of 0 shows as a blank cell, not as "0".
                secondRow[i + 1] = electricityList.get(i).getNewQuantity() != 0 ? CommonUtil.doubleTrans(electricityList.get(i).getNewQuantity()) : "";
            }
            ylist.add(firstRow);
            ylist.add(secondRow);

            //默认隐藏附件
            holder.mIvAttachment.setVisibility(View.GONE);
            holder.mTvAttachmentName.setVisibility(View.GONE);
            //附件
            String attachmentName = changeRecordBean.getAttachmentName();
            // A non-empty attachment name means there is an attachment. `isImageAttachment`
            // decides whether it is loaded as a center-cropped image or shown as green underlined
            // link text.
            if (attachmentName != null && !TextUtils.isEmpty(attachmentName)) {
                if (changeRecordBean.isImageAttachment()) {
                    holder.mIvAttachment.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(changeRecordBean.getAttachmentUrl()).centerCrop().into(holder.mIvAttachment);
                } else {
                    holder.mTvAttachmentName.setVisibility(View.VISIBLE);
                    holder.mTvAttachmentName.setText(changeRecordBean.getAttachmentName());
                    holder.mTvAttachmentName.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_58A433));
                    holder.mTvAttachmentName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_text_underline));
                }
                // Listeners are set on both views even though only one is visible. Each lambda
                // captures the bind-time `position` and reports `isImg` as true for the image and
                // false for the text.
                holder.mIvAttachment.setOnClickListener(v -> {
                    if (mOnActionListener != null) {
                        mOnActionListener.onClickAttachment(position, true);
                    }
                });
                holder.mTvAttachmentName.setOnClickListener(v -> {
                    if (mOnActionListener != null) {
                        mOnActionListener.onClickAttachment(position, false);
                    }
                });
            } else {
                // Without an attachment, the link styling is undone so a recycled card shows plain
                // "无", and its click listener is removed.
                holder.mTvAttachmentName.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_363636));
                holder.mTvAttachmentName.setBackground(null);
                holder.mTvAttachmentName.setVisibility(View.VISIBLE);
                holder.mTvAttachmentName.setText("无");
                holder.mTvAttachmentName.setOnClickListener(null);
            }
        }
        // The table settings and values are applied for every operation type, including unknown
        // ones.
        holder.mTbv.setHeaderBackgroundVertical(true);
        holder.mTbv.setIsConsultChange(-1);
        holder.mTbv.setValue(xColumn, ylist);
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.recycler_item_change_record;
    }

    /**
     * 注册事件
     *
     * @param onActionListener 事件回调
     */
    public void setOnActionListener(OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    /**
     * Holds the card's views, which are looked up once in the constructor and reused on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 时间
         */
        TextView mTvTime;
        /**
         * 备注
         */
        TextView mTvRemark;
        /**
         * 表格
         */
        TableView mTbv;
        /**
         * 附件名称
         */
        TextView mTvAttachmentName;
        /**
         * 附件图片
         */
        ImageView mIvAttachment;
        /**
         * 附件组
         */
        Group mGroupAttachment;
        /**
         * 终止原因
         */
        TextView mTvEndReason;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.change_record_tv_time);
            mTvRemark = itemView.findViewById(R.id.change_record_tv_remark);
            mTbv = itemView.findViewById(R.id.change_record_tbv_transaction_price_type);
            mTvAttachmentName = itemView.findViewById(R.id.change_record_tv_attachment_name);
            mIvAttachment = itemView.findViewById(R.id.change_record_iv_attachment);
            mGroupAttachment = itemView.findViewById(R.id.change_record_group_attachment);
            mTvEndReason = itemView.findViewById(R.id.change_record_tv_end_reason);
        }

    }

    /**
     * Callback for taps on the attachment. The receiver uses the position to find the record and
     * the flag to know which view was tapped.
     */
    public interface OnActionListener {
        /**
         * 点击附件事件
         *
         * @param position 角标
         * @param isImg    是否是图片
         */
        void onClickAttachment(int position, boolean isImg);
    }

    /**
     * Called before binding to decide whether type-1 cards show the end-reason line. `true` leaves
     * that line as it is.
     */
    public void setAllowDefault(boolean isDefault) {
        mAllowDefault = isDefault;
    }
}
