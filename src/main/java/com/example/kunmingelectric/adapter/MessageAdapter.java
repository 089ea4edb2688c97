/*
 * Binds conversation summaries to rows: a circular store logo, the store name, the last message
 * text, the last chat time and an unread marker. ButterKnife fills the holder's view fields from
 * the @BindView ids when each holder is built.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.message.MessageBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.other.CircleTransformation;

public class MessageAdapter extends BaseAdapter<MessageBean.ResultBean, MessageAdapter.ViewHolder> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder holder, int position) {
        // The logo loads asynchronously and is cut to a circle. The transformation is built with
        // the application context, not the adapter's context.
        Glide.with(mContext).load(mData.get(position).getCompanyLogoUrl())
                .transform(new BitmapTransformation[]{new CircleTransformation(mContext.getApplicationContext())})
                .into(holder.mImgItemLogo);
        holder.mTvItemTitle.setText(mData.get(position).getStoreName());
        String content = mData.get(position).getContent();
        if (!TextUtils.isEmpty(content)) {
            // Removes every "&linebreaker&" marker without putting a line break in its place, so
            // "a&linebreaker&b" shows as "ab". Null or empty content is set as is.
            content = content.replace("&linebreaker&", "");
        }
        holder.mTvItemContent.setText(content);
        holder.mTvItemTime.setText(mData.get(position).getLastChatTime());
        // The unread marker is hidden only at a count of exactly zero; any other value, negative
        // ones included, shows it.
        holder.mImgItemRead.setVisibility(mData.get(position).getUnreadQuantity() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_message_center;
    }

    /**
     * The fields are package-visible rather than private so the binding class can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item_logo)
        ImageView mImgItemLogo;
        @BindView(R.id.tv_item_title)
        TextView mTvItemTitle;
        @BindView(R.id.tv_item_content)
        TextView mTvItemContent;
        @BindView(R.id.tv_item_time)
        TextView mTvItemTime;
        @BindView(R.id.img_item_read)
        ImageView mImgItemRead;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView by id, before bind touches them.
            ButterKnife.bind(this, itemView);
        }
    }

}
