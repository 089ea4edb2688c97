/*
 * Shows the details of one electricity package from a MealDetailBean, plus a risk notice held in a
 * WebBean, as labelled rows, price lists, deviation tables and two WebViews. Data may arrive
 * through setBean and setRisk before or after the views exist. Each setter stores its value and
 * renders it at once only when the views are bound. Otherwise initData renders the stored values
 * later. load() fills every view from the bean in one pass, and its last step, for category 2,
 * overwrites values set earlier in the pass. The views bound through the unbinder are released in
 * onDestroyView.
 */
package com.example.kunmingelectric.ui.meal.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.common.base.BaseFragment;
import com.example.common.bean.response.meal.MealDetailBean;
import com.example.common.bean.response.web.WebBean;
import com.example.common.utils.WebViewUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.dialog.rule.ShowRulesDialog;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.ConstantUtil;
import com.example.kunmingelectric.widget.CommonItem;
import com.example.kunmingelectric.widget.TableView;

import java.util.ArrayList;
import java.util.List;


public class DetailFragment extends BaseFragment{

    @BindView(R.id.img_meal_pic)
    ImageView mImgMealPic;
    @BindView(R.id.img_security)
    ImageView mImgSecurity;
    @BindView(R.id.tv_security)
    TextView mTvSecurity;
    @BindView(R.id.tv_price_trade)
    TextView mTvPriceTrade;
    @BindView(R.id.commItem_custom_range)
    CommonItem mCommItemCustomRange;
    @BindView(R.id.divide_range)
    View mDivideRange;
    @BindView(R.id.divide_minus)
    View mDivideMinus;
    @BindView(R.id.divide_params)
    TextView mDivideParams;
    @BindView(R.id.divide_average)
    View mDivideAverage;
    @BindView(R.id.divide_continue)
    View mDivideContinue;
    @BindView(R.id.divide_pay)
    View mDividePay;
    @BindView(R.id.divide_risk)
    View mDivideRisk;
    @BindView(R.id.tv_content)
    ImageView mTvContent;
    @BindView(R.id.tv_pay_desc)
    TextView mTvPayDesc;
    @BindView(R.id.tv_range)
    TextView mTvRange;
    @BindView(R.id.tv_risk)
    TextView mTvRisk;

    @BindView(R.id.scroll_plus)
    HorizontalScrollView mScrollPlus;
    @BindView(R.id.tv_pay_desc_detail)
    TextView mTvPayDescDetail;
    @BindView(R.id.frame_linkage_tip)
    FrameLayout mFrameLinkageTip;
    @BindView(R.id.tv_param)
    TextView mTvParam;
    @BindView(R.id.scroll_minus)
    HorizontalScrollView mScrollMinus;
    @BindView(R.id.divide_fix)
    View mDivideFix;
    @BindView(R.id.commItem_pos_dev_rule)
    CommonItem mCommItemPosDevRule;
    @BindView(R.id.divide_price_type)
    View mDividePriceType;
    @BindView(R.id.web_meal_desc)
    WebView mWebMealDesc;
    @BindView(R.id.tv_linkage_tip)
    TextView mTvLinkageTip;
    @BindView(R.id.tv_trade_desc)
    TextView mTvTradeDesc;
    @BindView(R.id.tv_price_note)
    TextView mTvPriceNote;
    @BindView(R.id.tv_other)
    TextView mTvOther;
    @BindView(R.id.web_meal_risk)
    WebView mWebMealRisk;
    @BindView(R.id.tv_minus_table_tip)
    TextView mTvMinusTableTip;
    @BindView(R.id.tv_plus_table_tip)
    TextView mTvPlusTableTip;
    @BindView(R.id.tv_price_title)
    TextView mTvPriceTitle;
    @BindView(R.id.linear_price)
    LinearLayout mLinearPrice;
    @BindView(R.id.scroll_price)
    HorizontalScrollView mScrollPrice;
    @BindView(R.id.commItem_complete_time)
    CommonItem mCommItemCompleteTime;
    @BindView(R.id.commItem_price_type)
    CommonItem mCommItemPriceType;
    @BindView(R.id.divide_allow)
    View mDivideAllow;
    @BindView(R.id.divide_deposit)
    View mDivideDeposit;
    @BindView(R.id.divide_desc)
    View mDivideDesc;
    @BindView(R.id.commItem_average)
    CommonItem mCommItemAverage;
    @BindView(R.id.commItem_deposit)
    CommonItem mCommItemDeposit;
    @BindView(R.id.commItem_fix_fee)
    CommonItem mCommItemFixFee;
    @BindView(R.id.commItem_contract_cost)
    CommonItem mCommItemContractCost;
    @BindView(R.id.commItem_is_control)
    CommonItem mCommItemIsControl;
    @BindView(R.id.divide_is_control)
    View mDivideIsControl;
    @BindView(R.id.commItem_ele_type)
    CommonItem mCommItemEleType;
    @BindView(R.id.commItem_allow)
    CommonItem mCommItemAllow;
    @BindView(R.id.commItem_continue_time)
    CommonItem mCommItemContinueTime;
    /**
     * Holds the ButterKnife binding made in onCreateView so onDestroyView can release the bound
     * views.
     */
    Unbinder unbinder;
    @BindView(R.id.tableView_plus)
    TableView mTableViewPlus;
    @BindView(R.id.tableView_minus)
    TableView mTableViewMinus;
    @BindView(R.id.commItem_end_time)
    CommonItem mCommItemEndTime;
    @BindView(R.id.divide_end_time)
    View mDivideEndTime;
    @BindView(R.id.commItem_is_allow)
    CommonItem mCommItemIsAllow;
    @BindView(R.id.divide_is_allow)
    View mDivideIsAllow;
    @BindView(R.id.commItem_nes_dev_type)
    CommonItem mCommItemNesDevType;
    @BindView(R.id.commItem_pos_dev_type)
    CommonItem mCommItemPosDevType;
    @BindView(R.id.commItem_pos_dev_price)
    CommonItem mCommItemPosDevPrice;
    @BindView(R.id.commItem_nes_dev_price)
    CommonItem mCommItemNesDevPrice;
    @BindView(R.id.divide_dev_price)
    View mDivideDevPrice;
    @BindView(R.id.divide_pos_price)
    View mDividePosPrice;
    @BindView(R.id.divide_dev_rule)
    View mDivideDevRule;
    @BindView(R.id.commItem_nes_dev_rule)
    CommonItem mCommItemNesDevRule;
    /**
     * Both dialogs are created only when the matching deviation rule is 3 or 4, so the click
     * listeners check them for null before showing.
     */
    private ShowRulesDialog mPlusDialog;
    private ShowRulesDialog mMinusDialog;
    /**
     * Cached so initData can render a bean that arrived before the views were ready, and so a
     * later setBean can re-render.
     */
    private MealDetailBean bean;
    /**
     * Cached for the same reason as bean, for the risk WebView.
     */
    private WebBean risk;
    @BindView(R.id.divide_pos_rule)
    View mDividePosRule;

    @Override
    protected int getContentView() {
        return R.layout.fragment_meal_detail;
    }

    @Override
    protected void initData() {
        // The bean arrives through setBean. If it came before the views were ready, initData
        // renders it now. Otherwise setBean calls load() itself.
        if (bean != null) {
            load();
        }
        // The risk text is replayed the same way as the bean, independently of it, so either value
        // can arrive first.
        if (risk != null) {
            setRisk(risk);
        }
    }

    private void load() {
        // Decides the price branch below. Any non-zero priceTypeId takes the priced path, and zero
        // takes the retail path with its price list.
        boolean flag = false;//价格类型不为零(有价)
        if (bean.getProductAttrVO().getPriceTypeId() != 0) {
            flag = true;
        }
        // The deposit row formats two values, the per-kWh deposit and its minimum, into one string
        // resource.
        mCommItemDeposit.setValue(String.format(getResources().getString(R.string.meal_price_kwh2),
                bean.getProductAttrVO().getDepositKWH(),
                bean.getProductAttrVO().getDepositMin()));

        //判断是否设置固定费用
        if (bean.getProductAttrVO().getSetFixedFee() == 1) {
            // The fee is shown only when setFixedFee is exactly 1. Any other value, including 0,
            // shows the "none" text.
            mCommItemFixFee.setValue(String.format(getResources().getString(R.string.meal_price_month),
                    bean.getProductAttrVO().getFixedFee()));
        } else {
            mCommItemFixFee.setValue(getResources().getString(R.string.none));
        }
        mCommItemContractCost.setValue(String.format(getString(R.string.meal_contract_cost_content),
                bean.getProductAttrVO().getContractFeeStandard(),
                bean.getProductAttrVO().getContractFeeMin()));
        //电价类型
        mCommItemEleType.setValue(ConstantUtil.getElectricityPriceType(bean.getProductAttrVO().getElectricityPriceType()));
        // Only the value 1 reads as yes. Every other value falls through to no.
        int allowDefault = bean.getProductAttrVO().getAllowDefault();
        if (allowDefault == 1) {
            //是
            mCommItemAllow.setValue(resource(R.string.yes));
        } else {
            //否
            mCommItemAllow.setValue(getResources().getString(R.string.no));
        }
        //持续时间
        mCommItemContinueTime.setValue(String.format(
                resource(R.string.meal_per_month), bean.getProductAttrVO().getDurationTime()));

        // In the priced branch the row is relabelled to the sale price note and shows the bean's
        // price name, and the retail list and its title are hidden. The linkage tip stays visible
        // unless its description is null.
        if (flag) {
            //有价
            mCommItemPriceType.setName(resource(R.string.meal_sale_price_note));
            mCommItemPriceType.setValue(bean.getPriceName());
            mScrollPrice.setVisibility(View.GONE);//隐藏零售价列表(有价)
            mTvPriceTitle.setVisibility(View.GONE);//隐藏标题(有价)
            //判断有价的时候联动公式是否显示
            if (bean.getProductAttrVO().getPriceTypeDesc() == null) {
                mFrameLinkageTip.setVisibility(View.GONE);
            }
        } else {
            mCommItemPriceType.setValue(bean.getProductAttrVO().getPriceType());
            // Clearing first keeps a second load(), for example from a later setBean, from
            // appending a duplicate set of retail rows.
            mLinearPrice.removeAllViews();
            //零售，需要显示零售价列表
            if (bean.getProductAttrVO().getPrice() != null) {
                for (MealDetailBean.ProductAttrVOBean.PriceBean.PowerPackageBean priceBean
                        : bean.getProductAttrVO().getPrice().getPowerPackage()) {
                    // Inflating with attachToRoot false and then adding the view gives each row
                    // layout params generated by mLinearPrice. One row is added per power package,
                    // showing its date and formatted price.
                    View inflate =  LayoutInflater.from(mContext).inflate(R.layout.item_retail_price, mLinearPrice, false);
                    ((TextView)inflate.findViewById(R.id.tv_date)).setText(priceBean.getDate());
                    ((TextView)inflate.findViewById(R.id.tv_price)).setText(String.format(resource(R.string.order_list_txt_payment),priceBean.getPrice()));
                    mLinearPrice.addView(inflate);
                }
            }
            // The retail branch always hides the linkage tip, even though its text is still filled
            // in below.
            mFrameLinkageTip.setVisibility(View.GONE);
        }

        //套餐有效时间(开始时间-结束时间)
        mCommItemCompleteTime.setValue(String.format(getResources().getString(R.string.meal_time),
                bean.getProductAttrVO().getValidStartTime(),
                bean.getProductAttrVO().getValidEndTime()));

        //不论有价与否，联动描述为动态的公式json中getPriceTypeDesc
        mTvLinkageTip.setText(String.format(resource(R.string.meal_link_desc_format),
                bean.getProductAttrVO().getPriceTypeDesc()));

        // The positive rule code drives several steps. 3 and 4 get a rule dialog and a table, 2
        // gets a single price row, and every code except 1 and 2 gets the deviation table.
        int plusRules = bean.getProductAttrVO().getPlusDeviationRules();
        String plusRuleName = MealDetailActivity.getPlusDeviationRules(plusRules);
        mCommItemPosDevRule.setValue(plusRuleName);
        if (plusRules == 3 || plusRules == 4) {
            mCommItemPosDevType.needShowRule(true);
            // The first argument of getRulesId is 1 for the positive side, and the negative side
            // below passes 2. The dialog also depends on the rule code and the calculation type.
            mPlusDialog = ShowRulesDialog.newInstance(CommonUtil.getRulesId(1, plusRules,
                    bean.getProductAttrVO().getPositiveDeviationVO().getCalculation()));
            mCommItemPosDevType.setBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPlusDialog != null) {
                        mPlusDialog.show(DetailFragment.this.getFragmentManager(), "PlusDialog");
                    }

                }
            });
        }

        //正偏差规则为2时展示偏差价格
        if (plusRules == 2) {
            mCommItemPosDevPrice.setVisibility(View.VISIBLE);
            mDividePosPrice.setVisibility(View.VISIBLE);
            if (bean.getProductAttrVO().getPositiveDeviationVO().getPositiveDeviationList() != null) {
                if (bean.getProductAttrVO().getPositiveDeviationVO().getPositiveDeviationList().get(0).getPriceType() == 1) {
                    mCommItemPosDevPrice.setValue(bean.getProductAttrVO().getPositiveDeviationVO().getPositiveDeviationList().get(0).getFixedValue());
                } else {
                    mCommItemPosDevPrice.setValue(bean.getProductAttrVO().getPositiveDeviationVO().getPositiveDeviationList().get(0).getPriceName());
                }
            }
        }

        // A null calculation hides the type row. A value of 1 shows the ladder text, and any other
        // non-null value shows the section text.
        if (bean.getProductAttrVO().getPositiveDeviationVO().getCalculation() == null) {
            mCommItemPosDevType.setVisibility(View.GONE);
        } else {
            mCommItemPosDevType.setVisibility(View.VISIBLE);
            mCommItemPosDevType.setValue(bean.getProductAttrVO().getPositiveDeviationVO().getCalculation() == 1 ?
                    getResources().getString(R.string.meal_ladder) :
                    getResources().getString(R.string.meal_section));
        }

        //tableView赋值
        if (plusRules != 1 && plusRules != 2){
            List<String> cols = new ArrayList<>();
            cols.add(getResources().getString(R.string.meal_table_seg));
            if (plusRules == 3){
                cols.add(getResources().getString(R.string.meal_table_over_electric));
            }else if (plusRules == 4){
                cols.add(getResources().getString(R.string.meal_table_over_scale));
            }
            cols.add(getResources().getString(R.string.meal_table_link_plus));
            List<String[]> rows = new ArrayList<>();
            for (int i = 0;i < bean.getProductAttrVO().getPositiveDeviationVO().getPositiveDeviationList().size();i++) {
                MealDetailBean.ProductAttrVOBean.PositiveDeviationVOBean.PositiveDeviationListBean data = bean.getProductAttrVO().getPositiveDeviationVO().getPositiveDeviationList().get(i);
                // Example for rule 3 with num 1, start 0, end null, priceType 1 and fixedValue
                // 0.3: the row is "1", "0-" followed by the infinite text, and "0.3".
                String[] cow = new String[cols.size()];
                cow[0] = String.valueOf(data.getNum());
                if (plusRules == 3){
                    cow[1] = data.getBeyondElectricityStart() + "-" + infiniteString(data.getBeyondElectricityEnd());
                    cow[2] = data.getPriceType() == 1 ? emptyString(data.getFixedValue()) : emptyString(data.getPriceName());
                }else if(plusRules == 4){
                    cow[1] = data.getBeyondProportionStart() + "-" + infiniteString(data.getBeyondProportionEnd());
                    cow[2] = data.getPriceType() == 1 ? emptyString(data.getFixedValue()) : emptyString(data.getPriceName());
                }else {
                    // For rules outside 3 and 4 the price goes in column 1, because that row array
                    // has only two slots.
                    cow[1] = data.getPriceType() == 1 ? emptyString(data.getFixedValue()) : emptyString(data.getPriceName());
                }
                rows.add(cow);
            }
            mTableViewPlus.setValue(cols,rows);
            mTvPlusTableTip.setVisibility(View.VISIBLE);
        }

        // The negative side mirrors the positive one, but its single price row and its table cells
        // use each entry's getPrice instead of a fixed value or price name.
        int minusRules = bean.getProductAttrVO().getMinusDeviationRules();
        String MinuRuleName = MealDetailActivity.getMinusDeviationRules(minusRules);
        mCommItemNesDevRule.setValue(MinuRuleName);
        if (minusRules == 3 || minusRules == 4) {
            mCommItemNesDevType.needShowRule(true);
            mMinusDialog = ShowRulesDialog.newInstance(CommonUtil.getRulesId(2, minusRules,
                            bean.getProductAttrVO().getNegativeDeviationVO().getCalculation()));
            mCommItemNesDevType.setBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMinusDialog != null) {
                        mMinusDialog.show(DetailFragment.this.getFragmentManager(), "MinusDialog");
                    }

                }
            });
        }

        if (minusRules == 2) {
            mCommItemNesDevPrice.setVisibility(View.VISIBLE);
            mDivideDevPrice.setVisibility(View.VISIBLE);
            if (bean.getProductAttrVO().getNegativeDeviationVO().getNegativeDeviationList() != null) {
                // As on the positive side, only the first negative entry's price is shown.
                mCommItemNesDevPrice.setValue(bean.getProductAttrVO().getNegativeDeviationVO().getNegativeDeviationList().get(0).getPrice());
            }
        }

        // With no calculation type the divider next to the hidden row is removed as well. For rule
        // 2 that is the price divider shown just above; for other rules it is the rule divider.
        // The positive side has no such divider handling.
        if (bean.getProductAttrVO().getNegativeDeviationVO().getCalculation() == null) {
            mCommItemNesDevType.setVisibility(View.GONE);
            if (minusRules != 2) {
                mDivideDevRule.setVisibility(View.GONE);
            }
            if (minusRules == 2) {
                mDivideDevPrice.setVisibility(View.GONE);
            }
        } else {
            mCommItemNesDevType.setVisibility(View.VISIBLE);
            mCommItemNesDevType.setValue(bean.getProductAttrVO().getNegativeDeviationVO().getCalculation() == 1 ?
                    getResources().getString(R.string.meal_ladder) :
                    getResources().getString(R.string.meal_section));
        }

        //tableView赋值
        if (minusRules != 1 && minusRules != 2){
            List<String> cols = new ArrayList<>();
            cols.add(getResources().getString(R.string.meal_table_seg));
            if (minusRules == 3){
                cols.add(getResources().getString(R.string.meal_table_nev_electric));
            }else if (minusRules == 4){
                cols.add(getResources().getString(R.string.meal_table_nev_scale));
            }
            cols.add(getResources().getString(R.string.meal_table_nev_price));
            List<String[]> rows = new ArrayList<>();
            for (MealDetailBean.ProductAttrVOBean.NegativeDeviationVOBean.NegativeDeviationListBean data :
                    bean.getProductAttrVO().getNegativeDeviationVO().getNegativeDeviationList()) {
                String[] cow = new String[cols.size()];
                cow[0] = String.valueOf(data.getNum());
                if (minusRules == 3){
                    cow[1] = data.getBeyondElectricityStart() + "-" + infiniteString(data.getBeyondElectricityEnd());
                    cow[2] = String.valueOf(data.getPrice());
                }else if(minusRules == 4){
                    cow[1] = data.getBeyondProportionStart() + "-" + infiniteString(data.getBeyondProportionEnd());
                    cow[2] = String.valueOf(data.getPrice());
                }else {
                    cow[1] = String.valueOf(data.getPrice());
                }
                rows.add(cow);
            }
            mTableViewMinus.setValue(cols,rows);
            mTvMinusTableTip.setVisibility(View.VISIBLE);
        }

        //判断购买时限
        if (TextUtils.isEmpty(bean.getProductAttrVO().getPurchaseTimeLimit())) {
            mCommItemEndTime.setValue("-");
        } else {
            mCommItemEndTime.setValue(String.format(getString
                    (R.string.meal_endtime_month_content),
                    bean.getProductAttrVO().getPurchaseTimeLimit()));
        }

        //每次允许购电区间
        mCommItemAverage.setValue(bean.getProductAttrVO().getAllowedBuyMin()
                + "-" + bean.getProductAttrVO().getAllowedBuyMax());
        //购电主体
        mCommItemCustomRange.setValue(emptyString(bean.getProductAttrVO().getBuyerScopeDesc()));

        //套餐说明
        if (!TextUtils.isEmpty(bean.getDetailHtml())) {
            // The HTML is wrapped by CommonUtil.getHtmlData before loading. When the bean has no
            // HTML, the WebView keeps whatever it showed before.
            mWebMealDesc.loadData(CommonUtil.getHtmlData(bean.getDetailHtml()), "text/html;charset=utf-8", null);
        }

        // Monitor types 1 and 2 format one ratio and quantity pair, and type 3 formats both pairs
        // with four arguments. A type outside 0 to 3 leaves the row's earlier value unchanged.
        switch (bean.getMonitorType()) {
            case 0://都不需要
                mCommItemIsControl.setValue(resource(R.string.meal_control_no));
                break;
            case 1://正偏差
                mCommItemIsControl.setValue(String.format(resource(R.string.meal_control_only_positive),
                        bean.getProductAttrVO().getPositiveRatio(), bean.getProductAttrVO().getPositiveQuantity()));
                break;
            case 2://负偏差
                mCommItemIsControl.setValue(String.format(resource(R.string.meal_control_only_negative),
                        bean.getProductAttrVO().getNegativeRatio(), bean.getProductAttrVO().getNegativeQuantity()));
                break;
            case 3://都需要
                mCommItemIsControl.setValue(String.format(resource(R.string.meal_control_both),
                        bean.getProductAttrVO().getPositiveRatio(), bean.getProductAttrVO().getPositiveQuantity(),
                        bean.getProductAttrVO().getNegativeRatio(), bean.getProductAttrVO().getNegativeQuantity()));
                break;
        }

        // Only 1 shows yes. These two answers are literal strings, not resources, unlike the yes
        // and no of the allow row above.
        if (bean.getUserElectricityRequire() == 1) {
            mCommItemIsAllow.setValue("是");
        } else {
            mCommItemIsAllow.setValue("否");
        }

        //分类为2时特殊处理
        if (bean.getCateId() == 2) {
            mCommItemIsControl.setVisibility(View.GONE);
            mCommItemAverage.setValue("-");
            mCommItemCustomRange.setValue("-");
            mCommItemContinueTime.setValue("-");
        }
    }


    /**
     * Reads the string through mContext, which the base class provides, and not through the
     * fragment's own resources.
     */
    private String resource(int res) {
        return mContext.getResources().getString(res);
    }

    /**
     * tableView数显示处理
     */
    private String emptyString(Object msg) {
        if (msg == null) {
            return "-";
        }
        return String.valueOf(msg);
    }

    /**
     * A null upper bound marks an open-ended range and is shown with the infinite text, so a range
     * starting at 50 reads "50-" followed by that text.
     */
    private String infiniteString(Object msg) {
        if (msg == null) {
            return getResources().getString(R.string.meal_infinite);
        }
        return String.valueOf(msg);
    }


    @Override
    protected void initView() {
    }

    @Override
    protected void initPresenter() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is stored in unbinder, and the view it targets must exist before load() or
        // setRisk can touch any bound field.
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding clears the bound fields, which is what makes setRisk's null check
        // skip rendering after the view is gone.
        unbinder.unbind();
    }

    /** The detail of this screen's package; shown now, or by initData once the views exist. */
    public void setBean(MealDetailBean bean) {
        this.bean = bean;
        // getView() is null before the view is created and after it is destroyed. In those states
        // only the field is stored, and initData renders it later.
        if (getView() != null) load();
    }

    /** The risk text (web content 14); shown now, or by initData once the views are bound. */
    public void setRisk(WebBean risk) {
        this.risk = risk;
        // A non-null bound WebView is the sign that the views are ready. Each call reapplies the
        // WebViewUtil settings and loads risk.detail as HTML with no base URL.
        if (mWebMealRisk != null) {
            WebViewUtil.setSetting(mWebMealRisk);
            mWebMealRisk.loadDataWithBaseURL(null, WebViewUtil.getHtmlData(risk.detail), "text/html", "UTF-8", null);
        }
    }

}
