/*
 * Lists dates as rows where the user types an electricity quantity, stores each typed value in the
 * row's AvailableTimeBean, and writes the sum over all rows into a TextView passed in by the
 * caller. Each bind attaches a fresh TextWatcher that clamps the value to the row's inventory,
 * flags deviation against the bean's positive and negative quantities, and then recomputes the
 * total. setData also recomputes it, so the sum follows both new data and edits.
 */
package com.example.kunmingelectric.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.common.base.BaseAdapter;
import com.example.common.bean.response.order.AvailableTimeBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.OperationUtil;
import com.example.kunmingelectric.utils.PointLengthFilter;

import java.math.BigDecimal;
import java.util.List;

public class InputChargeAdapter extends BaseAdapter<AvailableTimeBean, InputChargeAdapter.ViewHolder> {

    private TextView mTextView;

    public InputChargeAdapter(Context context, TextView tv) {
        super(context);
        mTextView = tv;
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_input_charge;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolderExtend(final ViewHolder holder, final int position) {
        holder.mTvDate.setText(mData.get(position).getDate());
        holder.mTvPrice.setText(mData.get(position).getPrice());
        holder.mTvInventory.setText(mData.get(position).getInventory());
        // Holders are recycled, so the watcher from an earlier binding is detached first;
        // otherwise it would keep writing into the bean at its old position.
        if (holder.mWatcher != null) {
            holder.mEditNumber.removeTextChangedListener(holder.mWatcher);
        }
        holder.mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString().trim();
                // An empty field or a lone "." counts as "0" so the total still adds up.
                if (TextUtils.isEmpty(s) || ".".equals(s)) {
                    mData.get(position).setElectric("0");
                } else {
                    // Setting text re-enters this method, but on that pass the text equals the
                    // stored electric value, so neither branch fires and the loop ends. With
                    // inventory 100, typing 150 stores and shows "100", and the re-entry finds 100
                    // neither above inventory nor different from the stored value.
                    BigDecimal eleText = new BigDecimal(s);
                    BigDecimal inventory = new BigDecimal(mData.get(position).getInventory());
                    BigDecimal eleData = new BigDecimal(mData.get(position).getElectric());
                    if (eleText.compareTo(inventory) > 0) {
                        mData.get(position).setElectric(inventory.toString());
                        holder.mEditNumber.setText(inventory.toString());
                    } else if (eleText.compareTo(eleData) != 0) {
                        mData.get(position).setElectric(eleText.toString());
                        holder.mEditNumber.setText(eleText.toString());
                    }

                    Double highWarningQuantity = mData.get(position).getPositiveQuantity();
                    Double lowWarningQuantity = mData.get(position).getNegativeQuantity();
                    // The warning is hidden first and then re-shown from the typed, unclamped
                    // value; if both conditions hold, the low message, set last, is the one shown.
                    holder.mTvDeviation.setVisibility(View.GONE);
                    if (highWarningQuantity != null && eleText.compareTo(new BigDecimal(highWarningQuantity)) > 0) {
                        holder.mTvDeviation.setVisibility(View.VISIBLE);
                        holder.mTvDeviation.setText(mContext.getText(R.string.meal_have_deviation_high));
                    }
                    if (lowWarningQuantity != null) {
                        if (new BigDecimal(lowWarningQuantity).compareTo(eleText) > 0) {
                            holder.mTvDeviation.setVisibility(View.VISIBLE);
                            holder.mTvDeviation.setText(mContext.getText(R.string.meal_have_deviation_low));
                        }
                    }
                }
                calculate();
                // Places the cursor after the last character, since the setText calls above
                // replace the text under the user's cursor.
                holder.mEditNumber.setSelection(holder.mEditNumber.getText().toString().length());
        }
        };
        // The watcher is attached before setText, so filling the field on bind runs
        // afterTextChanged once, which stores "0" for an empty value and refreshes the total.
        holder.mEditNumber.addTextChangedListener(holder.mWatcher);
        holder.mEditNumber.setText(mData.get(position).getElectric());
        if (mData.get(position).getQuantity() != null) {
            BigDecimal tmpQuantity = new BigDecimal(mData.get(position).getQuantity());
            // Rounds half-up to four places, drops trailing zeros and prints without an exponent:
            // 2.5 gives "2.5", and 100 becomes 100.0000, then 1E+2, printed as "100".
            holder.mTvHistory.setText(tmpQuantity.setScale(4,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        }
    }

    /**
     * Sums the electric value of every bean in mData, on screen or not, with OperationUtil.add
     * starting from "0".
     */
    private void calculate() {
        String totalQuantity = "0";
        for (AvailableTimeBean bean : mData) {
            totalQuantity = OperationUtil.add(totalQuantity,bean.getElectric());
        }
        mTextView.setText(totalQuantity);
    }

    @Override
    public void setData(List<AvailableTimeBean> data) {
        super.setData(data);
        calculate();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.edit_number)
        EditText mEditNumber;
        @BindView(R.id.tv_inventory)
        TextView mTvInventory;
        @BindView(R.id.tv_deviation)
        TextView mTvDeviation;
        @BindView(R.id.tv_history)
        TextView mTvHistory;
        /**
         * The watcher currently attached to mEditNumber, kept so the next bind can remove it.
         */
        TextWatcher mWatcher;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mEditNumber.setFilters(new InputFilter[]{new PointLengthFilter(4,11)});
        }
    }
}
