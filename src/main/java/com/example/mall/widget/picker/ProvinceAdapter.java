/*
 * List adapter for the first level of the area picker. setData copies the areas into its own list.
 * Each row shows the area name, plus a tick when the model's isChecked is set. A row click reports
 * the model to the listener and then moves the tick, so checkedPosition and the models' isChecked
 * flags together mark the ticked row.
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
省份选择的适配器: CityAdapter for the top level of the model
 */

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ViewHolder> {

    private Context mContext;
    private List<CityDataModel> mData;
    private OnItemClickListener listener;
    /**
     * Index of the ticked row; -1 when none has been clicked since the last setData.
     */
    private int checkedPosition = -1;

    ProvinceAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * The caller's list is copied, so later changes to it do not reach the adapter until setData
     * is called again.
     */
    void setData(List<CityDataModel> data) {
        mData.clear();
        mData.addAll(data);
        checkedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * A null listener is ignored and the previous one is kept.
     */
    void setOnItemClickListener(OnItemClickListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CityDataModel model);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.mImageView.setVisibility(mData.get(position).isChecked ? View.VISIBLE : View.GONE);
        holder.mTextView.setText(mData.get(position).areaName);
        // Rows bound while no listener is set get no click handler until they are bound again.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> {
                // Same order as CityAdapter: callback first, then the tick moves.
                listener.onItemClick(mData.get(position));
                // The old tick is cleared only if a row has been clicked since setData. Example:
                // clicking row 2 and then row 5 clears row 2's flag, and both rows are redrawn.
                if (checkedPosition != -1) {
                    mData.get(checkedPosition).isChecked = false;
                    notifyItemChanged(checkedPosition);
                }
                mData.get(position).isChecked = true;
                checkedPosition = position;
                notifyItemChanged(checkedPosition);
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
