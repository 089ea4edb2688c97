/*
 * Binds the rows of a list of collected stores: a rounded store picture, name, credit, product
 * count and a selection checkbox. Rows with status 2 are shown as closed, with a mask, the 已关店
 * label, a disabled checkbox and no click handlers on the picture and name. Rows with status 1
 * undo all of that and send taps to the OnActionListener. For blacklisted stores, taps on the
 * picture or on contact call storeIsBlack instead of opening the store or the contact.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.collectioin.CollectionStoreBean;
import com.example.common.utils.ScreenUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.widget.CreditView;
import com.example.kunmingelectric.widget.MyCheckBox;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 收藏-店铺
 */

public class CollectionStoreAdapter extends BaseAdapter<CollectionStoreBean.ResultBean, CollectionStoreAdapter.ViewHolder> {
    /**
     * The only callback target, set by setCheckInterface; each handler checks it for null before
     * calling.
     */
    private OnActionListener mOnActionListener;

    public CollectionStoreAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.recycler_item_collection_store;
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder holder, int position) {
        CollectionStoreBean.ResultBean item = mData.get(position);
        // The corner radius is 4 dp converted to pixels with ScreenUtil.dp2px, with no margin, and
        // it is applied to all four corners.
        Glide.with(mContext)
                .load(item.getStorePic())
                .bitmapTransform(new RoundedCornersTransformation(mContext,
                        ScreenUtil.dp2px(mContext, 4.0F),
                        0,
                        RoundedCornersTransformation.CornerType.ALL))
                .centerCrop()
                .into(holder.mImg);
        holder.mTvStoreName.setText(item.getStoreName());
        holder.mCredit.setCredit(item.getCredit());
        String productQuantity = mContext.getResources().getString(R.string.collection_txt_product_quantity);
        holder.mTvProductQuantity.setText(String.format(productQuantity, item.getProductQuantity()));

        // Only statuses 1 and 2 are handled. Any other value changes none of the views set in
        // these branches, so they keep what the recycled holder last showed.
        if (item.getStatus() == 2) { //已关店
            holder.mTvStoreName.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray_999999));
            // Disabling the checkbox stops selection by tap, but setChecked below still shows the
            // stored choice.
            holder.mCbx.setEnabled(false);
            holder.mImgMask.setVisibility(View.VISIBLE);
            holder.mTvStatus.setVisibility(View.VISIBLE);
            holder.mTvStatus.setText("已关店");
            holder.mIvArrow.setVisibility(View.GONE);
            holder.mTvContactOwner.setVisibility(View.GONE);
            holder.mImg.setOnClickListener(null);
            holder.mTvStoreName.setOnClickListener(null);
        } else if (item.getStatus() == 1) { //正常状态
            holder.mTvStoreName.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_363636));
            holder.mCbx.setEnabled(true);
            holder.mImgMask.setVisibility(View.GONE);
            holder.mTvStatus.setVisibility(View.GONE);
            holder.mIvArrow.setVisibility(View.VISIBLE);
            holder.mTvContactOwner.setVisibility(View.VISIBLE);
            holder.mTvContactOwner.setOnClickListener(view -> {
                if (mOnActionListener != null) {
                    // The blacklist flag comes from the item captured at bind time; a blacklisted
                    // store gets storeIsBlack instead of onClickContact.
                    if (item.isIsBlack()) {
                        mOnActionListener.storeIsBlack();
                    } else {
                        mOnActionListener.onClickContact(item.getCompanyId());
                    }
                }
            });

            holder.mImg.setOnClickListener(view -> {
                if (mOnActionListener != null) {
                    if (item.isIsBlack()) {
                        mOnActionListener.storeIsBlack();
                    } else {
                        mOnActionListener.onClickStoreName(item.getStoreId());
                    }
                }
            });

            holder.mTvStoreName.setOnClickListener(view -> {
                if (mOnActionListener != null) {
                    // Unlike the picture, the name opens the store without checking the blacklist
                    // flag.
                    mOnActionListener.onClickStoreName(item.getStoreId());
                }
            });
        }

        // Attached before setChecked with the position captured at this bind, and set for closed
        // stores too.
        holder.mCbx.setOnCheckedChangeListener(isChecked -> {
            if (mOnActionListener != null) {
                mOnActionListener.checkChild(position, isChecked);
            }
        });
        holder.mCbx.setChecked(item.isChoosed());
    }

    /**
     * 用于回调的方法
     */
    public interface OnActionListener {
        /**
         * 让该条目选中
         *
         * @param groupPosition
         * @param isChecked
         */
        void checkChild(int groupPosition, boolean isChecked);

        /**
         * 联系卖家
         *
         * @param companyId 联系对象的ID
         */
        void onClickContact(int companyId);

        /**
         * 点击店名跳转到店铺详情
         *
         * @param storeId
         */
        void onClickStoreName(int storeId);

        /**
         * 店铺是黑名单
         */
        void storeIsBlack();
    }

    /**
     * Replaces any earlier listener; null disables all callbacks.
     */
    public void setCheckInterface(OnActionListener onActionListener) {
        this.mOnActionListener = onActionListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        MyCheckBox mCbx;
        ImageView mImg;
        TextView mTvStoreName;
        CreditView mCredit;
        TextView mTvProductQuantity;
        TextView mTvContactOwner;
        View mImgMask;
        TextView mTvStatus;
        ImageView mIvArrow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mCbx = itemView.findViewById(R.id.collection_item_store_cbx);
            mImg = itemView.findViewById(R.id.collection_item_store_img);
            mTvStoreName = itemView.findViewById(R.id.collection_item_store_tv_store_name);
            mCredit = itemView.findViewById(R.id.collection_item_store_cv_credit);
            mTvProductQuantity = itemView.findViewById(R.id.collection_item_store_tv_product_quantity);
            mTvContactOwner = itemView.findViewById(R.id.collection_item_store_tv_contact_owner);
            mImgMask = itemView.findViewById(R.id.collection_item_store_iv_mask);
            mTvStatus = itemView.findViewById(R.id.collection_item_store_tv_status);
            mIvArrow = itemView.findViewById(R.id.collection_iv_store_arrow);
        }
    }
}
