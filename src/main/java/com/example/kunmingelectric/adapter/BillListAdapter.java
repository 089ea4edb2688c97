/*
 * Shows account entries: each row gets a type label, a posting time and an amount. The type
 * chooses both which amount field is shown and its color. Advances, deductions, cash-out and
 * balance payment show the exit amount in black; refunds and recharge show the entry amount in
 * green. Row taps go to the base adapter's item listener with the row position, filtered through
 * ClickUtil.
 */
package com.example.kunmingelectric.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.bill.BillListBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.ClickUtil;

public class BillListAdapter extends BaseAdapter<BillListBean.ResultBean, BillListAdapter.ViewHolder> {

    // 保证金预缴
    public static final int TYPE_DEPOSIT_ADVANCE = 1;
    // 服务预缴
    public static final int TYPE_SERVICE_ADVANCE = 2;
    // 保证金退款
    public static final int TYPE_DEPOSIT_REFUND = 3;
    // 服务退款
    public static final int TYPE_SERVICE_REFUND = 4;
    // 保证金扣除
    public static final int TYPE_DEPOSIT_DEDUCTION = 5;
    // 服务费扣除
    public static final int TYPE_SERVICE_DEDUCTION = 6;
    // 充值
    public static final int TYPE_RECHARGE = 7;
    // 提现
    public static final int TYPE_CASH_OUT = 8;
    // 余额支付
    public static final int TYPE_BALANCE_PAY = 9;

    /**
     * Resolved once in the constructor; green is used for entry amounts, black for exit amounts.
     */
    private int mColorGreen;
    private int mColorBlack;

    public BillListAdapter(Context context) {
        super(context);
        this.mColorGreen = ContextCompat.getColor(context, R.color.color_green_3D860A);
        this.mColorBlack = ContextCompat.getColor(context, R.color.color_black_535252);
    }

    @Override
    protected void onBindViewHolderExtend(ViewHolder viewHolder, int position) {
        BillListBean.ResultBean item = getItem(position);
        viewHolder.mTvType.setText(getTypeStr(item.getType()));
        viewHolder.mTvDate.setText(item.getAccountTime());
        // A type outside 1 to 9 matches no case, so the amount view keeps whatever text and color
        // it already had.
        switch (item.getType()) {
            case TYPE_DEPOSIT_ADVANCE:
            case TYPE_SERVICE_ADVANCE:
            case TYPE_DEPOSIT_DEDUCTION:
            case TYPE_SERVICE_DEDUCTION:
            case TYPE_CASH_OUT:
            case TYPE_BALANCE_PAY:
                viewHolder.mTvMoney.setTextColor(this.mColorBlack);
                // Each branch formats a different field with its own string resource: exit money
                // here, entry money in the branch below.
                viewHolder.mTvMoney.setText(String.format(mContext.getString(R.string.bill_txt_exit_money), item.getExitMoney()));
                break;
            case TYPE_DEPOSIT_REFUND:
            case TYPE_SERVICE_REFUND:
            case TYPE_RECHARGE:
                viewHolder.mTvMoney.setTextColor(this.mColorGreen);
                viewHolder.mTvMoney.setText(String.format(mContext.getString(R.string.bill_txt_entry_money), item.getEntryMoney()));
                break;
        }
    }

    /**
     * Returns the localized label for a type code, or an empty string for an unknown code, so the
     * type view is blank instead of failing.
     */
    private String getTypeStr(int type) {
        switch (type) {
            case TYPE_DEPOSIT_ADVANCE:
                return mContext.getString(R.string.bill_txt_type_deposit_advance_payment);
            case TYPE_SERVICE_ADVANCE:
                return mContext.getString(R.string.bill_txt_type_service_fee_advance_payment);
            case TYPE_DEPOSIT_REFUND:
                return mContext.getString(R.string.bill_txt_type_deposit_refund);
            case TYPE_SERVICE_REFUND:
                return mContext.getString(R.string.bill_txt_type_service_fee_refund);
            case TYPE_DEPOSIT_DEDUCTION:
                return mContext.getString(R.string.bill_txt_type_deposit_deduction);
            case TYPE_SERVICE_DEDUCTION:
                return mContext.getString(R.string.bill_txt_type_service_fee_deduction);
            case TYPE_RECHARGE:
                return mContext.getString(R.string.bill_txt_type_recharge);
            case TYPE_CASH_OUT:
                return mContext.getString(R.string.bill_txt_type_cash_out);
            case TYPE_BALANCE_PAY:
                return mContext.getString(R.string.bill_txt_type_balance_payment);
            default:
                return "";
        }
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.recycler_item_bill;
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Declared non-static so onClick can reach the enclosing adapter's mOnItemClickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // 类型
        TextView mTvType;
        // 时间
        TextView mTvDate;
        // 金额
        TextView mTvMoney;
        // 布局
        ConstraintLayout mCl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mTvType = itemView.findViewById(R.id.bill_item_tv_type);
            this.mTvDate = itemView.findViewById(R.id.bill_item_date);
            this.mTvMoney = itemView.findViewById(R.id.bill_item_money);
            this.mCl = itemView.findViewById(R.id.bill_item_cl);
            // Only the ConstraintLayout listens for taps, and the holder itself is the listener,
            // so one object serves every bind of this row.
            this.mCl.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A tap is dropped when no listener is set or when ClickUtil reports a double click;
            // getLayoutPosition gives the row's position at tap time rather than at bind time.
            if (mOnItemClickListener != null && !ClickUtil.isDoubleClick()) {
                mOnItemClickListener.onClick(view, getLayoutPosition());
            }
        }
    }

}
