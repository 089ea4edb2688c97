/*
 * Shows year-month strings as rows. Only rows whose month appears under their year in a nested map
 * are enabled in dark text; the rest are disabled and gray. Row taps are passed with their
 * position to the inherited item click listener, unless ClickUtil.isDoubleClick returns true.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.common.base.BaseAdapter;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.ClickUtil;

import java.util.HashMap;

public class InviteTimeAdapter extends BaseAdapter<String, InviteTimeAdapter.ViewHolder> {

    /**
     * The outer key is the year text and the inner map's keys are month texts. Only key presence
     * is checked; inner values are never read here.
     */
    private HashMap<String, HashMap<String, String>> mMap;

    public InviteTimeAdapter(Context context,HashMap<String, HashMap<String, String>> map) {
        super(context);
        this.mMap = map;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_item_invite_time;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder holder, int position) {
        String item = getItem(position);
        if (!TextUtils.isEmpty(item)) {
            // Each non-empty item must contain a hyphen. The year is the text before the first
            // hyphen and the month is everything after it, so "a-b" gives year "a" and month "b",
            // and "a-b-c" gives month "b-c".
            String year = item.substring(0, item.indexOf("-"));
            String month = item.substring(item.indexOf("-") + 1);
            HashMap<String, String> map = mMap.get(year);
            holder.mTvInviteTime.setText(year + "年" + month + "月");
            // The month is matched by exact text, so "03" in an item does not match "3" in the
            // map. A missing year or month disables the row, and a disabled row does not deliver
            // clicks.
            if (map != null && map.containsKey(month)) {
                // Both branches set the enabled state and the color, so a reused holder never
                // keeps the previous row's look.
                holder.mRlytInviteTime.setEnabled(true);
                holder.mTvInviteTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_363636));
            }else {
                holder.mRlytInviteTime.setEnabled(false);
                holder.mTvInviteTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray_A9A9A9));
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RelativeLayout mRlytInviteTime;

        private TextView mTvInviteTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mRlytInviteTime = itemView.findViewById(R.id.rlyt_item_invite_time);

            mTvInviteTime = itemView.findViewById(R.id.tv_item_invite_time);

            // The whole row layout is the click target; the view passed on is that layout.
            mRlytInviteTime.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null && !ClickUtil.isDoubleClick()) {
                mOnItemClickListener.onClick(v, getLayoutPosition());
            }
        }

    }

}
