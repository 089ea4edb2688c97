/*
 * Shows a near full-height filter popup for settlement records, where checkboxes collect status
 * codes into lists and three text fields take an order number, transaction unit and company name.
 * The constructor inflates the layout, binds views and wires listeners, then stores the caller's
 * parameter map. For settlement type 2 it also shows a second group of difference-status
 * checkboxes with their own list. Confirm writes the trimmed text and the status lists into that
 * shared map before notifying the listener, so the caller reads its own map in onClickConfirm.
 * Reset clears every box and field, then calls onClickReset without writing to the map.
 */
package com.example.kunmingelectric.dialog;

import android.content.Context;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.common.utils.ScreenUtil;
import com.example.kunmingelectric.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SettlementChoicePopup extends PopupWindow
{
    // 无状态
    private static final Integer TYPE_NONE = 0;
    // 待支付状态
    private static final Integer TYPE_TO_BE_PAYED = 1;
    // 支付中状态
    private static final Integer TYPE_PAYING = 2;
    // 已支付状态
    private static final Integer TYPE_PAYED = 3;
    // 待收款状态
    private static final Integer TYPE_TO_BE_COLLECTED = 4;
    // 已收款状态
    private static final Integer TYPE_COLLECTED = 5;

    /**
     * Settlement type from the constructor; only the value 2 turns on the difference-status
     * section.
     */
    private int mSettlementType;
    private Context mContext;
    /**
     * Caller-owned map that confirm writes its filter keys into, so it has to be mutable.
     */
    private Map<String, Object> mParamMap;
    /**
     * Status codes in the order their boxes were checked. A code is added on check and removed on
     * uncheck, so while boxes change only through their listeners each code appears at most once.
     */
    private List<Integer> mPowerGridStatusList;
    /**
     * Created only when the settlement type is 2, otherwise stays null.
     */
    private List<Integer> mDifferenceStatusList;
    private TextView mTvType;
    private CheckBox mCbCollected, mCbDiffCollected, mCbDiffNone, mCbDiffPayed, mCbDiffPaying, mCbDiffToBeCollected;
    private CheckBox mCbDiffToBePayed, mCbNone, mCbPayed, mCbPaying, mCbToBeCollected, mCbToBePayed;
    private EditText mEtOrderSn, mEtTransactionUnit, mEtCompanyName;
    private Button mBtnConfirm, mBtnReset;
    private Group mGroupDiff;
    private OnBillChoiceChangedListener mOnBillChoiceChangedListener;


    public void setOnBillChoiceChangedListener(OnBillChoiceChangedListener listener){
        mOnBillChoiceChangedListener = listener;
    }

    public interface OnBillChoiceChangedListener{
        /**
         * 点击重置
         */
        void onClickReset();

        /**
         * 点击提交
         */
        void onClickConfirm();
    }

    public SettlementChoicePopup(Context context, Map<String, Object> paramMap, int type){
        super(context);
        // Pan mode shifts the popup content so the focused EditText stays visible above the soft
        // keyboard, instead of resizing the window.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_settlement_choice, null);
        // Views have to be found before initListener attaches listeners to them.
        initView(mView);
        initListener();

        // 设置ContentView
        setContentView(mView);
        // 设置背景
        this.setBackgroundDrawable(null);
        // 设置宽度为match_parent
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        this.setHeight(calculateHeight());
        // 设置popwindow外部可触摸
        setOutsideTouchable(true);
        // 设置popwindow可获得焦点
        setFocusable(true);

        // The map and lists are assigned after the listeners are attached, which works because
        // listeners only read these fields when a box or button is used after construction.
        mParamMap = paramMap;
        mSettlementType = type;
        // The capacity of 4 is only a sizing hint; six boxes can add up to six codes and the list
        // grows as needed.
        mPowerGridStatusList = new ArrayList<>(4);
        if(mSettlementType == 2){
            // 结算类型为2时显示差额状态筛选
            mDifferenceStatusList = new ArrayList<>(4);
            mGroupDiff.setVisibility(View.VISIBLE);
            // With type 2 the label over the first group switches to the power-grid status text,
            // setting it apart from the difference group.
            mTvType.setText(mContext.getResources().getString(R.string.settlement_item_txt_power_grid_status));
        }
    }

    /**
     * Looks up every widget in the inflated layout; an id missing from the layout leaves its field
     * null until it is first used.
     */
    private void initView(View mView) {
        mTvType = mView.findViewById(R.id.type);
        mCbToBePayed = mView.findViewById(R.id.settlement_choice_cb_to_be_payed);
        mCbPayed = mView.findViewById(R.id.settlement_choice_cb_payed);
        mCbToBeCollected = mView.findViewById(R.id.settlement_choice_cb_to_be_collected);
        mCbCollected = mView.findViewById(R.id.settlement_choice_cb_collected);
        mCbPaying = mView.findViewById(R.id.settlement_choice_cb_paying);
        mCbNone = mView.findViewById(R.id.settlement_choice_cb_none);
        mCbDiffToBePayed = mView.findViewById(R.id.settlement_choice_cb_diff_to_be_payed);
        mCbDiffPayed = mView.findViewById(R.id.settlement_choice_cb_diff_payed);
        mCbDiffToBeCollected = mView.findViewById(R.id.settlement_choice_cb_diff_to_be_collected);
        mCbDiffCollected = mView.findViewById(R.id.settlement_choice_cb_diff_collected);
        mCbDiffPaying = mView.findViewById(R.id.settlement_choice_cb_diff_paying);
        mCbDiffNone = mView.findViewById(R.id.settlement_choice_cb_diff_none);
        mGroupDiff = mView.findViewById(R.id.settlement_choice_group_diff);
        mEtOrderSn = mView.findViewById(R.id.settlement_choice_et_order_sn);
        mEtTransactionUnit = mView.findViewById(R.id.settlement_choice_et_transaction_unit);
        mEtCompanyName = mView.findViewById(R.id.settlement_choice_et_company_name);
        mBtnConfirm = mView.findViewById(R.id.settlement_choice_btn_confirm);
        mBtnReset = mView.findViewById(R.id.settlement_choice_btn_reset);
    }

    private void initListener() {
        // Each status box pairs with one code: checking adds it to the list, and unchecking
        // removes that value rather than an index.
        mCbToBePayed.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                mPowerGridStatusList.add(TYPE_TO_BE_PAYED);
            } else {
                mPowerGridStatusList.remove(TYPE_TO_BE_PAYED);
            }
        });

        mCbPayed.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                mPowerGridStatusList.add(TYPE_PAYED);
            } else {
                mPowerGridStatusList.remove(TYPE_PAYED);
            }
        });

        mCbPaying.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                mPowerGridStatusList.add(TYPE_PAYING);
            } else {
                mPowerGridStatusList.remove(TYPE_PAYING);
            }
        });

        mCbNone.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                mPowerGridStatusList.add(TYPE_NONE);
            } else {
                mPowerGridStatusList.remove(TYPE_NONE);
            }
        });

        mCbToBeCollected.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                mPowerGridStatusList.add(TYPE_TO_BE_COLLECTED);
            } else {
                mPowerGridStatusList.remove(TYPE_TO_BE_COLLECTED);
            }
        });

        mCbCollected.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                mPowerGridStatusList.add(TYPE_COLLECTED);
            } else {
                mPowerGridStatusList.remove(TYPE_COLLECTED);
            }
        });

        // Difference boxes feed mDifferenceStatusList, which exists only for settlement type 2.
        mCbDiffPayed.setOnCheckedChangeListener((buttonView,isChecked) -> {
            if(isChecked) {
                mDifferenceStatusList.add(TYPE_PAYED);
            } else {
                mDifferenceStatusList.remove(TYPE_PAYED);
            }
        });

        mCbDiffToBePayed.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                mDifferenceStatusList.add(TYPE_TO_BE_PAYED);
            } else {
                mDifferenceStatusList.remove(TYPE_TO_BE_PAYED);
            }
        });

        mCbDiffPaying.setOnCheckedChangeListener( (buttonView,isChecked) -> {
            if(isChecked) {
                mDifferenceStatusList.add(TYPE_PAYING);
            } else {
                mDifferenceStatusList.remove(TYPE_PAYING);
            }
        });

        mCbDiffNone.setOnCheckedChangeListener( (buttonView,isChecked) -> {
            if(isChecked) {
                mDifferenceStatusList.add(TYPE_NONE);
            } else {
                mDifferenceStatusList.remove(TYPE_NONE);
            }
        });

        mCbDiffToBeCollected.setOnCheckedChangeListener( (buttonView,isChecked) -> {
            if(isChecked) {
                mDifferenceStatusList.add(TYPE_TO_BE_COLLECTED);
            } else {
                mDifferenceStatusList.remove(TYPE_TO_BE_COLLECTED);
            }
        });

        mCbDiffCollected.setOnCheckedChangeListener( (buttonView,isChecked) -> {
            if(isChecked) {
                mDifferenceStatusList.add(TYPE_COLLECTED);
            } else {
                mDifferenceStatusList.remove(TYPE_COLLECTED);
            }
        });

        // Unchecking each box runs its listener, and that is what empties the status lists; a box
        // that is already unchecked fires no change.
        mBtnReset.setOnClickListener( view -> {
            mCbToBePayed.setChecked(false);
            mCbPayed.setChecked(false);
            mCbPaying.setChecked(false);
            mCbNone.setChecked(false);
            mCbToBeCollected.setChecked(false);
            mCbCollected.setChecked(false);
            mCbDiffPayed.setChecked(false);
            mCbDiffToBePayed.setChecked(false);
            mCbDiffPaying.setChecked(false);
            mCbDiffNone.setChecked(false);
            mCbDiffToBeCollected.setChecked(false);
            mCbDiffCollected.setChecked(false);
            // Fields are cleared to empty strings, which a later confirm would submit as empty
            // values.
            mEtOrderSn.setText("");
            mEtTransactionUnit.setText("");
            mEtCompanyName.setText("");

            // The listener is optional; with none set, reset only clears the widgets.
            if(mOnBillChoiceChangedListener != null){
                mOnBillChoiceChangedListener.onClickReset();
            }
        });

        mBtnConfirm.setOnClickListener(view -> {
            // Text is trimmed, so a field holding only spaces is stored as an empty string.
            mParamMap.put("sellerTxUnitNum", getTransactionUnit());
            mParamMap.put("orderSn", getOrderSn());
            mParamMap.put("sellerCompanyName", getCompanyName());
            // The map receives the live list object, so later checkbox changes also show up in the
            // list the map holds.
            mParamMap.put("powerGridStatusList", mPowerGridStatusList);
            // The difference key is written only for type 2; for other types any earlier value
            // under that key stays as it was.
            if(mSettlementType == 2)
                mParamMap.put("differenceStatusList", mDifferenceStatusList);
            // Called after the map is filled, so every key is already present inside the callback.
            if(mOnBillChoiceChangedListener != null){
                mOnBillChoiceChangedListener.onClickConfirm();
            }
        });
    }

    // 动态设置高度
    private int calculateHeight() {
        // Height is the screen height less 135dp in pixels; e.g. if dp2px gives 405 for 135dp on a
        // 1920px screen, the popup is 1515px tall.
        int screenHeight = ScreenUtil.getScreenHeight(mContext);
        //dp转换为px
        int maxHeight = screenHeight - ScreenUtil.dp2px(mContext, 135);
        return maxHeight;
    }

    /**
     * Each getter returns the field text with leading and trailing whitespace trimmed.
     */
    private String getOrderSn(){
        return mEtOrderSn.getText().toString().trim();
    }

    private String getTransactionUnit(){
        return mEtTransactionUnit.getText().toString().trim();
    }

    private String getCompanyName(){
        return mEtCompanyName.getText().toString().trim();
    }

}
