/*
 * Binds each ReceiveBean.ResultBean in the base adapter's mData to one row of a "my comments"
 * list. Each row gets a main or empty block, a name and a time with fallbacks, the star score with
 * a text label, an optional merchant reply and two nested image grids. Every bind builds a fresh
 * CommentImgAdapter for each grid that has pictures. Tapping a picture opens PhotoViewUtil over
 * that grid's whole list, starting at the tapped index, with Glide loading each page. Taps on the
 * edit-comment button are forwarded with the row position to the listener set through
 * setOnChangeCommentListener.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.me.ReceiveBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.widget.CreditView;
import com.example.mall.widget.photo.PhotoViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 我的评论Adapter
 */
public class MineCommentAllAdapter extends BaseAdapter<ReceiveBean.ResultBean, MineCommentAllAdapter.ViewHolder> {
    /**
     * Stays null until setOnChangeCommentListener is called. It is read at click time, so a
     * listener registered after binding still receives taps.
     */
    OnItemChangeCommentListener onChangeCommentListener;

    public MineCommentAllAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_item_mine_comment;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder holder, final int position) {
        // A null bean skips every step below, so the holder keeps whatever views a previous bind
        // left.
        ReceiveBean.ResultBean bean = mData.get(position);
        if (null != bean) {
            // isEmpty only swaps which block is visible; the steps below still fill the main
            // block's views.
            if (bean.isEmpty) {
                holder.mLlytMain.setVisibility(View.GONE);
                holder.mLlytEmpty.setVisibility(View.VISIBLE);
            } else {
                holder.mLlytMain.setVisibility(View.VISIBLE);
                holder.mLlytEmpty.setVisibility(View.GONE);
            }
            // The click handler captures this bind's position. Rows that cannot be modified only
            // hide the button.
            if (bean.canModify) {
                holder.tvChangeComment.setVisibility(View.VISIBLE);
                holder.tvChangeComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onChangeCommentListener != null) {
                            onChangeCommentListener.onClickChange(position);
                        }
                    }
                });
            } else {
                holder.tvChangeComment.setVisibility(View.GONE);
            }

            // The company name wins. The store name is used whenever the company name is null or
            // empty, even if the store name is empty too.
            if (!TextUtils.isEmpty(bean.getUserCompanyName())) {
                holder.mTvName.setText(bean.getUserCompanyName());
            } else {
                holder.mTvName.setText(bean.getStoreName());
            }
            // Same fallback pattern: createTime first, otherwise commentTime.
            if (!TextUtils.isEmpty(bean.getCreateTime())) {
                holder.mTvCommentTime.setText(bean.getCreateTime());
            } else {
                holder.mTvCommentTime.setText(bean.getCommentTime());
            }
            holder.tvMonthTime.setText("交割月：" + bean.getMonth());
            // 评价星星显示
            holder.creditView.setNewCredit(bean.getScore());
            // The label comes from the same score as the stars, e.g. a score of 4 yields 良好.
            holder.tvRatingText.setText(changeRatingToString(bean.getScore()));
            // Whether a reply is shown depends on replyCommentTime alone. replyContent is shown
            // after the fixed prefix.
            if (!TextUtils.isEmpty(bean.replyCommentTime)) {
                holder.mLlytReply.setVisibility(View.VISIBLE);
                holder.tvReplyTime.setVisibility(View.VISIBLE);
                holder.mTvReplyContent.setText("【商家回评】：" + bean.replyContent);
                holder.tvReplyTime.setText(bean.replyCommentTime);
            } else {
                holder.mLlytReply.setVisibility(View.GONE);
                holder.tvReplyTime.setVisibility(View.GONE);
            }
            // 评价数据刷新
            if (null != bean.getEvaluationPicList() && bean.getEvaluationPicList().length > 0) {
                holder.mRvCommentImg.setVisibility(View.VISIBLE);
                // 获取图片数据
                List<String> list = new ArrayList<>();
                for (String s : bean.getEvaluationPicList()) {
                    list.add(s);
                }
                // 设置数据并显示
                final CommentImgAdapter commentImgAdapter = new CommentImgAdapter(mContext);
                commentImgAdapter.setData(list);

                // 给按钮添加监听事件
                commentImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        int id = v.getId();
                        if (id == R.id.iv_comment_img) {
                            // 获得数据并显示
                            List<String> imgList = commentImgAdapter.getData();
                            if (imgList != null) {
                                PhotoViewUtil.with(mContext)
                                        .setTouchOutsideClose(true)
                                        .setImages(imgList, new PhotoViewUtil.LoadEngine() {
                                            @Override
                                            public void load(String url, ImageView imageView) {
                                                Glide.with(mContext).load(url).into(imageView);
                                            }
                                        })
                                        .show(position);
                            }
                        }
                    }
                });

                // 4列
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);

                holder.mRvCommentImg.setLayoutManager(layoutManager);
                holder.mRvCommentImg.setAdapter(commentImgAdapter);
                // With pictures, empty text hides the content view. Without pictures the view
                // stays visible and shows a placeholder sentence instead.
                if (!TextUtils.isEmpty(bean.evaluationContent)) {
                    holder.mTvCommentContent.setVisibility(View.VISIBLE);
                    holder.mTvCommentContent.setText(bean.evaluationContent);
                } else {
                    holder.mTvCommentContent.setVisibility(View.GONE);
                }
            } else {
                holder.mRvCommentImg.setVisibility(View.GONE);
                holder.mTvCommentContent.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.evaluationContent)) {
                    holder.mTvCommentContent.setText(bean.evaluationContent);
                } else {
                    holder.mTvCommentContent.setText("此用户没有填写评价。");
                }
            }
            // 评价回复内容更新
            if (null != bean.replyPicList && bean.replyPicList.length > 0) {
                holder.mRvReplyImg.setVisibility(View.VISIBLE);
                // 获得数据
                List<String> list = new ArrayList<>();
                for (String s : bean.replyPicList) {
                    list.add(s);
                }

                // 设置数据并显示
                final CommentImgAdapter replyImgAdapter = new CommentImgAdapter(mContext);
                replyImgAdapter.setData(list);
                // 给按钮添加监听事件
                replyImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        int id = v.getId();
                        if (id == R.id.iv_comment_img) {
                            // 获得数据并显示
                            List<String> imgList = replyImgAdapter.getData();
                            if (imgList != null) {
                                PhotoViewUtil.with(mContext)
                                        .setTouchOutsideClose(true)
                                        .setImages(imgList, new PhotoViewUtil.LoadEngine() {
                                            @Override
                                            public void load(String url, ImageView imageView) {
                                                Glide.with(mContext).load(url).into(imageView);
                                            }
                                        })
                                        .show(position);
                            }
                        }
                    }
                });

                // 3列
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);

                holder.mRvReplyImg.setLayoutManager(layoutManager);
                holder.mRvReplyImg.setAdapter(replyImgAdapter);
            } else {
                holder.mRvReplyImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up every child view once per holder. The outer adapter reads these private fields
     * directly when binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout mLlytMain;
        private LinearLayout mLlytEmpty;
        private TextView mTvName;
        private TextView mTvCommentTime;
        private TextView mTvCommentContent;
        private RecyclerView mRvCommentImg;
        private LinearLayout mLlytReply;
        private TextView mTvReplyContent;
        private TextView tvReplyTime;
        private RecyclerView mRvReplyImg;
        private CreditView creditView;
        private TextView tvRatingText, tvMonthTime, tvChangeComment;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mLlytMain = itemView.findViewById(R.id.llyt_comment_main);
            mLlytEmpty = itemView.findViewById(R.id.llyt_comment_empty);
            mTvName = itemView.findViewById(R.id.tv_comment_name);
            mTvCommentTime = itemView.findViewById(R.id.tv_comment_comment_time);
            mTvCommentContent = itemView.findViewById(R.id.tv_comment_comment_content);
            mRvCommentImg = itemView.findViewById(R.id.rv_comment_comment_img);
            mLlytReply = itemView.findViewById(R.id.llyt_comment_reply);
            mTvReplyContent = itemView.findViewById(R.id.tv_comment_reply_content);
            tvReplyTime = itemView.findViewById(R.id.tv_comment_reply_time);
            mRvReplyImg = itemView.findViewById(R.id.rv_comment_reply_img);
            creditView = itemView.findViewById(R.id.credit_comment_item);
            tvRatingText = itemView.findViewById(R.id.tv_item_rating);
            tvMonthTime = itemView.findViewById(R.id.tv_item_month_time);
            tvChangeComment = itemView.findViewById(R.id.tv_item_comment_change);
        }

        @Override
        public void onClick(View v) {
            // ClickUtil.isDoubleClick drops rapid repeat taps. The reported position is the layout
            // position at the moment of the tap.
            if (null != mOnItemClickListener && !ClickUtil.isDoubleClick()) {
                mOnItemClickListener.onClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Receives the row position when the edit-comment button of a modifiable row is tapped.
     */
    public interface OnItemChangeCommentListener {
        void onClickChange(int position);
    }

    public void setOnChangeCommentListener(OnItemChangeCommentListener onChangeCommentListener) {
        this.onChangeCommentListener = onChangeCommentListener;
    }

    /**
     * Maps a score from 1 to 5 to a word. Any other value, including 0 or a negative score,
     * returns an empty string, which leaves the label blank.
     */
    private String changeRatingToString(int creditValue) {
        String result = "";
        switch (creditValue) {
            case 5:
                result = "优异";
                break;
            case 4:
                result = "良好";
                break;
            case 3:
                result = "一般";
                break;
            case 2:
                result = "较差";
                break;
            case 1:
                result = "差";
                break;
        }
        return result;
    }
}
