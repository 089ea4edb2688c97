/*
 * Binds SetMealListBean entries from mData into the home-page set-meal card layout of a
 * RecyclerView. BaseAdapter receives the layout id, a ViewHolder factory and the bind step, which
 * fills picture, store name, price, product name, address, monthly sales text and six flag icons
 * for one row. The shared mHasCompany flag decides on each bind whether the store name shows, and
 * card taps go to mOnItemClickListener with the row's layout position.
 */
package com.example.kunmingelectric.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.home.SetMealListBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.InputUtil;

/**
 * 主页套餐列表适配器
 */

public class SetMealHomeAdapter extends BaseAdapter<SetMealListBean, SetMealHomeAdapter.ViewHolder> {

    /**
     * Defaults to true; setHasCompany only changes what later binds do, so rows already on screen
     * need rebinding to follow it.
     */
    private boolean mHasCompany = true;

    public SetMealHomeAdapter(Context context) {
        super(context);
    }

    public void setHasCompany(boolean hasCompany) {
        mHasCompany = hasCompany;
    }

    /**
     * Each flag icon is set VISIBLE or GONE every time, keeping recycled holders from showing a
     * former row's icons: plus and minus deviation, allow-default and electricity-requirement show
     * on 1, the fixed-fee icon on 2, and the deposit icon only on a deposit of exactly 0.0.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolderExtend(ViewHolder holder, int position) {
        SetMealListBean bean = mData.get(position);
        // When the entry is null nothing is written, so the holder still shows the last row bound
        // into it.
        if (bean != null) {
            // 图片
            Glide.with(mContext).load(bean.getPicUrl()).into(holder.mIvItem);
            // Hiding also empties the text, so no earlier row's name stays in the view.
            if (mHasCompany) {
                // 营业厅
                holder.mTvItemCompany.setVisibility(View.VISIBLE);
                holder.mTvItemCompany.setText(bean.getStoreName());
            } else {
                // 营业厅
                holder.mTvItemCompany.setVisibility(View.GONE);
                holder.mTvItemCompany.setText("");
            }
            // 价格
            if (bean.getPriceTypeId() == 0) {
                // For price type 0 the text is "¥", then the minimum price passed through
                // InputUtil.doubleTrans, then "/kWh"; every other type shows getPriceName()
                // instead.
                holder.mTvItemPrice.setText("¥" + InputUtil.doubleTrans(bean.getPriceMin()) + "/kWh");
            } else {
                holder.mTvItemPrice.setText(bean.getPriceName());
            }
            // 套餐名
            holder.mTvItemContent.setText(bean.getProductName());
            // 营业厅地址
            holder.mTvItemAddress.setText(bean.getAddress());
            // 销量
            holder.mTvItemCount.setText("月售 " + bean.getSales());
            // 是否不支持正偏差 plusDeviationRules
            holder.mIvItemNoPlus.setVisibility(bean.getPlusDeviationRules() == 1 ? View.VISIBLE : View.GONE);
            // 是否不支持副偏差 minusDeviationRules
            holder.mIvItemNoMinus.setVisibility(bean.getMinusDeviationRules() == 1 ? View.VISIBLE : View.GONE);
            // 是否不支持固定费用设置 setFixedFee
            holder.mIvItemNoFixed.setVisibility(bean.getSetFixedFee() == 2 ? View.VISIBLE : View.GONE);
            // 是否不存在押金 depositKwh
            holder.mIvItemNoDeposit.setVisibility(bean.getDepositKwh() == 0.0 ? View.VISIBLE : View.GONE);
            // 是否允许违约
            holder.mIvItemCanBroke.setVisibility(bean.getAllowDefault() == 1 ? View.VISIBLE : View.GONE);
            // 是否接受用电需求
            holder.mIvItemAllow.setVisibility(bean.getUserElectricityRequire() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutId() {
        // Same view ids as the plain set-meal list but a separate home-page layout; the lookups in
        // ViewHolder depend on these ids being present.
        return R.layout.layout_item_set_meal_home;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CardView mCvItemMain;
        private ImageView mIvItem;
        private TextView mTvItemCompany;
        private TextView mTvItemPrice;
        private TextView mTvItemContent;

        private ImageView mIvItemNoPlus;
        private ImageView mIvItemNoMinus;
        private ImageView mIvItemNoFixed;
        private ImageView mIvItemNoDeposit;
        private ImageView mIvItemCanBroke;
        private ImageView mIvItemAllow;

        private TextView mTvItemAddress;
        private TextView mTvItemCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mCvItemMain = itemView.findViewById(R.id.cv_item_set_meal_main);
            mIvItem = itemView.findViewById(R.id.iv_item_set_meal);
            mTvItemCompany = itemView.findViewById(R.id.tv_item_set_meal_company);
            mTvItemPrice = itemView.findViewById(R.id.tv_item_set_meal_price);
            mTvItemContent = itemView.findViewById(R.id.tv_item_set_meal_content);

            mIvItemNoPlus = itemView.findViewById(R.id.iv_item_set_meal_no_plus);
            mIvItemNoMinus = itemView.findViewById(R.id.iv_item_set_meal_no_minus);
            mIvItemNoFixed = itemView.findViewById(R.id.iv_item_set_meal_no_fixed);
            mIvItemNoDeposit = itemView.findViewById(R.id.iv_item_set_meal_no_deposit);
            mIvItemCanBroke = itemView.findViewById(R.id.iv_item_set_meal_can_broke);

            mTvItemAddress = itemView.findViewById(R.id.tv_item_set_meal_address);
            mTvItemCount = itemView.findViewById(R.id.tv_item_set_meal_count);
            mIvItemAllow = itemView.findViewById(R.id.iv_item_set_meal_allow);
            // Registered after every lookup; only the card gets a listener here, so taps on it are
            // what reach onClick.
            mCvItemMain.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A missing listener or a repeat tap per ClickUtil.isDoubleClick() drops the event;
            // the position comes from getLayoutPosition() at tap time rather than at bind time.
            if (mOnItemClickListener != null && !ClickUtil.isDoubleClick()) {
                mOnItemClickListener.onClick(v, getLayoutPosition());
            }
        }
    }
}
