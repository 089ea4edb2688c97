/*
 * Lists search history strings, one per row, and passes a tap on a row's layout to the base
 * adapter's mOnItemClickListener with the row position, ignoring repeated taps that ClickUtil
 * flags. A null or empty entry is not written to the row's text.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.common.base.BaseAdapter;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.ClickUtil;

public class SearchHistoryAdapter extends BaseAdapter<String,SearchHistoryAdapter.ViewHolder> {

    public SearchHistoryAdapter(Context context){
        super(context);
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder viewHolder, int i) {
        String data = mData.get(i);
        // Skipping empty entries leaves whatever text the view already holds, which on a recycled
        // holder is an earlier row's text.
        if (!TextUtils.isEmpty(data)){
            viewHolder.mTvHistoryMain.setText(data);
        }
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout mRlytHistoryMain;
        private TextView mTvHistoryMain;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mRlytHistoryMain=itemView.findViewById(R.id.rlyt_history_main);
            mTvHistoryMain=itemView.findViewById(R.id.tv_history_main);
            mRlytHistoryMain.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // No listener, or a tap that ClickUtil.isDoubleClick flags as repeated, means the tap
            // is dropped.
            if (mOnItemClickListener!=null&&!ClickUtil.isDoubleClick())
                mOnItemClickListener.onClick(v,getLayoutPosition());
        }
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_item_history;
    }
}
