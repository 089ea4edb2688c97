/*
 * Shows recommended products as rows with name, price, monthly sales and a rounded image. The
 * price text comes from priceName when priceTypeId is non-zero; otherwise it is "¥ " plus priceMin
 * formatted by InputUtil.doubleTrans plus "/kWh". Taps on a row's main layout go to the base
 * adapter's mOnItemClickListener with the row position.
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
import com.example.common.bean.response.collectioin.GlideRoundTransform;
import com.example.common.bean.response.store.StoreRecommendBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.InputUtil;

public class RecommendListAdapter extends BaseAdapter<StoreRecommendBean.RecommendProduct,RecommendListAdapter.ViewHolder>{

    public RecommendListAdapter(Context context){
        super(context);
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder viewHolder, int position) {
        StoreRecommendBean.RecommendProduct data=mData.get(position);
        // A null item leaves the recycled holder's previous texts and image in place.
        if (data!=null){
            viewHolder.mTvStoreContent.setText(data.productName);
            // Example: priceTypeId 0 with priceMin 0.35 shows "¥ " and the doubleTrans result of
            // 0.35 followed by "/kWh".
            if (data.priceTypeId!=0)
                viewHolder.mTvStorePrice.setText(data.priceName);
            else
                viewHolder.mTvStorePrice.setText("¥ "+ InputUtil.doubleTrans(data.priceMin)+"/kWh");
            viewHolder.mTvStoreVolume.setText("月售"+data.sales);
            // Glide applies the transformations in array order, so the image is center-cropped
            // first and then given corners of radius 8.
            Glide.with(mContext).load(data.picUrl).transform(new BitmapTransformation[]{new CenterCrop(mContext),new GlideRoundTransform(mContext,8)}).into(viewHolder.mIvStoreImg);
        }
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout mLlytStoreMain;
        private TextView mTvStoreContent;
        private TextView mTvStorePrice;
        private TextView mTvStoreVolume;
        private ImageView mIvStoreImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mLlytStoreMain=itemView.findViewById(R.id.llyt_item_store_main);
            mTvStoreContent=itemView.findViewById(R.id.tv_item_store_content);
            mTvStorePrice=itemView.findViewById(R.id.tv_item_store_price);
            mTvStoreVolume=itemView.findViewById(R.id.tv_item_store_volume);
            mIvStoreImg=itemView.findViewById(R.id.iv_item_store_img);

            // Only the main layout listens for taps, not the whole item view.
            mLlytStoreMain.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Nothing happens when no listener is set or when ClickUtil.isDoubleClick reports a
            // repeated tap.
            if (mOnItemClickListener!=null&&!ClickUtil.isDoubleClick())
                mOnItemClickListener.onClick(v,getLayoutPosition());
        }
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_item_recommendt;
    }
}
