/*
 * Shows a list of image URLs as center-cropped, rounded thumbnails, each with a delete icon,
 * followed by a footer view inflated from the upload layout. Taps on either the thumbnail or the
 * delete icon go to the base adapter's item click listener with the layout position. The listener
 * tells the two apart by view id.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.common.base.BaseAdapter;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.GlideRoundImage;

public class OpinionImgAdapter extends BaseAdapter<String, OpinionImgAdapter.ViewHolder> {

    public OpinionImgAdapter(Context mContext) {
        super(mContext);
        // The footer is inflated once, without a parent. The ViewHolder constructor compares
        // against this same instance to recognise the footer.
        setFooterView(mInflater.inflate(R.layout.layout_default_upload, null));
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_item_upload;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder holder, int i) {
        // A null or empty URL clears the image view.
        String url = getItem(i);
        if (!TextUtils.isEmpty(url)) {

            // CenterCrop runs before GlideRoundImage, so the corners are rounded on the already
            // cropped image using the value 4.
            Glide.with(mContext)
                    .load(url)
                    .transform(new CenterCrop(mContext), new GlideRoundImage(mContext, 4))
                    .into(holder.mIvImg);

        } else {
            // Clearing the Glide request before removing the drawable stops an earlier load for
            // this recycled view from filling it later.
            Glide.clear(holder.mIvImg);
            holder.mIvImg.setImageDrawable(null);
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mIvImg;
        private ImageView mIvDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // 底部上传按钮没有图片控件
            if (itemView == getFooterView()) return;
            mIvImg = itemView.findViewById(R.id.iv_upload_img);
            mIvDelete = itemView.findViewById(R.id.iv_upload_delete);
            mIvImg.setOnClickListener(this);
            mIvDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (null != mOnItemClickListener && !ClickUtil.isDoubleClick()) {
                mOnItemClickListener.onClick(v, getLayoutPosition());
            }
        }
    }
}
