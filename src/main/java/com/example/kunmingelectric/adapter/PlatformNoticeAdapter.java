/*
 * Binds platform notice rows showing title, time and content. With mType 1 the content is plain.
 * For any other mType, orderNumberType picks a label that is appended with the reference number;
 * the number is colored and made clickable to open the matching detail screen, and an unknown type
 * shows the content alone. Each row shows either one ellipsized line or the full text, based on
 * the bean's open state. The expand control appears only when the content is at least 293dp wide
 * on one line. All rows share one rotate animation for the arrow.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.message.PlatformNoticeBean;
import com.example.common.utils.ScreenUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.appeal.view.AppealDetailActivity;
import com.example.kunmingelectric.ui.invitation.view.InvitationDetailActivity;
import com.example.kunmingelectric.ui.order.view.OrderDetailActivity;
import com.example.kunmingelectric.ui.settlement.view.SettlementDetailActivity;

public class PlatformNoticeAdapter extends BaseAdapter<PlatformNoticeBean.ResultBean,PlatformNoticeAdapter.ViewHolder>{
    private int mType;
    /**
     * One instance serves every row: it rotates 0 to 180 degrees about the view's center over 200
     * ms, once, and fillAfter holds the end angle until clearAnimation.
     */
    private Animation startAnimation;

    public PlatformNoticeAdapter(Context context, int type) {
        super(context);
        mType=type;
        startAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        startAnimation.setDuration(200);
        startAnimation.setRepeatCount(0);
        startAnimation.setFillAfter(true);
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder viewHolder, int i) {
        // content is reassigned by the branches below and measured afterwards, so for mType other
        // than 1 the width check includes the appended label and number.
        String content = mData.get(i).getContent();

        if (mType == 1){
            viewHolder.mTvContent.setText(content);
        }else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#76EE00"));
            // Each case appends a label and the number, then spans from the label's position plus
            // its character count to the end. Example: in case 1 the label is 4 characters long,
            // so for content "X" the span begins at the first character of the order number.
            switch (mData.get(i).getOrderNumberType()){
                case 1:
                    content = content + "，订单号：" + mData.get(i).getOrderNumber();
                    builder.append(content);
                    builder.setSpan(colorSpan, content.indexOf("订单号：") + 4, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // i is captured at bind time, so the tap opens the item at that index
                            // in mData when the tap happens.
                            OrderDetailActivity.start(mContext, mData.get(i).getOrderNumber(), "");
                        }
                    }, content.indexOf("订单号：") + 4, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 2:
                    content = content + "，要约邀请单号：" + mData.get(i).getOrderNumber();
                    builder.append(content);
                    builder.setSpan(colorSpan, content.indexOf("要约邀请单号：" )+ 7, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = new Intent(mContext, InvitationDetailActivity.class);
                            intent.putExtra("invitationNo",mData.get(i).getOrderNumber());
                            mContext.startActivity(intent);
                        }
                    }, content.indexOf("要约邀请单号：" )+ 7, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 3:
                    content = content + "，申诉单号：" + mData.get(i).getOrderNumber();
                    builder.append(content);
                    builder.setSpan(colorSpan, content.indexOf("申诉单号：") + 5, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = new Intent(mContext, AppealDetailActivity.class);
                            intent.putExtra("appealId", mData.get(i).getOrderNumber());
                            mContext.startActivity(intent);
                        }
                    }, content.indexOf("申诉单号：") + 5, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 4:
                    content = content + "，结算单号：" + mData.get(i).getOrderNumber();
                    builder.append(content);
                    builder.setSpan(colorSpan, content.indexOf("结算单号：") + 5, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            SettlementDetailActivity.start(mContext, mData.get(i).getOrderNumber());
                        }
                    }, content.indexOf("结算单号：") + 5, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    break;
                // Unknown types get no label, color or click span.
                default:
                    content = mData.get(i).getContent();
                    builder.append(content);
                    break;

            }
            // ClickableSpan only receives taps when the TextView has a LinkMovementMethod.
            viewHolder.mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            viewHolder.mTvContent.setText(builder);
        }
        viewHolder.mTvTitle.setText(mData.get(i).getTitle());
        viewHolder.mTvTime.setText(mData.get(i).getNotificationTime());
        Paint paint = viewHolder.mTvContent.getPaint();
        // measureText gives the width of the whole string on a single line in pixels; it is
        // compared with 293dp converted to pixels by ScreenUtil.dp2px.
        float contentWidth = paint.measureText(content);
        if (contentWidth < ScreenUtil.dp2px(mContext, 293)) {
            // Text that fits gets an invisible and disabled toggle, so the row keeps its layout
            // but cannot be expanded.
            viewHolder.mLinearShrink.setVisibility(View.INVISIBLE);
            viewHolder.mLinearShrink.setEnabled(false);
        }else {
            viewHolder.mLinearShrink.setVisibility(View.VISIBLE);
            viewHolder.mLinearShrink.setEnabled(true);
        }
        // Holders are recycled, so the lines, ellipsis, label and arrow are set again from the
        // bean on every bind.
        if (mData.get(i).getOpenState()){
            viewHolder.mTvContent.setEllipsize(null);
            viewHolder.mTvContent.setSingleLine(false);
            viewHolder.mTvShrink.setText("收起");
            viewHolder.mImageView.setImageResource(R.mipmap.ic_arrow_up_black);
        }else {
            viewHolder.mTvContent.setLines(1);
            viewHolder.mTvContent.setEllipsize(TextUtils.TruncateAt.END);
            viewHolder.mTvShrink.setText("展开");
            viewHolder.mImageView.setImageResource(R.mipmap.ic_arrow_bottom_black);
        }
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_platform_notice;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_shrink)
        TextView mTvShrink;
        @BindView(R.id.img_arrow)
        ImageView mImageView;
        @BindView(R.id.linear_shrink)
        LinearLayout mLinearShrink;
        @BindView(R.id.img_unread)
        ImageView mImgUnRead;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Because the animation is shared, each click replaces its listener, so onAnimationEnd
            // acts on the holder clicked last.
            mLinearShrink.setOnClickListener(v -> {
                startAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if ("展开".equals(mTvShrink.getText())){
                            mImageView.clearAnimation();
                            mImageView.setImageResource(R.mipmap.ic_arrow_bottom_black);
                        }else {
                            mImageView.clearAnimation();
                            mImageView.setImageResource(R.mipmap.ic_arrow_up_black);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                 // The current state is read before anything changes: open rows collapse to one
                 // ellipsized line and closed rows expand.
                 if (mData.get(getLayoutPosition()).getOpenState()) {
                     mTvContent.setLines(1);
                     mTvContent.setEllipsize(TextUtils.TruncateAt.END);
                     mTvShrink.setText("展开");
                     mImageView.startAnimation(startAnimation);
                }else {
                    mTvContent.setEllipsize(null);
                    mTvContent.setSingleLine(false);
                    mTvShrink.setText("收起");
                    mImageView.startAnimation(startAnimation);
                }
                // setOpenState is called only after the view is switched, so the branch above was
                // chosen from the earlier state.
                mData.get(getLayoutPosition()).setOpenState();
            });

        }

    }

}
