/*
 * Shows a checkable list of stores and records the selection in each StoreListBean's isChecked
 * flag, which the bound CheckBox mirrors on every bind. Stores passed in at construction are
 * pre-checked by id whenever setData loads a list. checkAll and clearAll flip every loaded entry,
 * and getAllCheck collects the checked ones. A tap on a row or its checkbox is first passed to the
 * inherited item click listener, then updates the bean and reports the new state to
 * OnItemCheckChangeListener.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.store.StoreListBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.GlideRoundImage;
import com.example.kunmingelectric.widget.CreditView;

import java.util.ArrayList;
import java.util.List;

public class InviteStoreAdapter extends BaseAdapter<StoreListBean, InviteStoreAdapter.ViewHolder> {

    /**
     * Stores already chosen elsewhere. setData checks loaded stores with the same id, and clearAll
     * empties this list so they are not re-checked. The caller's list object itself is kept, so
     * clearing it here also empties it for the caller.
     */
    private List<StoreListBean> mRepeatList;
    /**
     * Told the new checked state after each tap on a row or its checkbox.
     */
    private OnItemCheckChangeListener mListener;

    public InviteStoreAdapter(Context context,List<StoreListBean> repeatList) {
        super(context);
        this.mRepeatList = repeatList;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_item_invite_store;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder holder, int position) {

        StoreListBean storeListBean = mData.get(position);

        if (storeListBean != null) {

            // Crops to fill the view first, then rounds the corners, before loading into the head
            // image.
            Glide.with(mContext)
                    .load(storeListBean.picUrl)
                    .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundImage(mContext, 3)})//圆角
                    .into(holder.mIvHead);

            // Reset from the bean on every bind because holders are reused; the bean, not the
            // view, holds the selection.
            holder.mCbCheck.setChecked(storeListBean.isChecked);

            holder.mTvName.setText(storeListBean.storeName);

            holder.mTvCount.setText("月销" + storeListBean.salesVolume + "笔");

            holder.mCvBar.setCredit(storeListBean.credit);

        }

    }

    @Override
    public void setData(List<StoreListBean> data) {
        // The base class stores the list first. Then every entry whose id equals an id in
        // mRepeatList is set to checked; entries are never unchecked here, so earlier flags stay.
        // data must be non-null whenever mRepeatList is. The nested loop compares every pair, so
        // 10 chosen and 20 loaded stores cost 200 comparisons.
        super.setData(data);
        if (null != mRepeatList) {
            for (StoreListBean model : mRepeatList) {
                for (StoreListBean store : data) {
                    if (model.id == store.id) {
                        store.isChecked = true;
                    }
                }
            }
        }
    }

    /**
     * 全选
     */
    public void checkAll() {
        if (null != mData) {
            for (StoreListBean model : mData) {
                model.isChecked = true;
            }
        }
        // Rebinds every row so each checkbox picks up the new flags; it runs even when mData is
        // null.
        notifyDataSetChanged();
    }

    /**
     * 全部取消
     */
    public void clearAll() {
        if (null != mData) {
            for (StoreListBean model : mData) {
                model.isChecked = false;
            }
        }
        // Emptying the pre-selection list keeps a later setData from re-checking those stores.
        if (null != mRepeatList)
        mRepeatList.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns a new list of the checked beans themselves, in display order. It is empty rather
     * than null when nothing is loaded or checked.
     */
    public List<StoreListBean> getAllCheck() {

        List<StoreListBean> data = new ArrayList<>();

        if (null != mData) {
            for (StoreListBean model : mData) {
                if (model.isChecked) {
                    data.add(model);
                }
            }
        }

        return data;
    }

    public void setOnItemCheckChangeListener(OnItemCheckChangeListener listener){
        this.mListener = listener;
    }

    public interface OnItemCheckChangeListener {

        /**
         * isChecked is the state after the tap.
         */
        void onChange(boolean isChecked);

    }

    /**
     * Handles taps on both the whole row and the checkbox. A checkbox tap has already toggled the
     * box, but a row tap must toggle it itself.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

        private RelativeLayout mRlytMain;

        private CheckBox mCbCheck;

        private ImageView mIvHead;

        private TextView mTvName;

        private TextView mTvCount;

        private CreditView mCvBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mRlytMain = itemView.findViewById(R.id.rlyt_item_invite_store_main);

            mCbCheck = itemView.findViewById(R.id.cb_item_invite_store_check);
            mIvHead = itemView.findViewById(R.id.iv_item_invite_store_head);
            mTvName = itemView.findViewById(R.id.tv_item_invite_store_name);
            mCvBar = itemView.findViewById(R.id.cv_item_invite_store_bar);
            mTvCount = itemView.findViewById(R.id.tv_item_invite_store_count);

            // The row carries its item view as a tag so onClick can find this row's checkbox from
            // the clicked view.
            mRlytMain.setTag(itemView);
            mRlytMain.setOnClickListener(this);
            mCbCheck.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Selection updates run only when an item click listener is set, and that listener
            // hears of the tap before the bean changes.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(v, getLayoutPosition());
                if (v.getId() == R.id.rlyt_item_invite_store_main) {
                    View view = (View) v.getTag();
                    CheckBox cb = view.findViewById(R.id.cb_item_invite_store_check);
                    boolean isChecked = cb.isChecked();
                    // For example, a row tap on an unchecked item at position 2 checks the box,
                    // sets mData.get(2).isChecked to true and reports true.
                    int index = getLayoutPosition();
                    cb.setChecked(!isChecked);
                    mData.get(index).isChecked = !isChecked;
                    mListener.onChange(!isChecked);
                }else if (v.getId() == R.id.cb_item_invite_store_check) {
                    // The CheckBox has already toggled by the time its click arrives, so its
                    // current state is the new one and is copied into the bean.
                    CheckBox check = (CheckBox) v;
                    boolean isChecked = check.isChecked();
                    int index = getLayoutPosition();
                    mData.get(index).isChecked = isChecked;
                    mListener.onChange(isChecked);
                }
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Copies the new state into the bean at this holder's layout position and reports it
            // to mListener.
            int index = getLayoutPosition();
            if (isChecked) {
                mData.get(index).isChecked = true;
            }else {
                mData.get(index).isChecked = false;
            }
            mListener.onChange(isChecked);

        }

    }

}
