/*
 * Binds appeal records to list rows. Each row shows the seller, a status label and color, the
 * product image and name, the appeal number and the serial number. Taps go to an OnActionListener.
 * The revoke button and its divider appear only for status 1. Colors are resolved once in the
 * constructor and reused on every bind. Click handlers are attached on each bind and read the
 * listener only when clicked, so setOnActionListener may be called before or after the list is
 * filled.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.appeal.AppealListBean;
import com.example.kunmingelectric.R;

public class AppealListAdapter extends BaseAdapter<AppealListBean.ResultBean, AppealListAdapter.ViewHolder> {

    /**
     * Resolved from resources once per adapter so binds don't repeat the lookup; orange marks
     * status 1, gray every other status.
     */
    private int mColorOrange;
    private int mColorGray;

    private OnActionListener mOnActionListener;

    public AppealListAdapter(Context context) {
        super(context);
        this.mColorOrange = ContextCompat.getColor(context, R.color.color_orange_FF9200);
        this.mColorGray = ContextCompat.getColor(context, R.color.color_gray_777777);
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder viewHolder, int position) {
        // Captured as final so each click lambda reports the ids of the item bound here; a later
        // rebind of the same holder replaces the lambdas with ones for the new item.
        final AppealListBean.ResultBean item = getItem(position);

        viewHolder.mTvStoreName.setText(item.getSellerCompanyName());
        viewHolder.mTvStatus.setText(getStatusStr(item.getAppealStatus()));

        // Only status 1 can be revoked. Status 6 shows the same label as status 1 but takes the
        // else branch, so it gets gray text and no revoke button.
        if (item.getAppealStatus() == 1) {
            viewHolder.mTvStatus.setTextColor(mColorOrange);
            viewHolder.mBtnRevoke.setVisibility(View.VISIBLE);
            viewHolder.mVLine.setVisibility(View.VISIBLE);
            viewHolder.mBtnRevoke.setOnClickListener(view -> {
                if (mOnActionListener != null)
                    mOnActionListener.onClickRevoke(item.getId());
            });
        } else {
            viewHolder.mTvStatus.setTextColor(mColorGray);
            // Hiding the button also makes any revoke listener left from an earlier status-1 item
            // unreachable on a recycled row.
            viewHolder.mBtnRevoke.setVisibility(View.GONE);
            viewHolder.mVLine.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(item.getPicUrl()).centerCrop().into(viewHolder.mIv);

        viewHolder.mTvProductName.setText(item.getProductName());

        final String appealNoFormat = mContext.getResources().getString(R.string.appeal_list_txt_appeal_no);
        // The format string takes the appeal id as its single argument; the same appeal id, not
        // getId, is what onClickItem receives.
        viewHolder.mTvNo.setText(String.format(appealNoFormat, item.getAppealId()));

        final String snFormat = mContext.getResources().getString(R.string.appeal_list_txt_sn);
        viewHolder.mTvSn.setText(String.format(snFormat, item.getSn()));

        viewHolder.mViewInfo.setOnClickListener(view -> {
            if (mOnActionListener != null)
                mOnActionListener.onClickItem(item.getAppealId());
        });

        viewHolder.mTvStoreName.setOnClickListener(view -> {
            if (mOnActionListener != null)
                mOnActionListener.onClickStoreName(item.getStoreId());
        });
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.mOnActionListener = onActionListener;
    }

    /**
     * Maps a status to a fixed label: 1 and 6 share one label, 2 and 3 each have their own, and
     * any other value gives an empty string, so the status view shows nothing.
     */
    private String getStatusStr(int status) {
        String result = "";
        switch (status) {
            case 1:
            case 6:
                result = "待处理";
                break;
            case 2:
                result = "已处理";
                break;
            case 3:
                result = "已取消";
                break;
        }
        return result;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.recycler_item_appeal;
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        // 商家名称
        TextView mTvStoreName;
        // 申诉状态
        TextView mTvStatus;
        // 图片
        ImageView mIv;
        // 商品名称
        TextView mTvProductName;
        // 申诉单号
        TextView mTvNo;
        // SN
        TextView mTvSn;
        // 撤销申诉
        Button mBtnRevoke;
        View mVLine;
        // 详情跳转
        View mViewInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvStoreName = itemView.findViewById(R.id.appeal_item_tv_store_name);
            mTvStatus = itemView.findViewById(R.id.appeal_item_tv_status);
            mIv = itemView.findViewById(R.id.appeal_item_iv_img);
            mTvProductName = itemView.findViewById(R.id.appeal_item_tv_product_name);
            mTvNo = itemView.findViewById(R.id.appeal_item_tv_appeal_num);
            mTvSn = itemView.findViewById(R.id.appeal_item_tv_sn);
            mBtnRevoke = itemView.findViewById(R.id.appeal_item_btn_revoke);
            mVLine = itemView.findViewById(R.id.appeal_item_divide_line_1);
            mViewInfo = itemView.findViewById(R.id.appeal_item_view_info);
        }

    }

    /**
     * Callbacks for row taps. Revoke passes the record's numeric id, the detail tap passes the
     * appeal id string, and the store tap passes the store id.
     */
    public interface OnActionListener {
        // 撤销申诉
        void onClickRevoke(int id);
        // 进入详情
        void onClickItem(String appealId);
        // 进入商家信息
        void onClickStoreName(int id);
    }

}
