/*
 * Binds store entries into a RecyclerView row: a rounded avatar, name, sales, subscription count
 * and up to three recommended products laid out left, middle and right, or an empty label when
 * there are none. BaseAdapter gets the layout id, a ViewHolder factory and the bind step. The
 * holder sends taps on the row, the contact text and each product image to the same
 * mOnItemClickListener with the layout position, so the receiver tells them apart by the clicked
 * view.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.store.RecommendProductBean;
import com.example.common.bean.response.store.StoreListBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.GlideRoundImage;
import com.example.kunmingelectric.utils.InputUtil;

import java.util.List;

public class StoreAdapter extends BaseAdapter<StoreListBean, StoreAdapter.ViewHolder> {


    public StoreAdapter(Context context) {
        super(context);
    }

    /**
     * Glide applies CenterCrop and then GlideRoundImage, in array order, to the avatar.
     * salesVolume and subscriptionNum are joined with "" so setText receives a String.
     */
    @Override
    protected void onBindViewHolderExtend(ViewHolder holder, int position) {
        // A null entry writes nothing, so the recycled row keeps its last content.
        StoreListBean bean = mData.get(position);
        if (bean != null) {
            // 头像
            Glide.with(mContext).load(bean.picUrl)
                    .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundImage(mContext, 2)})
                    .into(holder.mIvStoreImg);
            // 营业厅名
            holder.mTvStoreName.setText(bean.storeName);
            // 销量
            holder.mTvStoreVolume.setText(bean.salesVolume + "");
            // 收藏数
            holder.mTvStoreCollect.setText(bean.subscriptionNum + "");
            // 推荐列表
            List<RecommendProductBean> list = bean.storeRecommendProductVOS;
            // Null and empty lists both take the else branch. Entries past the third are ignored;
            // each slot is shown when the list reaches it and set INVISIBLE otherwise, which keeps
            // its space in the row, e.g. two products fill left and middle and leave the right
            // slot blank.
            if (list != null && list.size() > 0) {
                holder.mTvStoreEmpty.setVisibility(View.GONE);
                holder.mLlytStoreRecommend.setVisibility(View.VISIBLE);
                // 左
                if (list.size() > 0) {
                    // 有内容
                    holder.mLlytStoreRecommendLeft.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(list.get(0).picUrl).into(holder.mIvStoreLeft);
                    // A non-zero price type shows the product's price name; type 0 shows "¥ "
                    // (with a space, unlike the set-meal lists) plus InputUtil.doubleTrans(price)
                    // plus "/kWh". The middle and right slots repeat this rule.
                    if (list.get(0).priceTypeId != 0) {
                        holder.mTvStoreLeft.setText(list.get(0).priceName);
                    } else {
                        holder.mTvStoreLeft.setText("¥ " + InputUtil.doubleTrans(list.get(0).price) + "/kWh");
                    }
                } else {
                    // 没内容
                    holder.mLlytStoreRecommendLeft.setVisibility(View.INVISIBLE);
                }
                // 中
                if (list.size() > 1) {
                    // 有内容
                    holder.mLlytStoreRecommendMid.setVisibility(View.VISIBLE);
                    // Needs a second product; otherwise the middle block becomes INVISIBLE.
                    Glide.with(mContext).load(list.get(1).picUrl).into(holder.mIvStoreMid);
                    if (list.get(1).priceTypeId != 0) {
                        holder.mTvStoreMid.setText(list.get(1).priceName);
                    } else {
                        holder.mTvStoreMid.setText("¥ " + InputUtil.doubleTrans(list.get(1).price) + "/kWh");
                    }
                } else {
                    // 没内容
                    holder.mLlytStoreRecommendMid.setVisibility(View.INVISIBLE);
                }
                // 右
                if (list.size() > 2) {
                    // 有内容
                    holder.mLlytStoreRecommendRight.setVisibility(View.VISIBLE);
                    // Needs a third product; otherwise the right block becomes INVISIBLE.
                    Glide.with(mContext).load(list.get(2).picUrl).into(holder.mIvStoreRight);
                    if (list.get(2).priceTypeId != 0) {
                        holder.mTvStoreRight.setText(list.get(2).priceName);
                    } else {
                        holder.mTvStoreRight.setText("¥ " + InputUtil.doubleTrans(list.get(2).price) + "/kWh");
                    }
                } else {
                    // 没内容
                    holder.mLlytStoreRecommendRight.setVisibility(View.INVISIBLE);
                }
            } else {
                // Without products the label replaces the whole recommendation row, which is GONE
                // and takes no space.
                holder.mTvStoreEmpty.setVisibility(View.VISIBLE);
                holder.mLlytStoreRecommend.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_item_store;
    }

    /**
     * Non-static, so onClick reads the adapter's mOnItemClickListener; views are found once per
     * inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout mLlytStoreMain;
        private ImageView mIvStoreImg;

        private TextView mTvStoreName;
        private TextView mTvStoreVolume;
        private TextView mTvStoreCollect;
        private TextView mTvStoreContact;

        private ImageView mIvStoreLeft;
        private TextView mTvStoreLeft;
        private ImageView mIvStoreMid;
        private TextView mTvStoreMid;
        private ImageView mIvStoreRight;
        private TextView mTvStoreRight;

        private TextView mTvStoreEmpty;
        private LinearLayout mLlytStoreRecommend;
        private LinearLayout mLlytStoreRecommendLeft;
        private LinearLayout mLlytStoreRecommendMid;
        private LinearLayout mLlytStoreRecommendRight;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mLlytStoreMain = itemView.findViewById(R.id.llyt_item_store_main);
            mIvStoreImg = itemView.findViewById(R.id.iv_item_store_img);

            mTvStoreName = itemView.findViewById(R.id.tv_item_store_name);
            mTvStoreVolume = itemView.findViewById(R.id.tv_item_store_volume);
            mTvStoreCollect = itemView.findViewById(R.id.tv_item_store_collect);
            mTvStoreContact = itemView.findViewById(R.id.tv_item_store_contact);

            mIvStoreLeft = itemView.findViewById(R.id.iv_item_store_left);
            mTvStoreLeft = itemView.findViewById(R.id.tv_item_store_left);
            mIvStoreMid = itemView.findViewById(R.id.iv_item_store_mid);
            mTvStoreMid = itemView.findViewById(R.id.tv_item_store_mid);
            mIvStoreRight = itemView.findViewById(R.id.iv_item_store_right);
            mTvStoreRight = itemView.findViewById(R.id.tv_item_store_right);

            mTvStoreEmpty = itemView.findViewById(R.id.tv_item_store_empty);
            mLlytStoreRecommend = itemView.findViewById(R.id.llyt_item_store_recommend);
            mLlytStoreRecommendLeft = itemView.findViewById(R.id.llyt_item_store_recommend_left);
            mLlytStoreRecommendMid = itemView.findViewById(R.id.llyt_item_store_recommend_mid);
            mLlytStoreRecommendRight = itemView.findViewById(R.id.llyt_item_store_recommend_right);

            // Five views share this handler: the row, the contact text and the three product
            // images. The store name, counts and empty label get none here.
            mLlytStoreMain.setOnClickListener(this);
            mTvStoreContact.setOnClickListener(this);

            mIvStoreLeft.setOnClickListener(this);
            mIvStoreMid.setOnClickListener(this);
            mIvStoreRight.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Dropped when no listener is set or ClickUtil.isDoubleClick() reports a repeat; v
            // identifies which of the five views was tapped and getLayoutPosition() which row.
            if (mOnItemClickListener != null && !ClickUtil.isDoubleClick()) {
                mOnItemClickListener.onClick(v, getLayoutPosition());
            }
        }
    }
}
