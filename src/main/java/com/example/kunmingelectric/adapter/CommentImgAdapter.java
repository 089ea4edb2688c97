/*
 * Shows a list of image URL strings as thumbnails, one per row, and reports taps on an image to
 * the inherited item click listener. The base adapter supplies the data list and context, and uses
 * getItemViewLayoutId and getViewHolder to build rows; this subclass only binds URLs and wires
 * clicks.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.common.base.BaseAdapter;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.ClickUtil;

/**
 * <p/>
 * 新评价界面添加的图片列表
 */

public class CommentImgAdapter extends BaseAdapter<String, CommentImgAdapter.ViewHolder> {

    public CommentImgAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder holder, int position) {
        String imgUrl = mData.get(position);
        // A null or empty URL loads nothing, so the ImageView keeps whatever it already showed.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(mContext).load(imgUrl).into(holder.mIvImg);
        }
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_item_comment_img;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mIvImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mIvImg = (ImageView) itemView.findViewById(R.id.iv_comment_img);
            mIvImg.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped when no listener is set or when ClickUtil reports a double click;
            // getLayoutPosition is read at tap time, so it reflects the current layout rather than
            // the bind-time index.
            if (mOnItemClickListener != null && !ClickUtil.isDoubleClick()) {
                mOnItemClickListener.onClick(v, getLayoutPosition());
            }
        }
    }
}
