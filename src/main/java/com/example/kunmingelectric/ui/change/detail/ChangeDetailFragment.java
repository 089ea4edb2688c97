/*
 * Shows the details of one customized electricity package, which arrives as a serialized bean in
 * the fragment arguments. initView appends a WebView to the detail list and prepares the arrow
 * rotation. initData builds the two deviation table headers, reads the bean, asks the presenter
 * for web content and fills every label and table through initProductInfo. The deviation rule
 * methods insert a header column and reveal groups before handlePositiveCal and handleNegativeCal
 * add rows, so that call order matters. The presenter's callback loads HTML into the WebView,
 * clicks toggle the detail section or open rule dialogs, and onDestroy tears the WebView down.
 */
package com.example.kunmingelectric.ui.change.detail;

import android.os.Bundle;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.common.base.BaseFragment;
import com.example.common.bean.response.invitation.CustomizePackageBean;
import com.example.common.bean.response.web.WebBean;
import com.example.common.utils.ScreenUtil;
import com.example.common.utils.WebViewUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.dialog.rule.ShowRulesDialog;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.ConstantUtil;
import com.example.kunmingelectric.widget.TableView;

import java.util.ArrayList;
import java.util.List;

public class ChangeDetailFragment extends BaseFragment<ChangeDetailFragmentPresenter>
        implements ChangeDetailFragmentContract.View, View.OnClickListener {

    @BindView(R.id.ele_type)
    TextView mEleType;
    @BindView(R.id.ele_type_label)
    TextView mEleTypeLabel;
    @BindView(R.id.ele_type_group)
    Group mEleTypeGroup;
    @BindView(R.id.order_detail_deposit_min)
    TextView mOrderDetailDepositMin;
    @BindView(R.id.tv_change_1)
    TextView mTvChange1;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.tv_change_order_set_fix)
    TextView mTvChangeOrderSetFix;
    @BindView(R.id.group_monthly_fix)
    Group mGroupMonthlyFix;
    @BindView(R.id.tv_change_order_monthly_fix)
    TextView mTvChangeOrderMonthlyFix;
    @BindView(R.id.tv_change_order_set_fix_contract)
    TextView mTvChangeOrderSetFixContract;
    @BindView(R.id.group_contract)
    Group mGroupContract;
    @BindView(R.id.tv_change_order_allow_unilateral)
    TextView mTvChangeOrderAllowUnilateral;
    @BindView(R.id.tv_change_order_linkage_type)
    TextView mTvChangeOrderLinkageType;
    @BindView(R.id.group_linkage)
    Group mGroupLinkage;
    @BindView(R.id.tv_change_order_deposit)
    TextView mTvChangeOrderDeposit;
    @BindView(R.id.tv_change_order_linkage_multiple)
    TextView mTvChangeOrderLinkageMultiple;
    @BindView(R.id.tv_change_order_pos_deviation_price)
    TextView mTvChangeOrderPosDeviationPrice;
    @BindView(R.id.group_pos_price)
    Group mGroupPosPrice;
    @BindView(R.id.tv_change_order_negative_deviation_rule)
    TextView mTvChangeOrderNegativeDeviationRule;
    @BindView(R.id.tv_change_detail_neg_deviation_price)
    TextView mTvChangeDetailNegDeviationPrice;
    @BindView(R.id.group_neg_price)
    Group mGroupNegPrice;
    @BindView(R.id.tv_change_order_positive_deviation_cal)
    TextView mTvChangeOrderPositiveDeviationCal;
    @BindView(R.id.group_positive_deviation)
    Group mGroupPositiveDeviation;
    @BindView(R.id.tv_change_order_negative_deviation_cal)
    TextView mTvChangeOrderNegativeDeviationCal;
    @BindView(R.id.group_negative_deviation)
    Group mGroupNegativeDeviation;
    @BindView(R.id.tv_change_order_positive_remark)
    TextView mTvChangeOrderPositiveRemark;
    @BindView(R.id.barrier)
    Barrier mBarrier;
    @BindView(R.id.tv_change_order_negative_remark)
    TextView mTvChangeOrderNegativeRemark;
    @BindView(R.id.iv_change_img)
    ImageView mIvChangeImg;
    @BindView(R.id.tv_change_product_name)
    TextView mTvChangeProductName;
    @BindView(R.id.iv_change_arrow)
    ImageView mIvChangeArrow;
    @BindView(R.id.v_change_show_detail)
    View mVChangeShowDetail;
    @BindView(R.id.llyt_change_detail)
    LinearLayout mLlytChangeDetail;
    @BindView(R.id.clyt_change_top)
    ConstraintLayout mClytChangeTop;
    @BindView(R.id.group_history_electric)
    Group mGroupHistoryElectric;
    @BindView(R.id.tv_change_order_title1)
    TextView mTvChangeOrderTitle1;
    @BindView(R.id.line0)
    View mLine0;
    @BindView(R.id.tv_change_order_title2)
    TextView mTvChangeOrderTitle2;
    @BindView(R.id.tv_change_contract_fee)
    TextView mTvChangeContractFee;
    @BindView(R.id.tv_change_order_title3)
    TextView mTvChangeOrderTitle3;
    @BindView(R.id.line1)
    View mLine1;
    @BindView(R.id.tv_change_order_positive_deviation_rule)
    TextView mTvChangeOrderPositiveDeviationRule;
    @BindView(R.id.tv_change_order_title4)
    TextView mTvChangeOrderTitle4;
    @BindView(R.id.line2)
    View mLine2;
    @BindView(R.id.tv_change_order_title5)
    TextView mTvChangeOrderTitle5;
    @BindView(R.id.line3)
    View mLine3;
    @BindView(R.id.tv_change_order_title6)
    TextView mTvChangeOrderTitle6;
    @BindView(R.id.line4)
    View mLine4;
    @BindView(R.id.tv_change_order_title7)
    TextView mTvChangeOrderTitle7;
    @BindView(R.id.line5)
    View mLine5;
    @BindView(R.id.tv_change_order_title8)
    TextView mTvChangeOrderTitle8;
    @BindView(R.id.line6)
    View mLine6;
    @BindView(R.id.tv_change_order_title9)
    TextView mTvChangeOrderTitle9;
    @BindView(R.id.line7)
    View mLine7;
    @BindView(R.id.tv_change_order_title10)
    TextView mTvChangeOrderTitle10;
    @BindView(R.id.line8)
    View mLine8;
    @BindView(R.id.tv_change_order_title11)
    TextView mTvChangeOrderTitle11;
    @BindView(R.id.line9)
    View mLine9;
    @BindView(R.id.tv_change_order_title12)
    TextView mTvChangeOrderTitle12;
    @BindView(R.id.line10)
    View mLine10;
    @BindView(R.id.tv_change_order_title13)
    TextView mTvChangeOrderTitle13;
    @BindView(R.id.line11)
    View mLine11;
    @BindView(R.id.tv_change_order_title14)
    TextView mTvChangeOrderTitle14;
    @BindView(R.id.tv_change_order_title15)
    TextView mTvChangeOrderTitle15;
    @BindView(R.id.tv_change_valid_time)
    TextView mTvChangeValidTime;
    @BindView(R.id.tv_change_duration_time)
    TextView mTvChangeDurationTime;
    @BindView(R.id.tv_change_fixed_fee)
    TextView mTvChangeFixedFee;
    @BindView(R.id.tv_change_deposit_unit)
    TextView mTvChangeDepositUnit;
    @BindView(R.id.tv_change_order_history_electric_needs)
    TextView mTvChangeOrderHistoryElectricNeeds;
    @BindView(R.id.hsv_change_order_price_type)
    HorizontalScrollView mHsvChangeOrderPriceType;
    @BindView(R.id.tbv_change_order_price_type)
    TableView mTbvChangeOrderPriceType;
    @BindView(R.id.tv_change_unit_price)
    TextView mTvChangeUnitPrice;
    @BindView(R.id.btn_change_order_pos_check_rule)
    Button mBtnChangeOrderPosCheckRule;
    @BindView(R.id.tbv_change_order_positive_deviation)
    TableView mTbvChangeOrderPositiveDeviation;
    @BindView(R.id.hsv_change_order_p_cal)
    HorizontalScrollView mHsvChangeOrderPCal;
    @BindView(R.id.btn_change_order_neg_check_rule)
    Button mBtnChangeOrderNegCheckRule;
    @BindView(R.id.tbv_change_order_negative_deviation)
    TableView mTbvChangeOrderNegativeDeviation;
    @BindView(R.id.clyt_change_order_main)
    ConstraintLayout mClytChangeOrderMain;


    /**
     * 是否显示详细的交易规则
     */
    private boolean mShowSpecDetail = false;

    /**
     * Rotation played on the arrow each time the detail section is toggled; its fill-after flag
     * also serves as the arrow's toggle state.
     */
    private Animation mAnimation;
    /**
     * Built in code rather than the layout, added to mLlytChangeDetail in initView, and removed
     * and destroyed in onDestroy.
     */
    private WebView mWebView;
    /**
     * Package bean read from the arguments in initData; initProductInfo reads it without a null
     * check.
     */
    private CustomizePackageBean mProductInfo;
    /**
     * Header of the over-use table; it starts with two columns, and getPositiveDeviationRule
     * inserts a third at index 1 for rules 3 and 4.
     */
    private List<String> mPositiveCalHeader;
    /**
     * Header of the under-use table, extended at index 1 by getNegativeDeviationRule in the same
     * way as the over-use header.
     */
    private List<String> mNegativeCalHeader;
    /**
     * Rows of the under-use table, each holding a segment number, a range text and a price, filled
     * by handleNegativeCal.
     */
    private List<String[]> mNegativeCalData;
    /**
     * 超出套餐阶梯
     */
    private List<String[]> mPositiveCalData;
    /**
     * Created only when the positive rule is 3 or 4; while it is null, the check-rule button does
     * nothing.
     */
    private ShowRulesDialog mPlusDialog;
    /**
     * Created only when the negative rule is 3 or 4; while it is null, the matching button does
     * nothing.
     */
    private ShowRulesDialog mMinusDialog;

    /**
     * Stores the bean under the key "productInfo", which initData reads back; the bean must be
     * Serializable to go into the Bundle.
     */
    public static ChangeDetailFragment newInstance(CustomizePackageBean productInfo) {
        ChangeDetailFragment changeDetailFragment = new ChangeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("productInfo", productInfo);
        changeDetailFragment.setArguments(bundle);
        return changeDetailFragment;
    }

    @Override
    protected void initPresenter() {
        this.mPresenter = new ChangeDetailFragmentPresenter();
    }

    @Override
    protected void initView() {
        // The history electricity group is always shown in this screen; its value is set in
        // initProductInfo.
        mGroupHistoryElectric.setVisibility(View.VISIBLE);
        // Uses mContext, so the fragment must already have its context when initView runs.
        mWebView = new WebView(mContext);
        mWebView.setWebViewClient(new WebViewClient());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 16dp side margins are converted to pixels for the current screen density.
        layoutParams.leftMargin = ScreenUtil.dp2px(mContext, 16);
        layoutParams.rightMargin = ScreenUtil.dp2px(mContext, 16);
        mWebView.setLayoutParams(layoutParams);
        // Appended as the last child, so the web content appears below the views already in the
        // layout.
        mLlytChangeDetail.addView(mWebView);
        //初始化动画
        mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
        LinearInterpolator lir = new LinearInterpolator();
        mAnimation.setInterpolator(lir);
        mAnimation.setRepeatMode(Animation.REVERSE);
        // Listeners are attached only after the animation exists, because onClick starts
        // mAnimation.
        initListener();
    }

    @Override
    protected void initData() {

        // Each header starts with only the segment and price columns; the rule text methods add
        // the range column in the middle.
        mPositiveCalHeader = new ArrayList<>();
        mPositiveCalHeader.add("段数");
        mPositiveCalHeader.add("超用电量价格(元/kWh)");

        mNegativeCalHeader = new ArrayList<>();
        mNegativeCalHeader.add("段数");
        mNegativeCalHeader.add("少用电量价格(元/kWh)");

        mNegativeCalData = new ArrayList<>();
        mPositiveCalData = new ArrayList<>();
        Bundle arguments = getArguments();
        // Without arguments nothing is filled and no web request is made, so the screen keeps its
        // layout defaults.
        if (arguments != null) {
            mProductInfo = (CustomizePackageBean) arguments.getSerializable("productInfo");
            // Requests web content with id 14; the answer comes back through getWebContentSuccess
            // or failed.
            mPresenter.getWebContent(14);
            // Runs after the headers and data lists are created, because the rule methods and
            // table handlers it calls write into them.
            initProductInfo();
        }


    }

    @Override
    public void onClick(View v) {
        // Repeated taps within ClickUtil's window are dropped, so one tap cannot toggle the
        // section twice.
        if (ClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.v_change_show_detail:
                mShowSpecDetail = !mShowSpecDetail;
                // The fill-after flag is flipped on every click, so the arrow alternately keeps
                // its rotated pose and reverts once the animation ends, in step with the section
                // being shown or hidden.
                boolean hasEnded = mAnimation.getFillAfter();
                mAnimation.setFillAfter(!hasEnded);
                mIvChangeArrow.startAnimation(mAnimation);
                if (mShowSpecDetail) {
                    // The main rule layout is shown only while mShowSpecDetail is true; the first
                    // click shows it.
                    mClytChangeOrderMain.setVisibility(View.VISIBLE);
                } else {
                    mClytChangeOrderMain.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_change_order_pos_check_rule:
                // The dialog exists only for rules 3 and 4, so for other rules this tap has no
                // effect.
                if (mPlusDialog != null) {
                    mPlusDialog.show(getFragmentManager(), "PlusDialog");
                }
                break;
            case R.id.btn_change_order_neg_check_rule:
                if (mMinusDialog != null) {
                    mMinusDialog.show(getFragmentManager(), "MinusDialog");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the arrow rotation if it is still playing when the fragment goes away.
        if (!mAnimation.hasEnded()) {
            mAnimation.cancel();
        }
        // The WebView is detached from its parent before being destroyed.
        if (mLlytChangeDetail != null) {
            mLlytChangeDetail.removeView(mWebView);
        }
        // Loading is stopped, child views are cleared and the WebView is destroyed; the field is
        // then nulled so the instance is not kept.
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * The fragment is the single listener for all three views; onClick tells them apart by view
     * id.
     */
    private void initListener() {
        mVChangeShowDetail.setOnClickListener(this);
        mBtnChangeOrderPosCheckRule.setOnClickListener(this);
        mBtnChangeOrderNegCheckRule.setOnClickListener(this);
    }


    /**
     * Expects the attribute bean, its price, both deviation beans and the picture URL to be
     * non-null; only the package list and some strings are checked.
     */
    private void initProductInfo() {
        CustomizePackageBean.ProductAttrVOBean productAttrVO = mProductInfo.getProductAttrVO();
        Glide.with(this).load(mProductInfo.getPicUrl().getUrl()).centerCrop().into(mIvChangeImg);
        mTvChangeProductName.setText(mProductInfo.getProductName());
        String validTime = getResources().getString(R.string.txt_valid_delivery_time);
        // The validity label is filled from a resource template with the start and end times in
        // that order.
        mTvChangeValidTime.setText(String.format(validTime, productAttrVO.getValidStartTime(), productAttrVO.getValidEndTime()));
        //设置购电周期（套餐时长）
        String cycleTime = getResources().getString(R.string.txt_duration);
        if (productAttrVO.getPrice().getPowerPackage() != null) {
            // Duration is the number of entries in the package list; for example, 12 entries show
            // 12. A null list leaves the label unchanged.
            mTvChangeDurationTime.setText(String.format(cycleTime, productAttrVO.getPrice().getPowerPackage().size()));
        }
        //设置固定费用
        if (TextUtils.isEmpty(productAttrVO.getFixedFee()) || 0.0 == Double.parseDouble(productAttrVO.getFixedFee())) {
            // An empty fee, or one that parses to zero such as "0" or "0.00", shows the no-fee
            // label instead of a formatted amount.
            mTvChangeFixedFee.setText("固定费用: 无");
        } else {
            String fixedFee = mContext.getResources().getString(R.string.txt_fixed_fee);
            mTvChangeFixedFee.setText(String.format(fixedFee, productAttrVO.getFixedFee()));
        }
        String depositUnit = mContext.getResources().getString(R.string.txt_deposit_kwh);
        mTvChangeDepositUnit.setText(String.format(depositUnit, productAttrVO.getDepositKWH()));
        //设置单价(元)
        if (productAttrVO.getPriceTypeId() == 0) {
            // Price type 0 shows the package's minimum to maximum unit price range; any other type
            // shows the linked price name.
            String unitPrice = getResources().getString(R.string.txt_unit_price);
            mTvChangeUnitPrice.setText(String.format(unitPrice, mProductInfo.getPriceMin(), mProductInfo.getPriceMax()));
        } else {
            String depositUnitPrice = getResources().getString(R.string.txt_unit_price_linkage);
            mTvChangeUnitPrice.setText(String.format(depositUnitPrice, mProductInfo.getPriceName()));
        }
        //设置电价类型
        mEleTypeGroup.setVisibility(View.VISIBLE);
        // The numeric electricity price type is turned into display text by ConstantUtil.
        mEleType.setText(ConstantUtil.getElectricityPriceType(mProductInfo.getProductAttrVO().getElectricityPriceType()));

        //设置最低购电金额
        if (!TextUtils.isEmpty(productAttrVO.getDepositMin())) {
            // An empty minimum purchase shows "-".
            mOrderDetailDepositMin.setText(productAttrVO.getDepositMin());
        } else {
            mOrderDetailDepositMin.setText("-");
        }
        //设置交易电价类型
        setTransactionPriceType(productAttrVO.getPrice(), productAttrVO.getPriceTypeId() != 0, mProductInfo.getPriceName());

        //设置购电单位
        mTvChangeOrderDeposit.setText(TextUtils.isEmpty(productAttrVO.getDepositKWH()) ? "-" : productAttrVO.getDepositKWH());

        //设置月固定费
        if (productAttrVO.getSetFixedFee() == 1) {
            // Value 1 reveals the monthly fee group with the fee, value 2 shows "否" and keeps the
            // group hidden, and any other value shows "-".
            mGroupMonthlyFix.setVisibility(View.VISIBLE);
            mTvChangeOrderSetFix.setText("是");
            mTvChangeOrderMonthlyFix.setText(productAttrVO.getFixedFee());
        } else if (productAttrVO.getSetFixedFee() == 2) {
            mTvChangeOrderSetFix.setText("否");
        } else {
            mTvChangeOrderSetFix.setText("-");
        }

        //设置合同费用
        mGroupContract.setVisibility(View.VISIBLE);
        // The template receives the contract fee standard first and the minimum contract fee
        // second.
        mTvChangeOrderSetFixContract.setText(String.format(getString(R.string.meal_contract_cost_content), mProductInfo.getProductAttrVO().getContractFeeStandard(), mProductInfo.getProductAttrVO().getContractFeeMin()));

        //设置允许单边终止
        if (productAttrVO.getAllowDefault() == 0) {
            // Value 0 means unset and shows "-"; 1 shows "是", and any other value shows "否".
            mTvChangeOrderAllowUnilateral.setText("-");
        } else {
            mTvChangeOrderAllowUnilateral.setText(productAttrVO.getAllowDefault() == 1 ? "是" : "否");
        }

        //设置合同费用
        mTvChangeContractFee.setText(String.format(getString(R.string.txt_contract_fee), CommonUtil.doubleTrans(mProductInfo.getContractFee())));

        // Must run before handlePositiveCal, since it inserts the range column and reveals the
        // groups that the handler's rows rely on.
        mTvChangeOrderPositiveDeviationRule.setText(getPositiveDeviationRule(productAttrVO.getPositiveDeviationVO().getRules()));
        // Calculation 1 means settling by tier segment; any other value means settling by the
        // interval the usage falls in.
        mTvChangeOrderPositiveDeviationCal.setText(productAttrVO.getPositiveDeviationVO().getCalculation() == 1 ? "按阶梯段" : "按所在区间");
        mTvChangeOrderNegativeDeviationRule.setText(getNegativeDeviationRule(productAttrVO.getNegativeDeviationVO().getRules()));
        mTvChangeOrderNegativeDeviationCal.setText(productAttrVO.getNegativeDeviationVO().getCalculation() == 1 ? "按阶梯段" : "按所在区间");
        // Rule 1 has no table, so the handler is skipped; other values, including 0, still reach
        // it, and it only adds rows for 3 and 4.
        if (productAttrVO.getNegativeDeviationVO().getRules() != 1) {
            handleNegativeCal(productAttrVO.getNegativeDeviationVO());
        }
        if (productAttrVO.getPositiveDeviationVO().getRules() != 1) {
            handlePositiveCal(productAttrVO.getPositiveDeviationVO());
        }
        //设置历史电量需求
        mTvChangeOrderHistoryElectricNeeds.setText(mProductInfo.getUserElectricityRequire() == 1 ? "是" : "否");
        // The dialog id is built from the side (1 for over-use, 2 for under-use), the rule and the
        // calculation mode.
        int plusRule = productAttrVO.getPositiveDeviationVO().getRules();
        if (plusRule == 3 || plusRule == 4) {
            mPlusDialog = ShowRulesDialog.newInstance(CommonUtil.getRulesId(1, plusRule, productAttrVO.getPositiveDeviationVO().getCalculation()));
        }
        int minusRule = productAttrVO.getNegativeDeviationVO().getRules();
        if (minusRule == 3 || minusRule == 4) {
            mMinusDialog = ShowRulesDialog.newInstance(CommonUtil.getRulesId(2, minusRule, productAttrVO.getNegativeDeviationVO().getCalculation()));
        }
    }


    /**
     * Builds a table with a "时间" header followed by one column per package entry date, an optional
     * price row, and a purchased electricity row. For example, two entries dated d1 and d2, with
     * electricity 10 and 20 and prices 0.3 and 0.35, give header [时间, d1, d2] and rows [零售价格, 0.3,
     * 0.35] and [预购电量, 10, 20].
     */
    private void setTransactionPriceType(CustomizePackageBean.ProductAttrVOBean.PriceBean price, boolean hasLinkedPrice, String name) {

        List<String> dataTitle = new ArrayList<>(); //数据的标题
        dataTitle.add("时间");
        List<String[]> data = new ArrayList<>();//表单中的数据

        List<CustomizePackageBean.ProductAttrVOBean.PriceBean.PowerPackageBean> powerPackage = price.getPowerPackage();
        // A null package list leaves the table without values.
        if (powerPackage != null) {
            // Each row is one cell longer than the list, because index 0 holds the row label.
            String[] buyElectic = new String[powerPackage.size() + 1];
            buyElectic[0] = "预购电量 (万kWh)";
            //判断一下数据中是否有价格数据
            boolean hasPrice = false;
            String[] electPrice = new String[powerPackage.size() + 1];
            // Because && binds tighter than ||, the price row appears when the price is linked, or
            // when the list is non-empty and its first entry has a price.
            if (!powerPackage.isEmpty() && powerPackage.get(0).getPrice() != null || hasLinkedPrice) {//有价格数据
                hasPrice = true;
                electPrice[0] = "零售价格(元/kWh)";
            }
            for (int i = 0; i < powerPackage.size(); i++) {
                dataTitle.add(powerPackage.get(i).getDate());
                buyElectic[i + 1] = powerPackage.get(i).getEletric();
                if (hasPrice) {
                    if (hasLinkedPrice) {
                        // With a linked price, every cell shows the same price name, and a null
                        // name shows an empty cell.
                        electPrice[i + 1] = name == null ? "" : name;
                    } else {
                        // An empty or null entry price shows an empty cell, not "null".
                        electPrice[i + 1] = TextUtils.isEmpty(powerPackage.get(i).getPrice()) ? "" : powerPackage.get(i).getPrice();
                    }
                }
            }
            // The price row is added first, so it sits above the electricity row.
            if (hasPrice) {
                data.add(electPrice);
            }
            data.add(buyElectic);

            mTbvChangeOrderPriceType.setHeaderBackgroundVertical(true);
            mTbvChangeOrderPriceType.setValue(dataTitle, data);
        }
    }


    /**
     * Returns the over-use caption and, as a side effect, reveals the matching group: rule 2 shows
     * the single price group, and rules 3 and 4 show the table and insert a range column. Unknown
     * rules return an empty string.
     */
    private String getPositiveDeviationRule(int positiveDeviationRule) {
        String tips = "";
        switch (positiveDeviationRule) {
            case 0:
                tips = "-";
                break;
            case 1:
                tips = "超用电量按套餐价格结算";
                break;
            case 2:
                tips = "各月用电量超过交易电量的部分按以下价格结算";
                mGroupPosPrice.setVisibility(View.VISIBLE);
                break;
            case 3:
                tips = "各月用电量超过交易电量的部分按以下价格结算";
                mGroupPositiveDeviation.setVisibility(View.VISIBLE);
                String over_electric = getResources().getString(R.string.meal_table_over_electric);
                // Inserting at index 1 keeps the segment column first; a second call would add
                // another column, so this runs once per header list.
                mPositiveCalHeader.add(1, over_electric);
                break;
            case 4:
                tips = "各月用电量超过交易电量的部分按以下价格结算";
                mGroupPositiveDeviation.setVisibility(View.VISIBLE);
                String over_scale = getResources().getString(R.string.meal_table_over_scale);
                mPositiveCalHeader.add(1, over_scale);
                break;
            default:
                break;
        }
        return tips;
    }

    /**
     * Mirrors getPositiveDeviationRule for under-use: rule 2 reveals the single price, and rules 3
     * and 4 reveal the table with an electricity or proportion range column.
     */
    private String getNegativeDeviationRule(int negativeDeviationRule) {
        String tips = "";
        switch (negativeDeviationRule) {
            case 0:
                tips = "-";
                break;
            case 1:
                tips = "各月用电量低于交易电量的部分无考核";
                break;
            case 2:
                tips = "各月用电量低于交易电量的部分按以下价格考核";
                mGroupNegPrice.setVisibility(View.VISIBLE);
                break;
            case 3:
                tips = "各月用电量低于交易电量的部分按以下价格考核";
                String nev_electric = getResources().getString(R.string.meal_table_nev_electric);
                mGroupNegativeDeviation.setVisibility(View.VISIBLE);
                mNegativeCalHeader.add(1, nev_electric);
                break;
            case 4:
                tips = "各月用电量低于交易电量的部分按以下价格考核";
                String nev_scale = getResources().getString(R.string.meal_table_nev_scale);
                mGroupNegativeDeviation.setVisibility(View.VISIBLE);
                mNegativeCalHeader.add(1, nev_scale);
                break;
            default:
                break;
        }
        return tips;
    }

    /**
     * Rule 2 shows the first entry's price and returns before the table is filled. Rules 3 and 4
     * add one row per entry, numbered from 1, with an electricity or proportion range. For other
     * rules no rows are added, but the table still receives the header.
     */
    private void handleNegativeCal(CustomizePackageBean.ProductAttrVOBean.NegativeDeviationVOBean negativeDeviationVO) {
        List<CustomizePackageBean.ProductAttrVOBean.NegativeDeviationVOBean.NegativeDeviationListBean> negativeDeviationList = negativeDeviationVO.getNegativeDeviationList();
        String proportionRate = getResources().getString(R.string.customize_package_txt_proportion);
        String range = getResources().getString(R.string.txt_range);

        // A null list leaves the table untouched.
        if (negativeDeviationList != null) {
            for (int i = 0; i < negativeDeviationList.size(); i++) {
                CustomizePackageBean.ProductAttrVOBean.NegativeDeviationVOBean.NegativeDeviationListBean bean = negativeDeviationList.get(i);
                String rangeStr;
                if (negativeDeviationVO.getRules() == 2) {
                    mTvChangeDetailNegDeviationPrice.setText(bean.getPrice());
                    return;
                } else if (negativeDeviationVO.getRules() == 3) {
                    // An end of 0 marks an open-ended segment, so only the start is formatted into
                    // the "to infinity" text; for example, start 100 with end 0 yields that text
                    // for 100.
                    if (bean.getBeyondElectricityEnd() != 0) {
                        rangeStr = String.format(range, CommonUtil.doubleTrans(bean.getBeyondElectricityStart()), CommonUtil.doubleTrans(bean.getBeyondElectricityEnd()));
                    } else {
                        String electricTo = getResources().getString(R.string.customize_package_txt_electric_to_infinity);
                        rangeStr = String.format(electricTo, CommonUtil.doubleTrans(bean.getBeyondElectricityStart()));
                    }
                    // Each row is [segment number, range, price], matching the three-column header
                    // built by getNegativeDeviationRule.
                    String[] data = new String[]{String.valueOf(i + 1), rangeStr, bean.getPrice()};
                    mNegativeCalData.add(data);
                } else if (negativeDeviationVO.getRules() == 4) {
                    if (bean.getBeyondProportionEnd() != 0) {
                        // Proportion bounds go into the template unchanged, while electricity
                        // bounds pass through CommonUtil.doubleTrans.
                        rangeStr = String.format(proportionRate, bean.getBeyondProportionStart(), bean.getBeyondProportionEnd());
                    } else {
                        String infinity = getResources().getString(R.string.customize_package_txt_proportion_to_infinity);
                        rangeStr = String.format(infinity, bean.getBeyondProportionStart());
                    }
                    String[] data = new String[]{String.valueOf(i + 1), rangeStr, bean.getPrice()};
                    mNegativeCalData.add(data);
                }
            }
            // An empty list still sets the header with no rows.
            mTbvChangeOrderNegativeDeviation.setValue(mNegativeCalHeader, mNegativeCalData);
        }
    }

    /**
     * Same pattern as handleNegativeCal for over-use, but the price can come from either a fixed
     * value or a linked price name, chosen by the entry's price type.
     */
    private void handlePositiveCal(CustomizePackageBean.ProductAttrVOBean.PositiveDeviationVOBean positiveDeviationVO) {
        List<CustomizePackageBean.ProductAttrVOBean.PositiveDeviationVOBean.PositiveDeviationListBean> deviationList = positiveDeviationVO.getPositiveDeviationList();
        String proportionRate = getResources().getString(R.string.customize_package_txt_proportion);
        String range = getResources().getString(R.string.txt_range);
        if (deviationList != null) {
            for (int i = 0; i < deviationList.size(); i++) {
                CustomizePackageBean.ProductAttrVOBean.PositiveDeviationVOBean.PositiveDeviationListBean bean = deviationList.get(i);
                String rangeStr = "";
                String price = "";
                if (positiveDeviationVO.getRules() == 2) {
                    // Rule 2 always reads entry 0 and returns, so at most one iteration runs;
                    // price type 1 shows the fixed value, and any other type shows the price name.
                    mTvChangeOrderPosDeviationPrice.setVisibility(View.VISIBLE);
                    if (positiveDeviationVO.getPositiveDeviationList() != null) {
                        if (positiveDeviationVO.getPositiveDeviationList().get(0).getPriceType() == 1) {
                            mTvChangeOrderPosDeviationPrice.setText(positiveDeviationVO.getPositiveDeviationList().get(0).getFixedValue() + "");
                        } else {
                            mTvChangeOrderPosDeviationPrice.setText(positiveDeviationVO.getPositiveDeviationList().get(0).getPriceName());
                        }
                    }
                    return;
                } else if (positiveDeviationVO.getRules() == 3) {
                    if (bean.getBeyondElectricityEnd() != 0) {
                        rangeStr = String.format(range, CommonUtil.doubleTrans(bean.getBeyondElectricityStart()), CommonUtil.doubleTrans(bean.getBeyondElectricityEnd()));
                    } else {
                        String infinity = getResources().getString(R.string.customize_package_txt_electric_to_infinity);
                        rangeStr = String.format(infinity, CommonUtil.doubleTrans(bean.getBeyondElectricityStart()));
                    }
                    // The price name is the default, and a null name becomes empty; price type 1
                    // replaces it with the fixed value.
                    price = bean.getPriceName() == null ? "" : bean.getPriceName();
                    if (bean.getPriceType() == 1) {
                        price = bean.getFixedValue();
                    }
                    String[] data = {String.valueOf(i + 1), rangeStr, price};
                    mPositiveCalData.add(data);
                } else if (positiveDeviationVO.getRules() == 4) {
                    if (bean.getBeyondProportionEnd() != 0) {
                        rangeStr = String.format(proportionRate, bean.getBeyondProportionStart(), bean.getBeyondProportionEnd());
                    } else {
                        String infinity = getResources().getString(R.string.customize_package_txt_proportion_to_infinity);
                        rangeStr = String.format(infinity, bean.getBeyondProportionStart());
                    }
                    price = bean.getPriceName() == null ? "" : bean.getPriceName();
                    if (bean.getPriceType() == 1) {
                        price = bean.getFixedValue();
                    }
                    String[] data = {String.valueOf(i + 1), rangeStr, price};
                    mPositiveCalData.add(data);
                }
            }
            // The header passed here already includes the range column that
            // getPositiveDeviationRule inserted.
            mTbvChangeOrderPositiveDeviation.setValue(mPositiveCalHeader, mPositiveCalData);
        }
    }


    @Override
    public void getWebContentSuccess(WebBean webBean) {
        // A null bean leaves the WebView empty; otherwise WebViewUtil applies its settings and
        // wraps the detail HTML before loading it.
        if (webBean != null) {
            WebViewUtil.setSetting(mWebView);
            // With a null base URL, the HTML is loaded as an inline string encoded as UTF-8.
            mWebView.loadDataWithBaseURL(null, WebViewUtil.getHtmlData(webBean.detail), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void failed(String msg) {
        // A failed request only shows its message as a toast; the rest of the screen keeps its
        // content.
        showToast(msg);
    }

    @Override
    protected int getContentView() {
        // Layout that holds every view bound through @BindView in this class.
        return R.layout.fragment_change_detail;
    }
}
