/*
 * Full-width filter popup for bill records. Nine check boxes pick transaction type codes 1 to 9,
 * and five text fields take flow number, order number, transaction unit, company name and product
 * name. Each box's listener keeps mTypesList in step with its checked state. Confirm writes the
 * trimmed fields and the chosen types into the caller's map under fixed keys, then notifies the
 * listener. Reset clears every box and field and notifies the listener without touching the map.
 */
package com.example.kunmingelectric.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.example.common.utils.ScreenUtil;
import com.example.kunmingelectric.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BillChoicePopup extends PopupWindow {
    /**
     * 保证金预缴  1
     * 服务费预缴   2
     * 保证金退款   3
     * 服务费退款   4
     * 保证金扣款   5
     * 服务费扣款   6
     * 充值    7
     * 提现    8
     * 余额支付  9
     */
    private static final Integer TYPE_DEPOSIT_ADVANCE = 1;
    /**
     * The codes are boxed Integer constants. Because of this, mTypesList.remove(TYPE_…) resolves
     * to List.remove(Object) and removes the value, not the element at that index.
     */
    private static final Integer TYPE_SERVICE_ADVANCE = 2;
    private static final Integer TYPE_DEPOSIT_REFUND = 3;
    private static final Integer TYPE_SERVICE_REFUND = 4;
    private static final Integer TYPE_DEPOSIT_DEDUCTION = 5;
    private static final Integer TYPE_SERVICE_DEDUCTION = 6;
    private static final Integer TYPE_RECHARGE = 7;
    private static final Integer TYPE_CASH_OUT = 8;
    private static final Integer TYPE_BALANCE_PAY = 9;

    private Context mContext;
    /**
     * Map owned by the caller. It is only written on confirm, under the keys flowSn,
     * companyTxUnitNum, orderSn, companyName, productName and types, and is never read or cleared
     * here.
     */
    private Map<String, Object> mParamMap;

    private CheckBox mCbDepositAdvance;
    private CheckBox mCbDepositRefund;
    private CheckBox mCbDepositDeduction;
    private CheckBox mCbServiceAdvance;
    private CheckBox mCbServiceRefund;
    private CheckBox mCbServiceDeduction;
    private CheckBox mCbRecharge;
    private CheckBox mCbCashOut;
    private CheckBox mCbBalancePay;

    private EditText mEtFlow;
    private EditText mEtOrderSn;
    private EditText mEtTransactionUnit;
    private EditText mEtCompanyName;
    private EditText mEtPackageName;
    private Button mBtnReset;
    private Button mBtnConfirm;
    /**
     * Type codes of the currently ticked boxes, in the order they were ticked. For example,
     * ticking recharge and then deposit refund gives [7, 3].
     */
    private List<Integer> mTypesList;
    private OnBillChoiceChangedListener mOnBillChoiceChangedListener;

    public void setOnBillChoiceChangedListener(OnBillChoiceChangedListener onBillChoiceChangedListener) {
        this.mOnBillChoiceChangedListener = onBillChoiceChangedListener;
    }

    public BillChoicePopup(Context context, Map<String, Object> paramMap) {
        super(context);
        // Pans the window rather than resizing it when the keyboard opens for one of the text
        // fields.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mContext = context;
        mParamMap = paramMap;
        // Capacity 9 matches the nine boxes. Each code appears at most once, because a box's
        // listener adds only on a change to checked.
        mTypesList = new ArrayList<>(9);

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bill_choice, null);
        initView(contentView);
        initListener();

        setContentView(contentView);
        // With no background drawable the popup draws only its layout.
        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is the screen height minus 135 dp, both measured through ScreenUtil. This
        // leaves that strip of the screen uncovered.
        setHeight(calculateHeight());
        setOutsideTouchable(true);
        // Focusable so the EditTexts can receive keyboard input; combined with outside touchable,
        // a tap outside closes the popup.
        setFocusable(true);
    }

    private void initView(View view) {
        mCbDepositAdvance = view.findViewById(R.id.bill_cb_deposit_advance_payment);
        mCbDepositRefund = view.findViewById(R.id.bill_cb_deposit_refund);
        mCbDepositDeduction = view.findViewById(R.id.bill_cb_deposit_deduction);
        mCbServiceAdvance = view.findViewById(R.id.bill_cb_service_fee_advance_payment);
        mCbServiceDeduction = view.findViewById(R.id.bill_cb_service_service_fee_deduction);
        mCbServiceRefund = view.findViewById(R.id.bill_cb_service_service_fee_refund);
        mCbRecharge = view.findViewById(R.id.bill_cb_recharge);
        mCbCashOut = view.findViewById(R.id.bill_cb_cash_out);
        mCbBalancePay = view.findViewById(R.id.bill_cb_balance_payment);
        mEtFlow = view.findViewById(R.id.bill_et_flow);
        mEtOrderSn = view.findViewById(R.id.bill_et_order_sn);
        mEtTransactionUnit = view.findViewById(R.id.bill_et_transaction_unit);
        mEtCompanyName = view.findViewById(R.id.bill_et_company_name);
        mEtPackageName = view.findViewById(R.id.bill_et_package_name);
        mBtnReset = view.findViewById(R.id.bill_btn_reset);
        mBtnConfirm = view.findViewById(R.id.bill_btn_confirm);
    }

    private void initListener() {
        // CompoundButton calls this only when the checked state actually changes. Ticking a box
        // twice therefore never adds a duplicate code, and unticking removes the single copy.
        mCbDepositAdvance.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if (isCheck) {
                mTypesList.add(TYPE_DEPOSIT_ADVANCE);
            } else {
                mTypesList.remove(TYPE_DEPOSIT_ADVANCE);
            }
        });

        mCbDepositRefund.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if (isCheck) {
                mTypesList.add(TYPE_DEPOSIT_REFUND);
            } else {
                mTypesList.remove(TYPE_DEPOSIT_REFUND);
            }
        });

        mCbDepositDeduction.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if (isCheck) {
                mTypesList.add(TYPE_DEPOSIT_DEDUCTION);
            } else {
                mTypesList.remove(TYPE_DEPOSIT_DEDUCTION);
            }
        });

        mCbServiceAdvance.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if (isCheck) {
                mTypesList.add(TYPE_SERVICE_ADVANCE);
            } else {
                mTypesList.remove(TYPE_SERVICE_ADVANCE);
            }
        });

        mCbServiceRefund.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if (isCheck) {
                mTypesList.add(TYPE_SERVICE_REFUND);
            } else {
                mTypesList.remove(TYPE_SERVICE_REFUND);
            }
        });

        mCbServiceDeduction.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if (isCheck) {
                mTypesList.add(TYPE_SERVICE_DEDUCTION);
            } else {
                mTypesList.remove(TYPE_SERVICE_DEDUCTION);
            }
        });

        mCbRecharge.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if (isCheck) {
                mTypesList.add(TYPE_RECHARGE);
            } else {
                mTypesList.remove(TYPE_RECHARGE);
            }
        });

        mCbCashOut.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if (isCheck) {
                mTypesList.add(TYPE_CASH_OUT);
            } else {
                mTypesList.remove(TYPE_CASH_OUT);
            }
        });

        mCbBalancePay.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if (isCheck) {
                mTypesList.add(TYPE_BALANCE_PAY);
            } else {
                mTypesList.remove(TYPE_BALANCE_PAY);
            }
        });

        // Each setChecked(false) below fires the box listeners above, so mTypesList ends up empty
        // through those callbacks. The map keeps whatever the last confirm wrote.
        mBtnReset.setOnClickListener(view -> {
            mCbDepositAdvance.setChecked(false);
            mCbDepositRefund.setChecked(false);
            mCbDepositDeduction.setChecked(false);
            mCbServiceAdvance.setChecked(false);
            mCbServiceRefund.setChecked(false);
            mCbServiceDeduction.setChecked(false);
            mCbRecharge.setChecked(false);
            mCbCashOut.setChecked(false);
            mCbBalancePay.setChecked(false);
            mEtFlow.setText("");
            mEtOrderSn.setText("");
            mEtTransactionUnit.setText("");
            mEtCompanyName.setText("");
            mEtPackageName.setText("");
            if (mOnBillChoiceChangedListener != null) {
                mOnBillChoiceChangedListener.onClickReset();
            }
        });

        // Empty fields are stored as empty strings rather than omitted, so every key is present
        // after the first confirm.
        mBtnConfirm.setOnClickListener(view -> {
            mParamMap.put("flowSn", getFlow());
            mParamMap.put("companyTxUnitNum", getTransactionUnit());
            mParamMap.put("orderSn", getOrderSn());
            mParamMap.put("companyName", getCompanyName());
            mParamMap.put("productName", getPackageName());
            // A snapshot of the selection list is stored, so ticking boxes after confirm does not
            // change what the map holds.
            mParamMap.put("types", new ArrayList<>(mTypesList));
            if (mOnBillChoiceChangedListener != null) {
                mOnBillChoiceChangedListener.onClickConfirm();
            }
        });
    }

    private int calculateHeight() {
        return ScreenUtil.getScreenHeight(mContext) - ScreenUtil.dp2px(mContext, 135);
    }

    /**
     * These getters trim surrounding whitespace from the field text, so input of only spaces
     * becomes an empty string.
     */
    private String getFlow(){
        return mEtFlow.getText().toString().trim();
    }

    private String getOrderSn(){
        return mEtOrderSn.getText().toString().trim();
    }

    private String getTransactionUnit(){
        return mEtTransactionUnit.getText().toString().trim();
    }

    private String getCompanyName(){
        return mEtCompanyName.getText().toString().trim();
    }

    private String getPackageName(){
        return mEtPackageName.getText().toString().trim();
    }

    /**
     * onClickReset fires after every box and field has been cleared. onClickConfirm fires after
     * the map has been fully written, so the listener can read it at once.
     */
    public interface OnBillChoiceChangedListener {
        void onClickReset();

        void onClickConfirm();
    }
}
