/*
 * Collects the order inputs for one package product and sends them to the presenter in one of
 * three ways, chosen by the "operate" extra: add to cart (1), verify and check excess before
 * opening the order preview (2), or update an existing cart entry (3). The inputs are delivery
 * start and end months, per-month electricity quantities and an optional broker number. initData
 * requests the product detail and, in mode 3, the saved cart entry; the presenter answers through
 * the View callbacks, which fill the header, the deviation tables and the inputs. The start picker
 * sets mAllList and mStartPosition, the end picker then cuts mInputList from them, and the
 * quantity screen returns an edited mInputList, which commitOrder turns into the electricity JSON
 * array. The submit button is enabled only while the start, end and quantity texts are all
 * non-empty.
 */
package com.example.kunmingelectric.ui.meal.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.constraint.Group;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.cart.CartElectricDetailBean;
import com.example.common.bean.response.login.LoginUserBean;
import com.example.common.bean.response.meal.MealDetailBean;
import com.example.common.bean.response.meal.MealDetailBean.ProductAttrVOBean.NegativeDeviationVOBean.NegativeDeviationListBean;
import com.example.common.bean.response.meal.MealDetailBean.ProductAttrVOBean.PositiveDeviationVOBean.PositiveDeviationListBean;
import com.example.common.bean.response.meal.PackagePriceBean;
import com.example.common.bean.response.order.AvailableTimeBean;
import com.example.common.bean.response.order.ExcessBean;
import com.example.common.bean.response.order.PrecheckBean;
import com.example.common.bean.response.order.VerifyInfoBean;
import com.example.common.bean.response.store.StoreDetailBean;
import com.example.common.bean.response.web.WebBean;
import com.example.common.utils.CommonBaseUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.dialog.AddCartDialog;
import com.example.kunmingelectric.dialog.BottomDialog;
import com.example.kunmingelectric.dialog.ConfirmDialog;
import com.example.kunmingelectric.dialog.OvershootDialog;
import com.example.kunmingelectric.dialog.rule.ShowRulesDialog;
import com.example.kunmingelectric.ui.cart.CartActivity;
import com.example.kunmingelectric.ui.meal.contract.MealDetailContract;
import com.example.kunmingelectric.ui.meal.presenter.MealDetailPresenter;
import com.example.kunmingelectric.ui.order.view.OrderPreviewActivity;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.JsonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.utils.OperationUtil;
import com.example.kunmingelectric.widget.TableView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own TextWatcher, so one afterTextChanged serves the start, end and quantity
 * views, and it re-evaluates the submit button whenever any of them changes.
 */
public class SubmitOrderActivity extends BaseActivity<MealDetailPresenter> implements MealDetailContract.View, TextWatcher {
    @BindView(R.id.img_order)
    ImageView mImgOrder;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_price_addition)
    TextView mTvPriceAddition;//补充价格
    @BindView(R.id.tv_complete_time)
    TextView mTvCompleteTime;
    @BindView(R.id.tv_continue_time)
    TextView mTvContinueTime;
    @BindView(R.id.tv_fix_fee)
    TextView mTvFixFee;
    @BindView(R.id.tv_deposit)
    TextView mTvDeposit;
    @BindView(R.id.tv_meal_cancel)
    TextView mTvMealCancel;
    @BindView(R.id.tv_plus_dev_rule)
    TextView mTvPlusDevRule;
    @BindView(R.id.tv_plus_dev_rule_btn)
    TextView mTvPlusDevRuleBtn;
    @BindView(R.id.tv_plus_dev_type)
    TextView mTvPlusDevType;
    @BindView(R.id.tv_plus_price)
    TextView mTvPlusPrice;
    @BindView(R.id.tableView_plus)
    TableView mTableViewPlus;// 正偏差表格
    @BindView(R.id.tv_minus_dev_rule)
    TextView mTvMinusDevRule;
    @BindView(R.id.tv_minus_dev_rule_btn)
    TextView mTvMinusDevRuleBtn;
    @BindView(R.id.tv_minus_dev_type)
    TextView mTvMinusDevType;
    @BindView(R.id.tv_minus_price)
    TextView mTvMinusPrice;
    @BindView(R.id.tableView_minus)
    TableView mTableViewMinus;// 负偏差表格
    @BindView(R.id.tv_price_unit)
    TextView mTvPriceUnit; //价格单位交易单位背面标记
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;//交割开始时间
    @BindView(R.id.tv_charge_number)
    TextView mTvChargeNumber;//交割数量
    @BindView(R.id.tv_agent_number)//经纪人
    TextView mTvAgentNumber;
    @BindView(R.id.tv_minus_dev_type_title)//负偏差传输方式
    TextView mTvMinusDevTypeTitle;
    @BindView(R.id.tv_plus_dev_type_title)//正偏差传输方式
    TextView mTvPlusDevTypeTitle;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.img_actionBar_back)
    ImageView mImgActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;

    @BindView(R.id.group_minus_type)
    Group mGroupMinusType;
    @BindView(R.id.group_plus_type)
    Group mGroupPlusType;
    @BindView(R.id.edit_start_time)
    TextView mEditStartTime;
    @BindView(R.id.edit_end_time)
    TextView mEditEndTime;
    @BindView(R.id.edit_charge_number)
    TextView mEditChargeNumber;
    @BindView(R.id.edit_agent_number)
    EditText mEditAgentNumber;
    @BindView(R.id.linear_plus_price)
    LinearLayout mLinearPlusPrice;
    @BindView(R.id.linear_minus_price)
    LinearLayout mLinearMinusPrice;
    @BindView(R.id.scroll_plus)
    HorizontalScrollView mScrollPlus;
    @BindView(R.id.scroll_minus)
    HorizontalScrollView mScrollMinus;
    @BindView(R.id.tv_plus_table_tip)
    TextView mTvPlusTableTip;
    @BindView(R.id.tv_minus_table_tip)
    TextView mTvMinusTableTip;

    private Dialog mElectricityAlertDialog;

    private ShowRulesDialog mMinusDialog;//负偏差弹窗
    private ShowRulesDialog mPlusDialog;//正偏差弹窗

    /**
     * Filled by getMealDetailSuccess. commitOrder, the restore path in
     * getAvailableStartTimeSuccess and the end picker all read it, so they depend on the detail
     * reply having arrived.
     */
    private MealDetailBean mBean;
    /**
     * mealId, type and cartId come from the launch extras written by start(), and each is -1 when
     * its extra is absent.
     */
    private int mealId;
    private int type;
    private int cartId;
    private LoginUserBean mUserBean;//登录后的基本信息
    /**
     * One request map is reused for every call. commitOrder clears and refills it, and
     * verifySuccess clears it again and replaces it with the preview parameters.
     */
    private Map<String, Object> mParams;
    /**
     * Set from a successful verify reply. The overshoot dialog's sure listener reads this field
     * when it is clicked, not when the dialog is built.
     */
    private String previewSn;

    /**
     * Request code that pairs gotoInput's startActivityForResult with the check in
     * onActivityResult.
     */
    private final int REQUEST = 16;
    /**
     * mAllList is the full start-time list from the last picker or restore. mInputList is the
     * chosen month range cut from it with subList, so it is a view of mAllList, and setting
     * electric or price on its items changes the same bean objects.
     */
    private List<AvailableTimeBean> mAllList, mInputList;
    /**
     * Index of the chosen start month inside mAllList. The end picker uses it as the inclusive
     * lower bound of the slice.
     */
    private int mStartPosition;
    /**
     * Total quantity string shown in mEditChargeNumber. It comes from the quantity screen or from
     * summing a loaded cart entry.
     */
    private String electricityQuantity;
    /**
     * Cart entry loaded in mode 3. commitOrder copies it, overwrites the broker and dates, and
     * sends it back as the update body.
     */
    private CartElectricDetailBean mUpdateBean;
    /**
     * JSON of the saved per-month electricity info. It is non-empty only after a cart entry loads
     * and before the user picks a new start or end. That state is what makes
     * getAvailableStartTimeSuccess restore the range silently instead of opening a picker.
     */
    private String electric = "";//以json格式记录电量信息
    private Dialog mOvershootDialog;
    @Override
    protected void initPresenter() {
        mPresenter = new MealDetailPresenter();
    }

    @Override
    protected void initView() {
        mTvActionBarTitle.setText(resource(R.string.meal_input_params));
        // Removes the window's background drawable, so only the layout draws behind the content.
        getWindow().setBackgroundDrawable(null);
        // Reads the three launch extras under the keys that start() writes.
        mealId = getIntent().getIntExtra("MEAL_ID", -1);
        type = getIntent().getIntExtra("operate", -1);
        cartId = getIntent().getIntExtra("cart_id", -1);
        // Listeners are attached here, before initData fills any text, so later setText calls in
        // the callbacks already update the submit button.
        initListener();
        // Mode 2 keeps the button text from the layout. Only modes 1 and 3 replace it.
        if (type == 1) {
            mBtnSubmit.setText(resource(R.string.cart_add_to_cart));
        } else if (type == 3) {
            mBtnSubmit.setText(resource(R.string.meal_sure_to_edit));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page-load event each time the screen resumes, titled with the action bar text
        // that initView set.
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_submit_order;
    }

    @Override
    protected void initData() {
        // Restores the logged-in user from the JSON stored under "login_user_bean". commitOrder
        // and getMealDetailSuccess read its extension's unique sign.
        mUserBean = JsonUtil.getObject((String) mSpUtil.getData("login_user_bean", ""), LoginUserBean.class);
        mParams = new HashMap<>(16);
        // Both requests are sent together. The cart-entry reply starts a start-time request whose
        // restore path reads mBean, which this detail request fills.
        mPresenter.getMealDetail(mealId);
        if (type == 3) {
            mPresenter.getElectricNumber(cartId);
        }
    }

    @OnClick({R.id.relative_start_time, R.id.relative_end_time, R.id.relative_charge_number, R.id.btn_submit,
            R.id.tv_plus_dev_rule_btn, R.id.tv_minus_dev_rule_btn, R.id.tv_agent_number})
    public void onClick(View v) {
        // Repeated taps within the double-click window are dropped, so one tap cannot fire two
        // requests or open two pickers.
        if (ClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_agent_number:
                // Reveals the broker field and opens the keyboard on it. initListener hides the
                // field again if it loses focus while still empty.
                mEditAgentNumber.setVisibility(View.VISIBLE);
                mEditAgentNumber.requestFocus();
                CommonBaseUtil.showSoftKeyBoard(mContext,mEditAgentNumber);
                break;
            case R.id.relative_start_time:
                // Choosing a new start clears and hides the end month, because the end list
                // depends on the start. Clearing the text also disables submit through
                // afterTextChanged.
                mEditAgentNumber.clearFocus();
                CommonBaseUtil.hideSoftKeyBoard(mContext,mEditAgentNumber);
                mEditStartTime.setVisibility(View.VISIBLE);
                mEditEndTime.setText("");
                mEditEndTime.setVisibility(View.GONE);
                // Only requests the list. getAvailableStartTimeSuccess opens the picker once the
                // reply arrives.
                mPresenter.getAvailableStartTime(mealId + "");
                break;
            case R.id.relative_end_time:
                // The end list is requested for the chosen start, so a start must exist first.
                // Without one, a toast is shown and nothing is requested.
                String start = mEditStartTime.getText().toString().trim();
                if (TextUtils.isEmpty(start)) {
                    showToast(resource(R.string.meal_choose_start_time));
                    return;
                }
                mEditAgentNumber.clearFocus();
                CommonBaseUtil.hideSoftKeyBoard(mContext,mEditAgentNumber);
                mEditEndTime.setVisibility(View.VISIBLE);
                mPresenter.getAvailableEndTime(mealId + "", start);
                break;
            case R.id.relative_charge_number:
                // The quantity screen needs a complete range, so both start and end must be filled
                // before gotoInput runs.
                if (TextUtils.isEmpty(mEditStartTime.getText().toString().trim())) {
                    showToast(resource(R.string.meal_choose_start_time));
                    return;
                }
                if (TextUtils.isEmpty(mEditEndTime.getText().toString().trim())) {
                    showToast(resource(R.string.meal_choose_end_time));
                    return;
                }
                mEditAgentNumber.clearFocus();
                CommonBaseUtil.hideSoftKeyBoard(mContext,mEditAgentNumber);
               gotoInput();
                break;
            case R.id.tv_plus_dev_rule_btn:
                // A rules dialog exists only when the matching deviation rule is 3 or 4, and
                // otherwise the tap does nothing.
                if (mPlusDialog != null) {
                    mPlusDialog.show(getSupportFragmentManager(), "PlusDialog");
                }
                break;
            case R.id.tv_minus_dev_rule_btn:
                if (mMinusDialog != null) {
                    mMinusDialog.show(getSupportFragmentManager(), "MinusDialog");
                }
                break;
            case R.id.btn_submit:
                commitOrder();
                break;
            default:
                break;
        }

    }
    @Override
    public void afterTextChanged(Editable s) {
        // Checks the three views directly rather than the Editable passed in. The broker number is
        // optional and takes no part in enabling submit.
        if(!TextUtils.isEmpty(mEditChargeNumber.getText().toString().trim())
                &&!TextUtils.isEmpty(mEditStartTime.getText().toString().trim())
                &&!TextUtils.isEmpty(mEditEndTime.getText().toString().trim())){
            mBtnSubmit.setEnabled(true);
            mBtnSubmit.setTextColor(mContext.getResources().getColor(R.color.color_white_FFFFFF));
            mBtnSubmit.setBackgroundColor(mContext.getResources().getColor(R.color.color_green_52A828));
        }else {
            mBtnSubmit.setEnabled(false);
            mBtnSubmit.setTextColor(mContext.getResources().getColor(R.color.color_gray_505050));
            mBtnSubmit.setBackgroundColor(mContext.getResources().getColor(R.color.color_gray_DFDFDF));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        //输入电量返回
        super.onActivityResult(requestCode, resultCode, data);
        // Only the quantity screen's result with RESULT_OK is handled. A cancelled return keeps
        // the previous range and quantity.
        if (resultCode == RESULT_OK&&requestCode==REQUEST) {
            if (data != null) {
                // The returned "power_list" replaces mInputList with the edited months, and
                // "power_number" is the total, formatted into the quantity text through
                // meal_quantity.
                mInputList=JsonUtil.getObjectList(data.getStringExtra("power_list"),AvailableTimeBean.class);
                electricityQuantity = data.getStringExtra("power_number");
                mEditChargeNumber.setText(String.format(resource(R.string.meal_quantity),electricityQuantity));
                mEditChargeNumber.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initListener() {
        mFrameActionBarBack.setOnClickListener(v -> finish());
        mEditStartTime.addTextChangedListener(this);
        mEditEndTime.addTextChangedListener(this);
        mEditChargeNumber.addTextChangedListener(this);
        // When the broker field loses focus with no text, it is hidden again, so an empty broker
        // row collapses back to its label.
        mEditAgentNumber.setOnFocusChangeListener((v, hasFocus) -> {
                    if (!hasFocus){
                        if (TextUtils.isEmpty(mEditAgentNumber.getText().toString())) {
                            mEditAgentNumber.setVisibility(View.GONE);
                        }
                    }


        });
    }

    /**
     * 去录入数据的页面
     */
    private void gotoInput() {
        // Passes the current month range as JSON. The quantity screen returns it edited under the
        // same "power_list" key.
        Intent intent=new Intent(mContext,InputChargeActivity.class);
        intent.putExtra("power_list",JsonUtil.toJson(mInputList));
        startActivityForResult(intent,REQUEST);

    }

    private void commitOrder() {
        // The map is cleared first, so leftovers from a previous verify call such as
        // previewOrderSn are not sent with the order.
        mParams.clear();
        mParams.put("productId", mBean.getId());
        mParams.put("brokerNumber", mEditAgentNumber.getText().toString().trim());
        mParams.put("status", 0);
        mParams.put("startItemDate",mEditStartTime.getText().toString().trim());
        mParams.put("endItemDate", mEditEndTime.getText().toString().trim());
        // The transaction unit is the login extension's unique sign, the same value
        // getMealDetailSuccess shows in mTvPriceUnit.
        mParams.put("transactionUnit", mUserBean.getExtension().getUniqueSign());
        mParams.put("userId", mUserBean.getUserId());
        JsonArray array = new JsonArray();
        // Each month in mInputList becomes one object holding its quantity and start month. For a
        // two-month range, the array gets two objects in range order.
        for (AvailableTimeBean info : mInputList) {
            JsonObject object = new JsonObject();
            object.addProperty("electricNum", info.getElectric());
            object.addProperty("startMonth", info.getDate());
            // A price is sent per month only when the price type is 0, the case where
            // getMealDetailSuccess shows a min–max price range rather than one price name.
            if (mBean.getProductAttrVO().getPriceTypeId() == 0) {
                object.addProperty("price", info.getPrice());
            }
            array.add(object);
        }
        mParams.put("transactionElectricInfo", array);
        // 1：加入购物车   2：立即交易 3.修改
        if (type == 1) {
            mPresenter.addCart(mParams);
        } else if (type == 2) {
            mPresenter.verifyAndExcess(mParams);
        }else if (type==3){
            // Mode 3 sends the loaded cart entry rather than mParams. The broker and dates are
            // overwritten, the bean is turned into a Gson tree, and its transactionElectricInfo is
            // replaced with the freshly built array.
            mUpdateBean.setBrokerNumber(mEditAgentNumber.getText().toString().trim());
            mUpdateBean.setStartItemDate(mEditStartTime.getText().toString().trim());
            mUpdateBean.setEndItemDate(mEditEndTime.getText().toString().trim());
            JsonObject jsonObject = new Gson().toJsonTree(mUpdateBean).getAsJsonObject();
            jsonObject.add("transactionElectricInfo", array);
            mPresenter.updateElectric(JsonUtil.toJson(jsonObject));
        }
    }






    private String resource(@StringRes int id) {
        return getResources().getString(id);
    }

    /**
     * 当含有null时，自动变成-
     */
    private String emptyString(Object value) {
        // Used for table cells. For example, a null fixed value becomes "-", and 0.5 becomes
        // "0.5".
        return value == null ? "-" : String.valueOf(value);
    }

    /**
     * 当含有null时，自动变成无限
     */
    private String infiniteString(Object value) {
        // Used for open upper bounds of a range. A row starting at 100 with a null end shows as
        // "100-" followed by the meal_infinite text.
        return value == null ? getResources().getString(R.string.meal_infinite) : String.valueOf(value);
    }

    /**
     * 启动当前页面
     */
    public static void start(Context context, int mealId,int type,int cartId) {
        // Writes the three extras under the exact keys that initView reads back.
        Intent intent = new Intent(context, SubmitOrderActivity.class);
        intent.putExtra("MEAL_ID", mealId);
        intent.putExtra("operate",type);
        intent.putExtra("cart_id",cartId);
        context.startActivity(intent);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void getMealDetailSuccess(MealDetailBean mBean) {
        this.mBean = mBean;
        Glide.with(mContext).load(mBean.getPicUrl().getUrl()).into(mImgOrder);
        mTvTitle.setText(mBean.getProductName());
        // 报价类型为0时显示价格区间
        boolean single = mBean.getProductAttrVO().getPriceTypeId() != 0;
        if (!single) {
            mTvPrice.setText(String.format(resource(R.string.meal_price_area), mBean.getPriceMin(), mBean.getPriceMax()));
        } else {
            mTvPrice.setText(mBean.getPriceName());
            mTvPriceAddition.setVisibility(View.GONE);
        }
        mTvCompleteTime.setText(String.format(resource(R.string.meal_time), mBean.getProductAttrVO().getValidStartTime(), mBean.getProductAttrVO().getValidEndTime()));
        mTvContinueTime.setText(String.format(resource(R.string.meal_per_month), mBean.getProductAttrVO().getDurationTime()));
        // The fixed monthly fee is shown only when setFixedFee is 1, and every other value shows
        // the no-fixed-fee text.
        if (mBean.getProductAttrVO().getSetFixedFee() == 1) {
            mTvFixFee.setText(String.format(getResources().getString(R.string.meal_price_month), mBean.getProductAttrVO().getFixedFee()));
        } else {
            mTvFixFee.setText(getResources().getString(R.string.meal_no_fixed));
        }
        mTvDeposit.setText(String.format(getResources().getString(R.string.meal_price_kwh), mBean.getProductAttrVO().getDepositKWH()));
        mTvPriceUnit.setText(mUserBean.getExtension().getUniqueSign());
        mTvMealCancel.setText(resource(mBean.getProductAttrVO().getAllowDefault() == 1 ? R.string.yes : R.string.no));
        // 正偏差带弹窗
        int plusResult = mBean.getProductAttrVO().getPlusDeviationRules();
        // The label comes from MealDetailActivity's static mapping, so both screens show the same
        // wording for a rule number.
        String plusResultString = MealDetailActivity.getPlusDeviationRules(plusResult);
        mTvPlusDevRule.setText(plusResultString);
        if (plusResult == 3 || plusResult == 4) {
            //规则为3或4时，显示弹出规则按钮
            mTvPlusDevRuleBtn.setVisibility(View.VISIBLE);
            // getRulesId gets 1 here and 2 for the negative side, together with the rule and
            // calculation type, to choose which rules the dialog shows.
            mPlusDialog = ShowRulesDialog.newInstance(CommonUtil.getRulesId(1, plusResult, mBean.getProductAttrVO().getPositiveDeviationVO().getCalculation()));
        }
        // 固定结算价格
        if (plusResult == 2) {
            mLinearPlusPrice.setVisibility(View.VISIBLE);
            if (mBean.getProductAttrVO().getPositiveDeviationVO().getPositiveDeviationList() != null) {
                if (mBean.getProductAttrVO().getPositiveDeviationVO().getPositiveDeviationList().get(0).getPriceType() == 1) {
                    mTvPlusPrice.setText(mBean.getProductAttrVO().getPositiveDeviationVO().getPositiveDeviationList().get(0).getFixedValue());
                } else {
                    mTvPlusPrice.setText(mBean.getProductAttrVO().getPositiveDeviationVO().getPositiveDeviationList().get(0).getPriceName());
                }
            }
        }
        // 梯度或分段，都为空时，整体隐藏
        if (mBean.getProductAttrVO().getPositiveDeviationVO().getCalculation() == null) {
            mGroupPlusType.setVisibility(View.GONE);
        } else {
            mTvPlusDevType.setText(mBean.getProductAttrVO().getPositiveDeviationVO().getCalculation() == 1 ?
                    resource(R.string.meal_ladder) : resource(R.string.meal_section));
        }
        // Rules 1 and 2 hide the table. Any other rule builds a segment column, a range column for
        // rule 3 (electricity) or rule 4 (proportion) only, and a price column.
        if (plusResult == 1 || plusResult == 2) {
            // 正偏差为1或2时，隐藏表格
            mScrollPlus.setVisibility(View.GONE);
        } else {
            // 此时需要拼接表格的内容
            List<String> titleList = new ArrayList<>();
            titleList.add(getResources().getString(R.string.meal_table_seg));
            if (plusResult == 3) {
                titleList.add(getResources().getString(R.string.meal_table_over_electric));
            } else if (plusResult == 4) {
                titleList.add(getResources().getString(R.string.meal_table_over_scale));
            }
            titleList.add(getResources().getString(R.string.meal_table_link_plus));
            List<String[]> list = new ArrayList<>();
            for (PositiveDeviationListBean info : mBean.getProductAttrVO().getPositiveDeviationVO().getPositiveDeviationList()) {
                // offset is the index of the price column. It moves to 2 only when a range column
                // was added, so for a rule other than 3 or 4 the row has two cells and the price
                // goes into cell 1.
                int offset = 1;
                String[] strings = new String[titleList.size()];

                // For example, with rule 3, a row numbered 1 covering 0 to 100 with priceType 1
                // and fixed value 0.3 becomes ["1", "0-100", "0.3"].
                strings[0] = String.valueOf(info.getNum());
                if (plusResult == 3) {
                    strings[1] = info.getBeyondElectricityStart() + "-" + infiniteString(info.getBeyondElectricityEnd());
                    offset++;
                } else if (plusResult == 4) {
                    strings[1] = info.getBeyondProportionStart() + "-" + infiniteString(info.getBeyondProportionEnd());
                    offset++;
                }
                // The price cell follows the same priceType choice as the fixed-price row above,
                // with a null value shown as "-".
                if (info.getPriceType() == 1) {
                    strings[offset] = emptyString(info.getFixedValue());
                } else {
                    strings[offset] = emptyString(info.getPriceName());
                }
                list.add(strings);
            }
            mTableViewPlus.setValue(titleList, list);
            mTvPlusTableTip.setVisibility(View.VISIBLE);
        }
        // 负偏差
        if (mBean.getProductAttrVO().getNegativeDeviationVO().getCalculation() == null) {
            mGroupMinusType.setVisibility(View.GONE);
        } else {
            mTvMinusDevType.setText(mBean.getProductAttrVO().getNegativeDeviationVO().getCalculation() == 1 ?
                    resource(R.string.meal_ladder) : resource(R.string.meal_section));
        }
        int minusResult = mBean.getProductAttrVO().getMinusDeviationRules();
        String minusResultString = MealDetailActivity.getMinusDeviationRules(minusResult);
        mTvMinusDevRule.setText(minusResultString);
        if (minusResult == 3 || minusResult == 4) {
            //规则为3或4时，显示弹出规则按钮
            mTvMinusDevRuleBtn.setVisibility(View.VISIBLE);
            mMinusDialog = ShowRulesDialog.newInstance(CommonUtil.getRulesId(2, minusResult, mBean.getProductAttrVO().getNegativeDeviationVO().getCalculation()));
        }
        // 固定结算价格
        if (minusResult == 2) {
            mLinearMinusPrice.setVisibility(View.VISIBLE);
            if (mBean.getProductAttrVO().getNegativeDeviationVO().getNegativeDeviationList() != null) {
                mTvMinusPrice.setText(mBean.getProductAttrVO().getNegativeDeviationVO().getNegativeDeviationList().get(0).getPrice());
            }
        }
        // The negative table has the same shape as the plus table, but its price cell is always
        // getPrice passed through String.valueOf, without the "-" substitution.
        if (minusResult == 1 || minusResult == 2) {
            // 负偏差为1或2时，隐藏表格
            mScrollMinus.setVisibility(View.GONE);
        } else {
            // 此时需要拼接表格的内容
            List<String> titleList = new ArrayList<>();
            titleList.add(getResources().getString(R.string.meal_table_seg));
            if (minusResult == 3) {
                titleList.add(getResources().getString(R.string.meal_table_nev_electric));
            } else if (minusResult == 4) {
                titleList.add(getResources().getString(R.string.meal_table_nev_scale));
            }
            titleList.add(getResources().getString(R.string.meal_table_nev_price));
            List<String[]> list = new ArrayList<>();
            for (NegativeDeviationListBean info : mBean.getProductAttrVO().getNegativeDeviationVO().getNegativeDeviationList()) {
                int offset = 1;
                String[] strings = new String[titleList.size()];

                strings[0] = String.valueOf(info.getNum());
                if (minusResult == 3) {
                    strings[1] = info.getBeyondElectricityStart() + "-" + infiniteString(info.getBeyondElectricityEnd());
                    offset++;
                } else if (minusResult == 4) {
                    strings[1] = info.getBeyondProportionStart() + "-" + infiniteString(info.getBeyondProportionEnd());
                    offset++;
                }
                strings[offset] = String.valueOf(info.getPrice());
                list.add(strings);
            }
            mTableViewMinus.setValue(titleList, list);
            mTvMinusTableTip.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void verifySuccess(VerifyInfoBean bean) {
        // An allowed verify reply keeps the preview order number and replaces the parameters with
        // it and source 2 for the excess check. checkExcessSuccess then decides between the
        // overshoot dialog and the preview.
        if (bean.isAllowedPlaceOrder()) {
            previewSn = bean.getPreviewOrderSn();
            mParams.clear();
            mParams.put("previewOrderSn", previewSn);
            mParams.put("source", 2);
            mPresenter.checkExcess(mParams);
        } else {
            showToast(bean.getDeniedReason());
        }
    }

    @Override
    public void verifyAndExcessSuccess(VerifyInfoBean bean) {
        // A null reply is ignored, and no dialog or navigation happens.
        if (bean == null) {
            return;
        }
        if (bean.isAllowedPlaceOrder()) {
            previewSn = bean.getPreviewOrderSn();
            // When the reply reports excess, the preview opens only after the user confirms the
            // overshoot dialog, and the flag passed to it is true. Cancelling closes the dialog
            // and leaves the user on this screen.
            if (bean.isExcess()) {
                // The overshoot dialog is built for each reply, so it shows this reply's message.
                // The sure listener reads the previewSn field when clicked.
                mOvershootDialog = new OvershootDialog.Builder(mContext)
                        .setText(bean.getExcessMessage())
                        .setOnClickCancelListener(v -> {
                        })
                        .setOnClickSureListener(v -> {
                            OrderPreviewActivity.start(mContext, previewSn, true);
                        })
                        .create();
                mOvershootDialog.show();
            } else {
                // Without excess, the preview opens at once with the flag false.
                OrderPreviewActivity.start(mContext, previewSn, false);
            }
        } else {
            // A refused, unsigned reply checks the client sign status first and the company status
            // second. Status 2 and status 3 each pick their own message. If neither status is 2 or
            // 3, no dialog is shown.
            if (!bean.isSigned()) {
                if (bean.getClientSignStatus() == 2 || bean.getClientSignStatus() == 3) {
                    String text;
                    if (bean.getClientSignStatus() == 2) {
                        text = getString(R.string.str_pay_sign_content_signing);
                    } else {
                        text = getString(R.string.str_pay_sign_content_no_sign);
                    }
                    new ConfirmDialog.Builder(this)
                            .setText("提示")
                            .setSecondText(text)
                            .setConfirmText(getString(R.string.confirm))
                            .setClickConfirmListener(v -> {
                            })
                            .setCanceledOnTouchOutside()
                            .setNoCancel()
                            .create()
                            .show();
                } else if (bean.getCompanySignStatus() == 2 || bean.getCompanySignStatus() == 3) {
                    String content;
                    if (bean.getCompanySignStatus() == 2) {
                        content = getString(R.string.str_pay_company_sign_content_signing);
                    } else {
                        content = getString(R.string.str_pay_company_sign_content_no_sign);
                    }
                    new ConfirmDialog.Builder(this)
                            .setText("提示")
                            .setSecondText(content)
                            .setConfirmText(getString(R.string.confirm))
                            .setClickConfirmListener(v -> {
                            })
                            .setCanceledOnTouchOutside()
                            .setNoCancel()
                            .create()
                            .show();
                }
            } else {
                // A refused reply for a signed user shows the server's denial reason. The confirm
                // listener is empty, so the dialog only closes.
                new ConfirmDialog.Builder(this)
                        .setText("提示")
                        .setSecondText(bean.getDeniedReason())
                        .setClickConfirmListener(v -> {
                        })
                        .setNoCancel()
                        .setCanceledOnTouchOutside()
                        .create()
                        .show();
            }
        }
    }

    @Override
    public void addCartSuccess() {
        // The dialog cannot be cancelled by back or an outside touch. Whatever dismisses it opens
        // the cart and closes this screen.
        AddCartDialog mAddCartDialog=new AddCartDialog(mContext);
        mAddCartDialog.setCancelable(false);
        mAddCartDialog.setCanceledOnTouchOutside(false);
        mAddCartDialog.setOnDismissListener(dialog -> {
            CartActivity.start(mContext);
            finish();
        });
        mAddCartDialog.show();
    }

    /**
     * Nothing on this screen reacts to this contract callback.
     */
    @Override
    public void checkProductSuccess(boolean exist) {

    }

    /**
     * Nothing on this screen reacts to this contract callback.
     */
    @Override
    public void doPrecheckSuccess(PrecheckBean bean) {

    }

    @Override
    public void checkExcessSuccess(ExcessBean bean) {
        // The overshoot dialog is built for each reply, so it shows this reply's message.
        if (bean.isExcess()) {//是否超发
            mOvershootDialog = new OvershootDialog.Builder(mContext)
                    .setText(bean.getExcessMessage())
                    .setOnClickCancelListener(v -> {
                    })
                    .setOnClickSureListener(v -> {
                        OrderPreviewActivity.start(mContext, previewSn, true);
                    })
                    .create();
            mOvershootDialog.show();
        } else {
            OrderPreviewActivity.start(mContext, previewSn, false);
        }
    }

    @Override
    public void getCartElectricNumberSuccess(CartElectricDetailBean mUpdateBean) {
        this.mUpdateBean=mUpdateBean;
        // The broker field is shown only when the entry has a broker number. Otherwise it stays
        // hidden until tapped.
        if (!TextUtils.isEmpty(mUpdateBean.getBrokerNumber())){
            mEditAgentNumber.setVisibility(View.VISIBLE);
            mEditAgentNumber.setText(mUpdateBean.getBrokerNumber());
        }

        // Setting the start, end and quantity texts fires afterTextChanged each time. Once all
        // three are filled, submit becomes enabled.
        mEditStartTime.setVisibility(View.VISIBLE);
        mEditStartTime.setText(mUpdateBean.getStartItemDate());
        mEditEndTime.setVisibility(View.VISIBLE);
        mEditEndTime.setText(mUpdateBean.getEndItemDate());
        mTvPriceUnit.setText(mUpdateBean.getTransactionUnit());
        mEditChargeNumber.setVisibility(View.VISIBLE);
        //计算数量
        String electricNumber="0";
        // The saved per-month info is kept as JSON, so the start-time reply can restore each
        // month's quantity.
        electric= JsonUtil.toJson(mUpdateBean.getTransactionElectricInfo());
        // The total starts at "0" and accumulates each month's electricNum through
        // OperationUtil.add, staying a string throughout.
        for (PackagePriceBean info:mUpdateBean.getTransactionElectricInfo() ) {
            electricNumber=OperationUtil.add(electricNumber,info.getElectricNum());
        }
        electricityQuantity=electricNumber;
        mEditChargeNumber.setText(String.format(resource(R.string.meal_quantity), electricityQuantity));
        // Uses the entry's product id rather than mealId. Because the start text is set,
        // mInputList is still null and electric is non-empty, the reply takes the restore branch
        // and not the picker.
        mPresenter.getAvailableStartTime(mUpdateBean.getProductId()+"");
    }


    @Override
    public void getAvailableStartTimeSuccess(List<AvailableTimeBean> availableTimeList) {
        // An empty or null list shows a toast and stops, so no picker or restore runs.
        if (availableTimeList == null || availableTimeList.size() == 0) {
            showToast("交割起始时间为空");
            return;
        }
        String start=mEditStartTime.getText().toString().trim();
        String end=mEditEndTime.getText().toString().trim();
        // The restore branch runs only for a loaded cart entry that has not yet been turned into a
        // month range.
        if (!TextUtils.isEmpty(start)&&mInputList==null&&!TextUtils.isEmpty(electric)) {
            List<PackagePriceBean> mUpadtaList=JsonUtil.getObjectList(electric,PackagePriceBean.class);
            int position=-1,endPosition=-1;
            // Finds the start index, then searches for the end only at or after it and stops
            // there. For example, with months [Jan, Feb, Mar, Apr], a start of Feb and an end of
            // Mar give position 1 and endPosition 2.
            for (int i = 0; i <availableTimeList.size() ; i++) {
                if (availableTimeList.get(i).getDate().equals(start)){
                    position=i;
                }
                if (position!=-1&&availableTimeList.get(i).getDate().equals(end)){
                    endPosition=i;
                    break;
                }
            }
            // If the saved start is not in the current list, every range field is cleared and
            // electric is emptied, so the next start request opens the picker.
            if (position==-1){
             showToast("未找到相应数据");
             electric="";
             mEditStartTime.setText("");
             mEditStartTime.setVisibility(View.GONE);
             mEditEndTime.setText("");
             mEditEndTime.setVisibility(View.GONE);
             mEditChargeNumber.setText("");
             mEditChargeNumber.setVisibility(View.GONE);
             return;
            }
            // An end month that is missing from the list extends the range to the last available
            // month.
            if (endPosition==-1){
                endPosition=availableTimeList.size()-1;
            }
            mAllList=availableTimeList;
            mStartPosition=position;
            // The slice includes endPosition. In the example it covers Feb and Mar.
            mInputList=availableTimeList.subList(position,endPosition+1);
            // Saved quantities are paired with months by index, so the saved list must have at
            // least as many entries as the slice. Months without a price get the product's price
            // name.
            for (int i = 0; i <mInputList.size() ; i++) {
                mInputList.get(i).setElectric(mUpadtaList.get(i).getElectricNum());
                if(TextUtils.isEmpty(mInputList.get(i).getPrice())){
                    mInputList.get(i).setPrice(mBean.getPriceName());
                }
            }
            // Returns without opening a picker, because the range is now restored.
            return;
        }
        new BottomDialog.Builder(mContext)
                .setDialogTitle("选择起始时间")
                .addList(availableTimeList)
                .setSelectItem(start)
                .setBindViewListener(content -> {
                    mEditStartTime.setText(content);
                    electric="";
                    mEditChargeNumber.setText("");
                    mEditChargeNumber.setVisibility(View.GONE);
                })
                .setOnItemSelectedListener(position -> {
                    mAllList = availableTimeList;
                    mStartPosition = position;
                })
                .setOnDismissListener(dialog -> {
                    if (TextUtils.isEmpty(mEditStartTime.getText().toString())) {
                        mEditStartTime.setVisibility(View.GONE);
                    }
                })
                .create().show();
    }

    @Override
    public void getAvailableEndTimeSuccess(List<AvailableTimeBean> availableTimeList) {
        if (availableTimeList == null || availableTimeList.size() == 0) {
           showToast("交割截止时间为空");
            return;
        }
        String end = mEditEndTime.getText().toString().trim();
        new BottomDialog.Builder(mContext)
                .setDialogTitle("选择截止时间")
                .addList(availableTimeList)
                .setSelectItem(end)
                .setBindViewListener(content -> {
                    mEditEndTime.setText(content);
                    electric="";
                    mEditChargeNumber.setText("");
                    mEditChargeNumber.setVisibility(View.GONE);
                })
                .setOnItemSelectedListener(position -> {
                    mInputList=mAllList.subList(mStartPosition,position+1);
                    for (int i = 0; i <mInputList.size() ; i++) {
                        // Months without a price get the product's price name, as in the restore
                        // path.
                        if(TextUtils.isEmpty(mInputList.get(i).getPrice())){
                            mInputList.get(i).setPrice(mBean.getPriceName());
                        }
                    }
                })
                .setOnDismissListener(dialog -> {
                    if (TextUtils.isEmpty(mEditEndTime.getText().toString())) {
                        mEditEndTime.setVisibility(View.GONE);
                    }
                })
                .create().show();
    }

    @Override
    public void getStoreSuccess(StoreDetailBean mBean) {

    }

    @Override
    public void getSnapshotSuccess(MealDetailBean mBean) {

    }

    @Override
    public void getPowerPackageSuccess(List<PackagePriceBean> list) {
       // Opens the quantity screen with the current month range.
       gotoInput();
    }

    @Override
    public void getWebContentSuccess(WebBean mBean) {

    }

    @Override
    public void isCollectedSuccess(boolean isCollected) {

    }

    @Override
    public void collectSuccess() {

    }

    @Override
    public void findBlackSuccess(int blackStatus) {

    }

    @Override
    public void unCollectedSuccess() {

    }
    @Override
    public void chatAvailableSuccess(boolean msg) {

    }

    @Override
    public void updateSuccess(){
        // Tells the caller the update succeeded through RESULT_OK, then closes.
        showToast(resource(R.string.meal_edit_success));
        setResult(RESULT_OK);
        finish();
    }
    @Override
    public void fail(String msg) {
        // Every presenter failure only shows its message, and no field is reset.
        showToast(msg);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    /**
     * 埋点设置页面名称
     */
    public void setActivityName(String title) {
        // Sends a "PageLoad" tracking event with the given title and the stored user id. Both
        // success and failure responses are ignored.
        PageLoadParams params = new PageLoadParams();
        params.setTitle(title);
        params.setEvent("PageLoad");
        params.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestSuccess(BaseResult result) {

            }

            @Override
            public void requestFailure(String msg, IOException e) {

            }
        });
    }
}
