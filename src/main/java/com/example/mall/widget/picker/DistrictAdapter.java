/*
 * RecyclerView adapter for the chosen city's district list, built like the city adapter. Rows show
 * a name and a tick, the tick follows each bean's isChecked flag, and checkedPosition mirrors the
 * ticked row so a click can untick it without scanning. setData swaps in a new list and recomputes
 * that index.
 */
package com.example.mall.widget.picker;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mall.R;

import java.util.ArrayList;
import java.util.List;

/*
地区选择的适配器，作用与其他的一样
 */

public class DistrictAdapter extends RecyclerView.Adapter<DistrictAdapter.ViewHolder> {

    private Context mContext;
    private List<CityDataModel.CitiesBean.CountiesBean> mData;
    private OnItemClickListener listener;
    /**
     * Index of the district row whose tick is shown; -1 when no bean in the current list is
     * checked.
     */
    private int checkedPosition = -1;

    DistrictAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    void setData(List<CityDataModel.CitiesBean.CountiesBean> data) {
        mData.clear();
        // data must be non-null. The beans are shared with the caller's tree, so ticks made here
        // remain for the next time this city's districts are shown.
        mData.addAll(data);
        // The old index belongs to the previous list, so it is taken again from the beans' flags,
        // which are not cleared.
        checkedPosition = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isChecked) {
                checkedPosition = i;
                // Stops at the first flagged bean, so if several are flagged, that one becomes the
                // index.
                break;
            }
        }
        notifyDataSetChanged();
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        // A null listener is ignored. The listener must be set before rows bind, because the click
        // handler is attached only when a listener exists.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CityDataModel.CitiesBean.CountiesBean bean);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_city, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.mImageView.setVisibility(mData.get(position).isChecked ? View.VISIBLE : View.GONE);
        holder.mTextView.setText(mData.get(position).areaName);
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the pick first, then moves the tick. For example, with row 0
                    // checked, clicking row 3 clears and redraws row 0, sets and redraws row 3,
                    // and checkedPosition becomes 3.
                    listener.onItemClick(mData.get(position));
                    if (checkedPosition != -1) {
                        mData.get(checkedPosition).isChecked = false;
                        notifyItemChanged(checkedPosition);
                    }
                    mData.get(position).isChecked = true;
                    checkedPosition = position;
                    notifyItemChanged(checkedPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageView;
        TextView mTextView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.item_picker_checked);
            mTextView = itemView.findViewById(R.id.item_picker_name);
        }
    }
}
