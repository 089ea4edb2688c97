/*
 * Binds a list of orders to RecyclerView rows: each row shows store, product, delivery dates,
 * fees, price and total, plus a status label and the action buttons that the order's operation
 * flags allow, and every click is reported through OnItemActionListener. setNewData swaps the
 * inherited mData list and starts a java.util.Timer whose MyTask ticks each second, decrements
 * every positive remaining pay time on the main thread and sends a what=1 message per changed row.
 * The Handler turns that message into notifyItemChanged with the "update-time" payload, so the
 * three-argument onBindViewHolder redraws only the countdown and calls onCountDownFinish once a
 * row reaches zero. cancelTimer stops the ticks and drops queued messages, and setNewData calls it
 * before replacing the list.
 */
package com.example.kunmingelectric.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.order.OrderListBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.TimeUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OrderListAdapter extends BaseAdapter<OrderListBean.ResultBean, OrderListAdapter.ViewHolder> {

    /**
     * Set through setOnItemActionListener; may stay null, and every click and countdown callback
     * checks it first, so with no listener they do nothing.
     */
    private OnItemActionListener mOnItemActionListener;
    /**
     * Both colours are resolved once here, so binds reuse the ints instead of looking up resources
     * per row; orange marks states that still need action (1, 2, 4), gray the others.
     */
    private final int mColorGray;
    private final int mColorOrange;

    /**
     * Null until setNewData creates it and null again after cancelTimer, so it only holds a Timer
     * while a list is being counted down.
     */
    private Timer mTimer;

    /**
     * The Handler is bound to the main Looper, so handleMessage and the Runnables MyTask posts run
     * on the UI thread, where touching the adapter and the items is allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what=1 is the only message type: arg1 carries the row index from MyTask, and the
            // "update-time" payload makes RecyclerView take the partial branch of the
            // three-argument onBindViewHolder instead of a full bind.
            if(msg.what == 1){
                notifyItemChanged(msg.arg1, "update-time");
            }
        }
    };

    public OrderListAdapter(Context context) {
        super(context);
        mColorGray = ContextCompat.getColor(context, R.color.color_gray_777777);
        mColorOrange = ContextCompat.getColor(context, R.color.color_orange_FF9200);
    }

    /**
     * Removes pending what=1 messages and queued ticks so that indices queued for an old list are
     * not notified against new data. A cancelled java.util.Timer cannot schedule again, so the
     * field is nulled and setNewData builds a fresh one.
     */
    public void cancelTimer(){
        // A null token removes every pending message and Runnable on this Handler, including
        // what=1 index messages and posted ticks that have not run yet.
        mHandler.removeCallbacksAndMessages(null);
        if(mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    /**
     * Fires once per second on the Timer thread and hands the work to the main thread, and only
     * while the list it was created for is still current. It takes one unit off each positive
     * remaining pay time. Example: 2 becomes 1 and the row is notified; on the next tick 1 becomes
     * 0, canPay is cleared, the status becomes 6 and the row is notified once more. Rows at 0 are
     * skipped from then on, so they get no further ticks.
     */
    class MyTask extends TimerTask {
        /**
         * Captured when the task is constructed; setNewData assigns mData before creating the
         * task, so this is the new list, and a later tick compares it by reference, so a different
         * list with equal contents still counts as stale.
         */
        private final List<OrderListBean.ResultBean> mTaskData = mData;

        @Override
        public void run() {
            // run executes on the Timer's own thread; posting moves the decrement onto the main
            // thread, so item fields change on the same thread that binds them.
            mHandler.post(() -> {
                if(mTaskData != mData || mData == null || mData.isEmpty()){
                    return;
                }
                // The size is read once per tick. The list is read by index on the main thread.
                for(int i=0, size = mData.size(); i<size; i++){
                    OrderListBean.ResultBean item = mData.get(i);
                    // Example: a row with 90 left goes to 89 and is notified; after 90 ticks it
                    // hits 0, and from then on the check fails and it is no longer touched.
                    if(item.getOperation().getRemainingPayTime() > 0) {
                        long remainingTime = item.getOperation().getRemainingPayTime() - 1;
                        // Reaching zero also flips the order to the cancelled state (status 6) and
                        // withdraws pay, so the next full bind shows it under case 6 without a pay
                        // button.
                        if(remainingTime <= 0){
                            item.getOperation().setCanPay(false);
                            item.setOrderStatus(6);
                        }
                        item.getOperation().setRemainingPayTime(remainingTime);
                        // obtainMessage reuses a pooled Message with what=1; since it is queued,
                        // notifyItemChanged runs after this loop finishes, one message per changed
                        // row.
                        Message message = mHandler.obtainMessage(1);
                        message.arg1 = i;
                        mHandler.sendMessage(message);
                    }
                }
            });
        }
    }

    /**
     * Order matters: cancelTimer runs first so index messages meant for the old list are dropped
     * before mData changes, then the full notify redraws every row.
     */
    public void setNewData(List<OrderListBean.ResultBean> data){
        cancelTimer();
        mData = data;
        notifyDataSetChanged();
        // cancelTimer always leaves mTimer null, so each call reaches this point with no Timer and
        // builds a new one.
        if(mTimer == null){
            mTimer = new Timer();
        }
        // The first tick comes a second after the data, so the countdown keeps pace with the
        // server's remaining time and reaches 0 only when the server's has too.
        mTimer.schedule(new MyTask(), 1000L, 1000L);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.recycler_item_order;
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder holder,  int position) {
        // Full bind path, reached only when the payload list is empty; it resets every view the
        // holder may have kept from a previous row.
        OrderListBean.ResultBean item = getItem(position);
        holder.mTvStoreName.setText(item.getStoreName());
        // Click listeners are replaced on each bind, so a reused holder never reports an earlier
        // row's ids.
        holder.mTvStoreName.setOnClickListener(v -> {
            if(mOnItemActionListener != null) {
                mOnItemActionListener.onClickStoreName(item.getStoreId());
            }
        });
        // Cleared for every row because holders are reused; only case 2 with canPay writes the
        // countdown back.
        holder.mTvCountDown.setText("");
        Glide.with(mContext)
                .load(item.getProductPicUrl())
                .centerCrop()
                .into(holder.mIvImg);
        holder.mTvTitle.setText(item.getProductName());
        // Flag 0 shows a dash for the delivery time; any other flag formats the start and end
        // dates into R.string.txt_valid_delivery_time.
        if(item.getFlag() == 0){
            holder.mTvDeliveryTime.setText("订单交割时间：-");
        }else{
            String deliveryTimeStr = mContext.getResources().getString(R.string.txt_valid_delivery_time);
            holder.mTvDeliveryTime.setText(String.format(deliveryTimeStr, item.getProductStartDateD(), item.getProductEndDateD()));
        }

        String durationStr = mContext.getResources().getString(R.string.txt_duration);
        holder.mTvDuration.setText(String.format(durationStr, item.getDurationTime()));
        String contractFeeStr = mContext.getResources().getString(R.string.txt_contract_fee);
        holder.mTvContractFee.setText(String.format(contractFeeStr,  item.getContractAmount()));
        // TextUtils.isEmpty is true for both null and "", and either one shows the "none" text
        // instead of formatting the fee.
        if(!TextUtils.isEmpty(item.getFixedFee())){
            String fixedFeeStr = mContext.getResources().getString(R.string.txt_fixed_fee);
            holder.mTvFixedFee.setText(String.format(fixedFeeStr, item.getFixedFee()));
        }else{
            holder.mTvFixedFee.setText("固定费用: 无");
        }
        String depositStr = mContext.getResources().getString(R.string.txt_deposit);
        holder.mTvDeposit.setText(String.format(depositStr, item.getDepositAmount()));
        // Price type 0 shows a min–max range with both ends passed through CommonUtil.doubleTrans,
        // type 1 shows the linked price name, and any other type leaves mTvUnitPrice as this bind
        // found it.
        if(item.getProductPriceType() == 0){
            String unitPriceStr = mContext.getResources().getString(R.string.txt_unit_price);
            holder.mTvUnitPrice.setText(String.format(unitPriceStr, CommonUtil.doubleTrans(item.getPriceMin()), CommonUtil.doubleTrans(item.getPriceMax())));
        }else if(item.getProductPriceType() == 1){
            String unitPriceStr = mContext.getResources().getString(R.string.txt_unit_price_linkage);
            holder.mTvUnitPrice.setText(String.format(unitPriceStr,item.getPriceName()));
        }
        String coastStr = mContext.getResources().getString(R.string.order_list_txt_payment);
        holder.mTvCoast.setText(String.format(coastStr, item.getTotalAmount()));
        // The image and the title report the same onClickProductName call with the same eight
        // arguments, so either one opens the product.
        holder.mIvImg.setOnClickListener(v -> {
            if(mOnItemActionListener != null) {
                mOnItemActionListener.onClickProductName(item.getSnapshotId(), item.getStoreId(),item.getProductCode(),
                        item.getProductId(), item.getChannel(), item.getStoreName(), item.getSn(), item.getRetailRlatId());
            }
        });

        holder.mTvTitle.setOnClickListener(v -> {
            if(mOnItemActionListener != null) {
                mOnItemActionListener.onClickProductName(item.getSnapshotId(),item.getStoreId(), item.getProductCode(),
                        item.getProductId(), item.getChannel(), item.getStoreName(), item.getSn(), item.getRetailRlatId());
            }
        });

        // position here is the adapter position at bind time, captured by every click lambda in
        // this method and passed back to the listener.
        holder.mLlDetail.setOnClickListener(v -> {
            if(mOnItemActionListener != null) {
                mOnItemActionListener.onClickDetail(item.getSn(), position);
            }
        });

        //清空按钮状态
        holder.mBtnSolid.setVisibility(View.GONE);
        holder.mBtnLeft.setVisibility(View.GONE);
        holder.mBtnComment.setVisibility(View.GONE);
        // actionType codes sent to onClickAction by the buttons below: 1 cancel order, 2 pay, 3
        // revoke termination, 4 delete order, 6 urge refund, 7 apply for termination, 8 stop
        // transaction, 9 view refund; a status with no case keeps all three buttons hidden and
        // leaves the status text as it was.
        switch (item.getOrderStatus()){
            case 1:
                //待审核(可取消、删除)
                holder.mTvOrderStatus.setText("待审核");
                holder.mTvOrderStatus.setTextColor(mColorOrange);
                holder.mBtnLeft.setVisibility(item.getOperation().isCanCancel() || item.getOperation().isCanDelete() ? View.VISIBLE : View.GONE);
                // If the order can be neither cancelled nor deleted, the left button stays hidden.
                if(item.getOperation().isCanCancel()) {
                    holder.mBtnLeft.setText("取消订单");
                    holder.mBtnLeft.setOnClickListener(v -> {
                        if (mOnItemActionListener != null) {
                            mOnItemActionListener.onClickAction(item.getSn(), 1, position);
                        }
                    });
                }else {
                    if (item.getOperation().isCanDelete()) {
                        holder.mBtnLeft.setText("删除订单");
                        holder.mBtnLeft.setOnClickListener(v -> {
                            if (mOnItemActionListener != null) {
                                mOnItemActionListener.onClickAction(item.getSn(), 4, position);
                            }
                        });
                    }
                }
                break;
            case 3:
                //交易成功(可确认变更、终止交易、申请终止、撤回终止)
                holder.mTvOrderStatus.setText("交易成功");
                holder.mTvOrderStatus.setTextColor(mColorGray);
                // Confirm change goes to onClickDetail rather than onClickAction, so it opens the
                // same screen as tapping the row's detail area.
                if(item.getOperation().isCanConfirmChange()) {
                    holder.mBtnSolid.setVisibility(View.VISIBLE);
                    holder.mBtnSolid.setText("确认变更");
                    holder.mBtnSolid.setOnClickListener(v -> {
                        if (mOnItemActionListener != null) {
                            mOnItemActionListener.onClickDetail(item.getSn(), position);
                        }
                    });
                }

                // The left button holds only one termination action, chosen in the order stop
                // transaction, then revoke termination, then apply for termination.
                if(item.getOperation().isCanStopTransaction()){
                    holder.mBtnLeft.setVisibility(View.VISIBLE);
                    holder.mBtnLeft.setText("终止交易");
                    holder.mBtnLeft.setOnClickListener(v -> {
                        if(mOnItemActionListener != null){
                            mOnItemActionListener.onClickAction(item.getSn(), 8, position);
                        }
                    });
                }else if(item.getOperation().isCanRevokeEnd()){
                    holder.mBtnLeft.setVisibility(View.VISIBLE);
                    holder.mBtnLeft.setText("撤回终止");
                    holder.mBtnLeft.setOnClickListener(v -> {
                        if(mOnItemActionListener != null){
                            mOnItemActionListener.onClickAction(item.getSn(), 3, position);
                        }
                    });
                } else if(item.getOperation().isCanApplyEnd()){
                    holder.mBtnLeft.setVisibility(View.VISIBLE);
                    holder.mBtnLeft.setText("申请终止");
                    holder.mBtnLeft.setOnClickListener(v -> {
                        if(mOnItemActionListener != null){
                            mOnItemActionListener.onClickAction(item.getSn(), 7, position);
                        }
                    });
                }
                break;
            case 5:
                //交割结束(可查看退款、催促退款、评论)
                holder.mTvOrderStatus.setText("交割结束");
                holder.mTvOrderStatus.setTextColor(mColorGray);
                // Viewing a refund wins over urging one; only one of the two is shown on the left
                // button.
                if(item.getOperation().isCanViewRefund()) {
                    holder.mBtnLeft.setVisibility(View.VISIBLE);
                    holder.mBtnLeft.setText("查看退款");
                    holder.mBtnLeft.setOnClickListener(v -> {
                        if (mOnItemActionListener != null) {
                            mOnItemActionListener.onClickAction(item.getSn(), 9, position);
                        }
                    });
                }else if(item.getOperation().isCanUrgeRefund()){
                    holder.mBtnLeft.setVisibility(View.VISIBLE);
                    holder.mBtnLeft.setText("催促退款");
                    holder.mBtnLeft.setOnClickListener(v -> {
                        if (mOnItemActionListener != null) {
                            mOnItemActionListener.onClickAction(item.getSn(), 6, position);
                        }
                    });
                }

                // Unlike cases 4, 7 and 8, this state shows the comment button only for
                // canComment, not canCommentProduct.
                if(item.getOperation().isCanComment()){
                    holder.mBtnComment.setVisibility(View.VISIBLE);
                    holder.mBtnComment.setOnClickListener(v -> {
                        if(mOnItemActionListener != null){
                            mOnItemActionListener.onClickComment(position, item.getId(), item.getStoreId(),
                                    item.getProductPicUrl(), item.getProductName());
                        }
                    });
                }
                break;
            case 7:
            case 8:
                //已终止(可查看退款、催促退款、评论)
                holder.mTvOrderStatus.setText(item.getOrderStatus() == 8 ? "强制终止" : "已终止");
                holder.mTvOrderStatus.setTextColor(mColorGray);
                if(item.getOperation().isCanViewRefund()) {
                    holder.mBtnLeft.setVisibility(View.VISIBLE);
                    holder.mBtnLeft.setText("查看退款");
                    holder.mBtnLeft.setOnClickListener(v -> {
                        if (mOnItemActionListener != null) {
                            mOnItemActionListener.onClickAction(item.getSn(), 9, position);
                        }
                    });
                }else if(item.getOperation().isCanUrgeRefund()){
                    holder.mBtnLeft.setVisibility(View.VISIBLE);
                    holder.mBtnLeft.setText("催促退款");
                    holder.mBtnLeft.setOnClickListener(v -> {
                        if (mOnItemActionListener != null) {
                            mOnItemActionListener.onClickAction(item.getSn(), 6, position);
                        }
                    });
                }

                if(item.getOperation().isCanComment() || item.getOperation().isCanCommentProduct()){
                    holder.mBtnComment.setVisibility(View.VISIBLE);
                    holder.mBtnComment.setOnClickListener(v -> {
                        if(mOnItemActionListener != null){
                            mOnItemActionListener.onClickComment(position, item.getId(), item.getStoreId(),
                                    item.getProductPicUrl(), item.getProductName());
                        }
                    });
                }
                break;
            case 2:
                // Pay status 3 adds a second line saying payment is in progress; the cancel button
                // below is shown whatever the operation flags say.
                if(item.getOrderPayStatus() == 3) {
                    holder.mTvOrderStatus.setText("待支付\n（支付中）");
                }else{
                    holder.mTvOrderStatus.setText("待支付");
                }
                holder.mTvOrderStatus.setTextColor(mColorOrange);
                holder.mBtnLeft.setVisibility(View.VISIBLE);
                holder.mBtnLeft.setText("取消订单");
                holder.mBtnLeft.setOnClickListener(v -> {
                    if(mOnItemActionListener != null){
                        mOnItemActionListener.onClickAction(item.getSn(), 1, position);
                    }
                });

                // The pay button and countdown appear together only while canPay is set; MyTask
                // clears canPay when the time runs out, so the next full bind hides both.
                if(item.getOperation().isCanPay()) {
                    holder.mBtnSolid.setVisibility(View.VISIBLE);
                    holder.mBtnSolid.setText("支付");
                    holder.mBtnSolid.setOnClickListener(v -> {
                        if (mOnItemActionListener != null) {
                            mOnItemActionListener.onClickAction(item.getSn(), 2, position);
                        }
                    });

                    String countDownStr = mContext.getResources().getString(R.string.order_list_txt_pay_countdown);
                    // TimeUtil.stampToTime formats the remaining pay time that MyTask decrements
                    // each tick, so this text matches what the payload path writes later.
                    holder.mTvCountDown.setText(String.format(countDownStr, TimeUtil.stampToTime(item.getOperation().getRemainingPayTime())));
                }
                break;
            case 4:
                //交割中：可确认变更、评论、终止交易、申请终止、撤回终止
                holder.mTvOrderStatus.setText("交割中");
                holder.mTvOrderStatus.setTextColor(mColorOrange);
                // Same button rules as case 3, plus a comment button that either comment flag
                // enables.
                if(item.getOperation().isCanConfirmChange()) {
                    holder.mBtnSolid.setVisibility(View.VISIBLE);
                    holder.mBtnSolid.setText("确认变更");
                    holder.mBtnSolid.setOnClickListener(v -> {
                        if (mOnItemActionListener != null) {
                            mOnItemActionListener.onClickDetail(item.getSn(), position);
                        }
                    });
                }

                if(item.getOperation().isCanComment() || item.getOperation().isCanCommentProduct()){
                    holder.mBtnComment.setVisibility(View.VISIBLE);
                    holder.mBtnComment.setOnClickListener(v -> {
                        if(mOnItemActionListener != null){
                            mOnItemActionListener.onClickComment(position, item.getId(), item.getStoreId(),
                                    item.getProductPicUrl(), item.getProductName());
                        }
                    });
                }

                if(item.getOperation().isCanStopTransaction()){
                    holder.mBtnLeft.setVisibility(View.VISIBLE);
                    holder.mBtnLeft.setText("终止交易");
                    holder.mBtnLeft.setOnClickListener(v -> {
                        if(mOnItemActionListener != null){
                            mOnItemActionListener.onClickAction(item.getSn(), 8, position);
                        }
                    });
                }else if(item.getOperation().isCanRevokeEnd()){
                    holder.mBtnLeft.setVisibility(View.VISIBLE);
                    holder.mBtnLeft.setText("撤回终止");
                    holder.mBtnLeft.setOnClickListener(v -> {
                        if(mOnItemActionListener != null){
                            mOnItemActionListener.onClickAction(item.getSn(), 3, position);
                        }
                    });
                } else if(item.getOperation().isCanApplyEnd()){
                    holder.mBtnLeft.setVisibility(View.VISIBLE);
                    holder.mBtnLeft.setText("申请终止");
                    holder.mBtnLeft.setOnClickListener(v -> {
                        if(mOnItemActionListener != null){
                            mOnItemActionListener.onClickAction(item.getSn(), 7, position);
                        }
                    });
                }
                break;
            case 6:
                //已取消（删除）
                holder.mTvOrderStatus.setText("已取消");
                holder.mTvOrderStatus.setTextColor(mColorGray);
                // A cancelled order, including one whose pay countdown ran out, offers only
                // deletion, and only if canDelete is set.
                if(item.getOperation().isCanDelete()) {
                    holder.mBtnLeft.setVisibility(View.VISIBLE);
                    holder.mBtnLeft.setText("删除订单");
                    holder.mBtnLeft.setOnClickListener(v -> {
                        if (mOnItemActionListener != null) {
                            mOnItemActionListener.onClickAction(item.getSn(), 4, position);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,  int position, @NonNull List<Object> payloads) {
        // An empty payload list means a normal bind or notifyDataSetChanged; a non-empty one comes
        // from the "update-time" notify sent by the Handler.
        if(payloads.isEmpty()) {
            onBindViewHolderExtend(holder, position);
        }else{
            // Payload update: only refresh the pay countdown
            OrderListBean.ResultBean item = getItem(position);
            // Example: MyTask brings the time from 2 to 1, so this branch runs, marks the item,
            // and rewrites only the countdown text.
            if(item.getOperation().getRemainingPayTime() > 0) {
                // The flag records that the row was counted down, so the zero branch can fire
                // onCountDownFinish once: on reaching 0 it is true, the callback runs, and the
                // flag is reset so a repeated payload bind at 0 does not fire again.
                getItem(position).setNeedShowProgress(true);
                String countDownStr = mContext.getResources().getString(R.string.order_list_txt_pay_countdown);
                holder.mTvCountDown.setText(String.format(countDownStr, TimeUtil.stampToTime(item.getOperation().getRemainingPayTime())));
            }else {
                // A row that was already 0 when the list arrived never had the flag set, so no
                // callback fires for it.
                if(mOnItemActionListener != null && item.isNeedShowProgress()) {
                    getItem(position).setNeedShowProgress(false);
                    mOnItemActionListener.onCountDownFinish(position);
                }
            }
        }
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Looks up every row view once when the holder is created, so binds only set text, visibility
     * and listeners.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLlDetail;
        TextView mTvStoreName;
        TextView mTvOrderStatus;

        ImageView mIvImg;
        TextView mTvTitle;
        TextView mTvDeliveryTime;
        TextView mTvDuration;
        TextView mTvContractFee;
        TextView mTvFixedFee;
        TextView mTvDeposit;
        TextView mTvUnitPrice;
        TextView mTvCoast;
        TextView mTvCountDown;

        Button mBtnLeft;
        Button mBtnComment;
        Button mBtnSolid;

        public ViewHolder(@NonNull View view) {
            super(view);
            mLlDetail = view.findViewById(R.id.order_item_ll_detail);
            mTvStoreName = view.findViewById(R.id.order_item_tv_store_name);
            mTvOrderStatus = view.findViewById(R.id.order_item_tv_status);
            mIvImg = view.findViewById(R.id.order_item_iv_img);
            mTvTitle = view.findViewById(R.id.order_item_tv_title);
            mTvCoast = view.findViewById(R.id.order_item_tv_coast);
            mTvCountDown = view.findViewById(R.id.order_item_tv_count_down);
            mBtnLeft = view.findViewById(R.id.order_item_btn_left);
            mBtnComment = view.findViewById(R.id.order_item_btn_comment);
            mBtnSolid = view.findViewById(R.id.order_item_btn_solid);
            mTvDeliveryTime = view.findViewById(R.id.order_item_tv_delivery_time);
            mTvDuration = view.findViewById(R.id.order_item_tv_duration);
            mTvFixedFee= view.findViewById(R.id.order_item_tv_fixed_fee);
            mTvDeposit = view.findViewById(R.id.order_item_tv_deposit);
            mTvUnitPrice = view.findViewById(R.id.order_item_tv_unit_price);
            mTvContractFee = view.findViewById(R.id.order_item_tv_contract_fee);
        }
    }

    /**
     * Passing null makes all row clicks and the countdown-finish callback do nothing, since each
     * checks for a listener first.
     */
    public void setOnItemActionListener(OnItemActionListener onItemActionListener){
        mOnItemActionListener = onItemActionListener;
    }

    /**
     * Callbacks for row interactions; the position passed is the adapter position from the bind
     * that set the listener.
     */
    public interface OnItemActionListener {
        void onClickStoreName(int storeId);
        void onClickDetail(String Sn, int position);
        /**
         * actionType is one of the codes listed above the status switch in onBindViewHolderExtend.
         */
        void onClickAction(String Sn, int actionType, int position);
        void onClickProductName(int snapshotId, int storeId, String productCode, int productId, int channel, String storeName, String Sn,String relatId);
        void onClickComment(int position, int productId, int storeId, String imgUrl, String productName);
        /**
         * Called once per row when a countdown that was shown reaches zero through the payload
         * path.
         */
        void onCountDownFinish(int position);
    }
}
