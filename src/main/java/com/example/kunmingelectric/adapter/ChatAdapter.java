/*
 * Renders a chat conversation as a RecyclerView list whose rows use one of three layouts, chosen
 * by each MessageBean's receiverChannel: the current user's messages, the other party's messages
 * and system tips. getItemViewType returns that channel code, onCreateViewHolder inflates the
 * matching layout and tags its root view with the code, and the ViewHolder constructor reads the
 * tag so it looks up only that layout's views. onBindViewHolderExtend then shows the time line and
 * the text, image or file block for the message type, hiding the other two blocks, and setImg
 * picks a file icon by extension. Clicks and long clicks go to the base adapter's listeners with
 * the row position.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.chat.ContentBean;
import com.example.common.bean.response.chat.MessageBean;
import com.example.common.bean.response.collectioin.GlideRoundTransform;
import com.example.common.utils.ChatUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.chat.ChatActivity;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.TimeUtil;

import java.math.BigDecimal;

/**
 * 设置adapter
 */

public class ChatAdapter extends BaseAdapter<MessageBean, ChatAdapter.ViewHolder> {
    /**
     * 文本类型
     */
    private static final int CHAT_TYPE_TEXT = 1;

    /**
     * 图片类型
     */
    private static final int CHAT_TYPE_IMAGE = 2;

    /**
     * 文件类型
     */
    private static final int CHAT_TYPE_FILE = 3;

    /**
     * 发送信息的人为当前用户
     */
    private static final int CHAT_RECEIVER_CHANNEL_ME = 2;

    /**
     * 发送信息的人为其他用户
     */
    private static final int CHAT_RECEIVER_CHANNEL_OTHER = 3;

    /**
     * 发送信息的人为系统
     */
    private static final int CHAT_RECEIVER_CHANNEL_TIPS = 4;

    public ChatAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewLayoutId() {
        return 0;
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder holder, int position) {
        MessageBean messageBean = mData.get(position);
        if (messageBean != null) {
            // Read once per bind, so a missing timestamp and the relative time label both use the
            // same instant.
            long currentTimeMillis = System.currentTimeMillis();
            /**
             * 时间
             */
            String time = messageBean.timestamp;
            // Empty or null timestamps are replaced below. The string is then parsed with
            // BigDecimal, which also accepts decimal and exponent forms and drops the fraction, so
            // '1600000000000.9' gives 1600000000000. A non-numeric value throws
            // NumberFormatException.
            if (TextUtils.isEmpty(time)) {
                time = currentTimeMillis + "";
                // The filled-in time is written back into the bean, so later rebinds of the row
                // show the same time instead of a new current time on each scroll.
                messageBean.timestamp = time;
            }

            /**
             * 时间String转long
             */
            long chatTime = new BigDecimal(messageBean.timestamp).longValue();
            // The holder only has the views of the layout inflated for this channel, so each
            // branch touches only its own fields. The me and other branches mirror each other,
            // except that only my messages carry the send-error icon.
            if (messageBean.receiverChannel == CHAT_RECEIVER_CHANNEL_ME) { //我的消息
                // isNeedShow only decides whether the time line is visible; its text is set at the
                // end of the branch either way.
                if (messageBean.isNeedShow) {
                    holder.mTvChatMeTime.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvChatMeTime.setVisibility(View.GONE);
                }
                // Each type branch sets the visibility of all three blocks, because a recycled
                // holder may last have shown a different type.
                if (messageBean.type == CHAT_TYPE_TEXT) { //发的文本
                    holder.mLlytChatMeImg.setVisibility(View.GONE);
                    holder.mLlytChatMeFile.setVisibility(View.GONE);
                    holder.mTvChatMeContent.setVisibility(View.VISIBLE);
                    String content = messageBean.content.text;
                    if (!TextUtils.isEmpty(content)) {
                        // Stored text marks line breaks with &linebreaker&; for example
                        // 'a&linebreaker&b' is shown on two lines.
                        content = content.replaceAll("&linebreaker&", "\n");
                    }
                    holder.mTvChatMeContent.setText(content);
                } else if (messageBean.type == CHAT_TYPE_IMAGE) { //发的图片
                    holder.mLlytChatMeImg.setVisibility(View.VISIBLE);
                    holder.mLlytChatMeFile.setVisibility(View.GONE);
                    holder.mTvChatMeContent.setVisibility(View.GONE);
                    // Glide shows the placeholder until the image URL loads, center-crops the
                    // image and then applies GlideRoundTransform with 8.
                    Glide.with(mContext).load(messageBean.content.url)
                            .placeholder(R.mipmap.bg_img_null)
                            .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 8))
                            .into(holder.mIvChatMeImg);
                } else if (messageBean.type == CHAT_TYPE_FILE) { //发的文件
                    holder.mLlytChatMeImg.setVisibility(View.GONE);
                    holder.mLlytChatMeFile.setVisibility(View.VISIBLE);
                    holder.mTvChatMeContent.setVisibility(View.GONE);
                    // File messages show the name, a size string that ChatUtil.getFileSize builds
                    // from content.size, and an icon chosen by setImg.
                    holder.mTvChatMeFileName.setText(messageBean.content.mediaName);
                    holder.mTvChatMeFileSize.setText(ChatUtil.getFileSize(messageBean.content.size));
                    setImg(messageBean.content, holder.mIvChatMeFileImg);
                }

                if (messageBean.isOk) {
                    // INVISIBLE rather than GONE keeps the error icon's space, so the bubble does
                    // not shift when the send state changes.
                    holder.mIvChatMeError.setVisibility(View.INVISIBLE);
                } else {
                    holder.mIvChatMeError.setVisibility(View.VISIBLE);
                }
                // getTimeTip gets both the current time and the message time, so the label is
                // relative to the moment of binding.
                holder.mTvChatMeTime.setText(TimeUtil.getTimeTip(currentTimeMillis, chatTime));
            } else if (messageBean.receiverChannel == CHAT_RECEIVER_CHANNEL_OTHER) { //发的是对方的消息
                if (messageBean.isNeedShow) {
                    holder.mTvChatOtherTime.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvChatOtherTime.setVisibility(View.GONE);
                }
                if (messageBean.type == CHAT_TYPE_TEXT) { //发的文本
                    holder.mLlytChatOtherImg.setVisibility(View.GONE);
                    holder.mLlytChatOtherFile.setVisibility(View.GONE);
                    holder.mTvChatOtherContent.setVisibility(View.VISIBLE);
                    String content = messageBean.content.text;
                    if (!TextUtils.isEmpty(content)) {
                        content = content.replace("&linebreaker&", "\n");
                    }
                    holder.mTvChatOtherContent.setText(content);
                } else if (messageBean.type == CHAT_TYPE_IMAGE) { //发的图片
                    holder.mLlytChatOtherImg.setVisibility(View.VISIBLE);
                    holder.mLlytChatOtherFile.setVisibility(View.GONE);
                    holder.mTvChatOtherContent.setVisibility(View.GONE);
                    Glide.with(mContext).load(messageBean.content.url)
                            .placeholder(R.mipmap.bg_img_null)
                            .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 8))
                            .into(holder.mIvChatOtherImg);
                } else if (messageBean.type == CHAT_TYPE_FILE) { //发的文件
                    holder.mLlytChatOtherImg.setVisibility(View.GONE);
                    holder.mLlytChatOtherFile.setVisibility(View.VISIBLE);
                    holder.mTvChatOtherContent.setVisibility(View.GONE);
                    holder.mTvChatOtherFileName.setText(messageBean.content.mediaName);
                    holder.mTvChatOtherFileSize.setText(ChatUtil.getFileSize(messageBean.content.size));
                    setImg(messageBean.content, holder.mIvChatOtherFileImg);
                }
                holder.mTvChatOtherTime.setText(TimeUtil.getTimeTip(currentTimeMillis, chatTime));
            } else if (messageBean.receiverChannel == CHAT_RECEIVER_CHANNEL_TIPS) {
                // Tip rows only show their text, with no time, type or error handling.
                holder.mTvChatTipsContent.setText(messageBean.content.text);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        MessageBean data = getItem(position);
        // The view types are the receiverChannel codes themselves, so RecyclerView only reuses a
        // holder for messages of the same channel.
        return data.receiverChannel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == CHAT_RECEIVER_CHANNEL_OTHER) {//对方的消息
            view = mInflater.inflate(R.layout.layout_item_chat_other, parent, false);
            // The tag carries the channel into the ViewHolder constructor, which only receives the
            // view. Without the tag, the constructor could not tell which ids to look up.
            view.setTag(CHAT_RECEIVER_CHANNEL_OTHER);
        } else if (viewType == CHAT_RECEIVER_CHANNEL_ME) {//自己的消息
            view = mInflater.inflate(R.layout.layout_item_chat_me, parent, false);
            view.setTag(CHAT_RECEIVER_CHANNEL_ME);
        } else {
            view = mInflater.inflate(R.layout.layout_item_chat_tips, parent, false);
            view.setTag(CHAT_RECEIVER_CHANNEL_TIPS);
        }
        return getViewHolder(view);
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Holds the views of one of the three layouts, and the fields for the other two stay null; as
     * an inner class, its click handlers can reach the adapter's listener fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private TextView mTvChatMeTime, mTvChatMeContent;
        private ImageView mIvChatMeHead, mIvChatMeError;
        private LinearLayout mLlytChatMeImg, mLlytChatMeFile;
        private ImageView mIvChatMeImg;
        private TextView mTvChatMeFileName, mTvChatMeFileSize;
        private ImageView mIvChatMeFileImg;

        private TextView mTvChatOtherTime, mTvChatOtherContent;
        private ImageView mIvChatOtherHead;
        private LinearLayout mLlytChatOtherImg, mLlytChatOtherFile;
        private ImageView mIvChatOtherImg;
        private TextView mTvChatOtherFileName, mTvChatOtherFileSize;
        private ImageView mIvChatOtherFileImg;

        private TextView mTvChatTipsContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The unboxing cast needs the tag that onCreateViewHolder sets; a view without that
            // tag would throw here.
            int tag = (int) itemView.getTag();
            if (tag == CHAT_RECEIVER_CHANNEL_ME) {
                mTvChatMeTime = itemView.findViewById(R.id.tv_item_chat_me_time);
                mTvChatMeContent = itemView.findViewById(R.id.tv_item_chat_me_content);
                mIvChatMeHead = itemView.findViewById(R.id.iv_item_chat_me_head);
                mLlytChatMeImg = itemView.findViewById(R.id.llyt_item_chat_me_img);
                mIvChatMeImg = itemView.findViewById(R.id.iv_item_chat_me_img);
                mIvChatMeError = itemView.findViewById(R.id.iv_item_chat_me_error);
                mLlytChatMeFile = itemView.findViewById(R.id.llyt_item_chat_me_file);
                mTvChatMeFileName = itemView.findViewById(R.id.tv_item_chat_me_file_name);
                mTvChatMeFileSize = itemView.findViewById(R.id.tv_item_chat_me_file_size);
                mIvChatMeFileImg = itemView.findViewById(R.id.iv_item_chat_me_file_img);

                // Text bubbles, images and the file block are clickable, and only images also get
                // a long-click handler. Tip rows get no handlers.
                mTvChatMeContent.setOnClickListener(this);
                mIvChatMeImg.setOnClickListener(this);
                mLlytChatMeFile.setOnClickListener(this);

                mIvChatMeImg.setOnLongClickListener(this);
            } else if (tag == CHAT_RECEIVER_CHANNEL_OTHER) {
                mTvChatOtherTime = itemView.findViewById(R.id.tv_item_chat_other_time);
                mTvChatOtherContent = itemView.findViewById(R.id.tv_item_chat_other_content);
                mIvChatOtherHead = itemView.findViewById(R.id.iv_item_chat_other_head);
                mLlytChatOtherImg = itemView.findViewById(R.id.llyt_item_chat_other_img);
                mIvChatOtherImg = itemView.findViewById(R.id.iv_item_chat_other_img);
                mLlytChatOtherFile = itemView.findViewById(R.id.llyt_item_chat_other_file);
                mTvChatOtherFileName = itemView.findViewById(R.id.tv_item_chat_other_file_name);
                mTvChatOtherFileSize = itemView.findViewById(R.id.tv_item_chat_other_file_size);
                mIvChatOtherFileImg = itemView.findViewById(R.id.iv_item_chat_other_file_img);

                mTvChatOtherContent.setOnClickListener(this);
                mIvChatOtherImg.setOnClickListener(this);
                mLlytChatOtherFile.setOnClickListener(this);

                mIvChatOtherImg.setOnLongClickListener(this);
            } else if (tag == CHAT_RECEIVER_CHANNEL_TIPS) {
                mTvChatTipsContent = itemView.findViewById(R.id.tv_item_chat_tips_content);
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks that ClickUtil.isDoubleClick flags are dropped, so a quick second tap does
            // not fire the callback again. The view is passed on so the listener can tell which
            // part of the row was tapped.
            if (mOnItemClickListener != null && !ClickUtil.isDoubleClick()) {
                mOnItemClickListener.onClick(v, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onLongClick(v, getLayoutPosition());
            }
            // Returning true consumes the long press, so Android does not also deliver a click for
            // it, even when no listener is set.
            return true;
        }
    }

    /**
     * Takes the text after the last dot of mediaName as the extension, so 'report.pdf' gives
     * 'pdf'; a name with no dot yields the whole name, because lastIndexOf returns -1. If
     * ChatActivity.mAllowedFile has that key, the resource mapped to it is shown as the icon;
     * otherwise the icon is hidden but keeps its space.
     */
    private void setImg(ContentBean contentBean, ImageView imageView) {
        String type = contentBean.mediaName.substring(contentBean.mediaName.lastIndexOf(".") + 1);
        if (ChatActivity.mAllowedFile.containsKey(type)) {
            imageView.setImageResource(ChatActivity.mAllowedFile.get(type));
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }
}
