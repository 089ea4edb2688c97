/*
 * Shows the details of one customized power package. newInstance stores a product id in the
 * arguments, and initData uses it to ask the presenter for the package detail and for a block of
 * web content. The presenter answers through getCustomizePackageDetailSuccess,
 * getWebContentSuccess or failed. The detail callback fills the header fields, the transaction
 * price table and two deviation sections, one for over-use and one for under-use. For each
 * section, the rules code decides which groups become visible, which range column is inserted into
 * the table header and whether a rules dialog is built. A WebView made in code is added below the
 * layout and torn down in onDestroy, and clicks toggle the spec section or open the rule dialogs.
 */
package com.example.kunmingelectric.ui.invitation.view;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.common.base.BaseFragment;
import com.example.common.bean.response.invitation.CustomizePackageBean;
import com.example.common.bean.response.web.WebBean;
import com.example.common.utils.ScreenUtil;
import com.example.common.utils.WebViewUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.dialog.rule.ShowRulesDialog;
import com.example.kunmingelectric.ui.invitation.contract.DetailFragmentContract;
import com.example.kunmingelectric.ui.invitation.presenter.DetailFragmentPresenter;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.ConstantUtil;
import com.example.kunmingelectric.widget.TableView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view. The ViewPager page-change callbacks are implemented with empty
 * bodies.
 */
public class DetailFragment extends BaseFragment<DetailFragmentPresenter>
        implements DetailFragmentContract.View, ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Tracks whether the spec detail section is expanded. It starts collapsed and flips on each
     * click of the toggle view.
     */
    private boolean mShowSpecDetail = false;

    /**
     * Rotates the arrow in step with the spec toggle. It is loaded in initData, and its fillAfter
     * flag is inverted on every click.
     */
    private Animation mAnimation;
    /**
     * Both dialogs are built only when their deviation rules code is 3 or 4. Otherwise they stay
     * null, and the matching button does nothing.
     */
    private ShowRulesDialog mMinusDialog;
    private ShowRulesDialog mPlusDialog;

    /**
     * Rows of the under-use table, each holding a 1-based segment number, a range text and a
     * price. handleNegativeCal appends to this list.
     */
    private List<String[]> mNegativeCalData;
    /**
     * Starts with two columns in initData. getNegativeDeviationRule inserts a range column at
     * index 1 for codes 3 and 4, so the header matches the three-element rows.
     */
    private List<String> mNegativeCalHeader;

    /**
     * Rows of the over-use table, built by handlePositiveCal in the same three-cell shape as the
     * under-use rows.
     */
    private List<String[]> mPositiveCalData;
    private List<String> mPositiveCalHeader;

    /**
     * Created in initView rather than taken from the layout, then appended to mLl. onDestroy
     * removes, destroys and nulls it.
     */
    private WebView mWebView;
    /**
     * Set when the view is bound in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.customize_package_iv_img)
    ImageView mIvImg;
    @BindView(R.id.customize_package_tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.order_detail_tv_unit_price)
    TextView mTvUnitPrice;
    @BindView(R.id.order_detail_tv_deposit_unit)
    TextView mTvDepositUnit;
    @BindView(R.id.order_detail_tv_valid_delivery_time)
    TextView mTvValidDeliveryTime;
    @BindView(R.id.order_detail_tv_duration)
    TextView mTvDuration;
    @BindView(R.id.order_detail_tv_fixed_fee)
    TextView mTvFixedFeeTop;
    @BindView(R.id.order_detail_view_show_spec_detail)
    View mViewShowSpecDetail;
    @BindView(R.id.order_detail_cl_spec)
    ConstraintLayout mClSpecDetail;
    @BindView(R.id.order_detail_iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.ele_type_label)
    TextView mEleTypeLabel;
    @BindView(R.id.ele_type_group)
    Group mEleTypeGroup;
    @BindView(R.id.ele_type)
    TextView mEleType;
    @BindView(R.id.order_detail_tbv_transaction_price_type)
    TableView mTbvTransactionPriceType;
    @BindView(R.id.order_detail_deposit_min)
    TextView mOrderDetailDepositMin;
    @BindView(R.id.order_detail_tv_deposit)
    TextView mTvDeposit;
    @BindView(R.id.order_detail_tv_monthly_fix_fee)
    TextView mTvMonthlyFixFee;
    @BindView(R.id.order_detail_group_fixed_fee)
    Group mGroupFixedFee;
    @BindView(R.id.order_detail_tv_contract_fee)
    TextView mTvContractFee;
    @BindView(R.id.order_detail_group_contract)
    Group mGroupContract;
    @BindView(R.id.order_detail_tv_set_fix_contract)
    TextView mOrderDetailTvSetFixContract;
    @BindView(R.id.order_detail_tv_allow_unilateral)
    TextView mTvAllowUnilateral;
    @BindView(R.id.order_detail_tv_set_fix_fee)
    TextView mTvSetFixFee;
    @BindView(R.id.order_detail_tv_positive_deviation_rule)
    TextView mTvPositiveDeviationRule;
    @BindView(R.id.order_detail_tv_positive_deviation_cal)
    TextView mTvPositiveDeviationCal;
    @BindView(R.id.order_detail_group_pos_price)
    Group mGroupPosPrice;
    @BindView(R.id.order_detail_tv_pos_deviation_price)
    TextView mTvPosDeviationPrice;
    @BindView(R.id.order_detail_btn_pos_check_rule)
    Button mBtnPosRule;
    @BindView(R.id.order_detail_group_positive_deviation)
    Group mGroupPosDeviation;
    @BindView(R.id.order_detail_tbv_positive_deviation)
    TableView mTbvPositiveDeviation;
    @BindView(R.id.order_detail_tv_negative_deviation_rule)
    TextView mTvNegativeDeviationRule;
    @BindView(R.id.order_detail_tv_negative_deviation_cal)
    TextView mTvNegativeDeviationCal;
    @BindView(R.id.order_detail_group_neg_price)
    Group mGroupNegPrice;
    @BindView(R.id.order_detail_tv_neg_deviation_price)
    TextView mTvNegDeviationPrice;
    @BindView(R.id.order_detail_btn_neg_check_rule)
    Button mBtnNegRule;
    @BindView(R.id.order_detail_group_negative_deviation)
    Group mGroupNegDeviation;
    @BindView(R.id.order_detail_tbv_negative_deviation)
    TableView mTbvNegativeDeviation;
    @BindView(R.id.order_detail_tv_history_electric_needs)
    TextView mTvHistoryElectricNeeds;
    @BindView(R.id.order_detail_group_history_electric)
    Group mGroupHistoryElectric;
    @BindView(R.id.line0)
    View mLine0;
    @BindView(R.id.fragment_detail_ll)
    LinearLayout mLl;

    /**
     * Optional callback that receives the whole package bean before any view is filled from it.
     */
    public OnGetDetailListener onGetDetailListener;

    public void setOnGetDetailListener(OnGetDetailListener onGetDetailListener) {
        this.onGetDetailListener = onGetDetailListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout named by getContentView. Binding that view then fills
        // every @BindView field below.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_customize_package_detail;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view references once the fragment's view is gone.
        unbinder.unbind();
    }

    /**
     * The id is stored under "productId", and initData reads it back from the same key.
     */
    public static DetailFragment newInstance(int id) {
        DetailFragment detailFragment = new DetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("productId", id);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DetailFragmentPresenter();
    }

    @Override
    protected void initView() {
        // The history group is made visible unconditionally, whatever the detail response holds.
        mGroupHistoryElectric.setVisibility(View.VISIBLE);
        mViewShowSpecDetail.setOnClickListener(this);
        mBtnPosRule.setOnClickListener(this);
        mBtnNegRule.setOnClickListener(this);

        // Setting a plain WebViewClient keeps navigation inside this WebView instead of handing
        // links to another app.
        mWebView = new WebView(mContext);
        mWebView.setWebViewClient(new WebViewClient());

        // Full width and content height, with 16dp margins on both sides converted to pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = ScreenUtil.dp2px(mContext, 16.0F);
        params.rightMargin = ScreenUtil.dp2px(mContext, 16.0F);

        mWebView.setLayoutParams(params);
        // Added as the last child of mLl, so the web content appears below everything the layout
        // already holds.
        mLl.addView(mWebView);
    }

    @Override
    protected void initData() {
        // The arrow turns at a constant speed. REVERSE only has an effect if the animation
        // resource repeats.
        mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
        LinearInterpolator interpolator = new LinearInterpolator();
        mAnimation.setInterpolator(interpolator);
        mAnimation.setRepeatMode(Animation.REVERSE);

        // Both headers start as segment number plus price. A range column may be inserted between
        // them later.
        mPositiveCalHeader = new ArrayList<>();
        mPositiveCalHeader.add("段数");
        mPositiveCalHeader.add("超用电量价格(元/kWh)");
        mNegativeCalHeader = new ArrayList<>();
        mNegativeCalHeader.add("段数");
        mNegativeCalHeader.add("少用电量价格(元/kWh)");

        mNegativeCalData = new ArrayList<>();
        mPositiveCalData = new ArrayList<>();

        // Without arguments no request is sent, and the fragment keeps its layout defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPresenter.getCustomizePackageDetail(bundle.getInt("productId"));

            // This request does not depend on the product id and is sent only when arguments
            // exist.
            mPresenter.getWebContent(14);
        }
    }

    /**
     * Page-change callbacks are required by the interface; this fragment ignores all three.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_detail_view_show_spec_detail:
                // fillAfter alternates with each click. The arrow keeps its rotated pose after one
                // click and returns to its start after the next, which stays in step with
                // mShowSpecDetail as long as both start out matching.
                mShowSpecDetail = !mShowSpecDetail;
                mAnimation.setFillAfter(!mAnimation.getFillAfter());
                mIvArrow.startAnimation(mAnimation);
                if (mShowSpecDetail) {
                    mClSpecDetail.setVisibility(View.VISIBLE);
                } else {
                    mClSpecDetail.setVisibility(View.GONE);
                }
                break;
            case R.id.order_detail_btn_pos_check_rule:
                // The dialog exists only for rules codes 3 and 4, so for other codes the click is
                // ignored.
                if (mPlusDialog != null) {
                    mPlusDialog.show(getFragmentManager(), "PlusDialog");
                }
                break;
            case R.id.order_detail_btn_neg_check_rule:
                if (mMinusDialog != null) {
                    mMinusDialog.show(getFragmentManager(), "MinusDialog");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getCustomizePackageDetailSuccess(CustomizePackageBean bean) {
        // Most fields below read from this nested attribute object rather than from the top-level
        // bean.
        CustomizePackageBean.ProductAttrVOBean product = bean.getProductAttrVO();

        // The host is notified first, before any view is populated.
        if (onGetDetailListener != null) {
            onGetDetailListener.onGetDetailSuccess(bean);
        }

        // 图片
        Glide.with(this).load(bean.getPicUrl().getUrl()).centerCrop().into(mIvImg);
        // The product name is shown as received.
        mTvProductName.setText(bean.getProductName());

        // 有效交货时间
        String validDeliveryTime = getResources().getString(R.string.txt_valid_delivery_time);
        // The template takes the valid start time and the valid end time as its two arguments.
        mTvValidDeliveryTime.setText(String.format(validDeliveryTime, product.getValidStartTime(), product.getValidEndTime()));
        // 套餐期限
        String duration = getResources().getString(R.string.txt_duration);
        if (product.getPrice().getPowerPackage() != null) {
            // The duration is the count of power package entries. For example, three entries give
            // 3. If the list is null, the layout's text is left in place.
            mTvDuration.setText(String.format(duration, product.getPrice().getPowerPackage().size()));
        }
        //固定费用
        if (TextUtils.isEmpty(product.getFixedFee()) || 0.0 == Double.parseDouble(product.getFixedFee())) {
            // An empty fee, or one that parses to exactly 0.0 such as "0" or "0.00", shows as
            // none. Text that is not a number makes parseDouble throw a NumberFormatException.
            mTvFixedFeeTop.setText("固定费用: 无");
        } else {
            String fixFee = mContext.getResources().getString(R.string.txt_fixed_fee);
            mTvFixedFeeTop.setText(String.format(fixFee, product.getFixedFee()));
        }
        // 参考电量(万kWh)（N年）
        String depositUnit = mContext.getResources().getString(R.string.txt_deposit_kwh);
        // The reference electricity figure is passed to its template unchanged.
        mTvDepositUnit.setText(String.format(depositUnit, product.getDepositKWH()));
        // 零售价格
        if (product.getPriceTypeId() == 0) {
            // Price type 0 shows a min–max retail range. Any other value uses the linkage template
            // with the price name, and the same test is passed below as hasLinkedPrice.
            String unitPrice = getResources().getString(R.string.txt_unit_price);
            mTvUnitPrice.setText(String.format(unitPrice, bean.getPriceMin(), bean.getPriceMax()));
        } else {
            String unitPrice = getResources().getString(R.string.txt_unit_price_linkage);
            mTvUnitPrice.setText(String.format(unitPrice, bean.getPriceName()));
        }

        //电价类型
        mEleTypeGroup.setVisibility(View.VISIBLE);
        // The group is always shown. The displayed text comes from ConstantUtil for the package's
        // price type code.
        mEleType.setText(ConstantUtil.getElectricityPriceType(bean.getProductAttrVO().getElectricityPriceType()));

        // 底线价格
        if (!TextUtils.isEmpty(product.getDepositMin())) {
            // An empty bottom price is shown as "-".
            mOrderDetailDepositMin.setText(product.getDepositMin());
        } else {
            mOrderDetailDepositMin.setText("-");
        }

        // 交易电量价格类型
        setTransactionPriceType(product.getPrice(), product.getPriceTypeId() != 0, bean.getPriceName());

        // 参考电量
        mTvDeposit.setText(TextUtils.isEmpty(product.getDepositKWH()) ? "-" : product.getDepositKWH());

        // 是否设置套餐/合约固定费用
        // 1. 是 2. 否
        if (product.getSetFixedFee() == 1) {
            // Code 1 shows the fixed-fee group with the monthly fee and "yes". Code 2 shows "no",
            // and any other value shows "-". The fee group is made visible only in the first case.
            mGroupFixedFee.setVisibility(View.VISIBLE);
            mTvSetFixFee.setText("是");
            mTvMonthlyFixFee.setText(product.getFixedFee());
        } else if (product.getSetFixedFee() == 2) {
            mTvSetFixFee.setText("否");
        } else {
            mTvSetFixFee.setText("-");
        }

        //合约费用整理
        mGroupContract.setVisibility(View.VISIBLE);
        // The contract group is always shown. Its text is formatted from the contract fee standard
        // and the contract fee minimum.
        mOrderDetailTvSetFixContract.setText(String.format(getString(R.string.meal_contract_cost_content), bean.getProductAttrVO().getContractFeeStandard(), bean.getProductAttrVO().getContractFeeMin()));
        //是否允许单方面解约
        if (product.getAllowDefault() == 0) {
            // 0 shows "-", 1 shows "yes", and any other nonzero value shows "no".
            mTvAllowUnilateral.setText("-");
        } else {
            mTvAllowUnilateral.setText(product.getAllowDefault() == 1 ? "是" : "否");
        }

        // 合约费用
        String contract = getString(R.string.txt_contract_fee);
        // The contract fee goes through CommonUtil.doubleTrans before formatting.
        mTvContractFee.setText(String.format(contract, CommonUtil.doubleTrans(bean.getContractFee())));

        // 关于超用电量的结算规则、计算方法
        mTvPositiveDeviationRule.setText(getPositiveDeviationRule(product.getPositiveDeviationVO().getRules()));
        // getPositiveDeviationRule also reveals groups and inserts the header column, so it must
        // run before handlePositiveCal builds the table. A calculation value of 1 shows the
        // step-segment label, and any other value shows the interval label.
        mTvPositiveDeviationCal.setText(product.getPositiveDeviationVO().getCalculation() == 1 ? "按阶梯段" : "按所在区间");
        // 少用电量的考核规则、考核方法
        mTvNegativeDeviationRule.setText(getNegativeDeviationRule(product.getNegativeDeviationVO().getRules()));
        // The same ordering holds for the under-use side: the rule text call adjusts
        // mNegativeCalHeader before handleNegativeCal uses it.
        mTvNegativeDeviationCal.setText(product.getNegativeDeviationVO().getCalculation() == 1 ? "按阶梯段" : "按所在区间");

        // 超用电量价格阶梯、少用电量考核价格阶梯
        if (product.getNegativeDeviationVO().getRules() != 1) {
            // Skipped for code 1. For code 2 the handler only sets a single price and returns. For
            // 3 and 4 it fills and shows the table.
            handleNegativeCal(product.getNegativeDeviationVO());
        }
        // The same code-1 skip applies to the over-use table.
        if (product.getPositiveDeviationVO().getRules() != 1) {
            handlePositiveCal(product.getPositiveDeviationVO());
        }
        // 用电历史需求
        mTvHistoryElectricNeeds.setText(bean.getUserElectricityRequire() == 1 ? "是" : "否");

        // 弹窗
        if (product.getPositiveDeviationVO().getRules() == 3 || product.getPositiveDeviationVO().getRules() == 4) {
            // For codes 3 and 4 only, a rules dialog is built from an id that CommonUtil derives.
            // The first argument is 1 on this side and 2 on the under-use side.
            int rulesId = CommonUtil.getRulesId(1,
                    product.getPositiveDeviationVO().getRules(),
                    product.getPositiveDeviationVO().getCalculation());
            // A later detail response with code 3 or 4 replaces this dialog. Other codes leave the
            // previous one in place.
            mPlusDialog = ShowRulesDialog.newInstance(rulesId);
        }

        // Mirrors the over-use dialog setup for the under-use rules.
        if (product.getNegativeDeviationVO().getRules() == 3 || product.getNegativeDeviationVO().getRules() == 4) {
            int rulesId = CommonUtil.getRulesId(2,
                    product.getNegativeDeviationVO().getRules(),
                    product.getNegativeDeviationVO().getCalculation());
            mMinusDialog = ShowRulesDialog.newInstance(rulesId);
        }


    }


    /**
     * 交易电量价格类型
     *
     * @param price
     */
    private void setTransactionPriceType(CustomizePackageBean.ProductAttrVOBean.PriceBean price, boolean hasLinkedPrice, String priceName) {
        // The header has a time label followed by one column per package date.
        List<String> head = new ArrayList<>();
        head.add("时间");

        // This table holds one or two rows: an optional price row, then the purchased-electricity
        // row.
        List<String[]> data = new ArrayList<>();

        List<CustomizePackageBean.ProductAttrVOBean.PriceBean.PowerPackageBean> powerPackage = price.getPowerPackage();
        // With a null package list, the table is not touched at all.
        if (powerPackage != null) {
            //预购电量纵向
            String[] row = new String[powerPackage.size() + 1];
            row[0] = "预购电量 (万kWh)";
            //售电价格纵向
            String[] price1 = new String[powerPackage.size() + 1];
            boolean flag = false;
            // The price row is shown when the package is linkage-priced (hasLinkedPrice) or when the first
            // package carries a price. The first entry alone decides for all columns.
            if (powerPackage.isEmpty() || powerPackage.get(0).getPrice() == null) {
                if (hasLinkedPrice) {
                    flag = true;
                    price1[0] = "零售价格(元/kWh)";
                }
            } else {
                flag = true;
                price1[0] = "零售价格(元/kWh)";
            }

            // Example: three packages with hasLinkedPrice gives a header of [time, d1, d2, d3] and
            // rows [[retail label, name, name, name], [purchase label, e1, e2, e3]]. With an empty
            // list and a linked price, both rows hold only their labels.
            for (int i = 0; i < powerPackage.size(); i++) {
                head.add(powerPackage.get(i).getDate());
                row[i + 1] = powerPackage.get(i).getEletric();
                if (flag) {
                    if (hasLinkedPrice) {
                        // A linkage price repeats the package price name in every column. A null
                        // name becomes an empty cell.
                        price1[i + 1] = priceName == null ? "" : priceName;
                    } else {
                        // Without a linkage price, each column shows its own package price, and an
                        // empty price becomes an empty cell.
                        price1[i + 1] = TextUtils.isEmpty(powerPackage.get(i).getPrice()) ? "" : powerPackage.get(i).getPrice();
                    }
                }
            }

            //有价格加上价格数组
            if (flag) {
                // The price row goes above the electricity row only when flag was set.
                data.add(price1);
            }
            data.add(row);

            // Vertical header styling is set on the table before its values are supplied.
            mTbvTransactionPriceType.setHeaderBackgroundVertical(true);
            mTbvTransactionPriceType.setValue(head, data);
        }
    }

    // 0未选择1无考核2简单单一价格3电量阶梯定价4比例阶梯定价
    private String getPositiveDeviationRule(int rules) {
        // Returns the over-use rule text. For code 2 it reveals the single-price group, and for 3
        // or 4 it reveals the table group and inserts an electricity or proportion column at
        // header index 1. Codes outside 0–4 return an empty string and change nothing.
        String str = "";
        switch (rules) {
            case 0:
                str = "-";
                break;
            case 1:
                str = "超用电量按套餐价格结算";
                break;
            case 2:
                mGroupPosPrice.setVisibility(View.VISIBLE);
                str = "各月用电量超过交易电量的部分按以下价格结算";
                break;
            case 3:
                String electric = getResources().getString(R.string.meal_table_over_electric);
                mGroupPosDeviation.setVisibility(View.VISIBLE);
                // After insertion the header reads segment number, range, price, which matches the
                // three cells in each row.
                mPositiveCalHeader.add(1, electric);
                str = "各月用电量超过交易电量的部分按以下价格结算";
                break;
            case 4:
                String proportion = getResources().getString(R.string.meal_table_over_scale);
                mGroupPosDeviation.setVisibility(View.VISIBLE);
                mPositiveCalHeader.add(1, proportion);
                str = "各月用电量超过交易电量的部分按以下价格结算";
                break;
            default:
                break;
        }
        return str;
    }

    /**
     * Under-use counterpart of getPositiveDeviationRule. It works on the negative groups and
     * mNegativeCalHeader, with the same code-to-action mapping.
     */
    private String getNegativeDeviationRule(int rules) {
        String str = "";
        switch (rules) {
            case 0:
                str = "-";
                break;
            case 1:
                str = "各月用电量低于交易电量的部分无考核";
                break;
            case 2:
                mGroupNegPrice.setVisibility(View.VISIBLE);
                str = "各月用电量低于交易电量的部分按以下价格考核";
                break;
            case 3:
                String electric = getResources().getString(R.string.meal_table_nev_electric);
                mGroupNegDeviation.setVisibility(View.VISIBLE);
                mNegativeCalHeader.add(1, electric);
                str = "各月用电量低于交易电量的部分按以下价格考核";
                break;
            case 4:
                String proportion = getResources().getString(R.string.meal_table_nev_scale);
                mGroupNegDeviation.setVisibility(View.VISIBLE);
                mNegativeCalHeader.add(1, proportion);
                str = "各月用电量低于交易电量的部分按以下价格考核";
                break;
            default:
                break;
        }
        return str;
    }

    /**
     * Both range templates are loaded before the loop. Rows are added only when the list is
     * non-null, and the table is set with whatever mNegativeCalData then holds, even if no rows
     * were added.
     */
    private void handleNegativeCal(CustomizePackageBean.ProductAttrVOBean.NegativeDeviationVOBean bean) {
        List<CustomizePackageBean.ProductAttrVOBean.NegativeDeviationVOBean.NegativeDeviationListBean> negativeDeviationList = bean.getNegativeDeviationList();
        String negOne = getResources().getString(R.string.customize_package_txt_proportion);
        String negTwo = getResources().getString(R.string.txt_range);
        if (negativeDeviationList != null) {
            for (int i = 0; i < negativeDeviationList.size(); i++) {
                CustomizePackageBean.ProductAttrVOBean.NegativeDeviationVOBean.NegativeDeviationListBean negativeDeviation = negativeDeviationList.get(i);
                // 单一价格时只显示第一条的价格
                if (bean.getRules() == 2) {
                    // Code 2 shows the first entry's price and returns before the table is set.
                    mTvNegDeviationPrice.setText(negativeDeviation.getPrice());
                    return;
                } else if (bean.getRules() == 3) {
                    String range;
                    // An end of 0.0 marks an open-ended last segment. For example, start 100 and
                    // end 0 uses the to-infinity template with 100, while start 100 and end 200
                    // uses the range template with both values.
                    if (negativeDeviation.getBeyondElectricityEnd() == 0.0) {
                        String todinfinity = getResources().getString(R.string.customize_package_txt_electric_to_infinity);
                        range = String.format(todinfinity, CommonUtil.doubleTrans(negativeDeviation.getBeyondElectricityStart()));
                    } else {
                        range = String.format(negTwo, CommonUtil.doubleTrans(negativeDeviation.getBeyondElectricityStart()),
                                CommonUtil.doubleTrans(negativeDeviation.getBeyondElectricityEnd()));
                    }
                    // The segment number is the 1-based position in the list.
                    String[] array = {String.valueOf(i + 1), range, negativeDeviation.getPrice()};

                    mNegativeCalData.add(array);
                } else if (bean.getRules() == 4) {
                    String range;
                    // Proportion ranges follow the same rule: an end of zero means the range is
                    // open-ended.
                    if (negativeDeviation.getBeyondProportionEnd() == 0) {
                        String todinfinity = getResources().getString(R.string.customize_package_txt_proportion_to_infinity);
                        range = String.format(todinfinity, negativeDeviation.getBeyondProportionStart());
                    } else {
                        range = String.format(negOne, negativeDeviation.getBeyondProportionStart(), negativeDeviation.getBeyondProportionEnd());
                    }

                    String[] array = {String.valueOf(i + 1), range, negativeDeviation.getPrice()};
                    mNegativeCalData.add(array);
                }
            }
            mTbvNegativeDeviation.setValue(mNegativeCalHeader, mNegativeCalData);
        }
    }

    /**
     * Over-use counterpart of handleNegativeCal. Its price cell depends on each entry's price type
     * instead of a plain price.
     */
    private void handlePositiveCal(CustomizePackageBean.ProductAttrVOBean.PositiveDeviationVOBean bean) {
        List<CustomizePackageBean.ProductAttrVOBean.PositiveDeviationVOBean.PositiveDeviationListBean> positiveDeviationList = bean.getPositiveDeviationList();
        String posOne = getResources().getString(R.string.customize_package_txt_proportion);
        String posTwo = getResources().getString(R.string.txt_range);
        if (positiveDeviationList != null) {
            for (int i = 0; i < positiveDeviationList.size(); i++) {
                CustomizePackageBean.ProductAttrVOBean.PositiveDeviationVOBean.PositiveDeviationListBean positiveDeviation = positiveDeviationList.get(i);
                // 类型为单一电量价格时，结算方法显示零售价格
                if (bean.getRules() == 2) {
                    // Code 2 reads only the first entry. Price type 1 shows its fixed value, any
                    // other type shows the price name, and then the method returns without
                    // building a table.
                    mTvPosDeviationPrice.setVisibility(View.VISIBLE);

                    if (bean.getPositiveDeviationList() != null) {
                        if (bean.getPositiveDeviationList().get(0).getPriceType() == 1) {
                            mTvPosDeviationPrice.setText(bean.getPositiveDeviationList().get(0).getFixedValue() + "");
                        } else {
                            mTvPosDeviationPrice.setText(bean.getPositiveDeviationList().get(0).getPriceName());
                        }
                    }

                    return;
                } else if (bean.getRules() == 3) {
                    String range;
                    if (positiveDeviation.getBeyondElectricityEnd() == 0.0) {
                        String todinfinity = getResources().getString(R.string.customize_package_txt_electric_to_infinity);
                        range = String.format(todinfinity, CommonUtil.doubleTrans(positiveDeviation.getBeyondElectricityStart()));
                    } else {
                        range = String.format(posTwo, CommonUtil.doubleTrans(positiveDeviation.getBeyondElectricityStart()),
                                CommonUtil.doubleTrans(positiveDeviation.getBeyondElectricityEnd()));
                    }

                    // The price cell uses the fixed value when the price type is 1. Otherwise it
                    // uses the price name, or an empty string if the name is null.
                    String priceName = positiveDeviation.getPriceName() != null ? positiveDeviation.getPriceName() : "";
                    priceName = positiveDeviation.getPriceType() == 1 ? positiveDeviation.getFixedValue() : priceName;

                    String[] array = {String.valueOf(i + 1), range,
                            priceName};
                    mPositiveCalData.add(array);
                } else if (bean.getRules() == 4) {
                    String range;
                    // An end of zero again selects the open-ended proportion template.
                    if (positiveDeviation.getBeyondProportionEnd() == 0) {
                        String todinfinity = getResources().getString(R.string.customize_package_txt_proportion_to_infinity);
                        range = String.format(todinfinity, positiveDeviation.getBeyondProportionStart());
                    } else {
                        range = String.format(posOne, positiveDeviation.getBeyondProportionStart(),
                                positiveDeviation.getBeyondProportionEnd());
                    }

                    String priceName = positiveDeviation.getPriceName() != null ? positiveDeviation.getPriceName() : "";
                    priceName = positiveDeviation.getPriceType() == 1 ? positiveDeviation.getFixedValue() : priceName;

                    String[] array = {String.valueOf(i + 1), range,
                            priceName};
                    mPositiveCalData.add(array);
                }
            }
            // The header here already carries the column inserted by getPositiveDeviationRule for
            // codes 3 and 4.
            mTbvPositiveDeviation.setValue(mPositiveCalHeader, mPositiveCalData);
        }
    }

    @Override
    public void getWebContentSuccess(WebBean webData) {
        // A null response is ignored. Settings are applied before the HTML from getHtmlData is
        // loaded with no base URL.
        if (webData != null) {
            WebViewUtil.setSetting(mWebView);
            mWebView.loadDataWithBaseURL(null, WebViewUtil.getHtmlData(webData.detail), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void failed(String msg) {
        // Both presenter requests report failures through this single toast.
        showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops an arrow rotation that may still be running.
        if (!mAnimation.hasEnded()) {
            mAnimation.cancel();
        }
        if (mLl != null) {
            // The WebView is detached from its parent before it is destroyed.
            mLl.removeView(mWebView);
        }
        if (mWebView != null) {
            // The WebView is hidden, stopped, emptied and destroyed, then the field is nulled so
            // it is not touched again.
            mWebView.setVisibility(View.GONE);
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Implemented by the host to receive the package bean as soon as the detail arrives.
     */
    public interface OnGetDetailListener {
        void onGetDetailSuccess(CustomizePackageBean bean);
    }
}
