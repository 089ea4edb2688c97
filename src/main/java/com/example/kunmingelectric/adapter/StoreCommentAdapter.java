/*
 * Binds store review entries to list rows. A row flagged empty shows a placeholder layout in place
 * of the main one. Other rows show the reviewer name, a rating drawn by CreditView and written as
 * text by ScoreUtil, the time, the review text, an optional merchant reply, and two nested picture
 * grids. Each picture array is copied into a list that feeds a fresh CommentImgAdapter. Tapping a
 * picture opens the PhotoViewUtil viewer over that adapter's list, with Glide loading each path.
 * ViewHolder looks up every child view once, so binding only writes to fields it already holds.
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
import com.example.common.bean.response.store.StoreCommentBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.ScoreUtil;
import com.example.kunmingelectric.widget.CreditView;
import com.example.mall.widget.photo.PhotoViewUtil;

import java.util.ArrayList;
import java.util.List;

public class StoreCommentAdapter extends BaseAdapter<StoreCommentBean, StoreCommentAdapter.ViewHolder> {
    public StoreCommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder holder, int position) {
        // The bean comes from the base class's mData at this position; a null entry skips all
        // binding below.
        StoreCommentBean bean = mData.get(position);

        if (bean != null) {
            // isEmpty only swaps which layout is visible; name, rating, time and the other fields
            // below are still written for empty rows.
            if (bean.isEmpty) {
                holder.mLlytMain.setVisibility(View.GONE);
                holder.mLlytEmpty.setVisibility(View.VISIBLE);
            } else {
                holder.mLlytMain.setVisibility(View.VISIBLE);
                holder.mLlytEmpty.setVisibility(View.GONE);
            }
            holder.mTvName.setText(bean.commentPeople);

            // The rating comes from the evaluation's get$1 value: CreditView takes it as is, while
            // the text uses its intValue(), so a Float 4.7 is drawn as 4.7 but written from 4; a
            // missing evaluation falls back to 1 for both.
            if (bean.getEvaluation() != null) {
                holder.mCreditView.setNewCredit(bean.getEvaluation().get$1());
                holder.mTvItemRating.setText(ScoreUtil.changeScoreToString(bean.getEvaluation().get$1().intValue()));
            } else {
                holder.mCreditView.setNewCredit(1);
                holder.mTvItemRating.setText(ScoreUtil.changeScoreToString(1.0f));
            }

            holder.mTvCommentTime.setText(bean.commentTime);

            // The reply section's visibility depends only on replyCommentTime, not on
            // replyContent; the label text is prefixed to whatever replyContent holds.
            if (!TextUtils.isEmpty(bean.replyCommentTime)) {
                holder.mLlytReply.setVisibility(View.VISIBLE);
                holder.mTvReplyContent.setText("【商家回评】：" + bean.replyContent);
            } else {
                holder.mLlytReply.setVisibility(View.GONE);
            }

            // A new CommentImgAdapter is built on every bind from a copy of the array, and a bean
            // without pictures hides the grid, so a recycled holder shows only this bean's pictures.
            if (bean.commentPic != null && bean.commentPic.length > 0) {
                // setData takes a List, so the String[] is copied element by element into a new
                // ArrayList.
                List<String> list = new ArrayList<>();
                for (String s : bean.commentPic) {
                    list.add(s);
                }

                final CommentImgAdapter commentImgAdapter = new CommentImgAdapter(mContext);
                commentImgAdapter.setData(list);
                // Only clicks whose view id is iv_comment_img open the viewer; the list is read
                // back from the adapter at click time, not captured from this bind.
                commentImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onClick(View view, int pos) {
                        if (view.getId() == R.id.iv_comment_img) {
                            List<String> imgList = commentImgAdapter.getData();
                            if (imgList != null) {
                                // The viewer closes on a touch outside, loads each path with Glide
                                // through the LoadEngine callback, and opens at pos, the tapped
                                // cell's index in the same list.
                                PhotoViewUtil.with(mContext)
                                        .setTouchOutsideClose(true)
                                        .setImages(imgList, new PhotoViewUtil.LoadEngine() {
                                            @Override
                                            public void load(String imagePath, ImageView imageView) {
                                                Glide.with(mContext).load(imagePath).into(imageView);
                                            }
                                        })
                                        .show(pos);
                            }
                        }
                    }
                });
                // Reviewer pictures sit in a 4-column grid; reply pictures below use 3 columns.
                holder.mRvCommentImg.setLayoutManager(new GridLayoutManager(mContext, 4));
                holder.mRvCommentImg.setAdapter(commentImgAdapter);
                holder.mRvCommentImg.setVisibility(View.VISIBLE);

                // With pictures present, empty review text hides its TextView, so the row shows
                // pictures alone.
                if (!TextUtils.isEmpty(bean.commentContent)) {
                    holder.mTvCommentContent.setVisibility(View.VISIBLE);
                    holder.mTvCommentContent.setText(bean.commentContent);
                } else {
                    holder.mTvCommentContent.setVisibility(View.GONE);
                }
            } else {
                holder.mRvCommentImg.setVisibility(View.GONE);
                // Without pictures the text view is always shown, using a placeholder sentence
                // when the review text is empty, so the row is never left with neither text nor
                // pictures.
                holder.mTvCommentContent.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(bean.commentContent)) {
                    holder.mTvCommentContent.setText(bean.commentContent);
                } else {
                    holder.mTvCommentContent.setText("此用户没有填写评价。");
                }
            }

            // The reply picture grid is shown or hidden by its own array alone, independent of
            // whether replyCommentTime made the reply section visible.
            if (bean.replyPicList != null && bean.replyPicList.length > 0) {
                List<String> list = new ArrayList<>();
                for (String s : bean.replyPicList) {
                    list.add(s);
                }

                final CommentImgAdapter replyImgAdapter = new CommentImgAdapter(mContext);
                replyImgAdapter.setData(list);
                replyImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onClick(View view, int pos) {
                        if (view.getId() == R.id.iv_comment_img) {
                            List<String> imgList = replyImgAdapter.getData();
                            if (imgList != null) {
                                PhotoViewUtil.with(mContext)
                                        .setTouchOutsideClose(true)
                                        .setImages(imgList, new PhotoViewUtil.LoadEngine() {
                                            @Override
                                            public void load(String imagePath, ImageView imageView) {
                                                Glide.with(mContext).load(imagePath).into(imageView);
                                            }
                                        })
                                        .show(pos);
                            }
                        }
                    }
                });
                holder.mRvReplyImg.setLayoutManager(new GridLayoutManager(mContext, 3));
                holder.mRvReplyImg.setAdapter(replyImgAdapter);
                holder.mRvReplyImg.setVisibility(View.VISIBLE);
            } else {
                holder.mRvReplyImg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Holds the row's views looked up once from layout_item_store_comment, so binding never calls
     * findViewById.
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
        private RecyclerView mRvReplyImg;
        private CreditView mCreditView;
        private TextView mTvItemRating;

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
            mRvReplyImg = itemView.findViewById(R.id.rv_comment_reply_img);
            mCreditView = itemView.findViewById(R.id.credit_item_store_comment);
            mTvItemRating = itemView.findViewById(R.id.tv_item_store_rating);
        }

        @Override
        public void onClick(View v) {
            // A click is forwarded with the holder's current layout position only when the base
            // class's mOnItemClickListener is set and ClickUtil does not report a double click.
            if (mOnItemClickListener != null && !ClickUtil.isDoubleClick()) {
                mOnItemClickListener.onClick(v, getLayoutPosition());
            }
        }
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.layout_item_store_comment;
    }
}
