/*
 * Shows picked image paths as rounded thumbnails, each with a delete icon, followed by an upload
 * footer view set in the constructor. Taps on a thumbnail or its delete icon go to
 * OnActionListener with the row's position. The adapter never edits its own list, so the
 * listener's owner must update the data. getViewHolder tells the footer from normal items by
 * comparing view identity.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.common.base.BaseAdapter;
import com.example.common.utils.ScreenUtil;
import com.example.kunmingelectric.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class UploadImageAdapter extends BaseAdapter<String, RecyclerView.ViewHolder> {
    private OnActionListener mOnActionListener;

    public UploadImageAdapter(Context context) {
        super(context);
        // The footer is inflated with no parent and handed to the base class; getViewHolder later
        // recognises it by this exact instance.
        setFooterView(mInflater.inflate(R.layout.recycler_item_upload_footer, null));
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(View view) {
        // Reference comparison: only the single inflated footer instance gets a FooterViewHolder;
        // every other view is treated as an image row.
        if (view == getFooterView()) {
            return new UploadImageAdapter.FooterViewHolder(view);
        } else {
            return new UploadImageAdapter.ViewHolder(view);
        }
    }

    @Override
    protected void onBindViewHolderExtend(RecyclerView.ViewHolder holder, final int position) {
        // The cast assumes only image rows are passed here, not the footer holder.
        UploadImageAdapter.ViewHolder viewHolder = (UploadImageAdapter.ViewHolder) holder;
        // Corner radius is 2dp converted to pixels, with zero margin, applied to all four corners.
        Glide.with(mContext)
                .load(getItem(position))
                .bitmapTransform(new RoundedCornersTransformation(mContext, ScreenUtil.dp2px(mContext, 2), 0, RoundedCornersTransformation.CornerType.ALL))
                .into(viewHolder.mIvImg);
        // Listeners are replaced on every bind, so a recycled holder reports the position from
        // this bind.
        viewHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionListener != null) {
                    mOnActionListener.onImgDeleted(position);
                }
            }
        });
        viewHolder.mIvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionListener != null) {
                    mOnActionListener.onChooseImg(position);
                }
            }
        });
    }

    /**
     * When no listener is set, both taps are ignored.
     */
    public void setOnActionListener(OnActionListener onActionListener) {
        this.mOnActionListener = onActionListener;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.recycler_item_upload_img;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvImg;
        ImageView mIvDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvImg = itemView.findViewById(R.id.iv_upload);
            mIvDelete = itemView.findViewById(R.id.iv_delete);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvUploadFooter;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvUploadFooter = itemView.findViewById(R.id.iv_upload_footer);
        }
    }

    /**
     * Both callbacks receive the adapter position that was captured when the row was bound.
     */
    public interface OnActionListener {
        void onChooseImg(int position);

        void onImgDeleted(int position);
    }
}
