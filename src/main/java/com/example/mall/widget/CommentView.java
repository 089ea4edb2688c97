/*
 * Displays one comment entry inflated from comment_view: author, text, time, like and reply
 * controls, and a list of replies below it. Callers fill it through setters and attach click
 * listeners. addSubComment builds one HTML-styled TextView for a comment and one per nested reply,
 * appending them to the reply container. The sub-comment listener must be set before
 * addSubComment, because click handlers are attached only if it already exists.
 */
package com.example.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mall.R;
import com.example.mall.bean.CommentBean;

import java.util.List;

/**
 *评论项
 */
public class CommentView extends FrameLayout{

    private TextView mTextViewName;
    private TextView mTextViewComment;
    private TextView mTextViewTime;
    private LinearLayout mLinearLayoutSubComment;
    private LinearLayout mLinearLayoutComment;
    private LinearLayout mLinearLayoutZan;
    private ImageView mImageViewZan;
    private LinearLayout mLinearLayoutContainer;
    private TextView mTextViewZan;

    /**
     * Receives the name of whoever wrote the tapped line: the comment author or the sender of a
     * nested reply.
     */
    public interface OnSubCommentClickListener{
        void onSubItemClick(String name);
    }

    private OnSubCommentClickListener mListener;

    public CommentView(@NonNull Context context,@Nullable AttributeSet attrs) {
        super(context,attrs);
        // Inflating with attachToRoot true makes the layout a child of this FrameLayout, so
        // initView can find its views.
        LayoutInflater.from(context).inflate(R.layout.comment_view,this,true);
        initView();
    }

    private void initView() {
        mTextViewName=findViewById(R.id.comment_name);
        mTextViewComment=findViewById(R.id.comment_commentContent);
        mTextViewTime=findViewById(R.id.comment_time);
        mLinearLayoutSubComment=findViewById(R.id.comment_subComment);
        mLinearLayoutComment=findViewById(R.id.comment_comment);
        mLinearLayoutZan=findViewById(R.id.comment_zan);
        mImageViewZan=findViewById(R.id.comment_zan_img);
        mLinearLayoutContainer=findViewById(R.id.comment_container);
        mTextViewZan=findViewById(R.id.comment_zan_text);
    }

    /**
     * 设置用户名
     * @param user 用户名
     */
    public void setUserName(String user){
        mTextViewName.setText(user);
    }

    /**
     * 设置用户的评论
     * @param comment 评论的内容
     */
    public void setComment(String comment){
        mTextViewComment.setText(comment);
    }

    /**
     * 设置是否赞过
     * @param hasZan true为赞过，false为没赞过
     */
    public void setZan(boolean hasZan){
        //根据是否赞过选择展示的图片
        mImageViewZan.setImageResource(hasZan ? R.drawable.ic_zan_press : R.drawable.ic_zan);
        //根据是否赞过选择展示的文字信息
        mTextViewZan.setText(hasZan ? "已赞":"点赞");
        // Image, label and text colour all switch on the same flag, so the three stay consistent.
        mTextViewZan.setTextColor(Color.parseColor(hasZan ? "#D81E06":"#000000"));
    }

    /**
     * 添加其他用户对该评论的评价
     * @param comment 用户评论bean
     */
    public void addSubComment(final CommentBean comment){
        //添加被评论的评论
        final TextView textView=generateTextView("<font color='#4b6eaf'>"+comment.getName()+":</font>"+comment.getComment(),false);
        // The listener is checked at this moment; setting it later leaves lines already added
        // without a click handler.
        if (mListener!=null){
            //点击事件
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onSubItemClick(comment.getName());
                }
            });
        }
        // Lines are appended to whatever is already shown; resetSubComment is needed first when
        // the view is reused.
        mLinearLayoutSubComment.addView(textView);

        List<CommentBean.SubComment> subComments=comment.getSubComments();
        // A null reply list adds only the top-level line.
        if (subComments != null) {
            //添加对评论的评论
            for (final CommentBean.SubComment subComment : subComments) {
                // Nested replies get a top margin and show sender and addressee highlighted before
                // the reply text.
                final TextView subTextView = generateTextView(
                        "<font color='#4b6eaf'>" + subComment.getFrom() + "</font>"
                                + "回复"
                                + "<font color='#4b6eaf'>@" + subComment.getTo() + "</font>:"
                                + subComment.getCommentReply(), true);
                if (mListener!=null){
                    //点击事件
                    subTextView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListener.onSubItemClick(subComment.getFrom());
                        }
                    });
                }
                mLinearLayoutSubComment.addView(subTextView);
            }
        }
    }

    /**
     * 清除之前的用户评论
     */
    public void resetSubComment(){
        // Only removes lines; visibility of the container is controlled separately by
        // haveComments.
        mLinearLayoutSubComment.removeAllViews();
    }

    /**
     * 是否有用户评论
     * @param has true代表有评论 false代表没有评论
     */
    public void haveComments(boolean has){
        //如果没有评论则隐藏用户评论部分 有评论则显示
        mLinearLayoutSubComment.setVisibility(has ?VISIBLE:GONE);
    }

    /**
     * 生成TextView 用于添加评论
     * @param source 源字符串
     * @param needSpace 是否需要前间距
     * @return 生成的TextView
     */
    private TextView generateTextView(String source, boolean needSpace){
        TextView textView=new TextView(getContext());
        ViewGroup.MarginLayoutParams layoutParams=new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT
                ,LayoutParams.WRAP_CONTENT);
        if (needSpace){
            //评价之间的上间距
            layoutParams.topMargin=(int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,3,getContext().getResources().getDisplayMetrics())+0.5f);
        }
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.comment_press);
        // Because each line is clickable, it consumes its own taps even when no listener was
        // attached, so they do not reach the container's click handler.
        textView.setClickable(true);
        textView.setFocusable(true);
        // Html.fromHtml turns the font tags built by addSubComment into coloured spans.
        textView.setText(Html.fromHtml(source));
        return textView;
    }

    /**
     * 设置评论的时间
     * @param time 评论时间
     */
    public void setCommentTime(String time){
        mTextViewTime.setText(time);
    }

    /**
     * 设定对回复按钮的点击事件
     * @param l 点击事件监听器
     */
    public void setClickComment(OnClickListener l){
        mLinearLayoutComment.setOnClickListener(l);
    }

    /**
     * 是否显示点赞按钮
     * @param hide true代表不显示 false显示
     */
    public void hideZan(boolean hide){
        mLinearLayoutZan.setVisibility(hide ? GONE:VISIBLE);
    }

    /**
     * 设置是否隐藏回复按钮
     * @param hide true代表不显示 false显示
     */
    public void hideComment(boolean hide){
        mLinearLayoutComment.setVisibility(hide?GONE:VISIBLE);
    }

    /**
     * 设置对点赞的点击事件
     * @param l 点击事件
     */
    public void setClickZan(OnClickListener l){
        mLinearLayoutZan.setOnClickListener(l);
    }

    /**
     * 设置对评论的点击事件
     * @param l 点击事件
     */
    public void setClickItem(OnClickListener l){
        // The container listener covers the whole entry, except reply lines, which take their own
        // taps.
        mLinearLayoutContainer.setOnClickListener(l);
    }

    /**
     * 设置对用户评论的点击事件
     * @param l 返回用户名
     */
    public void setClickSubComment(OnSubCommentClickListener l){
        // Affects only reply lines added after this call.
        mListener=l;
    }

}
