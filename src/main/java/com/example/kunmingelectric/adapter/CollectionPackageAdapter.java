/*
 * Binds the rows of a list of collected packages: store and product names, picture, price, sales,
 * location, a selection checkbox and up to six label icons. A single OnActionListener, registered
 * through setCheckInterface, receives checkbox changes, product taps and store-name taps, and
 * every call site checks it for null first. Rows with the invalid status are greyed, masked,
 * labelled 已失效 and lose their product click handlers; all other rows get those handlers back on
 * each bind.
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
import com.example.common.bean.response.collectioin.CollectionPackageBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.widget.MyCheckBox;

import java.util.List;

/**
 * 收藏-套餐
 */

public class CollectionPackageAdapter extends BaseAdapter<CollectionPackageBean.ResultBean, CollectionPackageAdapter.ViewHolder> {
    /**
     * Label codes matched against each item's productLabels list; each code toggles one icon in
     * the row.
     */
    private static final int SLATHER_WITH_NO_WORRY = 1;

    private static final int SMALL_AMOUNT_WITH_NO_WORRY = 2;

    /**
     * 无固定费用
     */
    private static final int NO_FIXED_FEE = 3;

    /**
     * 无需押金
     */
    private static final int NO_DEPOSIT = 4;

    /**
     * 允许单边违约
     */
    private static final int ALLOW_UNILATERAL_DEFAULT = 5;

    /**
     * 允许查看历史套餐
     */
    private static final int ALLOW_SHOW_HISTORY_MEAL = 6;

    /**
     * 状态无效
     */
    private static final int STATUS_INVALID = 2;

    /**
     * The only callback target. It is null until setCheckInterface is called, and every handler
     * skips the call while it is null.
     */
    private OnActionListener mOnActionListener;

    public CollectionPackageAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.recycler_item_collection_package;
    }

    @Override
    public long getItemId(int position) {
        // Uses the bean's id as the row id, so RecyclerView can identify rows by it if stable ids
        // are turned on.
        return mData.get(position).getId();
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder holder, int position) {
        CollectionPackageBean.ResultBean item = getItem(position);
        holder.mTvShopName.setText(item.getStoreName());
        holder.mTvProductName.setText(item.getProductName());
        holder.mTvLocation.setText(item.getAddress());
        Glide.with(mContext)
                .load(item.getProductPic())
                .centerCrop()
                .into(holder.mIvItemImg);

        // parseDouble only checks that the price is numeric. '12.5' is put into the
        // collection_txt_price template, while a non-numeric or null price throws and is shown as
        // it stands.
        try {
            Double.parseDouble(item.getSalePrice());
            String price = mContext.getResources().getString(R.string.collection_txt_price);
            holder.mTvPrice.setText(String.format(price, item.getSalePrice()));
        } catch (Exception e) {
            holder.mTvPrice.setText(item.getSalePrice());
        }

        String sales = mContext.getResources().getString(R.string.collection_txt_sales);
        holder.mTvSales.setText(String.format(sales, item.getSales()));

        // The listener is attached before setChecked and captures this bind's position. If
        // MyCheckBox reports programmatic changes, the bind itself calls checkChild with the
        // stored state.
        holder.mChildCheckbox.setOnCheckedChangeListener(isChecked -> {
            if (mOnActionListener != null) {
                mOnActionListener.checkChild(position, isChecked);
            }
        });
        holder.mChildCheckbox.setChecked(item.isChoosed());
        // STATUS_INVALID is compared with the item's status, not with its labels, even though it
        // shares the value 2 with a label code.
        if (item.getStatus() == STATUS_INVALID) {
            holder.mTvShopName.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray_777777));
            holder.mTvProductName.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray_999999));
            holder.mImgMask.setVisibility(View.VISIBLE);
            holder.mItemStatus.setVisibility(View.VISIBLE);
            holder.mItemStatus.setText("已失效");
            // The product listeners are cleared because holders are recycled; otherwise a holder
            // reused from a valid item would still open that item.
            holder.mIvItemImg.setOnClickListener(null);
            holder.mTvProductName.setOnClickListener(null);
        } else {
            // Every view changed in the invalid branch is reset here, so a recycled holder does
            // not keep a previous row's grey text or mask.
            holder.mTvShopName.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_333333));
            holder.mTvProductName.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_363636));
            holder.mImgMask.setVisibility(View.GONE);
            holder.mItemStatus.setVisibility(View.GONE);
            holder.mIvItemImg.setOnClickListener(view -> {
                if (mOnActionListener != null) {
                    mOnActionListener.onClickItem(item.getProductId(), item.getStoreId());
                }
            });
            holder.mTvProductName.setOnClickListener(view -> {
                if (mOnActionListener != null) {
                    mOnActionListener.onClickItem(item.getProductId(), item.getStoreId());
                }
            });
        }

        // The store name stays clickable whatever the status.
        holder.mTvShopName.setOnClickListener(view -> {
            if (mOnActionListener != null) {
                mOnActionListener.onClickStoreName(item.getStoreId());
            }
        });

        List<Integer> productLabels = item.getProductLabels();
        // Each icon is visible exactly when its code is in productLabels; for example, labels [1,
        // 4] show only the SLATHER_WITH_NO_WORRY and no-deposit icons.
        holder.mIvSlatherWithNoWorry.setVisibility(productLabels.contains(SLATHER_WITH_NO_WORRY) ? View.VISIBLE : View.GONE);
        holder.mIvSmallAmountWithNoWorry.setVisibility(productLabels.contains(SMALL_AMOUNT_WITH_NO_WORRY) ? View.VISIBLE : View.GONE);
        holder.mIvNoFixedFee.setVisibility(productLabels.contains(NO_FIXED_FEE) ? View.VISIBLE : View.GONE);
        holder.mIvNoDeposit.setVisibility(productLabels.contains(NO_DEPOSIT) ? View.VISIBLE : View.GONE);
        holder.mIvAllowUnilateralDefault.setVisibility(productLabels.contains(ALLOW_UNILATERAL_DEFAULT) ? View.VISIBLE : View.GONE);
        holder.mIvSetMealAllow.setVisibility(productLabels.contains(ALLOW_SHOW_HISTORY_MEAL) ? View.VISIBLE : View.GONE);
    }

    /**
     * 用于回调的方法
     */
    public interface OnActionListener {
        /**
         * 让该条目选中
         *
         * @param groupPosition
         *
         * @param isChecked
         */
        void checkChild(int groupPosition, boolean isChecked);

        /**
         * 点击条目进入条目详情
         *
         * @param productId
         *
         * @param storeId
         */
        void onClickItem(int productId, int storeId);

        /**
         * 点击店名跳转到店铺详情
         *
         * @param storeId
         */
        void onClickStoreName(int storeId);
    }

    /**
     * Replaces any earlier listener; passing null turns all callbacks off.
     */
    public void setCheckInterface(OnActionListener onActionListener) {
        this.mOnActionListener = onActionListener;
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvShopName, mTvProductName;
        ImageView mIvItemImg;
        MyCheckBox mChildCheckbox;
        View mImgMask;
        TextView mItemStatus;
        ImageView mIvSlatherWithNoWorry, mIvNoFixedFee;
        ImageView mIvSmallAmountWithNoWorry, mIvNoDeposit;
        ImageView mIvSetMealAllow, mIvAllowUnilateralDefault;
        TextView mTvPrice, mTvLocation, mTvSales;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvShopName = itemView.findViewById(R.id.collection_item_tv_store_name);
            mTvProductName = itemView.findViewById(R.id.collection_item_tv_product_name);
            mIvItemImg = itemView.findViewById(R.id.collection_item_store_img);
            mChildCheckbox = itemView.findViewById(R.id.collection_item_checkbox);
            mImgMask = itemView.findViewById(R.id.collection_item_store_iv_mask);
            mItemStatus = itemView.findViewById(R.id.collection_item_store_tv_status);
            mTvPrice = itemView.findViewById(R.id.collection_item_tv_price);
            mTvSales = itemView.findViewById(R.id.collection_item_tv_sales);
            mTvLocation = itemView.findViewById(R.id.collection_item_tv_location);
            mIvSlatherWithNoWorry = itemView.findViewById(R.id.collection_item_iv_slather_with_no_worry);
            mIvSmallAmountWithNoWorry = itemView.findViewById(R.id.collection_item_iv_small_amount_with_no_worry);
            mIvNoFixedFee = itemView.findViewById(R.id.collection_item_iv_no_fixed_fee);
            mIvNoDeposit = itemView.findViewById(R.id.collection_item_iv_no_deposit);
            mIvAllowUnilateralDefault = itemView.findViewById(R.id.collection_item_iv_allow_unilateral_default);
            mIvSetMealAllow = itemView.findViewById(R.id.collection_item_iv_set_meal_allow);
        }
    }
}
