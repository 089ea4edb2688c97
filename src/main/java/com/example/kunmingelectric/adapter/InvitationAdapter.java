/*
 * Shows one row per invitation with its creation time, validity dates, type, pre-purchase
 * electricity, invitation number and response deadline. The status code picks a label and one of
 * three colours resolved once in the constructor, and the type code picks a string resource. Row
 * taps go to the base class's item click listener with the bound position. The roll-back button
 * appears only for some status and type combinations and reports the invitation number to an
 * OnActionListener set by the caller.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.invitation.InvitationBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.CommonUtil;

public class InvitationAdapter extends BaseAdapter<InvitationBean.ResultBean, InvitationAdapter.ViewHolder> {
    /**
     * Optional; roll-back clicks do nothing while it is null.
     */
    private OnActionListener mOnActionListener;

    private int mColorOrange;
    private int mColorGreen;
    private int mColorGray;

    public InvitationAdapter(Context context) {
        super(context);

        // Colours are resolved once here rather than on every bind.
        mColorOrange = ContextCompat.getColor(context, R.color.color_orange_FF9200);
        mColorGreen = ContextCompat.getColor(context, R.color.color_green_52A828);
        mColorGray = ContextCompat.getColor(context, R.color.color_gray_999999);
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.recycler_item_invitation;
    }

    @Override
    protected void onBindViewHolderExtend(final ViewHolder holder, final int position) {
        final InvitationBean.ResultBean bean = getItem(position);

        String formatTime = mContext.getResources().getString(R.string.invitation_txt_created_time);   //时间格式
        // The resource is used as a format pattern and filled with the creation time; electricity,
        // invitation number and deadline below are formatted the same way.
        holder.mTvCreatedTime.setText(String.format(formatTime, bean.getCreateTime()));

        // Codes 1 and 6 show in orange, 2, 3 and 7 in green, and 4 and 5 share one expired label
        // in gray. A code outside 1 to 7 matches no case and leaves the status text and colour as
        // the view already had them.
        switch (bean.getClientInvitationStatus()) {
            case 1:
                holder.mTvStatus.setText("待响应");
                holder.mTvStatus.setTextColor(mColorOrange);
                break;
            case 2:
                holder.mTvStatus.setText("已响应定制");
                holder.mTvStatus.setTextColor(mColorGreen);
                break;
            case 3:
                holder.mTvStatus.setText("已成功");
                holder.mTvStatus.setTextColor(mColorGreen);
                break;
            case 4:
            case 5:
                holder.mTvStatus.setText("已失效");
                holder.mTvStatus.setTextColor(mColorGray);
                break;
            case 6:
                holder.mTvStatus.setText("响应待定制");
                holder.mTvStatus.setTextColor(mColorOrange);
                break;
            case 7:
                holder.mTvStatus.setText("定制中");
                holder.mTvStatus.setTextColor(mColorGreen);
                break;
        }

        // Missing validity dates show "-" instead of an empty field.
        holder.mTvStartDate.setText(bean.getValidStartTime() != null ? bean.getValidStartTime() : "-");        //开始时间
        holder.mTvEndDate.setText(bean.getValidEndTime() != null ? bean.getValidEndTime() : "-");              //结束时间
        holder.mTvType.setText(getInvitationTypeStr(bean.getInvitationType()));                 //邀请类型
        formatTime = mContext.getResources().getString(R.string.invitation_txt_electricity);
        holder.mTvElectricity.setText(String.format(formatTime, CommonUtil.doubleTrans(bean.getPrePurchaseTotalElectricity())));
        formatTime = mContext.getResources().getString(R.string.invitation_txt_number); //邀请码
        holder.mTvInvitationNumber.setText(String.format(formatTime, bean.getInvitationNo()));
        formatTime = mContext.getResources().getString(R.string.invitation_txt_expiration_time); //失效时间
        holder.mTvExpirationTime.setText(String.format(formatTime, bean.getResponseDeadline()));

        // position is captured when the row is bound, so the click reports that value.
        holder.mClMain.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(holder.mClMain, position);
            }
        });

        // Hidden first because rows are recycled; it is shown again only when status is 6, or when
        // type is 1 and status is 1. For example, type 2 with status 1 stays hidden.
        holder.mBtnRollBack.setVisibility(View.GONE);
        // 响应待定制, 或待响应的公开邀请, 可以撤回
        if (bean.getClientInvitationStatus() == 6 ||
                (bean.getInvitationType() == 1 &&
                        bean.getClientInvitationStatus() == 1)) {
            holder.mBtnRollBack.setVisibility(View.VISIBLE);
            holder.mBtnRollBack.setOnClickListener(v -> {
                if (mOnActionListener != null) {
                    mOnActionListener.onClickRollBack(bean.getInvitationNo());
                }
            });
        }
    }

    /**
     * Maps type codes 1, 2 and 3 to their string resources; any other code yields an empty string.
     */
    private String getInvitationTypeStr(int type) {      //邀请类型
        String typeStr = "";
        switch (type) {
            case 1:       //公开邀请
                typeStr = mContext.getResources().getString(R.string.invitation_txt_public_invitation);
                break;
            case 2:     //个人邀请
                typeStr = mContext.getResources().getString(R.string.invitation_txt_personal_invitation);
                break;
            case 3:        //商戶加入
                typeStr = mContext.getResources().getString(R.string.invitation_txt_store_invitation);
                break;
        }
        return typeStr;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.mOnActionListener = onActionListener;
    }

    /**
     * Views are looked up once by ID with findViewById when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvCreatedTime;
        TextView mTvStatus;
        TextView mTvStartDate;
        TextView mTvEndDate;
        TextView mTvType;
        TextView mTvElectricity;
        TextView mTvInvitationNumber;
        TextView mTvExpirationTime;
        ConstraintLayout mClMain;
        Button mBtnRollBack;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvCreatedTime = itemView.findViewById(R.id.invitation_tv_created_time);
            mTvStatus = itemView.findViewById(R.id.invitation_tv_status);
            mTvStartDate = itemView.findViewById(R.id.invitation_tv_start_date);
            mTvEndDate = itemView.findViewById(R.id.invitation_tv_end_date);
            mTvType = itemView.findViewById(R.id.invitation_tv_type);
            mTvElectricity = itemView.findViewById(R.id.invitation_tv_electricity);
            mTvInvitationNumber = itemView.findViewById(R.id.invitation_tv_invitation_number);
            mTvExpirationTime = itemView.findViewById(R.id.invitation_tv_expiration_time);
            mClMain = itemView.findViewById(R.id.invitation_item_cl_main);
            mBtnRollBack = itemView.findViewById(R.id.invitation_btn_rollBack);
        }
    }


    /**
     * Implemented by the caller to act on a roll-back request for the given invitation number.
     */
    public interface OnActionListener {
        void onClickRollBack(String invitationNo);
    }
}
