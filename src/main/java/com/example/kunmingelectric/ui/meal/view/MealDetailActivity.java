/*
 * Shows a meal package's detail screen in one of two modes chosen by the launch intent: live,
 * which loads current details and collection state, or snapshot, which loads saved data by product
 * code, snapshot id and order number. initData asks the presenter for data and sets up three tabs.
 * Presenter callbacks such as getMealDetailSuccess then fill the header, enable or disable the
 * order buttons and pass data to the first tab's fragment. Clicks pass login and permission checks
 * before asking the presenter for chat, collection or precheck work, whose callbacks open the next
 * screen. mBean, isCollected and mMealId are the state shared between clicks and callbacks.
 */
package com.example.kunmingelectric.ui.meal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.event.LoginSuccessEvent;
import com.example.common.bean.request.PrecheckDto;
import com.example.common.bean.response.cart.CartElectricDetailBean;
import com.example.common.bean.response.login.UserAuthBean;
import com.example.common.bean.response.meal.MealDetailBean;
import com.example.common.bean.response.meal.PackagePriceBean;
import com.example.common.bean.response.order.AvailableTimeBean;
import com.example.common.bean.response.order.ExcessBean;
import com.example.common.bean.response.order.PrecheckBean;
import com.example.common.bean.response.order.VerifyInfoBean;
import com.example.common.bean.response.store.StoreDetailBean;
import com.example.common.bean.response.web.WebBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.ContentPagerAdapter;
import com.example.kunmingelectric.dialog.ConfirmDialog;
import com.example.kunmingelectric.other.Constant;
import com.example.kunmingelectric.ui.chat.ChatActivity;
import com.example.kunmingelectric.ui.invitation.startinvitation.main.StartInvitationActivity;
import com.example.kunmingelectric.ui.meal.contract.MealDetailContract;
import com.example.kunmingelectric.ui.meal.presenter.MealDetailPresenter;
import com.example.kunmingelectric.ui.store.main.StoreActivity;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.widget.CreditView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @desc 套餐详情页
 */
public class MealDetailActivity extends BaseActivity<MealDetailPresenter> implements MealDetailContract.View {
    @BindView(R.id.img_product)
    ImageView mImgProduct;
    @BindView(R.id.tv_meal_price)
    TextView mTvMealPrice;
    @BindView(R.id.tv_meal_price_unit)
    TextView mTvMealPriceUnit;
    @BindView(R.id.tv_meal_name)
    TextView mTvMealName;
    @BindView(R.id.tv_meal_sale)
    TextView mTvMealSale;
    @BindView(R.id.img_company_logo)
    ImageView mImgCompanyLogo;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.rb_credit_level)
    CreditView mCreditView;
    @BindView(R.id.tv_good_comment)
    TextView mTvGoodComment;
    @BindView(R.id.linear_store)
    LinearLayout mLinearStore;
    @BindView(R.id.tabLayout_meal)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager_meal)
    ViewPager mViewPager;
    @BindView(R.id.tv_meal_status)
    TextView mTvMealStatus;
    @BindView(R.id.linear_meal_detail_bottom)
    LinearLayout mLinearBottom;
    @BindView(R.id.linear_service)
    LinearLayout mLinearService;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.frame_main)
    CoordinatorLayout mFrameMain;
    @BindView(R.id.constraint_state)
    ConstraintLayout mStoreState;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.linear_collect)
    LinearLayout mLinearCollect;
    @BindView(R.id.img_collect)
    ImageView mImgCollect;
    @BindView(R.id.btn_add_cart)
    Button mBtnAddCart;
    @BindView(R.id.btn_buy_now)
    Button mBtnBuyNow;
    /**
     * Holds the collection state reported by the server. The collect, uncollect and is-collected
     * callbacks set it, and the collect button reads it to choose which request to send.
     */
    private boolean isCollected = false;//是否被收藏（套餐）
    private List<String> mTitles;
    private List<Fragment> mFragments;
    /**
     * Kept so the detail bean and the web content can be pushed into the first tab once their
     * requests return.
     */
    private DetailFragment mMainFragment;
    private PagerAdapter mPagerAdapter;
    /**
     * mMealId is -1 when the launch intent has no meal_id. mType picks live or snapshot mode and
     * also defaults to -1.
     */
    private int mMealId, mType;
    /**
     * Set only when a valid detail arrives, so it stays null until then. While it is null, the
     * store and comment clicks do nothing and the chat click shows the login prompt.
     */
    private MealDetailBean mBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_meal_detail;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MealDetailPresenter();
    }

    @Override
    protected void initView() {
        mTvActionBarTitle.setText(getResources().getString(R.string.meal_detail_title));
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page-load event on every resume, using the action bar title text as the page
        // name.
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    protected void initData() {
        mMealId = getIntent().getIntExtra("meal_id", -1);
        String productCode = getIntent().getStringExtra("product_code");
        String orderSn = getIntent().getStringExtra("order_sn");
        int snapshotId = getIntent().getIntExtra("snapshot_id", -1);
        mType = getIntent().getIntExtra("the_page_type__meal_or_snap", -1);//来自快照还是直接请求
        // Any mode other than live, including the -1 default, takes the snapshot path. Only live
        // mode requests collection state and shows the bottom action bar.
        if (mType == Constant.Meal.TYPE_MEAL) {
            mPresenter.getMealDetail(mMealId);
            mPresenter.isCollected(mMealId + "");
            mLinearBottom.setVisibility(View.VISIBLE);
        } else {
            mPresenter.getSnapshot(productCode, snapshotId, orderSn);
        }
        // Titles and fragments are added in the same order, so the adapter pairs tab i with
        // fragment i.
        mTitles = new ArrayList<>();
        mTitles.add(resource(R.string.meal_detail_title));
        mTitles.add(resource(R.string.meal_contract_sample));
        mTitles.add(resource(R.string.meal_params_explain));
        mMainFragment = new DetailFragment();
        mFragments = new ArrayList<>();
        mFragments.add(mMainFragment);
        mFragments.add(ContractFragment.getInstance(ContractFragment.CONTRACT));
        mFragments.add(ContractFragment.getInstance(ContractFragment.PARAMS));
        mPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Sent in both modes; the result reaches the detail tab through getWebContentSuccess.
        mPresenter.getWebContent(14);
    }

    @OnClick({R.id.frame_actionBar_back, R.id.tv_enter,
            R.id.linear_store, R.id.tv_good_comment, R.id.linear_service, R.id.linear_collect,
            R.id.btn_add_cart, R.id.btn_buy_now})
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any branch runs, so one tap cannot start two
        // screens or two requests.
        if (ClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.frame_actionBar_back:
                finish();
                break;
            case R.id.tv_enter:
            // Both the enter label and the store row open the store page, but only after a detail
            // has loaded and supplied the store id.
            case R.id.linear_store://查看商铺
                if (mBean != null) {
                    Intent intent = new Intent(mContext, StoreActivity.class);
                    intent.putExtra("storeId", mBean.getStoreId());
                    startActivity(intent);
                }
                break;
            case R.id.tv_good_comment://好评率
                if (mBean != null) {
                    Intent intent = new Intent(mContext, MealCommentListActivity.class);
                    // The meal id is sent under the key storeId, and the name is read from the
                    // title view already filled by the detail callback.
                    intent.putExtra("storeId", mMealId);
                    intent.putExtra("productName", mTvMealName.getText().toString());
                    startActivity(intent);
                }
                break;
            case R.id.linear_service://咨询客服
                // Needs both the logged-in flag and a loaded detail; if either is missing, the
                // login prompt shows. The chat screen opens later from chatAvailableSuccess.
                if ((boolean) mSpUtil.getData("login_is_login", false) && mBean != null) {
                    mPresenter.chetAvailable(mBean.getCompanyId());
                } else {
                    showToast(resource(R.string.login_first));
                    goToLogin();
                }
                break;
            case R.id.linear_collect:
                // Toggling the collection first asks the server whether the product is still
                // valid; checkProductSuccess then collects or uncollects.
                if (!(boolean) mSpUtil.getData("login_is_login", false)) {
                    goToLogin();
                    return;
                }
                mPresenter.checkProduct(mMealId);
                break;
            case R.id.btn_add_cart:
                // Add to cart requires login and the 购物车/加购 permission key, then opens the order
                // page in mode 1 without any server check.
                if ((boolean) mSpUtil.getData("login_is_login", false)) {
                    if (CheckUserAuth("购物车/加购")) {
                        SubmitOrderActivity.start(mContext, mMealId, 1, -1);
                    } else
                        showToast(mContext.getResources().getString(R.string.str_error_no_auth));
                } else {
                    showToast(resource(R.string.login_first));
                    goToLogin();
                }
                break;
            case R.id.btn_buy_now:
                // Buy now uses the same checks but sends a precheck first; doPrecheckSuccess
                // decides whether the order page opens.
                if ((boolean) mSpUtil.getData("login_is_login", false)) {
                    if (CheckUserAuth("购物车/加购")) {
                        mPresenter.doPrecheck(new PrecheckDto(mMealId));
                    } else {
                        showToast(mContext.getResources().getString(R.string.str_error_no_auth));
                    }
                } else {
                    showToast(resource(R.string.login_first));
                    goToLogin();
                }
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static void start(Context context, int id) {
        Intent starter = new Intent(context, MealDetailActivity.class);
        // Only meal_id and live mode are set, so initData reads null and -1 for the snapshot
        // extras.
        starter.putExtra("meal_id", id);
        // Sets live mode, which initData reads back.
        starter.putExtra("the_page_type__meal_or_snap", Constant.Meal.TYPE_MEAL);
        context.startActivity(starter);
    }

    /**
     * 以快照方式打开套餐详情
     */
    public static void start(Context context, String productCode, int snapshotId, String orderSn, int mealId) {
        Intent starter = new Intent(context, MealDetailActivity.class);
        starter.putExtra("product_code", productCode);
        starter.putExtra("snapshot_id", snapshotId);
        starter.putExtra("order_sn", orderSn);
        // Sets snapshot mode. The meal id is still passed so mMealId is set for later actions.
        starter.putExtra("the_page_type__meal_or_snap", Constant.Meal.TYPE_SNAPSHOT);
        starter.putExtra("meal_id", mealId);
        context.startActivity(starter);
    }

    private String resource(int resId) {
        return getResources().getString(resId);
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // Refetches the collection state after a login so the icon matches the user who just
        // logged in.
        mPresenter.isCollected(mMealId + "");
    }

    /**
     * 检查权限
     */
    private boolean CheckUserAuth(String auth) {
        // Returns true only when the saved permission map exists and contains the given key; the
        // map's values are not inspected. Example: a map holding just 购物车/加购 passes that check and
        // fails any other key.
        boolean result = false;
        // a.获取Map
        HashMap<String, UserAuthBean> map = mSpUtil.getHashMapData("SpKeyAuthMap", UserAuthBean.class);
        if (map != null) {
            if (map.containsKey(auth)) {
                result = true;
            }
        } else {
            result = false;
        }
        return result;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getMealDetailSuccess(MealDetailBean bean) {
        // A detail counts as valid only when it is non-null, has failure status 1 and reports that
        // it exists. Anything else falls to the else branch, which shows the invalid panel.
        if (bean != null && bean.getFailureStatus() == 1 && bean.isExist()) {
            // Hands the bean to this screen's detail tab before any view here is filled.
            mMainFragment.setBean(bean);
            // Collapses the price type id to a flag. Any nonzero id, such as 3, gives 1, which
            // shows the named price and hides the unit. An id of 0 shows a min-max range built
            // from the meal_price_area format.
            int priceType = bean.getProductAttrVO().getPriceTypeId() != 0 ? 1 : 0;
            mBean = bean;
            //加载公司logo
            Glide.with(mContext).load(bean.getStorePic()).into(mImgCompanyLogo);
            mCreditView.setCredit(bean.getCredit());
            //设置商品图片
            String url = bean.getPicUrl().getUrl();
            Glide.with(mContext).load(url).into(mImgProduct);
            if (priceType != 0) {
                mTvMealPriceUnit.setVisibility(View.GONE);
                mTvMealPrice.setText(bean.getPriceName());
            } else {
                String area = String.format(resource(R.string.meal_price_area),
                        bean.getPriceMin(), bean.getPriceMax());
                mTvMealPrice.setText(area);
            }
            mTvMealName.setText(bean.getProductName());
            //销量
            mTvMealSale.setText(String.format(getResources().getString(R.string.meal_sale), bean.getSales()));
            //店铺名字
            mTvCompanyName.setText(bean.getStoreName());
            // These seven state codes disable both order buttons and fade their text. Live mode
            // also shows the status label, while snapshot mode leaves the label as it is. Any
            // other code re-enables the buttons.
            int state = bean.getProductState();
            if (state == 2 || state == 4 || state == 5 || state == 6 || state == 9 ||
                    state == 11 || state == 12) {
                if (mType == Constant.Meal.TYPE_MEAL) {
                    mTvMealStatus.setVisibility(View.VISIBLE);
                    mBtnAddCart.setEnabled(false);
                    mBtnBuyNow.setEnabled(false);
                    mBtnAddCart.setTextColor(getResources().getColor(R.color.color_white_trans_FFFFFF));
                    mBtnBuyNow.setTextColor(getResources().getColor(R.color.color_white_trans_FFFFFF));
                } else {
                    mBtnAddCart.setEnabled(false);
                    mBtnBuyNow.setEnabled(false);
                    mBtnAddCart.setTextColor(getResources().getColor(R.color.color_white_trans_FFFFFF));
                    mBtnBuyNow.setTextColor(getResources().getColor(R.color.color_white_trans_FFFFFF));
                }
            } else {
                mTvMealStatus.setVisibility(View.GONE);
                mBtnAddCart.setEnabled(true);
                mBtnBuyNow.setEnabled(true);
                mBtnAddCart.setTextColor(getResources().getColor(R.color.color_white_FFFFFF));
                mBtnBuyNow.setTextColor(getResources().getColor(R.color.color_white_FFFFFF));
            }
            // A store marked black or forbidden has its main content hidden behind the state
            // panel.
            int blackType = bean.getStoreBlackType();
            if (blackType == Constant.Black.BLACK || blackType == Constant.Black.FORBIDDEN) {
                mFrameMain.setVisibility(View.GONE);
                mStoreState.setVisibility(View.VISIBLE);
            } else {
                mFrameMain.setVisibility(View.VISIBLE);
                mStoreState.setVisibility(View.GONE);
            }
            // Snapshot mode overrides the black-store result above, always showing the main
            // content, and hides the sales count.
            if (mType == Constant.Meal.TYPE_SNAPSHOT) {
                mFrameMain.setVisibility(View.VISIBLE);
                mStoreState.setVisibility(View.GONE);
                mTvMealSale.setVisibility(View.GONE);
            }
        } else {
            // Hides both the content and the bottom bar, so nothing can be ordered from an invalid
            // detail.
            mFrameMain.setVisibility(View.GONE);
            mLinearBottom.setVisibility(View.GONE);
            mStoreState.setVisibility(View.VISIBLE);
            mTvState.setText(resource(R.string.meal_detail_invalidate));
        }
    }

    @Override
    public void addCartSuccess() {

    }

    @Override
    public void collectSuccess() {
        // The three collection callbacks keep isCollected and the icon in step, so the next tap
        // sends the opposite request.
        isCollected = true;
        mImgCollect.setImageResource(R.mipmap.ic_collect_true);
        showToast("套餐收藏成功");
    }

    @Override
    public void isCollectedSuccess(boolean collected) {
        isCollected = collected;
        mImgCollect.setImageResource(collected ? R.mipmap.ic_collect_true : R.mipmap.ic_collect_false_black);
    }

    @Override
    public void unCollectedSuccess() {
        isCollected = false;
        mImgCollect.setImageResource(R.mipmap.ic_collect_false_black);
        showToast("取消收藏成功");
    }

    @Override
    public void findBlackSuccess(int blackStatus) {
        // Statuses 4 and 5 block ordering with a tip. Any other value opens the order page in mode 2.
        if (blackStatus == 4)
            showToast(resource(R.string.login_can_in_tip));
        else if (blackStatus == 5)
            showToast(resource(R.string.login_black_tip));
        else {
            SubmitOrderActivity.start(mContext, mMealId, 2, -1);
        }
    }

    @Override
    public void getStoreSuccess(StoreDetailBean bean) {

    }

    @Override
    public void chatAvailableSuccess(boolean available) {
        // The chat check is sent only while mBean is loaded, so the company id read here comes
        // from the shown detail.
        if (available) {
            ChatActivity.start(mContext, mBean.getCompanyId(), 1);
        } else {
            showToast(resource(R.string.meal_chat_no));
        }
    }

    @Override
    public void checkProductSuccess(boolean available) {
        // An invalid product stops here with a toast, and its collection state is left unchanged.
        if (!available) {
            showToast(resource(R.string.meal_invalidate));
            return;
        }
        if (!isCollected) {
            mPresenter.collect(mMealId + "");
        } else {
            // Uncollect takes a list, so the single meal id is wrapped in one.
            List<Integer> ids = new ArrayList<>();
            ids.add(mMealId);
            mPresenter.unCollect(ids);
        }
    }

    @Override
    public void getSnapshotSuccess(MealDetailBean bean) {
        // Snapshot data goes through the same rendering as live data; mType decides the
        // snapshot-only visibility there.
        getMealDetailSuccess(bean);
    }

    @Override
    public void getWebContentSuccess(WebBean bean) {
        // The web view belongs to the first tab's fragment, which shows it once its views exist.
        if (bean != null) {
            mMainFragment.setRisk(bean);
        }
    }


    @Override
    public void getCartElectricNumberSuccess(CartElectricDetailBean bean) {

    }

    @Override
    public void checkExcessSuccess(ExcessBean bean) {

    }

    @Override
    public void updateSuccess() {

    }

    @Override
    public void doPrecheckSuccess(PrecheckBean bean) {
        // A null result does nothing. A qualified user goes straight to the order page in mode 2.
        // Otherwise a dialog with no cancel button offers to open the invitation screen.
        if (bean != null) {
            if (bean.hasQualification)/*校验通过*/
                SubmitOrderActivity.start(mContext, mMealId, 2, -1);
            else {/*校验不通过*/
                new ConfirmDialog.Builder(mContext)
                        .setText("提示")
                        .setSecondText(getString(R.string.str_error_precheck))
                        .setClickConfirmListener((dialog) -> {
                            startActivity(new Intent(mContext, StartInvitationActivity.class));
                        })
                        .setNoCancel()
                        .setCanceledOnTouchOutside().create().show();
            }
        }

    }

    @Override
    public void verifySuccess(VerifyInfoBean bean) {

    }

    @Override
    public void verifyAndExcessSuccess(VerifyInfoBean bean) {

    }

    @Override
    public void getAvailableStartTimeSuccess(List<AvailableTimeBean> list) {

    }

    @Override
    public void getAvailableEndTimeSuccess(List<AvailableTimeBean> list) {

    }

    @Override
    public void getPowerPackageSuccess(List<PackagePriceBean> list) {
    }

    @Override
    public void fail(String msg) {
        // Each presenter failure is shown as a toast with its message as given.
        showToast(msg);
    }

    // 页面统计埋点
    public void setActivityName(String activityName){
        // Builds a PageLoad event from the page title and the saved user uid, which is an empty
        // string when none is saved, then sends it. Both the success and failure callbacks ignore
        // the result.
        PageLoadParams params = new PageLoadParams();
        params.setTitle(activityName);
        params.setEvent("PageLoad");
        params.setUUID((String) mSpUtil.getData("login_user_uid",""));
        OkhttpManager.setPageLoad(params,new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String e, IOException i) {

            }
            @Override
            public void requestSuccess(BaseResult result) {
                //埋点成功，不处理
            }
        });
    }

    /**
     * Maps a negative deviation rule code to its display text. Codes 2, 3 and 4 share one text,
     * and 0 or any unknown code gives a dash.
     */
    public static String getMinusDeviationRules(int i) {
        switch (i) {
            case 1:
                return "各月用电量低于交易电量的部分无考核";
            case 2:
            case 3:
            case 4:
                return "各月用电量低于交易电量的部分按以下价格考核";
            case 5:
                return "有少用电量";
            case 0:
            default:
                return "-";
        }
    }

    /**
     * Uses the same scheme for the positive deviation rule: codes 2 to 4 share the price-table
     * text, and 0 or any unknown code gives a dash.
     */
    public static String getPlusDeviationRules(int i) {
        switch (i) {
            case 1:
                return "超用电量按套餐价格结算";
            case 2:
            case 3:
            case 4:
                return "各月用电量超过交易电量的部分按以下价格结算";
            case 5:
                return "有超用电量";
            case 0:
            default:
                return "-";
        }
    }

    /**
     * Maps price type codes 1 to 5 to their labels; 0 and any other value show a dash.
     */
    public static String getPlusPriceType(int i) {
        switch (i) {
           case 1:
               return "固定价格";
           case 2:
               return "联动价-倍数";
           case 3:
               return "联动价-固定值";
           case 4:
               return "合同价-倍数";
           case 5:
               return "合同价-固定值";
           case 0:
           default:
                return "-";
        }
    }
}
