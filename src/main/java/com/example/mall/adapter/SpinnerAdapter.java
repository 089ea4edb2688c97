/*
 * Backs a RecyclerView of SpinnerBean rows with single or multiple selection, styled by an
 * optional SpinnerStyleBean whose type -1 means single mode. Binding applies text size, tip icon
 * and colours from the style. In multi mode it also recolours each row from whether its bean is in
 * mSelectBean. The ViewHolder's click handler restyles row views directly, keeps mSelectViewList
 * and mSelectBean in step, and notifies the checked or cancel-checked listener with the layout
 * position.
 */
package com.example.mall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.common.base.BaseAdapter;
import com.example.mall.R;
import com.example.mall.bean.SpinnerBean;
import com.example.mall.bean.SpinnerStyleBean;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapter extends BaseAdapter<SpinnerBean, SpinnerAdapter.ViewHolder> {

    /**
     * Holds the clicked row views themselves. Single mode follows the view instance; multi mode
     * checks the selected beans.
     */
    private List<View> mSelectViewList = new ArrayList<>();
    /**
     * SpinnerBean defines no equals, so contains and remove match only the same bean instance.
     * Single mode clears this list before each add, so it holds at most one bean there.
     */
    private List<SpinnerBean> mSelectBean = new ArrayList<>();
    /**
     * When null, rows keep the layout's defaults and clicks change nothing.
     */
    private SpinnerStyleBean mStyleBean;

    public SpinnerAdapter(Context context, SpinnerStyleBean styleBean) {
        super(context);
        mStyleBean = styleBean;
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder holder, int i) {
        SpinnerBean bean = getData().get(i);

        if (bean != null) {

            if (mStyleBean != null) {
                // A size of 0 or less keeps the layout's text size; positive values are taken as
                // pixels.
                if (mStyleBean.textSize > 0) {
                    holder.mTvSpinnerItemContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mStyleBean.textSize);
                }

                if (mStyleBean.image != null) {
                    holder.mIvSpinnerItemTip.setImageDrawable(mStyleBean.image);
                }

                // Colour resource ids count as set only when greater than zero, so 0 leaves the
                // layout colour in place.
                if (mStyleBean.textColorId > 0) {
                    holder.mTvSpinnerItemContent.setTextColor(ContextCompat.getColor(mContext, mStyleBean.textColorId));
                }

                if (mStyleBean.lineColorId > 0) {
                    holder.mViewSpinnerItemLine.setBackgroundColor(ContextCompat.getColor(mContext, mStyleBean.lineColorId));
                }
            }

            if (holder.mTvSpinnerItemContent != null) {
                holder.mTvSpinnerItemContent.setText(bean.title);
            }

            // In multi mode the highlight is recomputed on every bind, because a recycled holder
            // still carries the previous row's colour and icon. Single mode skips this step, so
            // its highlight lives only on the clicked view.
            if (mStyleBean != null && mStyleBean.type != -1) {
                boolean selected = mSelectBean.contains(bean);
                if (selected) {
                    // An unset selected colour falls back to color_red_CA425A and an unset text
                    // colour to black, the same fallbacks the click handler uses.
                    holder.mTvSpinnerItemContent.setTextColor(ContextCompat.getColor(mContext, mStyleBean.textSelectedColorId > 0 ? mStyleBean.textSelectedColorId : R.color.color_red_CA425A));
                } else {
                    holder.mTvSpinnerItemContent.setTextColor(ContextCompat.getColor(mContext, mStyleBean.textColorId > 0 ? mStyleBean.textColorId : R.color.black));
                }
                // INVISIBLE keeps the icon's space reserved, so the row layout does not shift when
                // the selection changes.
                holder.mIvSpinnerItemTip.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_item_spinner;
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View mRootView;
        private TextView mTvSpinnerItemContent;
        private ImageView mIvSpinnerItemTip;
        private View mViewSpinnerItemLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mRootView = itemView;
            mTvSpinnerItemContent = itemView.findViewById(R.id.tv_spinner_item_content);
            mIvSpinnerItemTip = itemView.findViewById(R.id.iv_spinner_item_tip);
            mViewSpinnerItemLine = itemView.findViewById(R.id.view_spinner_item_line);

            // The whole row is the click target, so v in onClick is the item's root view.
            mRootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (mStyleBean != null) {

                // In single mode, clicking the already selected view does nothing. Clicking
                // another view restyles the previous one as unselected and the new one as
                // selected.
                if (mStyleBean.type == -1) {
                    if (!mSelectViewList.contains(v)) {

                        if (mSelectViewList.size() > 0) {
                            // Only index 0 needs restoring, because the list is cleared and
                            // refilled with one view on each change.
                            View upView = mSelectViewList.get(0);
                            if (mStyleBean.textColorId > 0) {
                                ((TextView) upView.findViewById(R.id.tv_spinner_item_content)).setTextColor(ContextCompat.getColor(mContext, mStyleBean.textColorId));
                            } else {
                                ((TextView) upView.findViewById(R.id.tv_spinner_item_content)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                            }
                            upView.findViewById(R.id.iv_spinner_item_tip).setVisibility(View.INVISIBLE);
                        }

                        mSelectViewList.clear();
                        mSelectViewList.add(v);
                        if (mStyleBean.textSelectedColorId > 0) {
                            ((TextView) v.findViewById(R.id.tv_spinner_item_content)).setTextColor(ContextCompat.getColor(mContext, mStyleBean.textSelectedColorId));
                        } else {
                            ((TextView) v.findViewById(R.id.tv_spinner_item_content)).setTextColor(ContextCompat.getColor(mContext, R.color.color_red_CA425A));
                        }
                        v.findViewById(R.id.iv_spinner_item_tip).setVisibility(View.VISIBLE);

                        // The listener runs before mSelectBean is replaced, so during this
                        // callback getSelectedList still returns the previous choice.
                        mOnItemCheckedListener.onItemChecked(getLayoutPosition());

                        SpinnerBean bean = getData().get(getLayoutPosition());
                        mSelectBean.clear();
                        mSelectBean.add(bean);
                    }
                } else {
                    // Multi mode toggles: whether the bean at this holder's layout position is
                    // already selected decides if the click deselects or selects it.
                    if (mSelectBean.contains(getData().get(getLayoutPosition()))) {
                        if (mStyleBean.textColorId > 0) {
                            ((TextView) v.findViewById(R.id.tv_spinner_item_content)).setTextColor(ContextCompat.getColor(mContext, mStyleBean.textColorId));
                        } else {
                            ((TextView) v.findViewById(R.id.tv_spinner_item_content)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                        }
                        v.findViewById(R.id.iv_spinner_item_tip).setVisibility(View.INVISIBLE);
                        mSelectViewList.remove(v);
                        // The cancel callback likewise runs before the bean is removed from
                        // mSelectBean.
                        mOnItemCancelCheckedListener.onItemCancelChecked(getLayoutPosition());

                        SpinnerBean bean = getData().get(getLayoutPosition());
                        mSelectBean.remove(bean);
                    } else {
                        mSelectViewList.add(v);

                        if (mStyleBean.textSelectedColorId > 0) {
                            ((TextView) v.findViewById(R.id.tv_spinner_item_content)).setTextColor(ContextCompat.getColor(mContext, mStyleBean.textSelectedColorId));
                        } else {
                            ((TextView) v.findViewById(R.id.tv_spinner_item_content)).setTextColor(ContextCompat.getColor(mContext, R.color.color_red_CA425A));
                        }
                        v.findViewById(R.id.iv_spinner_item_tip).setVisibility(View.VISIBLE);

                        // The callback again runs before the bean is added, so getSelectedList
                        // does not yet include it.
                        mOnItemCheckedListener.onItemChecked(getLayoutPosition());

                        SpinnerBean bean = getData().get(getLayoutPosition());
                        mSelectBean.add(bean);
                    }
                }
            }
        }
    }

    /**
     * Returns the adapter's own list, so later clicks change what the caller holds.
     */
    public List<SpinnerBean> getSelectedList() {
        return mSelectBean;
    }

    public interface OnItemCheckedListener {

        void onItemChecked(int position);

    }

    /**
     * Called on each selection in both modes without a null check, so it has to be set before rows
     * can be clicked.
     */
    private OnItemCheckedListener mOnItemCheckedListener;

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        mOnItemCheckedListener = listener;
    }

    /**
     * 多选模式
     */
    public interface OnItemCancelCheckedListener {

        void onItemCancelChecked(int position);

    }

    /**
     * Used only on deselection in multi mode and called without a null check, so multi-mode
     * adapters need it set.
     */
    private OnItemCancelCheckedListener mOnItemCancelCheckedListener;

    public void setOnItemCancelCheckedListener(OnItemCancelCheckedListener listener) {
        mOnItemCancelCheckedListener = listener;
    }
}
