/*
 * Shows the read-only parameter sheet of one customized electricity package, picked by a productId
 * intent extra. initView wires the click handlers and asks the presenter for the package detail.
 * initData builds the rotate animation, the two deviation table headers and their row lists, then
 * requests web content 14. The presenter answers through getCustomizePackageDetailSuccess, which
 * turns the bean into text, group visibility, the price table, the two deviation tables and the
 * optional rule dialogs. The header lists are shared state: the rule mappers insert a middle
 * column before the handle*Cal methods fill rows, so initData must run before the detail result
 * arrives.
 */
package com.example.kunmingelectric.ui.invitation.view;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.invitation.CustomizePackageBean;
import com.example.common.bean.response.web.WebBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.dialog.rule.ShowRulesDialog;
import com.example.kunmingelectric.ui.invitation.contract.DetailParameterConfigContract;
import com.example.kunmingelectric.ui.invitation.presenter.DetailParameterConfigPresenter;
import com.example.kunmingelectric.ui.store.main.StoreActivity;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.ConstantUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.widget.TableView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 在线定制 - 查看详细参数配置
 */

public class DetailParameterConfigActivity extends BaseActivity<DetailParameterConfigPresenter> implements DetailParameterConfigContract.View, View.OnClickListener {


    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;

    @BindView(R.id.ele_type)
    TextView mEleType;
    @BindView(R.id.ele_type_group)
    Group mEleTypeGroup;
    @BindView(R.id.order_detail_cl_spec)
    ConstraintLayout mClSpec;
    @BindView(R.id.ele_type_label)
    TextView mEleTypeLabel;
    @BindView(R.id.order_detail_tv_deposit)
    TextView mTvDeposit;
    @BindView(R.id.order_detail_tbv_transaction_price_type)
    TableView mTbvTransactionPriceType;
    @BindView(R.id.order_detail_deposit_min)
    TextView mOrderDetailDepositMin;
    @BindView(R.id.order_detail_group_history_electric)
    Group mGroupHistoryElectric;
    @BindView(R.id.order_detail_tv_history_electric_needs)
    TextView mTvHistoryElectricNeeds;
    @BindView(R.id.order_detail_group_contract)
    Group mGroupContract;
    @BindView(R.id.order_detail_group_fixed_fee)
    Group mGroupFixedFee;
    @BindView(R.id.order_detail_tv_set_fix_fee)
    TextView mTvSetFixFee;
    @BindView(R.id.order_detail_tv_monthly_fix_fee)
    TextView mTvMonthlyFixFee;
    @BindView(R.id.order_detail_tv_allow_unilateral)
    TextView mTvAllowUnilateral;
    @BindView(R.id.order_detail_tv_set_fix_contract)
    TextView mTvSetFixContract;
    @BindView(R.id.order_detail_tv_positive_deviation_rule)
    TextView mTvPositiveDeviationRule;
    @BindView(R.id.order_detail_btn_pos_check_rule)
    Button mBtnPosRule;
    @BindView(R.id.order_detail_tv_negative_deviation_rule)
    TextView mTvNegativeDeviationRule;
    @BindView(R.id.order_detail_btn_neg_check_rule)
    Button mBtnNegRule;
    @BindView(R.id.order_detail_tbv_positive_deviation)
    TableView mTbvPositiveDeviation;
    @BindView(R.id.line0)
    View mLine0;
    @BindView(R.id.order_detail_tbv_negative_deviation)
    TableView mTbvNegativeDeviation;
    @BindView(R.id.order_detail_group_pos_price)
    Group mGroupPosPrice;     // 收费价格
    @BindView(R.id.order_detail_tv_pos_deviation_price)
    TextView mTvPosDeviationPrice;  // 超用电量价格
    @BindView(R.id.order_detail_group_neg_price)
    Group mGroupNegPrice;
    @BindView(R.id.order_detail_tv_neg_deviation_price)
    TextView mTvNegDeviationPrice; // 少用电量价格
    @BindView(R.id.order_detail_group_linkage)
    Group mGroupLinkage;      // 联动
    @BindView(R.id.order_detail_tv_linkage_type)
    TextView mTvLinkageType;
    @BindView(R.id.order_detail_tv_linkage_detail_str)
    TextView mTvLinkageDetailStr;
    @BindView(R.id.order_detail_tv_linkage_type_str)
    TextView mTvLinkageTypeStr;

    // 偏差考核阶梯计算是否可见
    @BindView(R.id.order_detail_group_positive_deviation)
    Group mGroupPosDeviation;   // 正偏差阶梯计算表是否可见
    @BindView(R.id.order_detail_group_negative_deviation)
    Group mGroupNegDeviation;// 负偏差阶梯计算表是否可见
    @BindView(R.id.order_detail_tv_positive_deviation_cal)
    TextView mTvPositiveDeviationCal;
    @BindView(R.id.order_detail_tv_negative_deviation_cal)
    TextView mTvNegativeDeviationCal;

    /**
     * Header for the over-use tiered table. It starts with two columns in initData and gains a
     * third at index 1 only when the positive rule is 3 or 4.
     */
    private List<String> mPositiveCalHeader;    // 正偏差表头
    private List<String> mNegativeCalHeader;    // 负偏差表头
    /**
     * Each row holds three strings: segment number, range text and price, matching the
     * three-column header.
     */
    private List<String[]> mNegativeCalData;    // 负偏差数据
    private List<String[]> mPositiveCalData;    // 正偏差数据
    /**
     * Created only for positive rules 3 or 4. It stays null otherwise, so the matching button tap
     * does nothing.
     */
    private ShowRulesDialog mPlusDialog;  // 正偏差附表
    private ShowRulesDialog mMinusDialog; // 负偏差附表
    // 初始化动画
    private Animation mAnimation;
    // 店铺信息
    private int mStoreId;

    @Override
    protected int getContentView() {
        return R.layout.activity_customize_package;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DetailParameterConfigPresenter();
    }

    /**
     * Registers this activity as click listener for back and both rule buttons. It also hides the
     * history-usage group and shows the spec and contract sections before any data arrives.
     */
    @Override
    protected void initView() {
        mFlBack.setOnClickListener(this);
        mBtnPosRule.setOnClickListener(this);
        mBtnNegRule.setOnClickListener(this);
        mGroupHistoryElectric.setVisibility(View.GONE);
        mClSpec.setVisibility(View.VISIBLE);
        mGroupContract.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // A missing extra yields 0, which is treated as no product.
        int productId = intent.getIntExtra("productId", 0);
        mTvActionBarTitle.setText(getResources().getString(R.string.customize_package_txt_detailed_parameter_configuration));
        if (productId != 0){
            // The result comes back through getCustomizePackageDetailSuccess or failed.
            mPresenter.getCustomizePackageDetail(productId);
        }else {
            // With no product, the key text fields show a dash and no request is made.
            mTvDeposit.setText("-");
            mTvSetFixFee.setText("-");
            mTvAllowUnilateral.setText("-");
            mTvSetFixFee.setText("-");
            mTvPositiveDeviationRule.setText("-");
            mTvNegativeDeviationRule.setText("-");
            mTvSetFixContract.setText("-");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    /**
     * Builds state that the detail result and onDestroy rely on; onDestroy reads mAnimation, so
     * this method must have run.
     */
    @Override
    protected void initData() {
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        // 设置匀速变换的平缓过渡
        mAnimation.setInterpolator(lin);
        // restart : 从头开始, reverse : 从后向前,倒序播放
        mAnimation.setRepeatMode(Animation.REVERSE);
        // 初始化
        mPositiveCalHeader = new ArrayList<>();
        // Base header with the segment number first and the price last. The range column is
        // inserted between them later, e.g. rule 3 gives [段数, 超用电量(万kWh), 超用电量价格(元/kWh)].
        mPositiveCalHeader.add("段数");
        mPositiveCalHeader.add("超用电量价格(元/kWh)");
        mNegativeCalHeader = new ArrayList<>();
        mNegativeCalHeader.add("段数");
        mNegativeCalHeader.add("少用电量价格(元/kWh)");
        mNegativeCalData = new ArrayList<>();
        mPositiveCalData = new ArrayList<>();
        // Its result lands in getWebContentSuccess.
        mPresenter.getWebContent(14);
    }

    /**
     * One dispatcher for every view registered with this listener, chosen by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.frame_actionBar_back:
                finish();
                break;
            case R.id.order_detail_btn_pos_check_rule:        // 正偏差
                // The dialogs exist only after a detail result with rule 3 or 4, so taps before
                // that, or for other rules, are ignored.
                if (mPlusDialog != null){
                    mPlusDialog.show(getSupportFragmentManager(), "PlusDialog");
                }
                break;
            case R.id.order_detail_btn_neg_check_rule:       // 负偏差
                if (mMinusDialog != null){
                    mMinusDialog.show(getSupportFragmentManager(), "MinusDialog");
                }
                break;
            case R.id.customize_package_tv_store_name:
                Intent intent = new Intent(this, StoreActivity.class);
                // mStoreId stays 0 until getCustomizePackageDetailSuccess stores the package's
                // store.
                intent.putExtra("storeId", mStoreId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Fills every section from the bean. getProductAttrVO() and both deviation VOs are
     * dereferenced without checks, so the bean must carry them. Several coded fields show a dash
     * for 0.
     */
    @Override
    public void getCustomizePackageDetailSuccess(CustomizePackageBean data) {
        CustomizePackageBean.ProductAttrVOBean productAttrVO = data.getProductAttrVO();
        mStoreId = data.getStoreId();
        mEleTypeGroup.setVisibility(View.VISIBLE);
        // The price-table call that follows passes true when priceTypeId is non-zero. Every retail
        // cell then shows data.getPriceName() instead of per-period prices.
        mEleType.setText(ConstantUtil.getElectricityPriceType(data.getProductAttrVO().getElectricityPriceType()));
        /**
         *  当priceTypeId不为0时：
         *      表示有关联价格类型，则零售价列显示为：data.getPriceName()；
         *      0时则直接显示 productAttrVO.getPrice() 交易价值；
         */
        setTransactionPriceType(productAttrVO.getPrice(),productAttrVO.getPriceTypeId() == 0 ? false : true,data.getPriceName());
        mTvDeposit.setText(TextUtils.isEmpty(productAttrVO.getDepositKWH()) ? "-" : productAttrVO.getDepositKWH());
        // 固定费用
        if (productAttrVO.getSetFixedFee() == 1){    // 有
            // Only value 1 reveals the monthly-fee row. A value of 2 shows "否" and any other value
            // a dash, leaving the row hidden.
            mGroupFixedFee.setVisibility(View.VISIBLE);
            mTvSetFixFee.setText("是");
            mTvMonthlyFixFee.setText(productAttrVO.getFixedFee());
        }else if (productAttrVO.getSetFixedFee() == 2){ // 无
            mTvSetFixFee.setText("否");
        }else { // 没选择时
            mTvSetFixFee.setText("-");
        }
        // 是否允许单边解约
        if (productAttrVO.getAllowDefault() == 0){   // 没选择时
            mTvAllowUnilateral.setText("-");
        }else {
            // A value of 1 shows "是"; any other non-zero value shows "否".
            mTvAllowUnilateral.setText(productAttrVO.getAllowDefault() == 1 ? "是" : "否");
        }
        /**
         * 增值服务-契约费用
         */
        if (!TextUtils.isEmpty(productAttrVO.getContractFeeMin()) && !TextUtils.isEmpty(productAttrVO.getContractFeeStandard())){
            // Both minimum and standard must be non-empty. The string resource receives the
            // standard first and the minimum second.
            String appendTxt = getString(R.string.meal_contract_cost_content);
            mTvSetFixContract.setText(String.format(appendTxt,productAttrVO.getContractFeeStandard(),productAttrVO.getContractFeeMin()));
        }else {
            mTvSetFixContract.setText("-");
        }
        /**
         * 保证金最低金额
         */
        if (!TextUtils.isEmpty(productAttrVO.getDepositMin())){
            mOrderDetailDepositMin.setText(productAttrVO.getDepositMin());
        }else {
            mOrderDetailDepositMin.setText("-");
        }
        // 偏差考核规则
        mTvPositiveDeviationRule.setText(getPositiveDeviationRule(productAttrVO.getPositiveDeviationVO().getRules()));
        // getPositiveDeviationRule on the previous line has already toggled groups and may have
        // added a header column. Calculation 1 means tiered by segment; any other value, including
        // 0, shows the interval wording.
        mTvPositiveDeviationCal.setText(productAttrVO.getPositiveDeviationVO().getCalculation() == 1 ? "按阶梯段" : "按所在区间");
        mTvNegativeDeviationRule.setText(getNegativeDeviationRule(productAttrVO.getNegativeDeviationVO().getRules()));
        mTvNegativeDeviationCal.setText(productAttrVO.getNegativeDeviationVO().getCalculation() == 1 ? "按阶梯段" : "按所在区间");
        // 当有选择偏差考核规则时，创建附表对应的弹窗
        if (productAttrVO.getPositiveDeviationVO().getRules() == 3 || productAttrVO.getPositiveDeviationVO().getRules() == 4){
            // getRulesId receives 1 for positive or 2 for negative, plus the rule and calculation
            // mode; its result selects the dialog content.
            mPlusDialog = ShowRulesDialog.newInstance(CommonUtil.getRulesId(1, productAttrVO.getPositiveDeviationVO().getRules(),productAttrVO.getPositiveDeviationVO().getCalculation()));
        }
        if (productAttrVO.getNegativeDeviationVO().getRules() == 3 || productAttrVO.getNegativeDeviationVO().getRules() == 4){
            mMinusDialog = ShowRulesDialog.newInstance(CommonUtil.getRulesId(2, productAttrVO.getNegativeDeviationVO().getRules(),productAttrVO.getNegativeDeviationVO().getCalculation()));
        }
        // 选择超用和少用电量的附表
        if (productAttrVO.getNegativeDeviationVO().getRules() != 1){
            // This runs for rules 0, 2, 3 and 4. Rule 2 fills only the single price field. Rule 0
            // matches no branch, so a non-null list sets the table with the header and no rows.
            handleNegativeCal(productAttrVO.getNegativeDeviationVO());
        }
        if (productAttrVO.getPositiveDeviationVO().getRules() != 1){
            // Same dispatch for the over-use side. For rule 2 the price text may be a name instead
            // of a fixed value.
            handlePositiveCal(productAttrVO.getPositiveDeviationVO());
        }
        // 是否需要历史用电量
        mTvHistoryElectricNeeds.setText(data.getUserElectricityRequire() == 1 ? "是" : "否");
    }

    /**
     * Builds a table whose columns are periods. The header is "时间" followed by each package date,
     * and the electricity row carries the purchase amount per period. A retail row goes above it
     * when prices apply. Example: two packages dated A and B with prices p1, p2 and flag false
     * give header [时间, A, B] and rows [零售价格, p1, p2] and [预购电量, e1, e2]. A null package list
     * leaves the table untouched.
     */
    private void setTransactionPriceType(CustomizePackageBean.ProductAttrVOBean.PriceBean price,boolean flag,String name){
        List<String> header = new ArrayList<>();
        header.add("时间");
        List<String[]> data = new ArrayList<>();
        List<CustomizePackageBean.ProductAttrVOBean.PriceBean.PowerPackageBean> powerPackage = price.getPowerPackage();
        // 有数据的时候显示表格
        if (powerPackage != null){
            // Length n+1, so slot 0 holds the row label and slot i+1 the i-th package.
            String[] elec = new String[powerPackage.size() + 1];
            elec[0] = "预购电量 (万kWh)";
            String[] retail = new String[powerPackage.size() + 1];  // 零售价，如果有数据 或者有关联价格类型的表头，数组初始化为n+1

            boolean isRetail = false;   // 记录零售价有无
            // Only the first package decides whether retail prices exist; later packages with
            // empty prices get an empty cell.
            if (!powerPackage.isEmpty()){
                if (powerPackage.get(0).getPrice() != null){
                    isRetail = true;
                    retail[0] = "零售价格(元/kWh)";
                }
            }
            // 有关联的价格类型 ，表头的零售价逻辑
            if (flag){
                // A linked price type forces the retail row even when no package has a price. With
                // an empty list that row is just the label.
                isRetail = true;
                retail[0] = "零售价格(元/kWh)";
            }
            String price1;  // 零售价单元格内容
            int i;  // 当前价格包的index下标
            for (i = 0; i<powerPackage.size(); i++){
                price1 = "";
                header.add(powerPackage.get(i).getDate());
                elec[i + 1] = powerPackage.get(i).getEletric();
                if (isRetail){
                    // 有关联的价格类型，零售价列为具体名称
                    if (flag){
                        // A null name leaves the cell empty rather than holding null.
                        if (name != null){
                            price1 = name;
                        }
                        retail[i+1] = price1;
                        // The continue skips the per-package price, so a linked name always
                        // replaces package prices.
                        continue;
                    }
                    if (!TextUtils.isEmpty(powerPackage.get(i).getPrice())){
                        price1 = powerPackage.get(i).getPrice();
                    }
                    retail[i+1] = price1;
                }
            }
            if (isRetail){
                data.add(retail);
            }
            data.add(elec);
            // The header is drawn as a vertical label column, matching the label kept in slot 0 of
            // each row.
            mTbvTransactionPriceType.setHeaderBackgroundVertical(true);
            mTbvTransactionPriceType.setValue(header, data);
        }
    }

    /**
     * Maps the over-use rule code to its sentence. As a side effect it reveals the matching group:
     * 2 shows the single price row, 3 and 4 the tiered table. Rules 3 and 4 also insert the range
     * column at index 1, so this must run before handlePositiveCal fills rows. Codes outside 0–4
     * return an empty string.
     */
    private String getPositiveDeviationRule(int plus){
        switch (plus){
            case 0:
                return "-";
            case 1:
                return "超用电量按套餐价格结算";
            case 2:
                mGroupPosPrice.setVisibility(View.VISIBLE);
                return "各月用电量超过交易电量的部分按以下价格结算";
            case 3:
                mGroupPosDeviation.setVisibility(View.VISIBLE);
                mPositiveCalHeader.add(1, "超用电量(万kWh)");
                return "各月用电量超过交易电量的部分按以下价格结算";
            case 4:
                mGroupPosDeviation.setVisibility(View.VISIBLE);
                mPositiveCalHeader.add(1, "超用比例(%)");
                return "各月用电量超过交易电量的部分按以下价格结算";
        }
        return "";
    }
    /**
     * Same mapping for the under-use side: mGroupNegPrice shows for 2 and the tiered table for 3
     * and 4. Unknown codes give an empty string.
     */
    private String getNegativeDeviationRule(int minus){
        switch (minus){
            case 0:
                return "-";
            case 1:
                return "各月用电量低于交易电量的部分无考核";
            case 2:
                mGroupNegPrice.setVisibility(View.VISIBLE);
                return "各月用电量低于交易电量的部分按以下价格考核";
            case 3:
                mGroupNegDeviation.setVisibility(View.VISIBLE);
                mNegativeCalHeader.add(1, "少用电量(万kWh)");
                return "各月用电量低于交易电量的部分按以下价格考核";
            case 4:
                mGroupNegDeviation.setVisibility(View.VISIBLE);
                mNegativeCalHeader.add(1, "少用电量比例(%)");
                return "各月用电量低于交易电量的部分按以下价格考核";
        }
        return "";
    }

    /**
     * Turns the under-use list into table rows or, for rule 2, into the single price text. Each
     * row is [segment number counted from 1, range, item price]. A null list changes nothing.
     */
    private void handleNegativeCal(CustomizePackageBean.ProductAttrVOBean.NegativeDeviationVOBean negativeDeviationList){
        List<CustomizePackageBean.ProductAttrVOBean.NegativeDeviationVOBean.NegativeDeviationListBean> list = negativeDeviationList.getNegativeDeviationList();
        String proportion = getResources().getString(R.string.customize_package_txt_proportion),
                range = getResources().getString(R.string.txt_range);
        if (list != null){
            for (int i = 0; i < list.size(); i++){
                CustomizePackageBean.ProductAttrVOBean.NegativeDeviationVOBean.NegativeDeviationListBean item = list.get(i);
                // --------------- 当参加类型选择【固定值】的时候，对应的值
                if (negativeDeviationList.getRules() == 2){
                    mTvNegDeviationPrice.setText(item.getPrice());
                    // Rule 2 uses only the first item and returns before the table is set.
                    return;
                }
                if (negativeDeviationList.getRules() == 3){
                    // An end of 0.0 marks an open top segment. For example, start 50 with end 0
                    // uses the to-infinity string with only the start. Start 10 with end 50 fills
                    // the range string with both values, each passed through
                    // CommonUtil.doubleTrans.
                    String priceStr = item.getBeyondElectricityEnd() != 0.0 ? String.format(range, CommonUtil.doubleTrans(item.getBeyondElectricityStart()), CommonUtil.doubleTrans(item.getBeyondElectricityEnd())) : String
                            .format(getResources().getString(R.string.customize_package_txt_electric_to_infinity), CommonUtil.doubleTrans(item.getBeyondElectricityStart()));
                    String[] data = new String[]{
                            (i+1)+"",
                            priceStr,
                            item.getPrice()
                    };
                    mNegativeCalData.add(data);
                }else if (negativeDeviationList.getRules() == 4){
                    // Proportions follow the same rule, with end 0 meaning open-ended, but their
                    // values go into the format strings without doubleTrans.
                    String priceStr = item.getBeyondProportionEnd() != 0 ? String.format(proportion, item.getBeyondProportionStart(), item.getBeyondProportionEnd()):
                            String.format(getResources().getString(R.string.customize_package_txt_proportion_to_infinity),
                                    item.getBeyondProportionStart());
                    String[] data = new String[]{
                            (i + 1)+"",
                            priceStr,
                            item.getPrice()
                    };
                    mNegativeCalData.add(data);
                }
            }
            // Rows are appended to the shared list created empty in initData.
            mTbvNegativeDeviation.setValue(mNegativeCalHeader, mNegativeCalData);
        }
    }

    /**
     * Positive counterpart of handleNegativeCal, with the same row layout and open-ended rule. The
     * price cell depends on price type: type 1 shows the fixed value, any other the price name.
     */
    private void handlePositiveCal(CustomizePackageBean.ProductAttrVOBean.PositiveDeviationVOBean positiveDeviationList){

        List<CustomizePackageBean.ProductAttrVOBean.PositiveDeviationVOBean.PositiveDeviationListBean> list = positiveDeviationList.getPositiveDeviationList();
        String proportion = getResources().getString(R.string.customize_package_txt_proportion),
                range = getResources().getString(R.string.txt_range);
        if (list != null){
            for (int i = 0; i < list.size(); i++){
                CustomizePackageBean.ProductAttrVOBean.PositiveDeviationVOBean.PositiveDeviationListBean item = list.get(i);
                // --------------- 当参加类型选择【固定值】的时候，对应的值
                if (positiveDeviationList.getRules() == 2){
                    // Rule 2 reads only the first item, then returns without filling the table.
                    if (item.getPriceType() == 1){
                        mTvPosDeviationPrice.setText(item.getFixedValue());
                    }else {
                        mTvPosDeviationPrice.setText(item.getPriceName());
                    }
                    return;
                }
                if (positiveDeviationList.getRules() == 3){
                    String priceStr = item.getBeyondElectricityEnd() != 0.0 ? String.format(range, CommonUtil.doubleTrans(item.getBeyondElectricityStart()), CommonUtil.doubleTrans(item.getBeyondElectricityEnd())) : String
                            .format(getResources().getString(R.string.customize_package_txt_electric_to_infinity), CommonUtil.doubleTrans(item.getBeyondElectricityStart()));
                    // Defaults to an empty string when the name is null; price type 1 then
                    // replaces it with the fixed value.
                    String priceName = "";
                    if (item.getPriceName() != null){
                        priceName = item.getPriceName();
                    }
                    if (item.getPriceType() == 1){
                        priceName = item.getFixedValue();
                    }
                    String[] data = new String[]{
                            (i+1)+"",
                            priceStr,
                            priceName
                    };
                    mPositiveCalData.add(data);
                }else if (positiveDeviationList.getRules() == 4){
                    String priceStr = item.getBeyondProportionEnd() != 0 ? String.format(proportion, item.getBeyondProportionStart(), item.getBeyondProportionEnd()):
                            String.format(getResources().getString(R.string.customize_package_txt_proportion_to_infinity),
                                    item.getBeyondProportionStart());
                    String priceName = "";
                    if (item.getPriceName() != null){
                        priceName = item.getPriceName();
                    }
                    if (item.getPriceType() == 1){
                        priceName = item.getFixedValue();
                    }
                    String[] data = new String[]{
                            (i + 1)+"",
                            priceStr,
                            priceName
                    };
                    mPositiveCalData.add(data);
                }
            }
            // The table receives the header extended by getPositiveDeviationRule, so both have
            // three columns for rules 3 and 4.
            mTbvPositiveDeviation.setValue(mPositiveCalHeader, mPositiveCalData);
        }
    }

    @Override
    public void getWebContentSuccess(WebBean data) {

    }

    /**
     * Any presenter failure, including the detail request, shows only a toast; fields keep their
     * dash or default state.
     */
    @Override
    public void failed(String msg) {
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 动画未结束时停止动画
        if(!mAnimation.hasEnded()){
            // Stops a still-running rotate animation when the activity is destroyed.
            mAnimation.cancel();
        }
    }

    /**
     * Entry point for callers. A productId of 0 makes the screen show dashes without sending a
     * request.
     */
    public static void start(Context context,int productId){
        Intent intent = new Intent(context, DetailParameterConfigActivity.class);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
    }

    /**
     * 埋点，需要传入title
     * @param title
     */
    public void setActivityName(String title){
        // Page-load tracking event titled with the action bar text set in initView, sent from
        // onResume.
        PageLoadParams params = new PageLoadParams();
        params.setTitle(title);
        params.setEvent("PageLoad");
        // User id read from shared preferences, with an empty string when none is stored.
        params.setUUID((String)mSpUtil.getData("login_user_uid", ""));
        // Both callbacks are empty, so a failed send is silent and never affects the screen.
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String msg, IOException e) {}
            @Override
            public void requestSuccess(BaseResult result) {}
        });
    }

}
