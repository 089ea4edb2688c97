/*
 * Shows a ranked store credit list: each row gets a rounded store picture, the store name, a
 * credit bar, and for the first three rows a trophy image. The views above and below each row are
 * hidden at positions 0 and 2. Taps on the main row layout go to the inherited item click listener
 * with the current layout position, unless ClickUtil reports a double click.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.home.CreditListBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.GlideRoundImage;
import com.example.kunmingelectric.widget.CreditView;

/**
 * <p/>
 * 门店信用适配器
 */

public class CreditAdapter extends BaseAdapter<CreditListBean, CreditAdapter.ViewHolder> {

    public CreditAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder holder, int position) {
        CreditListBean bean = mData.get(position);
        // A null entry is skipped entirely, so a recycled holder keeps the previous row's picture,
        // name, credit and trophy.
        if (bean != null) {
            // 设置头像
            Glide.with(mContext)
                    .load(bean.storePic)
                    .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundImage(mContext, 8)})
                    .into(holder.mIvItemHead);
            // 设置店名
            holder.mTvItemName.setText(bean.storeName);
            // 设置信用等级
            holder.mCvItemBar.setCredit(bean.credit);
            // 第一项隐藏上方视图，第三项隐藏下方视图
            if (position == 0) {
                holder.mVItemTop.setVisibility(View.INVISIBLE);
                holder.mVItemBottom.setVisibility(View.VISIBLE);
            } else if (position == 2) {
                holder.mVItemTop.setVisibility(View.VISIBLE);
                holder.mVItemBottom.setVisibility(View.INVISIBLE);
            } else {
                holder.mVItemTop.setVisibility(View.VISIBLE);
                holder.mVItemBottom.setVisibility(View.VISIBLE);
            }
            // 设置奖杯
            switch (position) {
                // Positions 0, 1 and 2 get the three trophy images; the default sets resource 0,
                // which clears the drawable so a reused holder shows no trophy.
                case 0:
                    holder.mIvItemCup.setImageResource(R.mipmap.ic_cup_top1);
                    break;
                case 1:
                    holder.mIvItemCup.setImageResource(R.mipmap.ic_cup_top2);
                    break;
                case 2:
                    holder.mIvItemCup.setImageResource(R.mipmap.ic_cup_top3);
                    break;
                default:
                    holder.mIvItemCup.setImageResource(0);
                    break;
            }
        }
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_item_credit;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View mVItemTop;
        private ImageView mIvItemCup;
        private View mVItemBottom;
        private RelativeLayout mRlytItemMain;
        private ImageView mIvItemHead;
        private TextView mTvItemName;
        private CreditView mCvItemBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mVItemTop = itemView.findViewById(R.id.v_item_credit_top);
            mIvItemCup = (ImageView) itemView.findViewById(R.id.iv_item_credit_cup);
            mVItemBottom = itemView.findViewById(R.id.v_item_credit_bottom);
            mRlytItemMain = (RelativeLayout) itemView.findViewById(R.id.rlyt_item_credit_main);
            mIvItemHead = (ImageView) itemView.findViewById(R.id.iv_item_credit_head);
            mTvItemName = (TextView) itemView.findViewById(R.id.tv_item_credit_name);
            mCvItemBar = (CreditView) itemView.findViewById(R.id.cv_item_credit_bar);

            // The click listener is attached to the main row layout, not to the whole item view.
            mRlytItemMain.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null && !ClickUtil.isDoubleClick()) {
                mOnItemClickListener.onClick(v, getLayoutPosition());
            }
        }
    }
}
