/*
 * Shows the companies that joined an invitation, one row each, and forwards every row action to an
 * OnItemActionListener set by the caller. Each bind hides all status-dependent views, then the
 * invitation status reveals a subset. Responded rows offer customize, checkout and reject;
 * successful rows offer customize plus a success label; failed or invalid rows show the invalid
 * button; any other status shows a no-package message. Company name and contact taps are wired for
 * every row.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.invitation.InvitationDetailBean;
import com.example.kunmingelectric.R;

/**
 *  邀请详情加入公司列表
 */
public class InvitationDetailAdapter extends BaseAdapter<InvitationDetailBean.InvitationJoinCompanyVOListBean, InvitationDetailAdapter.ViewHolder> {
    /**
     * Status codes compared against getInvitationStatus; any other value, such as 1, falls to the
     * no-package branch.
     */
    private static final int STATUS_RESPOND = 2;
    private static final int STATUS_SUCCESS = 3;
    private static final int STATUS_FAILED = 4;
    private static final int STATUS_INVALID = 5;

    /**
     * Optional; every click handler checks it for null and does nothing without it.
     */
    private OnItemActionListener mOnItemActionListener;

    public InvitationDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.recycler_item_invitation_join_company;
    }

    @Override
    protected void onBindViewHolderExtend(final ViewHolder holder, final int position) {
        final InvitationDetailBean.InvitationJoinCompanyVOListBean bean = getItem(position);

        holder.mTvCompanyName.setText(bean.getCompanyName());
        holder.mTvCompanyName.setOnClickListener(v -> {
            if (mOnItemActionListener != null) {
                // The company name tap reports the store ID, not the company ID used by the
                // contact link.
                mOnItemActionListener.onClickStoreName(bean.getStoreId());
            }
        });

        String formatTime = mContext.getResources().getString(R.string.invitation_detail_deadline);
        // A missing confirm deadline is formatted as an empty string; the branches below may
        // replace this text.
        holder.mTvDeadline.setText(String.format(formatTime, bean.getConfirmDeadline() != null ? bean.getConfirmDeadline() : ""));

        // All five views are hidden first because rows are recycled and a previous binding may
        // have shown them.
        holder.mTvCustomize.setVisibility(View.GONE);
        holder.mBtnCheckout.setVisibility(View.GONE);
        holder.mBtnReject.setVisibility(View.GONE);
        holder.mTvCheckoutSuccess.setVisibility(View.GONE);
        holder.mBtnInvalid.setVisibility(View.GONE);

        if (bean.getInvitationStatus() == STATUS_RESPOND) {
            // 已响应
            holder.mBtnCheckout.setVisibility(View.VISIBLE);
            holder.mBtnReject.setVisibility(View.VISIBLE);
            holder.mTvCustomize.setVisibility(View.VISIBLE);
            holder.mTvCustomize.setOnClickListener(v -> {
                if (mOnItemActionListener != null) {
                    // isJoin is false here and true in the success branch, the only difference
                    // between the two customize callbacks.
                    mOnItemActionListener.onClickCustomizePackageDetail(bean.getProductId(), bean.getTransactionUnitNum(), false, bean.getCompanyName());
                }
            });

            holder.mBtnReject.setOnClickListener(v -> {
                if (mOnItemActionListener != null) {
                    // Reject is the only callback that also receives the bound row position.
                    mOnItemActionListener.onClickReject(bean.getProductId(), bean.getTransactionUnitNum(), position);
                }
            });

            holder.mBtnCheckout.setOnClickListener(v -> {
                if (mOnItemActionListener != null) {
                    mOnItemActionListener.onClickCheckout(bean.getProductId(), bean.getTransactionUnitNum());
                }
            });
        } else if (bean.getInvitationStatus() == STATUS_INVALID || bean.getInvitationStatus() == STATUS_FAILED) {
            // 失败或失效
            holder.mBtnInvalid.setVisibility(View.VISIBLE);
            // Failed and invalid rows replace the deadline text with the expired label.
            holder.mTvDeadline.setText("已失效");
        } else if (bean.getInvitationStatus() == STATUS_SUCCESS) {
            // 成功
            holder.mTvCustomize.setVisibility(View.VISIBLE);
            holder.mTvCheckoutSuccess.setVisibility(View.VISIBLE);

            holder.mTvCustomize.setOnClickListener(v -> {
                if (mOnItemActionListener != null) {
                    mOnItemActionListener.onClickCustomizePackageDetail(bean.getProductId(), bean.getTransactionUnitNum(), true, bean.getCompanyName());
                }
            });
        } else {
            // Covers every status not named by the constants; the deadline text becomes the
            // no-package label.
            holder.mTvDeadline.setText("无套餐");
        }

        // Wired regardless of status, passing the company ID.
        holder.mTvContactOwner.setOnClickListener(v -> {
            if (mOnItemActionListener != null) {
                mOnItemActionListener.onClickContact(bean.getCompanyId());
            }
        });
    }

    public void setOnItemActionListener(OnItemActionListener onActionListener) {
        this.mOnItemActionListener = onActionListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvCompanyName;
        TextView mTvDeadline;
        TextView mTvContactOwner;
        TextView mTvCustomize;
        Button mBtnReject;
        Button mBtnCheckout;
        Button mBtnInvalid;
        TextView mTvCheckoutSuccess;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvCompanyName = itemView.findViewById(R.id.invitation_detail_tv_join_company);
            mTvDeadline = itemView.findViewById(R.id.invitation_detail_tv_deadline);
            mTvContactOwner = itemView.findViewById(R.id.invitation_detail_tv_contact_owner);
            mTvCustomize = itemView.findViewById(R.id.invitation_detail_tv_customize);
            mBtnReject = itemView.findViewById(R.id.invitation_detail_btn_reject);
            mBtnCheckout = itemView.findViewById(R.id.invitation_detail_btn_checkout);
            mBtnInvalid = itemView.findViewById(R.id.invitation_detail_btn_invalid);
            mTvCheckoutSuccess = itemView.findViewById(R.id.invitation_detail_tv_checkout_success);
        }
    }

    /**
     * Implemented by the caller; the adapter only reports which action was tapped along with the
     * IDs from the bean, leaving all handling to the implementation.
     */
    public interface OnItemActionListener {
        void onClickContact(int companyId);
        void onClickCheckout(int productId, String transactionUnitNum);
        void onClickStoreName(int storeId);
        void onClickCustomizePackageDetail(int productId, String transactionUnitNum, boolean isJoin, String companyName);
        void onClickReject(int productId, String transactionUnitNum, int position);
    }
}
