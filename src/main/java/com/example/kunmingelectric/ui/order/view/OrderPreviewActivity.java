/*
 * Shows the details of one previewed order and lets the user confirm it and move on to the
 * protocol screen. start() passes the preview serial and an excess flag as extras, and initView
 * reads them. initData asks the presenter for the preview and for web content; the callbacks fill
 * the views, build the deviation tables and rule dialogs, and set the pay button's state. A pay
 * tap opens a confirm dialog, then runs two presenter checks in a chain (isInBlack, then
 * findBlack) before OrderProtocolActivity starts. The loaded bean in mBean is shared by all click
 * and callback paths and gates them until it arrives.
 */
package com.example.kunmingelectric.ui.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.meal.MealDetailBean;
import com.example.common.bean.response.order.PreviewOrderDetailBean;
import com.example.common.bean.response.web.WebBean;
import com.example.common.utils.WebViewUtil;
import com.example.kunmingelectric.MyApplication;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.dialog.ConfirmDialog;
import com.example.kunmingelectric.dialog.rule.ShowRulesDialog;
import com.example.kunmingelectric.other.Constant;
import com.example.kunmingelectric.ui.chat.ChatActivity;
import com.example.kunmingelectric.ui.meal.view.MealDetailActivity;
import com.example.kunmingelectric.ui.meal.view.SubmitOrderActivity;
import com.example.kunmingelectric.ui.order.contract.OrderPreviewContract;
import com.example.kunmingelectric.ui.order.presenter.OrderPreviewPresenter;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.widget.TableView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：订单预览
 */
public class OrderPreviewActivity extends BaseActivity<OrderPreviewPresenter> implements OrderPreviewContract.View {
    /**
     * Intent extra key for the preview serial; start() writes it and initView reads it back.
     */
    private static final String PREVIEW_SN = "preview_sn";
    /**
     * Intent extra key for the excess flag; when it is false the reason section is hidden and pay
     * needs no reason.
     */
    private static final String EXCESS = "isExcess";
    @BindView(R.id.tableView_plus)
    TableView mTableViewPlus;
    @BindView(R.id.tableView_minus)
    TableView mTableViewMinus;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_price_addition)
    TextView mTvPriceAddition;
    @BindView(R.id.tv_complete_time)
    TextView mTvCompleteTime;
    @BindView(R.id.tv_continue_time)
    TextView mTvContinueTime;
    @BindView(R.id.tv_fix_fee)
    TextView mTvFixFee;
    @BindView(R.id.tv_meal_deposit)
    TextView mTvMealDeposit;
    @BindView(R.id.tv_agent_number)
    TextView mTvAgentNumber;
    @BindView(R.id.tv_order_unit)
    TextView mTvOrderUnit;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_electric)
    TextView mTvElectric;
    @BindView(R.id.tv_break_rule)
    TextView mTvBreakRule;
    @BindView(R.id.tv_deposit)
    TextView mTvDeposit;
    @BindView(R.id.tv_plus_rule)
    TextView mTvPlusRule;
    @BindView(R.id.tv_plus_dev_rule_btn)
    TextView mTvPlusDevRuleBtn;
    @BindView(R.id.linear_plus_price)
    LinearLayout mLinearPlusPrice;
    @BindView(R.id.tv_plus_price)
    TextView mTvPlusPrice;
    @BindView(R.id.tv_plus_type)
    TextView mTvPlusType;
    @BindView(R.id.linear_plus_dev_type)
    LinearLayout mLinearPlusDevType;
    @BindView(R.id.tv_plus_table_tip)
    TextView mTvPlusTableTip;
    @BindView(R.id.tv_minus_rule)
    TextView mTvMinusRule;
    @BindView(R.id.tv_minus_dev_rule_btn)
    TextView mTvMinusDevRuleBtn;
    @BindView(R.id.linear_minus_price)
    LinearLayout mLinearMinusPrice;
    @BindView(R.id.tv_minus_price)
    TextView mTvMinusPrice;
    @BindView(R.id.tv_minus_type)
    TextView mTvMinusType;
    @BindView(R.id.linear_minus_dev_type)
    LinearLayout mLinearMinusDevType;
    @BindView(R.id.tv_minus_table_tip)
    TextView mTvMinusTableTip;
    @BindView(R.id.tv_total_pay)
    TextView mTvTotalPay;
    @BindView(R.id.tv_deposit_pay)
    TextView mTvDepositPay;
    @BindView(R.id.tv_contract_pay)
    TextView mTvContractPay;
    @BindView(R.id.btn_pay)
    Button mBtnPay;

    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.linear_blur)
    LinearLayout mLinearBlur;
    @BindView(R.id.img_blur)
    ImageView mImgBlur;
    @BindView(R.id.img_order)
    ImageView mImgOrder;
    @BindView(R.id.web_meal_risk)
    WebView mWebMealRisk;
    @BindView(R.id.tv_contact_service)
    TextView mTvContactService;

    @BindView(R.id.relative_reason)
    RelativeLayout mRelativeReason;
    @BindView(R.id.edit_reason_purchase)
    EditText mEditReason;
    @BindView(R.id.tv_reason_title)
    TextView mTvReasonTitle;

    /**
     * Null until getPreviewOrderSuccess runs; onClick checks it before the contact and pay
     * actions, and showTip and findBlackSuccess run only after that check has passed.
     */
    private PreviewOrderDetailBean mBean;
    /**
     * Sent as previewOrderSn in the preview request and passed again as the seventh element of the
     * array given to the protocol screen.
     */
    private String previewSn;
    private Map<String, Object> map;
    /**
     * Each dialog is created only when its deviation rule is 3 or 4; otherwise it stays null, and
     * onClick then ignores taps on its rule button.
     */
    private ShowRulesDialog mPlusDialog;
    private ShowRulesDialog mMinusDialog;

    private boolean isExcess;
    /**
     * Set only when pay passes the loaded-bean check, so the 200 ms debounce in onClick starts
     * from the last accepted pay tap and then blocks all four clickable views.
     */
    private long currentTime = 0L;


    @Override
    protected void initPresenter() {
        mPresenter = new OrderPreviewPresenter();
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_order_preview;
    }

    @Override
    protected void initView() {
        // Clears the window background drawable, so only the layout's own backgrounds are drawn.
        getWindow().setBackgroundDrawable(null);
        mTvActionBarTitle.setText(resource(R.string.meal_sure_order));
        mFrameActionBarBack.setOnClickListener(view -> finish());
        previewSn = getIntent().getStringExtra(PREVIEW_SN);
        isExcess = getIntent().getBooleanExtra(EXCESS, false);
        // With no excess the reason input is hidden and never read for validation, although
        // findBlackSuccess still forwards its (empty) trimmed text.
        if (!isExcess){
            mRelativeReason.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page-load event titled with the action bar text each time the screen resumes,
        // not only on first creation.
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    protected void initData() {
        // Initial capacity 8 for a map that holds two request parameters; the same map is kept in
        // a field after the request is sent.
        map = new HashMap<>(8);
        map.put("previewOrderSn", previewSn);
        map.put("source", 2);
        // The two requests do not depend on each other; their results come back through
        // getPreviewOrderSuccess and getWebContentSuccess in any order.
        mPresenter.getPreviewOrder(map);
        mPresenter.getWebContent(14);

    }

    @OnClick({R.id.tv_plus_dev_rule_btn, R.id.tv_minus_dev_rule_btn, R.id.tv_contact_service, R.id.btn_pay})
    public void onClick(View view) {
        // Debounce against the last accepted pay tap: if pay was accepted at t=1000 ms, a tap at
        // 1150 is dropped (150 < 200) and one at 1250 goes through.
        if (System.currentTimeMillis() - currentTime < 200) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_plus_dev_rule_btn:
                if (mPlusDialog != null) {
                    mPlusDialog.show(getSupportFragmentManager(), "PlusDialog");
                }
                break;
            case R.id.tv_minus_dev_rule_btn:
                if (mMinusDialog != null) {
                    mMinusDialog.show(getSupportFragmentManager(), "MinusDialog");
                }
                break;
            case R.id.tv_contact_service:
                if (mBean != null) {
                    ChatActivity.start(mContext, mBean.getCompanyId(), 1);
                }
                break;
            // Pay does nothing until the preview has loaded, and the debounce timestamp is set
            // only after this check passes.
            case R.id.btn_pay:
                if (mBean == null) {
                    break;
                }
                currentTime = System.currentTimeMillis();
                // In excess mode the reason must have text after trimming, so a reason of only
                // spaces shows the prompt toast instead of the confirm dialog.
                if (isExcess){
                    if (TextUtils.isEmpty(mEditReason.getText().toString().trim())){
                        showToast(resource(R.string.reason_input_reason));
                    }else{
                        showTip();
                    }

                }else{
                    showTip();
                }
                break;
            default:
                break;
        }
    }

    private void showTip() {
        // Joins start and end with " - " and formats that range with the company name into the
        // confirmation message.
        String time=mBean.getValidStartTime()+" - "+mBean.getValidEndTime();
        String str=String.format(getString(R.string.meal_confirm_tip),time,mBean.getCompanyName());
        new ConfirmDialog.Builder(this)
                .setText("提示")
                .setSecondText(str)
                .setConfirmText(getString(R.string.meal_confirm_tip_done))
                .setCancelText(getString(R.string.meal_confirm_tip_cancel))
                .setClickConfirmListener(v -> {
                    // Confirm starts the store check; the result arrives in isInBlackSuccess.
                    mPresenter.isInBlack(mBean.getStoreId());

                })
                .setOnClickCancelListener(v->{
                    // Cancel removes SubmitOrderActivity from the application's activity list and
                    // closes this screen as well.
                    MyApplication.removeActivity(SubmitOrderActivity.class);
                    finish();

                })
                .setCanceledOnTouchOutside()
                .create().show();
    }


    /**
     * Builds the launch intent with both extras that initView expects; leaving out isExcess would
     * make it default to false there.
     */
    public static void start(Context context, String previewSn,boolean isExcess) {
        Intent intent = new Intent(context, OrderPreviewActivity.class);
        intent.putExtra(PREVIEW_SN, previewSn);
        intent.putExtra(EXCESS, isExcess);
        context.startActivity(intent);
    }

    /**
     * Turns null into "-" and any other value into its String.valueOf text; used for the price
     * cells of the plus table.
     */
    private String emptyString(Object str) { //字符串为空时填充 -
        return str == null ? "-" : String.valueOf(str);
    }

    /**
     * Turns a null range end into the infinite text, so a segment from 100 with no end reads
     * "100-" followed by that text.
     */
    private String infiniteString(Object str) { //字符串为空时填充 无限
        return str == null ? getResources().getString(R.string.meal_infinite) : String.valueOf(str);
    }

    @Override
    public void submitExcessSuccess() {

    }

    @Override
    public void fail(String error) {
        showToast(error);
    }

    /**
     * The text must parse as a double. Amounts above 1e10 show "-", and any other amount gets the
     * currency-unit prefix, so "250.5" becomes the unit followed by "250.5".
     */
    private String getOverShowText(String num) {
        String price = num;
        if (Double.parseDouble(price) > 10000000000d) {
            return "-";
        } else {
            return resource(R.string.electric_unit_rmb) + price;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void getPreviewOrderSuccess(PreviewOrderDetailBean bean) {
        mBean = bean;
        Glide.with(mContext).load(bean.getPicUrl().getUrl()).into(mImgOrder);
        mTvTitle.setText(bean.getProductName());
        // A price type of 0 shows a min–max range. Any other value shows the price name and hides
        // the addition line.
        boolean isFixedPrice = bean.getPriceTypeId() != 0;
        if (isFixedPrice) {
            mTvPrice.setText(mBean.getPriceName());
            mTvPriceAddition.setVisibility(View.GONE);
        } else {
            mTvPrice.setText(String.format(resource(R.string.meal_price_area), bean.getPriceMin(), bean.getPriceMax()));
        }
        mTvCompleteTime.setText(String.format(resource(R.string.meal_time), bean.getValidStartTime(), bean.getValidEndTime()));
        mTvContinueTime.setText(String.format(resource(R.string.meal_per_month), bean.getDurationTime()));

        // A missing fixed fee shows the none text instead of a monthly price.
        if (bean.getFixedFee() == null) {
            mTvFixFee.setText(resource(R.string.none));
        } else {
            mTvFixFee.setText(String.format(resource(R.string.meal_price_month), bean.getFixedFee()));
        }
        // When the deposit in kWh is null, the view keeps whatever text the layout gives it.
        if (bean.getDepositKWH() != null) {
            mTvMealDeposit.setText(String.format(resource(R.string.meal_price_kwh), bean.getDepositKWH()));
        }

        mTvAgentNumber.setText(TextUtils.isEmpty(bean.getBrokerNumber()) ? "-" : bean.getBrokerNumber());
        mTvOrderUnit.setText(bean.getTransactionUnit());
        mTvStartTime.setText(bean.getValidStartTime() + "至" + bean.getValidEndTime());
        mTvElectric.setText(String.valueOf(bean.getElectricityQuantity()));
        mTvBreakRule.setText(bean.isAllowUnilateral() ? resource(R.string.yes) : resource(R.string.no));
        mTvDeposit.setText(String.valueOf(bean.getDepositAmount()));
        mTvPlusRule.setText(MealDetailActivity.getPlusDeviationRules(bean.getPlusDeviationRules()));
        // Rule 2 shows a single price taken only from the first list entry: the fixed value when
        // its price type is 1, otherwise the price name. A null list leaves the price blank.
        if (bean.getPlusDeviationRules() == 2) { //超发价格
            mLinearPlusPrice.setVisibility(View.VISIBLE);
            if (bean.getPositiveDeviationVO().getPositiveDeviationList() != null) {
                if (bean.getPositiveDeviationVO().getPositiveDeviationList().get(0).getPriceType() == 1) {
                    mTvPlusPrice.setText(bean.getPositiveDeviationVO().getPositiveDeviationList().get(0).getFixedValue());
                } else {
                    mTvPlusPrice.setText(bean.getPositiveDeviationVO().getPositiveDeviationList().get(0).getPriceName());
                }
            }
        }
        // Rules 3 and 4 show the rule button and prepare its dialog. The first argument 1 marks
        // the plus side, where the minus side passes 2.
        if (bean.getPlusDeviationRules() == 3 || bean.getPlusDeviationRules() == 4) {
            mTvPlusDevRuleBtn.setVisibility(View.VISIBLE);
            mPlusDialog = ShowRulesDialog.newInstance(CommonUtil.getRulesId(1,
                    bean.getPlusDeviationRules(), bean.getPositiveDeviationVO().getCalculation()));
        }
        // No calculation hides the type row. A calculation of 1 shows the ladder text, and any
        // other value shows the section text.
        if (bean.getPositiveDeviationVO().getCalculation() == null) {
            mLinearPlusDevType.setVisibility(View.GONE);
        } else {
            mLinearPlusDevType.setVisibility(View.VISIBLE);
            mTvPlusType.setText(bean.getPositiveDeviationVO().getCalculation() == 1 ? resource(R.string.meal_ladder) : resource(R.string.meal_section));
        }
        // Any rule other than 1 and 2 builds a table. The header holds the segment column, a range
        // column only for rule 3 or 4, and the price column, and each row has as many cells as the
        // header.
        if (bean.getPlusDeviationRules() != 1 && bean.getPlusDeviationRules() != 2) {
            List<String> value = new ArrayList<>();
            value.add(getResources().getString(R.string.meal_table_seg));
            if (bean.getPlusDeviationRules() == 3) { //超电量
                value.add(getResources().getString(R.string.meal_table_over_electric));
            } else if (bean.getPlusDeviationRules() == 4) { //超企量
                value.add(getResources().getString(R.string.meal_table_over_scale));
            }
            value.add(getResources().getString(R.string.meal_table_link_plus));
            List<String[]> lists = new ArrayList<>();
            for (MealDetailBean.ProductAttrVOBean.PositiveDeviationVOBean.PositiveDeviationListBean b : bean.getPositiveDeviationVO().getPositiveDeviationList()) {
                // index keeps row cells in step with the header. For example, rule 3 with num 1,
                // start 0, no end, price type 1 and fixed value "0.3" gives ["1", "0-<infinite
                // text>", "0.3"].
                int index = 0;
                String[] price = new String[value.size()];
                price[index++] = String.valueOf(b.getNum());
                if (bean.getPlusDeviationRules() == 3) {//超电量
                    price[index++] = b.getBeyondElectricityStart() + "-" + infiniteString(b.getBeyondElectricityEnd());
                } else if (bean.getPlusDeviationRules() == 4) { //超权量
                    price[index++] = b.getBeyondProportionStart() + "-" + infiniteString(b.getBeyondProportionEnd());
                }
                // Price type 1 uses the fixed value and any other type uses the related price
                // name; in both cases null shows as "-".
                if (b.getPriceType() == 1) { //价格
                    price[index] = emptyString(b.getFixedValue());
                } else { //按关联计算
                    price[index] = emptyString(b.getPriceName());
                }
                lists.add(price);
            }
            mTableViewPlus.setValue(value, lists);
            mTvPlusTableTip.setVisibility(View.VISIBLE);
        }
        // The minus side follows the plus side with its own headers, but its single price and
        // table cells use getPrice directly, with no price-type choice.
        mTvMinusRule.setText(MealDetailActivity.getMinusDeviationRules(bean.getMinusDeviationRules()));
        if (bean.getMinusDeviationRules() == 2) {
            mLinearMinusPrice.setVisibility(View.VISIBLE);
            if (bean.getNegativeDeviationVO().getNegativeDeviationList() != null) {
                mTvMinusPrice.setText(bean.getNegativeDeviationVO().getNegativeDeviationList().get(0).getPrice());
            }
        }
        if (bean.getMinusDeviationRules() == 3 || bean.getMinusDeviationRules() == 4) {
            mTvMinusDevRuleBtn.setVisibility(View.VISIBLE);
            mMinusDialog = ShowRulesDialog.newInstance(CommonUtil.getRulesId(2,
                    bean.getMinusDeviationRules(), bean.getNegativeDeviationVO().getCalculation()));
        }
        if (bean.getNegativeDeviationVO().getCalculation() == null) {
            mLinearMinusDevType.setVisibility(View.GONE);
        } else {
            mLinearMinusDevType.setVisibility(View.VISIBLE);
            mTvMinusType.setText(bean.getNegativeDeviationVO().getCalculation() == 1 ? resource(R.string.meal_ladder) : resource(R.string.meal_section));
        }
        if (bean.getMinusDeviationRules() != 1 && bean.getMinusDeviationRules() != 2) {
            List<String> value = new ArrayList<>();
            value.add(getResources().getString(R.string.meal_table_seg));
            if (bean.getMinusDeviationRules() == 3) { //超电量
                value.add(getResources().getString(R.string.meal_table_nev_electric));
            } else if (bean.getMinusDeviationRules() == 4) { //超企量
                value.add(getResources().getString(R.string.meal_table_nev_scale));
            }
            value.add(getResources().getString(R.string.meal_table_nev_price));
            List<String[]> lists = new ArrayList<>();
            for (MealDetailBean.ProductAttrVOBean.NegativeDeviationVOBean.NegativeDeviationListBean b : bean.getNegativeDeviationVO().getNegativeDeviationList()) {
                int index = 0;
                String[] price = new String[value.size()];
                price[index++] = String.valueOf(b.getNum());
                if (bean.getMinusDeviationRules() == 3) {//超电量
                    price[index++] = b.getBeyondElectricityStart() + "-" + infiniteString(b.getBeyondElectricityEnd());
                } else if (bean.getMinusDeviationRules() == 4) {
                    price[index++] = b.getBeyondProportionStart() + "-" + infiniteString(b.getBeyondProportionEnd());
                }
                // Unlike the plus table, this cell is not passed through emptyString, so a null
                // price is rendered by String.valueOf as the text null.
                price[index] = String.valueOf(b.getPrice());
                lists.add(price);
            }
            mTableViewMinus.setValue(value, lists);
            mTvMinusTableTip.setVisibility(View.VISIBLE);
        }


        // The check counts characters, not value. "12345678.90" has 11 characters, so it disables
        // pay and shows "-" even though getOverShowText would accept its value.
        if (mBean.getTotalAmount().length() > 10) {
            mTvTotalPay.setText("-");
            mBtnPay.setText(getText(R.string.meal_can_not_pay));
            mBtnPay.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_gray_7F7F7F));
            mBtnPay.setEnabled(false);
        } else {
            mTvTotalPay.setText(getOverShowText(mBean.getTotalAmount()));
            mBtnPay.setText(getText(R.string.meal_sure_pay));
            mBtnPay.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_green_52A828));
            mBtnPay.setEnabled(true);
        }
        // Deposit and contract amounts always go through getOverShowText and never affect the pay
        // button.
        mTvDepositPay.setText(getOverShowText(mBean.getDepositAmount()));
        mTvContractPay.setText(getOverShowText(mBean.getContractAmount()));

        // This runs after the length check. The overflow flag disables pay, and otherwise pay is
        // enabled only when the length check allowed it.
        if (mBean.isOrderAmountOverflow()){
            mBtnPay.setText(getText(R.string.meal_can_not_pay));
            mBtnPay.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_gray_7F7F7F));
            mBtnPay.setEnabled(false);
        }else if (mBean.getTotalAmount().length() <= 10){
            mBtnPay.setText(getText(R.string.meal_sure_pay));
            mBtnPay.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_green_52A828));
            mBtnPay.setEnabled(true);
        }

    }

    @Override
    public void isInBlackSuccess(Integer status) {
        // NORMAL or ACCESS moves on to findBlack, and each other listed status shows its own
        // toast. A status matching none of these does nothing, which leaves the user with no
        // feedback.
        if (status == Constant.Black.NORMAL || status == Constant.Black.ACCESS) {//走协议流程
            mPresenter.findBlack();
        } else if (status == Constant.Black.BLACK) {
            showToast(getString(R.string.str_store_is_in_black));
        } else if (status == Constant.Black.BLACKED) {
            showToast(getString(R.string.str_store_is_in_store_black));
        } else if (status == Constant.Black.FORBIDDEN) {
            showToast(getString(R.string.str_store_is_in_meal_black));
        } else if (status == Constant.Black.DELIST) {
            showToast(getString(R.string.str_store_is_delist));
        } else if (status == Constant.Black.UNSIGN) {
            showToast(getString(R.string.collection_txt_store_unavailable));
        }
    }


    @Override
    public void findBlackSuccess(int status) {
        // Statuses 3 and 4 open the protocol screen with a 16-element string array. The elements
        // have no names, only positions, so changing the order changes what each slot means. The
        // reason is the trimmed input text and is empty outside excess mode.
        if (status == 3 || status == 4) {//走协议流程
            OrderProtocolActivity.start(this, new String[]{mBean.getBrokerNumber(), mBean.getCompanyName(),
                    String.valueOf(mBean.isBalanceSufficient()), mBean.getElectricityQuantity(),
                    mBean.getProductCode(), mBean.getTransactionUnit(), previewSn, String.valueOf(mBean.getCompanyId()), mBean.getVerifyPhone(),
                    mEditReason.getText().toString().trim(),
                    mBean.getDepositAmount(),mBean.getContractAmount(),mBean.getTotalAmount(),mBean.getBalance(),
                    mBean.getTaskUrl(),mBean.getPhone()
            });
        } else if (status == 5 || status == 6) {
            // Statuses 5 and 6 show the login blacklist toast; any other status does nothing.
            showToast(resource(R.string.login_black_tip));
        }
    }

    @Override
    public void getWebContentSuccess(WebBean bean) {
        // A null result leaves the risk web view empty. The settings are applied before the HTML
        // built from detail is loaded with a null base URL as UTF-8 text/html.
        if (bean != null) {
            WebViewUtil.setSetting(mWebMealRisk);
            String html = WebViewUtil.getHtmlData(bean.detail);
            mWebMealRisk.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    /**
     * Shorthand for looking up a string resource, used across the screen for labels and format
     * patterns.
     */
    private String resource(@StringRes int id) {
        return getResources().getString(id);
    }

    public void setActivityName(String code) {
        // Builds a PageLoad event from the given title and the stored user id, which defaults to
        // an empty string when none is saved.
        PageLoadParams pageloadParams = new PageLoadParams();
        pageloadParams.setTitle(code);
        pageloadParams.setEvent("PageLoad");
        pageloadParams.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        // Both callbacks are empty, so the result of the page-load report, success or failure, is
        // ignored and never reaches the UI.
        OkhttpManager.setPageLoad(pageloadParams, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String text, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult ok) {

            }
        });
    }
}
