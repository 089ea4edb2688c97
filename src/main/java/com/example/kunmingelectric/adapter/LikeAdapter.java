/*
 * Shows cards, each with an image from a drawable resource id and two text lines, filled from a
 * LikeListBean. A tap on the card is passed with the row position to the inherited item click
 * listener, unless ClickUtil.isDoubleClick returns true.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.home.LikeListBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.ClickUtil;

public class LikeAdapter extends BaseAdapter<LikeListBean, LikeAdapter.ViewHolder> {

    public LikeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_item_like;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder holder, int position) {

        LikeListBean bean = mData.get(position);

        // A null bean skips binding, so a reused holder keeps the content it last showed.
        if (bean != null) {

            holder.mTvItemContent.setText(bean.introduce);
            holder.mTvItemExplain.setText(bean.explain);
            // picId is used as a packaged resource id, not a URL, so the image is set directly
            // rather than loaded through Glide.
            holder.mIvItemMain.setImageResource(bean.picId);

        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CardView mCvItemMain;

        private ImageView mIvItemMain;

        private TextView mTvItemContent;

        private TextView mTvItemExplain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mCvItemMain = itemView.findViewById(R.id.cv_item_like_main);

            mIvItemMain = itemView.findViewById(R.id.iv_item_like_main);

            mTvItemContent = itemView.findViewById(R.id.tv_item_like_content);

            mTvItemExplain = itemView.findViewById(R.id.tv_item_like_explain);

            // The card is the only view given a click listener, so the view passed on is always
            // the card.
            mCvItemMain.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null && !ClickUtil.isDoubleClick()) {
                mOnItemClickListener.onClick(v, getLayoutPosition());
            }
        }

    }

}
