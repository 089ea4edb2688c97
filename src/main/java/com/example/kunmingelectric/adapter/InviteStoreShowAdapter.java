/*
 * Lists chosen stores by name, each row with a delete icon. A tap on the icon is passed with the
 * row position to the inherited item click listener. The adapter removes nothing itself; that is
 * left to the listener.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.store.StoreListBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.ClickUtil;

public class InviteStoreShowAdapter extends BaseAdapter<StoreListBean, InviteStoreShowAdapter.ViewHolder> {

    public InviteStoreShowAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_item_invite_store_show;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder holder, int position) {

        StoreListBean storeListBean = mData.get(position);

        // A null entry skips binding, so a reused holder keeps the name it last showed.
        if (storeListBean != null) {

            holder.mTvName.setText(storeListBean.storeName);

        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView mIvDelete;

        private TextView mTvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mIvDelete = itemView.findViewById(R.id.iv_item_invite_store_delete);

            mTvName = itemView.findViewById(R.id.tv_item_invite_store_name);

            // Only the delete icon gets a click listener; tapping the name does nothing.
            mIvDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tap is forwarded only when ClickUtil.isDoubleClick returns false.
            if (mOnItemClickListener != null && !ClickUtil.isDoubleClick()) {
                mOnItemClickListener.onClick(v, getLayoutPosition());
            }
        }

    }

}
