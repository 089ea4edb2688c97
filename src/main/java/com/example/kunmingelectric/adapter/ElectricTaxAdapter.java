/*
 * Shows one row per month of electricity billing: month, transaction unit count, quantity and fee.
 * ButterKnife binds the holder's five TextViews in its constructor through the matching binding
 * class. A row without a fee shows "-" and hides the fee mark.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.electric.ElectricTaxBean;
import com.example.kunmingelectric.R;

/**
 * 电费缴纳日历适配器
 */

public class ElectricTaxAdapter extends BaseAdapter<ElectricTaxBean.ResultBean, ElectricTaxAdapter.ViewHolder> {
    public ElectricTaxAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder holder, int position) {
        holder.mTvTime.setText(mData.get(position).getMonth());
        // The unit count is formatted into the txt_transaction_unit string resource; String.format
        // throws if that resource's format specifier does not fit the value's type.
        holder.mTvUnit.setText(String.format(mContext.getResources().getString(R.string.txt_transaction_unit), mData.get(position).getTxUnitNum()));
        holder.mTvElectric.setText(mData.get(position).getElectricityQuantity());
        // Both branches set the mark's visibility, so a recycled row never keeps the other row's
        // state; INVISIBLE keeps the mark's space, so the fee column does not shift.
        if (TextUtils.isEmpty(mData.get(position).getElectricityFee())) {

            holder.mTvMark.setVisibility(View.INVISIBLE);
            holder.mTvFee.setText("-");
        } else {
            holder.mTvMark.setVisibility(View.VISIBLE);
            holder.mTvFee.setText(mData.get(position).getElectricityFee());
        }
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_electric_tax;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_unit)
        TextView mTvUnit;
        @BindView(R.id.tv_electric)
        TextView mTvElectric;
        @BindView(R.id.tv_fee)
        TextView mTvFee;
        @BindView(R.id.tv_fee_mark)
        TextView mTvMark;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
