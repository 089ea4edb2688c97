/*
 * Lists monthly settlement records in a RecyclerView and turns taps on a row's download text into
 * calls on an OnActionListener. The constructor resolves the power-grid flag, two colours and four
 * fee strings once from the context; binding shows the record's month from getItem and attaches
 * the download handler.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.settlement.SettlementListBean;
import com.example.kunmingelectric.R;

public class SettlementListAdapter extends BaseAdapter<SettlementListBean.ResultBean, SettlementListAdapter.ViewHolder> {

    private boolean mIsPowerGrid;
    private int mColorGreen;
    private int mColorBlack;

    private String mDifferenceFeeStr;
    private String mDifferenceFeeStrNeg;
    private String mPowerGridFeeStr;
    private String mPowerGridFeeStrNeg;


    private OnActionListener mOnActionListener;

    /**
     * Callbacks set through setOnActionListener; pay and check take a String id, while download
     * receives an int.
     */
    public interface OnActionListener {
        void onClickPay(String id);

        void onClickCheck(String id);

        void onClickDownloadPDF(int id);
    }

    public SettlementListAdapter(Context context, boolean isPowerGrid) {
        super(context);
        mIsPowerGrid = isPowerGrid;
        mColorGreen = ContextCompat.getColor(context, R.color.color_green_3D860A);
        mColorBlack = ContextCompat.getColor(context, R.color.color_black_535252);

        mDifferenceFeeStr = context.getString(R.string.settlement_list_txt_difference);
        mDifferenceFeeStrNeg = context.getString(R.string.settlement_list_txt_difference_neg);
        mPowerGridFeeStr = context.getString(R.string.settlement_list_txt_power_grid);
        mPowerGridFeeStrNeg = context.getString(R.string.settlement_list_txt_power_grid_neg);
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder holder, int position) {
        SettlementListBean.ResultBean cellData = getItem(position);
        holder.mTvMonth.setText(cellData.getMonth());

        // A fresh handler replaces the recycled holder's old one on each bind. It captures the
        // bind-time position, which is what onClickDownloadPDF receives as its id, e.g. the third
        // row passes 2; the listener field is read at tap time, so setOnActionListener may be
        // called after binding.
        holder.mTvDownload.setOnClickListener(v -> {
            if (mOnActionListener != null) {
                mOnActionListener.onClickDownloadPDF(position);
            }
        });
    }

    public void setOnActionListener(OnActionListener listener) {
        mOnActionListener = listener;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.recycler_item_settlement;
    }

    /**
     * Holds the month and download views, found once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvMonth;
        TextView mTvDownload;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvMonth = itemView.findViewById(R.id.settlement_item_tv_month);
            mTvDownload = itemView.findViewById(R.id.tv_settlement_download);
        }
    }
}
