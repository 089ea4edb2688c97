/*
 * Shows one store's page: a banner carousel, the store's credit and collect state, recommended
 * products and a paged two-column grid of all its set meals. Every request goes through
 * StorePresenter, and results come back through the StoreContract.View callbacks. initView sets up
 * the layout, adapters and listeners, and initData reads the store id and starts the first loads.
 * onResume reloads store detail each time, and each success restarts the banner auto-scroll. The
 * invite button runs a chain: isInBlack with type 2, then findBlack, then a local permission
 * check. mPage and mLoadMore are shared by search, the refresh listeners and the search callbacks.
 */
package com.example.kunmingelectric.ui.store.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseAdapter;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.home.SetMealListBean;
import com.example.common.bean.response.login.UserAuthBean;
import com.example.common.bean.response.meal.MealListBean;
import com.example.common.bean.response.store.StoreDetailBean;
import com.example.common.bean.response.store.StoreListBean;
import com.example.common.bean.response.store.StoreRecommendBean;
import com.example.common.utils.ScreenUtil;
import com.example.common.utils.ToastUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.RecommendListAdapter;
import com.example.kunmingelectric.adapter.SetMealAdapter;
import com.example.kunmingelectric.adapter.StoreBannerAdapter;
import com.example.kunmingelectric.other.Constant;
import com.example.kunmingelectric.ui.chat.ChatActivity;
import com.example.kunmingelectric.ui.invitation.startinvitation.main.StartInvitationActivity;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.meal.view.AllMealActivity;
import com.example.kunmingelectric.ui.meal.view.MealClassActivity;
import com.example.kunmingelectric.ui.meal.view.MealDetailActivity;
import com.example.kunmingelectric.ui.store.impression.StoreImpressionActivity;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.widget.CreditView;
import com.example.kunmingelectric.widget.MyIndicator;
import com.example.kunmingelectric.widget.MyViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class StoreActivity extends BaseActivity<StorePresenter> implements StoreContract.View, View.OnClickListener, ViewPager.OnPageChangeListener, BaseAdapter.OnItemClickListener {

    //banner自动翻页间隔（毫秒）
    private static final int sTime = 3000;

    @BindView(R.id.llyt_store_search)
    LinearLayout mLlytStoreSearch;
    @BindView(R.id.iv_store_back)
    ImageView mIvStoreBack;
    @BindView(R.id.iv_store_like)
    ImageView mIvStoreLike;
    @BindView(R.id.iv_store_home)
    ImageView mIvStoreHome;
    @BindView(R.id.vp_store_banner)
    MyViewPager mVpStoreBanner;
    @BindView(R.id.mi_store_indicator)
    MyIndicator mMiStoreIndicator;
    @BindView(R.id.tv_store_company)
    TextView mTvStoreCompany;
    @BindView(R.id.cv_store_credit_level)
    CreditView mCvStoreCreditLevel;
    @BindView(R.id.tv_store_start_invite)
    TextView mTvStoreStartInvite;
    @BindView(R.id.rv_store_recommend)
    RecyclerView mRvStoreRecommend;
    @BindView(R.id.rv_store_all)
    RecyclerView mRvStoreAll;
    @BindView(R.id.llyt_store_banner)
    LinearLayout mLlytStoreBanner;
    @BindView(R.id.llyt_store_recommend)
    LinearLayout mLlytStoreRecommend;
    @BindView(R.id.llyt_store_information)
    LinearLayout mLlytStoreInformation;
    @BindView(R.id.llyt_store_contact_service)
    LinearLayout mLlytStoreContactService;
    @BindView(R.id.llyt_store_meal_class)
    LinearLayout mLlytStoreMealClass;
    @BindView(R.id.llyt_store_all_meal)
    LinearLayout mLlytStoreAllMeal;
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.llyt_search_container)
    LinearLayout mLlytSearchContainer;
    @BindView(R.id.img_search_container)
    ImageView mImgSearchContainer;
    @BindView(R.id.srlyt_store_refresh)
    SmartRefreshLayout mSrlytStoreRefresh;
    @BindView(R.id.tv_store_in_black)
    TextView mTvStoreInBlack;
    @BindView(R.id.rlyt_store_in_black)
    RelativeLayout mRlytStoreInBlack;
    @BindView(R.id.llyt_store_list_empty)
    LinearLayout mLlytStoreListEmpty;

    private StoreBannerAdapter mBannerAdapter;
    private RecommendListAdapter mRecommendAdapter;
    private SetMealAdapter mMealAdapter;
    /**
     * Read from the "storeId" intent extra, defaulting to 0 when absent; sent with every presenter
     * call and passed on to child screens.
     */
    private int mStoreId;
    /**
     * Latest store detail, null until getStoreDetailSuccess runs and null again if the server
     * returns none; it is also handed to the impression and class screens as "storeBean".
     */
    private StoreDetailBean mBean;
    /**
     * True only between a load-more gesture and its search callback; it picks append over replace
     * and lets a failed load roll mPage back.
     */
    private boolean mLoadMore;
    /**
     * Reused for every meal search and cleared each time, so no stale key survives between
     * requests.
     */
    private Map<String, Object> mParams;
    /**
     * 1-based page number of the last meal search that was requested.
     */
    private int mPage = 1;
    /**
     * Used as the modulus in onPageSelected to map the ever-growing pager index to an indicator
     * dot; it stays 0 until store detail arrives.
     */
    private int mBannerSize;
    private Integer mStoreState; //店铺状态
    private boolean mIsCollected;//店铺是否已收藏

    //banner自动轮播
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Each what==0 message advances the pager by one and queues the next. Removing pending
            // 0 messages first collapses the extra messages that repeated detail loads post, so
            // only one loop keeps running.
            if (mVpStoreBanner != null && message.what == 0) {
                mHandler.removeMessages(0);
                int currentItem = mVpStoreBanner.getCurrentItem();
                // The index only ever grows here; onPageSelected takes it modulo the banner count
                // for the indicator.
                mVpStoreBanner.setCurrentItem(currentItem + 1);
                mHandler.sendEmptyMessageDelayed(0, sTime);
            }
            return true;
        }
    });

    @Override
    protected void initPresenter() {
        mPresenter = new StorePresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_store;
    }

    @Override
    protected void initView() {
        transparentAndFitSystemWindows(false,false);

        mLlytSearchContainer.setFocusable(true);
        mLlytSearchContainer.setFocusableInTouchMode(true);
        mLlytSearchContainer.requestFocus();

        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) mLlytSearchContainer.getLayoutParams();
        // Moves the search bar down by the status bar height, because the window is laid out under
        // the status bar. The image's margin is reduced by the same amount.
        marginLayoutParams.topMargin += ScreenUtil.getStatusBarHeight(mContext);
        mLlytSearchContainer.setLayoutParams(marginLayoutParams);

        ViewGroup.MarginLayoutParams marginLayoutParams2 =
                (ViewGroup.MarginLayoutParams) mImgSearchContainer.getLayoutParams();
        marginLayoutParams2.topMargin -= ScreenUtil.getStatusBarHeight(mContext);
        mImgSearchContainer.setLayoutParams(marginLayoutParams2);

        // onResume reads this title for the page-load report, so the reported title is the empty
        // string.
        mTvActionBarTitle.setText("");

        initList();
        initListener();
    }

    @Override
    protected void initData() {
        // Must be created before search() runs, because search fills this map.
        mParams = new HashMap<>(8);
        mStoreId = getIntent().getIntExtra("storeId", 0);
        // Store detail is not fetched here, because onResume, which runs after this, loads it.
        getData();
        search();
    }

    @Override
    public void onClick(View v) {
        // Ignores a tap that ClickUtil reports as a double click, so one tap cannot open a screen
        // or send a collect request twice.
        if (ClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.frame_actionBar_back:
                finish();
                break;
            case R.id.iv_store_back:
                finish();
                break;
            case R.id.tv_store_company://企业信息
                Intent intent = new Intent(mContext, StoreImpressionActivity.class);
                intent.putExtra("storeId", mStoreId);
                intent.putExtra("storeBean", mBean);
                startActivity(intent);
                break;
            case R.id.llyt_store_search://搜索
                AllMealActivity.start(mContext, mStoreId);
                break;
            case R.id.tv_store_start_invite://发起邀约
                // Type 2 marks the check as coming from the invite button; isInBlackSuccess then
                // decides whether to go on to findBlack or show a toast.
                mPresenter.isInBlack(mStoreId, 2);
                break;
            case R.id.iv_store_like://喜欢
                // mIsCollected changes only in the success callbacks, so the same icon toggles
                // between collect and cancel.
                if (mIsCollected) {
                    mPresenter.cancelCollectStore(new int[]{mStoreId});
                } else {
                    mPresenter.doCollectStore(mStoreId);
                }
                break;
            case R.id.iv_store_home:
                startActivity(new Intent(mContext, MainActivity.class));
                break;
            case R.id.llyt_store_all_meal:
                AllMealActivity.start(mContext, mStoreId);
                break;
            case R.id.llyt_store_meal_class://按分类浏览
                Intent intent1 = new Intent(mContext, MealClassActivity.class);
                intent1.putExtra("storeId", mStoreId);
                intent1.putExtra("storeBean", mBean);
                startActivity(intent1);
                break;
            case R.id.llyt_store_contact_service://联系客服
                // With no detail loaded or no supporter, a toast is shown and the flow stops.
                // Otherwise the login check runs, and isLoginSuccess opens the chat using
                // mBean.companyId, which this guard ensures is available.
                if (mBean == null || !mBean.existsSupporter) { //无客服
                    showToast(getResources().getString(R.string.meal_chat_no));
                    return;
                }
                mPresenter.isLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Shared click callback for both adapters; the clicked view's id tells which list it came
     * from, and position indexes into that adapter.
     */
    @Override
    public void onClick(View v, int position) {
        switch (v.getId()) {
            case R.id.llyt_item_store_main:
                StoreRecommendBean.RecommendProduct bean = mRecommendAdapter.getItem(position);
                MealDetailActivity.start(mContext, bean.id);
                break;
            case R.id.cv_item_set_meal_main:
                SetMealListBean item = mMealAdapter.getItem(position);
                MealDetailActivity.start(mContext, item.getId());
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With 3 banners, a pager position of 7 gives 7 % 3 = 1, so the second dot is highlighted.
        int mPosition = position % mBannerSize;
        mMiStoreIndicator.changeShowImg(mPosition);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the collect state after returning from other
        // screens; each success also posts another auto-scroll message.
        mPresenter.getStoreDetail(mStoreId);
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops any queued scroll message so the handler does not move the pager after the
            // activity is gone.
            mHandler.removeMessages(0);
        }
    }

    private void getData() {
        // Type 1 asks for the page-level state, which shows or hides the store-unavailable
        // overlay.
        mPresenter.isInBlack(mStoreId, 1);
        mPresenter.getRecommendProduct(mStoreId);
    }

    private void search() {
        // Rebuilds the query for one page of 10 meals of this store, with collation 1, using the
        // current mPage.
        mParams.clear();
        mParams.put("collation", 1);
        mParams.put("storeId", mStoreId);
        mParams.put("page", mPage);
        mParams.put("size", 10);
        mPresenter.searchAllMeals(mParams);
    }

    private void initList() {
        //推荐列表
        mRecommendAdapter = new RecommendListAdapter(mContext);
        mRecommendAdapter.setOnItemClickListener(this);
        // Turning off vertical scrolling leaves the recommendation list with no scrolling of its
        // own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvStoreRecommend.setLayoutManager(linearLayoutManager);
        mRvStoreRecommend.setAdapter(mRecommendAdapter);
        //全部套餐
        mMealAdapter = new SetMealAdapter(mContext);
        mMealAdapter.setHasCompany(false);
        mMealAdapter.setOnItemClickListener(this);
        // Meals are shown in two columns.
        mRvStoreAll.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRvStoreAll.setAdapter(mMealAdapter);
    }

    private void initListener() {
        mIvStoreBack.setOnClickListener(this);
        mLlytStoreSearch.setOnClickListener(this);
        mTvStoreCompany.setOnClickListener(this);
        mTvStoreStartInvite.setOnClickListener(this);
        mIvStoreLike.setOnClickListener(this);
        mIvStoreHome.setOnClickListener(this);
        mLlytStoreAllMeal.setOnClickListener(this);
        mLlytStoreMealClass.setOnClickListener(this);
        mLlytStoreContactService.setOnClickListener(this);
        mFrameActionBarBack.setOnClickListener(this);
        mVpStoreBanner.addOnPageChangeListener(this);
        //刷新监听
        mSrlytStoreRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the blacklist state and recommendations, then resets to
                // page 1. mLoadMore stays false, so the results replace the grid. Store detail is
                // not refetched on this path.
                getData();
                mPage = 1;
                search();
            }
        });
        mSrlytStoreRefresh.setOnLoadMoreListener(refreshLayout -> {
            // The flag and page are advanced before the request; searchAllMealsFailed undoes both
            // if the request fails.
            mLoadMore = true;
            mPage = mPage + 1;
            search();
        });
    }

    /**
     * Returns true only when the auth map saved under "SpKeyAuthMap" exists and has the given key;
     * if no map is saved, the answer is false.
     */
    private boolean CheckUserAuth(String auth) {
        boolean hasAuth = false;
        HashMap authMap = mSpUtil.getHashMapData("SpKeyAuthMap", UserAuthBean.class);
        if (authMap != null && authMap.containsKey(auth)) {
            hasAuth = true;
        }
        return hasAuth;
    }

    @Override
    public void getStoreDetailSuccess(StoreDetailBean bean) {
        // Stored even when null, so later handlers see that no detail is available.
        mBean = bean;
        if (bean != null) {
            mTvStoreCompany.setText(bean.storeName);
            mCvStoreCreditLevel.setCredit(bean.credit);
            if (bean.isCollect) {
                mIvStoreLike.setImageResource(R.mipmap.ic_collect_true);
                mIsCollected = true;
            } else {
                mIvStoreLike.setImageResource(R.mipmap.ic_collect_false_white);
                mIsCollected = false;
            }
            //banner条
            mBannerSize = bean.banner.size();
            if (bean.banner.size() > 0) {
                mBannerAdapter = new StoreBannerAdapter(mContext, bean.banner);
                mVpStoreBanner.setAdapter(mBannerAdapter);
                mMiStoreIndicator.initView(bean.banner.size());
            }
            // A single banner hides the indicator and gets no auto-scroll; otherwise the indicator
            // is shown and a scroll message is queued after sTime.
            if (mBannerSize == 1) {
                mMiStoreIndicator.setVisibility(View.INVISIBLE);
            } else {
                mMiStoreIndicator.setVisibility(View.VISIBLE);
                mHandler.sendEmptyMessageDelayed(0, sTime);
            }
        }
        // Ends a pull-to-refresh gesture even when the bean is null.
        mSrlytStoreRefresh.finishRefresh();
    }

    @Override
    public void getStoreDetailFailed(String msg) {
        ToastUtil.show(msg, mContext);
        mSrlytStoreRefresh.finishRefresh();
    }

    @Override
    public void getRecommendProductSuccess(StoreRecommendBean bean) {
        // The recommendation section is hidden when the response is null or holds no products.
        if (bean != null && bean.recommendProducts.size() > 0) {
            mLlytStoreRecommend.setVisibility(View.VISIBLE);
            mRecommendAdapter.setData(bean.recommendProducts);
        } else {
            mLlytStoreRecommend.setVisibility(View.GONE);
        }
    }

    @Override
    public void getRecommendProductFailed(String msg) {
        ToastUtil.show(msg, mContext);
    }

    @Override
    public void doCollectStoreSuccess() {
        if (mBean != null) {
            // Keeps the cached bean's flag in step with the icon, so child screens opened later
            // get the same state.
            mBean.isCollect = true;
        }
        mIvStoreLike.setImageResource(R.mipmap.ic_collect_true);
        mIsCollected = true;
        showToast("店铺收藏成功");
    }

    @Override
    public void doCollectStoreFailed(String msg) {
    }

    @Override
    public void cancelCollectStoreSuccess() {
        if (mBean != null) {
            mBean.isCollect = false;
        }
        mIvStoreLike.setImageResource(R.mipmap.ic_collect_false_white);
        mIsCollected = false;
        showToast("取消收藏成功");
    }

    @Override
    public void cancelCollectStoreFailed(String msg) {

    }

    @Override
    public void searchAllMealsSuccess(MealListBean bean) {
        mSrlytStoreRefresh.finishRefresh();
        // With totalPage 3 and mPage 3, load-more is closed with no more data; with mPage 2, it
        // ends normally and can be pulled again.
        if (bean.getPagination().getTotalPage() <= mPage) {
            mSrlytStoreRefresh.finishLoadMoreWithNoMoreData();
        } else {
            mSrlytStoreRefresh.finishLoadMore();
        }
        // A load-more page is appended; the first page or a refresh replaces the whole list.
        if (mLoadMore) {
            mMealAdapter.insertAll(bean.getResult());
        } else {
            mMealAdapter.setData(bean.getResult());
        }
        // Uses the server total, not the page size, so a refresh that returns nothing switches to
        // the empty view.
        if (bean.getPagination().getTotal() == 0) {
            mRvStoreAll.setVisibility(View.GONE);
            mLlytStoreListEmpty.setVisibility(View.VISIBLE);
        } else {
            mRvStoreAll.setVisibility(View.VISIBLE);
            mLlytStoreListEmpty.setVisibility(View.GONE);
        }
        // Cleared so the next plain search replaces the list instead of appending.
        mLoadMore = false;
    }

    @Override
    public void searchAllMealsFailed(String msg) {
        showToast(msg);
        mSrlytStoreRefresh.finishRefresh(false);
        mSrlytStoreRefresh.finishLoadMore(false);
        if (mLoadMore) {
            // Rolls back the page that failed; for example, if page 3 fails, mPage returns to 2,
            // and the next load-more asks for 3 again.
            mPage = mPage - 1;
            mLoadMore = false;
        }
    }

    @Override
    public void isInBlackSuccess(Integer status, int type) {
        mStoreState = status;
        // Type 1, from getData: blocked and forbidden show the not-allowed text, delisted and
        // unsigned show their own texts, and any other status hides the overlay.
        if (type == 1) { //店铺详情接口
            if (mStoreState == Constant.Black.BLACK) {
                mTvStoreInBlack.setText(R.string.str_store_not_allow);
                mRlytStoreInBlack.setVisibility(View.VISIBLE);
            } else if (mStoreState == Constant.Black.FORBIDDEN) {
                mTvStoreInBlack.setText(R.string.str_store_not_allow);
                mRlytStoreInBlack.setVisibility(View.VISIBLE);
            } else if (mStoreState == Constant.Black.DELIST) {
                mTvStoreInBlack.setText(R.string.str_store_is_delist);
                mRlytStoreInBlack.setVisibility(View.VISIBLE);
            } else if (mStoreState == Constant.Black.UNSIGN) {
                mTvStoreInBlack.setText(R.string.collection_txt_store_unavailable);
                mRlytStoreInBlack.setVisibility(View.VISIBLE);
            } else {
                mRlytStoreInBlack.setVisibility(View.GONE);
            }
        } else if (type == 2) { //按钮点击触发接口
            // Type 2, from the invite button: normal or access goes on to findBlack, the blocked
            // states and delisted show toasts, unsigned shows the overlay, and any other status
            // does nothing.
            if (mStoreState == Constant.Black.NORMAL || mStoreState == Constant.Black.ACCESS) {
                mPresenter.findBlack();
            } else if (mStoreState == Constant.Black.BLACK) {
                showToast(getString(R.string.str_store_is_in_black));
            } else if (mStoreState == Constant.Black.BLACKED) {
                showToast(getString(R.string.str_store_is_in_store_black));
            } else if (mStoreState == Constant.Black.FORBIDDEN) {
                showToast(getString(R.string.str_store_is_in_meal_black));
            } else if (mStoreState == Constant.Black.DELIST) {
                showToast(getString(R.string.str_store_is_delist));
            } else if (mStoreState == Constant.Black.UNSIGN) {
                mTvStoreInBlack.setText(R.string.collection_txt_store_unavailable);
                mRlytStoreInBlack.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void isInBlackFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void findBlackSuccess(Integer blackStatus) {
        // Only 3 or 4 lets the invitation proceed, 5 shows the login blacklist tip, and any other
        // value does nothing.
        if (blackStatus == 3 || blackStatus == 4) {
            // The user must also hold the saved "发起邀约" permission, checked locally through
            // CheckUserAuth.
            if (CheckUserAuth("发起邀约")) {
                // Passes only the id and the name, if detail is loaded, to the invitation screen
                // as a StoreListBean.
                StoreListBean bean = new StoreListBean();
                bean.id = mStoreId;
                bean.storeName = mBean != null ? mBean.storeName : null;
                Intent intent = new Intent(mContext, StartInvitationActivity.class);
                intent.putExtra("storeBean", bean);
                startActivity(intent);
            } else {
                showToast(mContext.getResources().getString(R.string.str_error_no_auth));
            }
        } else if (blackStatus == 5) {
            showToast(mContext.getResources().getString(R.string.login_black_tip));
        }
    }

    @Override
    public void findBlackFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void isLoginSuccess() {
        // mBean is not null here, because the contact-service click returns before isLogin when it
        // is null.
        ChatActivity.start(mContext, mBean.companyId, 1);
    }

    @Override
    public void isLoginFailed(String msg) {
        showToast(msg);
    }

    /** 前段埋点
     *
     * @param setActivityName 页面标题
     */
    public void setActivityName(String setActivityName) {


        // Sends a "PageLoad" event with the given title and the saved login uid, which defaults to
        // the empty string. Both the success and failure callbacks are empty, so the result is
        // ignored.
        PageLoadParams pageLoadParams = new PageLoadParams();
        pageLoadParams.setTitle(setActivityName);
        pageLoadParams.setEvent("PageLoad");
        pageLoadParams.setUUID((String) mSpUtil.getData("login_user_uid", ""));

        OkhttpManager.setPageLoad(pageLoadParams, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String e, IOException error) {

            }

            @Override
            public void requestSuccess(BaseResult result) {

            }
        });


    }
}
