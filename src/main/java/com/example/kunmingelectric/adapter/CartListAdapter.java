/*
 * Binds cart lines, grouped by store, to rows. The first line of each store also shows the store
 * header, and every row shows product name, duration, unit price, total electricity, deposit and
 * image. Status 1 makes a row active, with selection, change-usage and checkout controls. Any
 * other status greys the row under a mask and marks its checkbox invalid. Selection changes reach
 * OnActionListener by position, and the caller can refresh only the checkboxes by notifying with a
 * non-empty payload, which skips the rest of the bind.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.cart.CartItemBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.widget.MyCheckBox;

import java.util.List;

/**
 * Each item is one cart line; a store's lines are expected to sit next to each other with isFirst
 * set on the first, since only that row shows the store header.
 */
public class CartListAdapter extends BaseAdapter<CartItemBean.ListBean.ItemListBean, CartListAdapter.ViewHolder> {
    
    /**
     * Set through setActionListener; every callback checks it for null at click time, so taps
     * before it is set are ignored.
     */
    private OnActionListener mOnActionListener;

    public CartListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.recycler_item_cart_item;
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads mean a full rebind through onBindViewHolderExtend.
        if (payloads.isEmpty()) {
            onBindViewHolderExtend(holder, position);
        } else {
            // Any payload, whatever its content, takes this path and updates only the two checkbox
            // states from the item; texts, colors and listeners stay as the last full bind left
            // them.
            CartItemBean.ListBean.ItemListBean item = mData.get(position);
            // 子项的复选框
            holder.mChildCheckbox.setChecked(item.isChosen());
            // 组项的复选框
            holder.mGroupCb.setChecked(item.isGroupChosen());
        }
    }

    @Override
    protected void onBindViewHolderExtend(@NonNull CartListAdapter.ViewHolder viewHolder, int position) {
        // Read straight from mData; the lambdas below capture this item and the bind-time
        // position, so callbacks report that position until the row is bound again.
        final CartItemBean.ListBean.ItemListBean item = mData.get(position);

        // The store header group shows only on a store's first line, so consecutive lines of one
        // store appear under a single header.
        if (item.isFirst()) {
            viewHolder.mGroupStore.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mGroupStore.setVisibility(View.GONE);
        }

        // 商家名称
        viewHolder.mTvShopName.setText(item.getShopName());

        // 商品名称
        viewHolder.mTvItemTitle.setText(item.getProductName());

        // 使用时长
        final String durationFormat = mContext.getResources().getString(R.string.cart_item_txt_duration_time);
        viewHolder.mTvDeliveryTime.setText(String.format(durationFormat, item.getDurationTime()));

        // 分单价
        if (item.getPriceTypeId() == 0) {
            final String unitPriceFormat = mContext.getResources().getString(R.string.txt_unit_price);
            viewHolder.mTvUnitPrice.setText(String.format(unitPriceFormat, item.getMinPrice(), item.getMaxPrice()));
        } else {
            final String unitPriceLinkageFormat = mContext.getResources().getString(R.string.txt_unit_price_linkage);
            viewHolder.mTvUnitPrice.setText(String.format(unitPriceLinkageFormat, item.getPriceName()));
        }

        // 总电量
        final String electricFormat = mContext.getResources().getString(R.string.cart_item_txt_total_electric);
        viewHolder.mTvElectric.setText(String.format(electricFormat, item.getTotalElectric()));

        // 押金总额
        final String depositFormat = mContext.getResources().getString(R.string.txt_deposit);
        viewHolder.mTvDeposit.setText(String.format(depositFormat, item.getDepoistTotal()));

        // 商品图片
        Glide.with(mContext).load(item.getPicUrl()).centerCrop().into(viewHolder.mIvItemImg);

        // Status 1 is the only status that enables interaction; every other value takes the
        // invalid branch.
        if (item.getStatusType() == 1) {
            // 商家跳转箭头
            viewHolder.mIvArrow.setVisibility(View.VISIBLE);
            // 商品名称
            viewHolder.mTvItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_363636));
            // 商家名称
            viewHolder.mTvShopName.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_333333));
            // 遮罩
            viewHolder.mImgMask.setVisibility(View.GONE);
            // status
            viewHolder.mItemStatus.setVisibility(View.GONE);
            // checkbox
            viewHolder.mChildCheckbox.setOnCheckedChangeListener(isChecked -> {
                if (mOnActionListener != null)
                    mOnActionListener.checkChild(position, isChecked);
            });
            viewHolder.mChildCheckbox.setChecked(item.isChosen());
            viewHolder.mChildCheckbox.setInvalid(false);
            viewHolder.mGroupCheckout.setVisibility(View.VISIBLE);
            // 更改用量
            viewHolder.mChangeElectric.setOnClickListener(view -> {
                if (mOnActionListener != null)
                    mOnActionListener.onClickChangeElectric(position, item.getProductId());
            });
            // 确认结算
            viewHolder.mCheckout.setOnClickListener(view -> {
                if (mOnActionListener != null)
                    mOnActionListener.onClickCheckout(position);
            });
        } else {
            // 商品名称
            viewHolder.mTvItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray_888888));
            // 遮罩
            viewHolder.mImgMask.setVisibility(View.VISIBLE);
            // status
            viewHolder.mItemStatus.setText("已失效");
            viewHolder.mItemStatus.setVisibility(View.VISIBLE);
            // checkbox
            viewHolder.mChildCheckbox.setInvalid(true);
            // 商家跳转箭头
            viewHolder.mIvArrow.setVisibility(View.GONE);

            viewHolder.mGroupCheckout.setVisibility(View.GONE);
        }
        // Set for active and invalid lines alike from the line's own group flag.
        viewHolder.mGroupCb.setChecked(item.isGroupChosen());

        // checkGroup receives this row's bind-time position; the handler locates the store from
        // the line at that position.
        viewHolder.mGroupCb.setOnCheckedChangeListener(isChecked -> {
            if (mOnActionListener != null)
                mOnActionListener.checkGroup(position, isChecked);
        });

        // The image and the title both open the product with its product and store ids; the arrow
        // and the shop name below both open the store.
        viewHolder.mIvItemImg.setOnClickListener(view -> {
            if (mOnActionListener != null)
                mOnActionListener.onClickItem(item.getProductId(), item.getStoreId());
        });

        viewHolder.mTvItemTitle.setOnClickListener(view -> {
            if (mOnActionListener != null)
                mOnActionListener.onClickItem(item.getProductId(), item.getStoreId());
        });

        viewHolder.mIvArrow.setOnClickListener(view -> {
            if (mOnActionListener != null)
                mOnActionListener.onClickStoreName(item.getStoreId());
        });

        viewHolder.mTvShopName.setOnClickListener(view -> {
            if (mOnActionListener != null)
                mOnActionListener.onClickStoreName(item.getStoreId());
        });
    }

    public void setActionListener(OnActionListener onActionListener) {
        this.mOnActionListener = onActionListener;
    }

    /**
     * Static holder that looks up every view of the row once. MyCheckBox supplies the invalid
     * state and the boolean-only change listener used in the bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        // 商家名称
        TextView mTvShopName;
        // 商品名称
        TextView mTvItemTitle;
        // 商品图片
        ImageView mIvItemImg;
        // 被选中状态 子项
        MyCheckBox mChildCheckbox;
        // 商品遮罩
        View mImgMask;
        // 商品状态
        TextView mItemStatus;
        // 更改用量
        TextView mChangeElectric;
        // 确认结算
        TextView mCheckout;
        // 使用时长
        TextView mTvDeliveryTime;
        // 分单价
        TextView mTvUnitPrice;
        // 总电量
        TextView mTvElectric;
        // 押金总额
        TextView mTvDeposit;
        // 商家跳转箭头
        ImageView mIvArrow;
        // 商家 组
        Group mGroupStore;
        // 被选中状态 组项
        MyCheckBox mGroupCb;
        // 结算 组项
        Group mGroupCheckout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mTvShopName = itemView.findViewById(R.id.cart_item_shop_name);
            this.mTvItemTitle = itemView.findViewById(R.id.cart_item_title);
            this.mIvItemImg = itemView.findViewById(R.id.cart_item_img);
            this.mChildCheckbox = itemView.findViewById(R.id.cart_child_checkbox);
            this.mImgMask = itemView.findViewById(R.id.cart_item_img_mask);
            this.mItemStatus = itemView.findViewById(R.id.cart_tv_item_status);
            this.mChangeElectric = itemView.findViewById(R.id.cart_item_tv_change_electricity);
            this.mCheckout = itemView.findViewById(R.id.cart_item_tv_checkout);
            this.mTvDeliveryTime = itemView.findViewById(R.id.cart_item_delivery_time);
            this.mTvUnitPrice = itemView.findViewById(R.id.cart_item_unit_price);
            this.mTvElectric = itemView.findViewById(R.id.cart_item_electric);
            this.mTvDeposit = itemView.findViewById(R.id.cart_item_deposit);
            this.mIvArrow = itemView.findViewById(R.id.cart_item_iv_arrow);
            this.mGroupStore = itemView.findViewById(R.id.cart_item_group_store);
            this.mGroupCb = itemView.findViewById(R.id.cart_item_cb_store);
            this.mGroupCheckout = itemView.findViewById(R.id.cart_item_group_checkout);
        }
    }

    /**
     * Callbacks from a cart row. Selection, change-usage and checkout callbacks carry the adapter
     * position, so the handler can read the line from the adapter data; navigation callbacks carry
     * ids instead.
     */
    public interface OnActionListener {
        // 子项 选择
        void checkChild(int position, boolean isChecked);
        // 组项 选择
        void checkGroup(int position, boolean isChecked);
        // 组项 跳转商家信息
        void onClickStoreName(int id);
        // 子项 跳转商品信息
        void onClickItem(int productId, int storeId);
        // 子项 更改用量
        void onClickChangeElectric(int position, int productId);
        // 子项 结算
        void onClickCheckout(int position);
    }

}
