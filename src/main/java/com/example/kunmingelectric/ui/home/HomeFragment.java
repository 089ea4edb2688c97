/*
 * Drives the home screen. initData sends one presenter request per section: banner, daily prices,
 * monthly chart, yearly chart, price packages, credit ranking, news titles and, through
 * clickThreeYearBtn, the three-year chart. For each tracked request, the success or failure
 * callback fills its section and sets that section's done flag. checkRequestOver hides the loading
 * dialog and ends pull-to-refresh only once all seven flags are set; the news request is not
 * tracked. One onClick routes taps to other screens, some gated by a stored permission map or
 * login flag, while a Handler advances the banner every three seconds and an update check runs
 * once per fragment instance.
 */
package com.example.kunmingelectric.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.as.updatedialog.UpdateDialog;
import com.example.common.base.BaseAdapter;
import com.example.common.base.BaseBundle;
import com.example.common.base.BaseFragment;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.home.BannerListBean;
import com.example.common.bean.response.home.CreditListBean;
import com.example.common.bean.response.home.DailyPriceBean;
import com.example.common.bean.response.home.MonthlyChartBean;
import com.example.common.bean.response.home.RankTopBean;
import com.example.common.bean.response.home.SetMealListBean;
import com.example.common.bean.response.home.ThreeYearChartBean;
import com.example.common.bean.response.home.UpdateBean;
import com.example.common.bean.response.home.YearChartBean;
import com.example.common.bean.response.login.UserAuthBean;
import com.example.common.bean.response.message.ReportBean;
import com.example.common.bean.response.search.ParameterBean;
import com.example.common.utils.CommonBaseUtil;
import com.example.common.utils.ScreenUtil;
import com.example.common.utils.SharedPreferencesUtil;
import com.example.common.utils.ToastUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.ChartTipAdapter;
import com.example.kunmingelectric.adapter.CreditAdapter;
import com.example.kunmingelectric.adapter.HomeBannerAdapter;
import com.example.kunmingelectric.adapter.SetMealHomeAdapter;
import com.example.kunmingelectric.dialog.OvershootDialog;
import com.example.kunmingelectric.other.ScaleTransformer;
import com.example.kunmingelectric.ui.electricity.ElectricTaxActivity;
import com.example.kunmingelectric.ui.guide.view.GuideActivity;
import com.example.kunmingelectric.ui.invitation.startinvitation.main.StartInvitationActivity;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.meal.view.MealDetailActivity;
import com.example.kunmingelectric.ui.message.view.MonthReportActivity;
import com.example.kunmingelectric.ui.message.view.ReportDetailActivity;
import com.example.kunmingelectric.ui.opinion.OpinionActivity;
import com.example.kunmingelectric.ui.search.SearchActivity;
import com.example.kunmingelectric.ui.settlement.view.SettlementManageActivity;
import com.example.kunmingelectric.ui.store.main.StoreActivity;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.JsonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.utils.TimeUtil;
import com.example.kunmingelectric.utils.WeChatUtil;
import com.example.kunmingelectric.widget.CombindMarkerView;
import com.example.kunmingelectric.widget.FloatingDraftButton;
import com.example.kunmingelectric.widget.LineMarkerView;
import com.example.kunmingelectric.widget.MyIndicator;
import com.example.kunmingelectric.widget.MyViewPager;
import com.example.kunmingelectric.widget.ScrollTextView;
import com.example.kunmingelectric.widget.SquareLayout;
import com.example.kunmingelectric.widget.ThreeYearMarkerView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One instance fills several roles: the presenter's view callback target, the click listener for
 * the views wired in initListener, the page listener of the banner pager, and the item listener of
 * the package and credit adapters through the second onClick overload.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View, View.OnClickListener, ViewPager.OnPageChangeListener, BaseAdapter.OnItemClickListener {

    @BindView(R.id.img_home_container)
    ImageView mImgHomeContainer;
    @BindView(R.id.rv_home_set_meal)
    RecyclerView mRvHomeSetMeal;
    @BindView(R.id.vp_home_banner)
    MyViewPager mVpHomeBanner;
    @BindView(R.id.mi_home_indicator)
    MyIndicator mMiHomeIndicator;
    @BindView(R.id.tv_home_min_price)
    TextView mTvHomeMinPrice;
    @BindView(R.id.tv_home_max_price)
    TextView mTvHomeMaxPrice;
    @BindView(R.id.tv_home_average_price)
    TextView mTvHomeAveragePrice;
    @BindView(R.id.tv_home_volume)
    TextView mTvHomeVolume;
    @BindView(R.id.btn_home_first_year)
    Button mBtnHomeFirstYear;
    @BindView(R.id.btn_home_second_year)
    Button mBtnHomeSecondYear;
    @BindView(R.id.btn_home_third_year)
    Button mBtnHomeThirdYear;
    @BindView(R.id.lc_home_last_three_years)
    LineChart mLcHomeLastThreeYears;
    @BindView(R.id.cc_home_month_price)
    CombinedChart mCcHomeMonthPrice;
    @BindView(R.id.lc_home_year_price)
    LineChart mLcHomeYearPrice;
    @BindView(R.id.fdb_float_ball)
    FloatingDraftButton mFdbFloatBall;

    @BindView(R.id.tv_home_time)
    TextView mTvHomeTime;
    @BindView(R.id.tv_home_credit_all)
    TextView mTvHomeCreditAll;
    @BindView(R.id.tv_home_credit_all_date)
    TextView mTvHomeCreditAllDate;
    @BindView(R.id.cv_home_credit)
    RecyclerView mCvHomeCredit;

    @BindView(R.id.srlyt_home_refresh)
    SmartRefreshLayout mSrlytHomeRefresh;

    @BindView(R.id.tv_home_set_meal_more)
    TextView mTvHomeSetMealMore;
    @BindView(R.id.btn_home_invite)
    Button mBtnHomeInvite;
    @BindView(R.id.iv_ask)
    ImageView ivAsk;
    @BindView(R.id.iv_home_news_more)
    ImageView mIvHomeNewsMore;
    @BindView(R.id.rc_home_last_three_years)
    RecyclerView mRcHomeLastThreeYears;

    @BindView(R.id.llyt_home_search)
    LinearLayout mLlytHomeSearch;
    @BindView(R.id.llyt_home_guide)
    LinearLayout mLlytHomeGuide;
    @BindView(R.id.llyt_home_history)
    LinearLayout mLlytHomeHistory;
    @BindView(R.id.llyt_home_pay)
    LinearLayout mLlytHomePay;
    @BindView(R.id.llyt_home_calculate)
    LinearLayout mLlytHomeCalculate;
    @BindView(R.id.llyt_home_meal)
    LinearLayout mLlytHomeMeal;

    @BindView(R.id.slyt_home_like_first)
    SquareLayout mSlytHomeLikeFirst;
    @BindView(R.id.slyt_home_like_second)
    SquareLayout mSlytHomeLikeSecond;
    @BindView(R.id.tv_home_news)
    TextView mTvHomeNews;
    @BindView(R.id.cv_home_news)
    CardView mCvHomeNews;
    @BindView(R.id.stv_home_news)
    ScrollTextView mStvHomeNews;

    private HomeBannerAdapter mBannerAdapter;
    private SetMealHomeAdapter mSetMealAdapter;
    private CreditAdapter mCreditAdapter;
    private ChartTipAdapter mChartTipAdapter;

    /**
     * Holds the last value passed to setUserVisibleHint; onResume reads it so the page-load event
     * is only sent while this page is the one shown.
     */
    private boolean isVisibleToUser;

    /**
     * There is one done flag per tracked request. initData clears them before sending, and each
     * request's success and failure callbacks set its flag before calling checkRequestOver, so a
     * failed request still lets loading finish.
     */
    private boolean mIsBannerOk, mIsDailyDataOk, mIsSetMealOk, mIsMonthlyChartOk, mIsYearChartOk, mIsCreditOk, mIsThreeYearChartOk;

    /**
     * mIsFirst stays true until the first initData call. It limits the blocking progress dialog to
     * the first load and stops onResume from resending the page-load event before then.
     * mHasChecked makes the update check run once per fragment instance rather than on every
     * refresh.
     */
    private boolean mIsFirst = true, mHasChecked = false;

    private static final int BTN_FIRST_YEAR = 1;
    private static final int BTN_SECOND_YEAR = 2;
    private static final int BTN_THIRD_YEAR = 3;
    /**
     * Holds the selected year button as one of the BTN_ constants. It starts at 0, which matches
     * no button, so the first clickThreeYearBtn call always applies a selection and sends a
     * request; getThreeYearChartSuccess also reads it to choose where the chart data comes from.
     */
    private int mLastClick = 0;

    /**
     * Holds the number of banners in the last response, taken before any placeholder is added;
     * onPageSelected uses it to fold the pager position back onto the indicator dots.
     */
    private int mBannerSize;
    /**
     * Delay in milliseconds between automatic banner advances.
     */
    private static final int sTime = 3000;

    /**
     * Marker views are recreated each time their chart is set up, and each chart's value-selected
     * listener pushes the tapped point's data into its marker.
     */
    private CombindMarkerView mCombindMarkerView;
    private LineMarkerView mLineMarkerView;
    private ThreeYearMarkerView mThreeMarkerView;

    // 排序说明dialog
    OvershootDialog overshootDialog;

    private boolean mIsThreeChartInit = false;

    /**
     * Month labels for the two year charts. Their formatters map an x value of 1 to index 0, so x
     * = 12 shows the last label and values outside 1 to 12 show nothing.
     */
    private String mStrXAxis[] = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
    /**
     * Line colours for the three-year chart, picked by series position, so series 0 gets the first
     * colour; this table can colour at most ten series.
     */
    private int[] mColorSource = {R.color.color_line_1, R.color.color_line_2, R.color.color_line_3, R.color.color_line_4, R.color.color_line_5, R.color.color_line_6, R.color.color_line_7, R.color.color_line_8, R.color.color_line_9, R.color.color_line_10};

    // 广告栏自动轮播
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only message 0 is used for banner ticks. Removing any pending one before posting the
            // next keeps a single tick queued even after initBanner has posted extra ones. The
            // null check skips the tick when the pager is not bound. The item index only grows;
            // onPageSelected reduces it modulo the banner count for the indicator.
            if (mVpHomeBanner != null && msg.what == 0) {
                mHandler.removeMessages(0);
                int currentItem = mVpHomeBanner.getCurrentItem();
                mVpHomeBanner.setCurrentItem(currentItem + 1);
                mHandler.sendEmptyMessageDelayed(0, sTime);
            }
            return true;
        }
    });

    @Override
    protected int getContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new HomePresenter();
    }

    /**
     * Stores the hint as well as passing it to the base class, so onResume can tell whether the
     * home page is the one currently shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first display sends its page-load event from initView. A resume therefore resends it
        // only after initData has run once and only while the page is visible.
        if (!mIsFirst && isVisibleToUser) {
            setActivityName();
        }
    }

    /**
     * Runs the view setup in this order: page-load event, pull-to-refresh wired to a full initData
     * reload, empty-chart text, year button labels, lists, click listeners and the status-bar
     * offset.
     */
    @Override
    protected void initView() {
        setActivityName();

        mSrlytHomeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });

        mFdbFloatBall.setBottomMargin(mContext, 90);

        // A chart shows this text when it has no data, for example after initThreeYearChart sets
        // null data for an empty response.
        mCcHomeMonthPrice.setNoDataText(getString(R.string.str_home_chart_empty));
        mLcHomeYearPrice.setNoDataText(getString(R.string.str_home_chart_empty));
        mLcHomeLastThreeYears.setNoDataText(getString(R.string.str_home_chart_empty));

        // initBtn must run before any clickThreeYearBtn call, because the year sent to the
        // presenter is read back from the button text.
        initBtn();
        initList();
        initListener();

        fitSystemWindow();
    }

    /**
     * Moves the search bar down by the status-bar height and the header image up by the same
     * amount, so the image runs under the status bar while the search bar stays below it. Both
     * margins change relative to their current values, so a second call would double the shift.
     */
    private void fitSystemWindow() {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mLlytHomeSearch.getLayoutParams();
        marginLayoutParams.topMargin += ScreenUtil.getStatusBarHeight(mContext);
        mLlytHomeSearch.setLayoutParams(marginLayoutParams);

        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) mImgHomeContainer.getLayoutParams();
        marginLayoutParams2.topMargin = marginLayoutParams2.topMargin - ScreenUtil.getStatusBarHeight(mContext);
        mImgHomeContainer.setLayoutParams(marginLayoutParams2);
    }

    @Override
    protected void initData() {
        // Only the first load blocks with a progress dialog. Later reloads come from
        // pull-to-refresh, whose own indicator is ended in checkRequestOver.
        if (mIsFirst) {
            showProgress("正在加载");
            mIsFirst = false;
        }

        // The update check runs on the first load only and is not tracked by the done flags.
        if (!mHasChecked) {
            mHasChecked = true;

            // 检查更新
            mPresenter.checkUpdate();
        }

        // Flags are cleared before any request is sent, so checkRequestOver cannot see a flag left
        // set by the previous load. The three-year flag starts true when the third year is already
        // selected, because clickThreeYearBtn then sends no request and nothing else would set it;
        // otherwise it starts false and the three-year callback sets it. The news request below
        // has no flag, so loading can end before it returns.
        mIsBannerOk = mIsDailyDataOk = mIsSetMealOk = mIsMonthlyChartOk = mIsYearChartOk = mIsCreditOk = false;
        mIsThreeYearChartOk = mLastClick == BTN_THIRD_YEAR;

        // 设置近三年按钮默认状态
        clickThreeYearBtn(BTN_THIRD_YEAR);

        // 更新banner
        mPresenter.getBannerList();

        // 加载图表数据
        mPresenter.getMonthlyChart();
        mPresenter.getYearChart();

        // 更新每日成交数据
        mPresenter.getDailyData();

        // 设置套餐列表
        mPresenter.getHomeSetMealList();

        // 设置排行榜
        mPresenter.getCreditTopList();

        // 获取资讯标题
        mPresenter.getNewsList(1, 5, 1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Pager positions keep growing as the banner auto-advances, so the dot index is the position
     * modulo the banner count; with three banners, position 7 lights dot 1.
     */
    @Override
    public void onPageSelected(int position) {
        mMiHomeIndicator.changeShowImg(position % mBannerSize);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped.
        if (ClickUtil.isDoubleClick()) {
            return;
        }

        // Each branch below either starts another screen directly or first checks a permission
        // key, the login flag or whether an app is present. searchType tells SearchActivity which
        // mode to open in: 5 for more packages, 2 for the full credit list and 3 for the two
        // preset-filter tiles.
        switch (v.getId()) {
            // 电费缴纳
            case R.id.llyt_home_pay:
                if (!CheckUserAuth("电费缴纳")) {
                    showToast(mContext.getResources().getString(R.string.str_error_no_auth));
                }
                break;
            //缴纳结算
            case R.id.llyt_home_calculate:
                // Permission keys are the labels stored in the map that CheckUserAuth reads; a
                // missing key shows the no-permission toast instead of opening settlement.
                if(CheckUserAuth("电费结算")) {
                    SettlementManageActivity.start(getActivity());
                }else {
                    showToast(mContext.getResources().getString(R.string.str_error_no_auth));
                }
                break;

            // 电费缴纳小助手
            case R.id.llyt_home_guide:
                GuideActivity.start(mContext);
                break;

            // 电费历史账单
            case R.id.llyt_home_history:
                // Login state is the boolean stored under login_is_login, read with false as the
                // default, so a missing entry sends the user to login.
                if ((Boolean) mSpUtil.getData("login_is_login", false)) {
                    ElectricTaxActivity.start(mContext);
                } else {
                    goToLogin();
                }
                break;

            // 搜索
            case R.id.llyt_home_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;

            // 套餐超市
            case R.id.llyt_home_meal:
                // The mini program is launched only after WeChatUtil reports the app is installed;
                // otherwise a toast asks the user to install it.
                if (WeChatUtil.isWeixinAvilible(mContext)) {
                    showToast("正在跳转微信小程序");
                    WeChatUtil.launchMiniProgram(mContext, 0, "");
                }else {
                    showToast("手机未下载微信应用，请下载微信后操作");
                }
                break;

            // 套餐更多
            case R.id.tv_home_set_meal_more:
                Intent intent = new Intent(mContext, SearchActivity.class);
                intent.putExtra("searchType", 5);
                startActivity(intent);
                break;

            // 发起邀约
            case R.id.btn_home_invite:

                // Inviting starts with a status request. findBlackSuccess then decides whether to
                // open the invitation screen, show the blacklist tip or do nothing.
                mPresenter.findBlack();

                break;
            // 更多诚信榜
            case R.id.tv_home_credit_all:
                Intent intent1 = new Intent(mContext, SearchActivity.class);
                intent1.putExtra("searchType", 2);
                startActivity(intent1);
                break;

            // 消息提示
            case R.id.iv_ask:
                showMsgDialog();
                break;

            // 消息列表
            case R.id.iv_home_news_more:
                MonthReportActivity.start(mContext , 1);
                break;

            //跑马灯
            case R.id.stv_home_news:
                // Opens whichever item the scrolling ticker is showing at the moment of the tap; a
                // null current item shows a toast instead.
                ReportBean.ResultBean currentNews = mStvHomeNews.getCurrentNews();
                if (currentNews != null) {
                    ReportDetailActivity.start(mContext, currentNews.getId(), 1, currentNews.getNewsName(), currentNews.getCreateTime());
                } else {
                    showToast("当前没有资讯！");
                }
                break;

            // 按偏差规则和电价类型搜索
            case R.id.slyt_home_like_first:

                // Builds preset filters for the search screen. Each ParameterBean carries an empty
                // first value, a filter key and a value, and the list travels to SearchActivity
                // wrapped in a BaseBundle under defaultParams.
                List<ParameterBean> listFirst = new ArrayList<>();
                listFirst.add(new ParameterBean("", "minusDeviationRules", Integer.valueOf(1)));
                listFirst.add(new ParameterBean("", "plusDeviationRules", Integer.valueOf(1)));
                listFirst.add(new ParameterBean("", "elePriceType", Integer.valueOf(1)));
                Intent carryFirst = new Intent(mContext, SearchActivity.class);
                carryFirst.putExtra("searchType", 3);
                carryFirst.putExtra("defaultParams", new BaseBundle(listFirst));
                startActivity(carryFirst);
                break;

            // 用电类别
            case R.id.slyt_home_like_second:
                List<ParameterBean> listSecond = new ArrayList<>();
                listSecond.add(new ParameterBean("", "eleKwhType", Integer.valueOf(2)));
                Intent carrySecond = new Intent(mContext, SearchActivity.class);
                carrySecond.putExtra("searchType", 3);
                carrySecond.putExtra("defaultParams", new BaseBundle(listSecond));
                startActivity(carrySecond);

                break;

            // 第一年
            case R.id.btn_home_first_year:
                clickThreeYearBtn(BTN_FIRST_YEAR);
                break;

            // 第二年
            case R.id.btn_home_second_year:
                clickThreeYearBtn(BTN_SECOND_YEAR);
                break;

            // 第三年
            case R.id.btn_home_third_year:
                clickThreeYearBtn(BTN_THIRD_YEAR);
                break;

            default:
                break;
        }
    }

    /**
     * Item taps from the two adapters arrive here with the tapped row's position, which indexes
     * that adapter's current data. The clicked view's id tells which list the tap came from.
     */
    @Override
    public void onClick(View view, int position) {
        switch (view.getId()) {
            // 套餐列表
            case R.id.cv_item_set_meal_main:
                MealDetailActivity.start(mContext, mSetMealAdapter.getItem(position).getId());
                break;

            // 诚信列表
            case R.id.rlyt_item_credit_main:
                Intent intent = new Intent(mContext, StoreActivity.class);
                // StoreActivity receives the ranked store's id under the storeId extra.
                intent.putExtra("storeId", mCreditAdapter.getItem(position).storeId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Removing queued ticks stops the banner loop, whose callback would otherwise keep reposting
     * itself after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
    }

    /**
     * Labels the buttons with the two previous years and the current one, so a current year Y
     * gives Y-2, Y-1 and Y. These labels are later sent as the year in three-year chart requests
     * and used as asset file-name prefixes in getThreeYearChartSuccess.
     */
    private void initBtn() {
        String year = TimeUtil.getStringDate("yyyy");
        mBtnHomeFirstYear.setText((Integer.parseInt(year) - 2) + "");
        mBtnHomeSecondYear.setText((Integer.parseInt(year) - 1) + "");
        mBtnHomeThirdYear.setText(year);
    }

    /**
     * Sets up the horizontal package list, the credit list, and the horizontal series legend for
     * the three-year chart. Both clickable adapters report item taps to onClick(View, int).
     */
    private void initList() {
        mSetMealAdapter = new SetMealHomeAdapter(mContext);
        mSetMealAdapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvHomeSetMeal.setLayoutManager(linearLayoutManager);
        mRvHomeSetMeal.setAdapter(mSetMealAdapter);

        mCreditAdapter = new CreditAdapter(mContext);
        mCreditAdapter.setOnItemClickListener(this);
        // Turning off vertical scrolling keeps the credit list from taking vertical drags, so the
        // rows move with the surrounding page.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mCvHomeCredit.setLayoutManager(linearLayoutManager1);
        mCvHomeCredit.setAdapter(mCreditAdapter);

        mChartTipAdapter = new ChartTipAdapter(mContext);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcHomeLastThreeYears.setLayoutManager(linearLayoutManager2);
        mRcHomeLastThreeYears.setAdapter(mChartTipAdapter);
    }

    /**
     * Every tappable home view reports to onClick(View). Only the floating button has its own
     * listener, which opens OpinionActivity.
     */
    private void initListener() {
        ivAsk.setOnClickListener(this);

        mLlytHomeSearch.setOnClickListener(this);
        mTvHomeSetMealMore.setOnClickListener(this);
        mBtnHomeInvite.setOnClickListener(this);
        mTvHomeCreditAll.setOnClickListener(this);
        mLlytHomeGuide.setOnClickListener(this);
        mLlytHomeHistory.setOnClickListener(this);
        mStvHomeNews.setOnClickListener(this);
        mIvHomeNewsMore.setOnClickListener(this);
        mLlytHomePay.setOnClickListener(this);
        mLlytHomeCalculate.setOnClickListener(this);
        mLlytHomeMeal.setOnClickListener(this);
        mSlytHomeLikeFirst.setOnClickListener(this);
        mSlytHomeLikeSecond.setOnClickListener(this);

        mBtnHomeFirstYear.setOnClickListener(this);
        mBtnHomeSecondYear.setOnClickListener(this);
        mBtnHomeThirdYear.setOnClickListener(this);

        mFdbFloatBall.setOnFloatClickListener(new FloatingDraftButton.OnFloatClickListener() {
            @Override
            public void OnClick() {
                startActivity(new Intent(mContext, OpinionActivity.class));
            }
        });
    }

    /**
     * 初始化广告栏.
     */
    private void initBanner(List<BannerListBean> bannerList) {
        // 更新广告栏信息
        mBannerSize = bannerList.size();
        mVpHomeBanner.setOffscreenPageLimit(3);// 设置要在滑动过程中保留在当前 项任意一边的页面数。

        mVpHomeBanner.setPageTransformer(false, new ScaleTransformer());
        mVpHomeBanner.setPageMargin(getResources().getDimensionPixelSize(R.dimen.dp0));
        mVpHomeBanner.addOnPageChangeListener(this);

        // 设置广告栏
        if (mBannerSize == 0) {
            // An empty response still gets one blank bean, so the pager shows a placeholder page.
            // mBannerSize stays 0, and the passed list itself is modified.
            bannerList.add(new BannerListBean());
            mMiHomeIndicator.setVisibility(View.INVISIBLE);
        } else if (mBannerSize <= 1) {
            // With a single banner the indicator is hidden and no auto-advance is started.
            mMiHomeIndicator.setVisibility(View.INVISIBLE);
        } else {
            mMiHomeIndicator.setVisibility(View.VISIBLE);

            // Auto-advance starts only when there are at least two banners. Each such call posts
            // one delayed tick, and handleMessage keeps re-posting it.
            mHandler.sendEmptyMessageDelayed(0, sTime);
        }
        mBannerAdapter = new HomeBannerAdapter(mContext, bannerList);
        // The adapter and the indicator both get the list after any placeholder was added, so an
        // empty response shows one page and one hidden dot.
        mVpHomeBanner.setAdapter(mBannerAdapter);

        // 具体圆点个数和图片
        mMiHomeIndicator.initView(bannerList.size());
    }

    /**
     * 每月总电量 平均价格 报表
     */
    private void initMonthlyChart(final List<BarEntry> barList, final List<Entry> lineList, final List<String> xAxisStr) {

        // Both maxima start at 0, so negative values never raise them and an empty list gives 0.
        float maxBarValue = 0;
        for (BarEntry entry : barList) {
            if (maxBarValue < entry.getY()) {
                maxBarValue = entry.getY();
            }
        }

        float maxLineValue = 0;
        for (Entry entry : lineList) {
            if (maxLineValue < entry.getY()) {
                maxLineValue = entry.getY();
            }
        }

        // Rounds the bar maximum up to the next multiple of 100 for the left axis top. A maximum
        // of 347 gives (int) 3.47 = 3, plus 1 for the non-zero remainder 47, times 100 = 400,
        // while an exact 300 stays 300.
        float leftAxisBarMax = (int) (maxBarValue / 100) + ((maxBarValue % 100 == 0) ? 0 : 1);
        leftAxisBarMax = leftAxisBarMax * 100;

        // Same rounding with a step of 0.25 for the price axis: 0.41 / 0.25 = 1.64 truncates to 1,
        // the remainder is non-zero so it becomes 2, and 2 × 0.25 = 0.5.
        float rightAxisLineMax = (int) (maxLineValue / 0.25) + ((maxLineValue % 0.25 == 0) ? 0 : 1);
        rightAxisLineMax = (float) (rightAxisLineMax * 0.25);

        // 去背景线
        mCcHomeMonthPrice.getDescription().setEnabled(false);
        mCcHomeMonthPrice.setDrawBorders(false);
        mCcHomeMonthPrice.setDragEnabled(true);//是否可以拖拽
        mCcHomeMonthPrice.setScaleEnabled(false);
        mCcHomeMonthPrice.setBackgroundColor(Color.WHITE);
        mCcHomeMonthPrice.setDrawGridBackground(false);
        mCcHomeMonthPrice.setDrawBarShadow(false);
        mCcHomeMonthPrice.setHighlightFullBarEnabled(false);
        // Bars are drawn first so the price line stays on top of them.
        mCcHomeMonthPrice.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});

        // 图例说明
        Legend l = mCcHomeMonthPrice.getLegend();
        l.setEnabled(false);
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setDrawInside(false);

        // 左Y轴
        final YAxis leftAxis = mCcHomeMonthPrice.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(leftAxisBarMax);
        // Six forced labels split the axis evenly, so a top of 400 gives 0, 80, 160, 240, 320 and
        // 400. The right axis below does the same with its own rounded top.
        leftAxis.setLabelCount(6, true);
        // 右Y轴
        final YAxis rightAxis = mCcHomeMonthPrice.getAxisRight();
        rightAxis.setDrawGridLines(true);
        rightAxis.enableGridDashedLine(0.6f, 0.3f, 0f);
        rightAxis.setAxisMinimum(0);
        rightAxis.setAxisMaximum(rightAxisLineMax);
        rightAxis.setLabelCount(6, true);

        // x坐标轴
        XAxis xAxis = mCcHomeMonthPrice.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        // Bars sit at x = 1 to 12, so the half-unit margins on each side keep the first and last
        // 0.8-wide bars fully inside the axis; entries beyond the twelfth fall outside it.
        xAxis.setAxisMinimum(0.5f);
        xAxis.setAxisMaximum(12.5f);
        xAxis.setLabelCount(12);
        xAxis.setGranularity(1.0f);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Bar x values are 1-based, so x = 1 reads xAxisStr[0]. A '/' is inserted after
                // the fourth character, which requires each label string to have at least four
                // characters; an out-of-range x gives an empty label.
                int cursor = (int) value - 1;
                if (cursor >= 0 && cursor <= xAxisStr.size() - 1) {
                    StringBuffer stringBuffer = new StringBuffer(xAxisStr.get(cursor));
                    stringBuffer.insert(4, "/");
                    return stringBuffer.toString();
                }
                return "";
            }
        });


        BarDataSet barDataSet = new BarDataSet(barList, "总电量（亿kWh）");
        barDataSet.setHighLightColor(ContextCompat.getColor(mContext, R.color.color_green_52A828));
        barDataSet.setGradientColor(ContextCompat.getColor(mContext, R.color.color_gray_FAFAFC), ContextCompat.getColor(mContext, R.color.color_gray_E7E8E9));
        barDataSet.setColor(ContextCompat.getColor(mContext, R.color.color_green_52A828));
        barDataSet.setDrawValues(false);
        // Bars use the left axis, scaled to total electricity, and the price line uses the right
        // axis, which is why the two maxima were rounded separately.
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        BarData barData = new BarData(barDataSet);
        barData.setBarWidth(0.8f);

        LineDataSet lineDataSet = new LineDataSet(lineList, "平均电能价格（元）");
        lineDataSet.setColor(ContextCompat.getColor(mContext, R.color.color_orange_F5A623));
        lineDataSet.setCircleColor(ContextCompat.getColor(mContext, R.color.color_orange_F5A623));
        lineDataSet.setFillColor(ContextCompat.getColor(mContext, R.color.color_orange_F5A623));
        lineDataSet.setLineWidth(2.5f);
        lineDataSet.setCircleRadius(3);
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineDataSet.setDrawVerticalHighlightIndicator(false);
        lineDataSet.setDrawHighlightIndicators(false);

        LineData lineData = new LineData();
        lineData.addDataSet(lineDataSet);

        CombinedData combinedData = new CombinedData();
        combinedData.setData(barData);
        combinedData.setData(lineData);

        mCombindMarkerView = new CombindMarkerView(mContext);
        mCombindMarkerView.setChartView(mCcHomeMonthPrice);
        mCcHomeMonthPrice.setMarker(mCombindMarkerView);
        // The marker is attached but hidden until the first tap, when the listener turns markers
        // on.
        mCcHomeMonthPrice.setDrawMarkers(false);
        mCcHomeMonthPrice.setData(combinedData);
        mCcHomeMonthPrice.invalidate();
        mCcHomeMonthPrice.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                mCcHomeMonthPrice.setDrawMarkers(true);
                // x is the 1-based month position, so a tap at x = 3 reads barList and lineList at
                // index 2. The size checks leave a value empty when its list is shorter than that.
                // Each number becomes text by appending it to an empty string.
                int curSelect = (int) e.getX();

                String elec = "";
                if (barList.size() >= curSelect) {
                    elec += barList.get(curSelect - 1).getY();
                }

                String price = "";
                if (lineList.size() >= curSelect) {
                    price += lineList.get(curSelect - 1).getY();
                }
                mCombindMarkerView.setSelectedData(elec, price);

            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Starts the view zoomed 2x horizontally and shifted left by one content width. A content
        // point x maps to 2x - width, so the visible window shows the right half of the 0.5 to
        // 12.5 axis, roughly months 7 to 12. Since scaling is off, dragging is the way to reach
        // the earlier months.
        Matrix matrix = mCcHomeMonthPrice.getViewPortHandler().getMatrixTouch();
        matrix.setTranslate(-mCcHomeMonthPrice.getContentRect().width(), 0);
        matrix.preScale(2.0f, 1.0f);
        mCcHomeMonthPrice.getViewPortHandler().refresh(matrix, mCcHomeMonthPrice, false);

        mCcHomeMonthPrice.animateY(800);
    }

    /**
     * 初始化三年平均报表.
     */
    private void initThreeYearChart(final List<YearChartBean> lineList) {

        // A null list leaves the chart as it was. An empty list continues and ends with null data,
        // which shows the no-data text.
        if (lineList == null) {
            return;
        }

        // The tallest point across all series, rounded up to a multiple of 0.25 as in
        // initMonthlyChart, becomes the left axis top.
        float maxValue = 0;

        for (YearChartBean dataBean : lineList) {
            for (Entry entry : dataBean.data) {
                if (maxValue < entry.getY()) {
                    maxValue = entry.getY();
                }
            }
        }

        float rightAxisLineMax = (int) (maxValue / 0.25) + ((maxValue % 0.25 == 0) ? 0 : 1);
        rightAxisLineMax = (float) (rightAxisLineMax * 0.25);

        mChartTipAdapter.setData(lineList);

        if (!mIsThreeChartInit) {

            mLcHomeLastThreeYears.getDescription().setEnabled(false);
            mLcHomeLastThreeYears.setDrawBorders(false);
            mLcHomeLastThreeYears.setDragEnabled(true);//是否可以拖拽
            mLcHomeLastThreeYears.setScaleEnabled(false);
            mLcHomeLastThreeYears.setBackgroundColor(Color.WHITE);
            mLcHomeLastThreeYears.setDrawGridBackground(false);

            // 图例说明
            Legend l = mLcHomeLastThreeYears.getLegend();
            l.setEnabled(false);
            l.setWordWrapEnabled(false);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setForm(Legend.LegendForm.CIRCLE);
            l.setDrawInside(false);

            // 右Y轴
            mLcHomeLastThreeYears.getAxisRight().setEnabled(false);

            // x坐标轴
            XAxis xAxis = mLcHomeLastThreeYears.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // The line charts start at x = 1 because month values begin there; the extra 0.5 after
            // 12 keeps the last point off the edge.
            xAxis.setAxisMinimum(1f);
            xAxis.setAxisMaximum(12.5f);
            xAxis.setLabelCount(12);
            xAxis.setGranularity(1.0f);
            xAxis.setDrawGridLines(true);
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int cursor = (int) value - 1;
                    if (cursor >= 0 && cursor <= mStrXAxis.length - 1) {
                        return mStrXAxis[cursor];
                    }
                    return "";
                }
            });

        }

        // 左Y轴
        final YAxis leftAxis = mLcHomeLastThreeYears.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(rightAxisLineMax);
        leftAxis.setLabelCount(6, true);


        LineData lineData = new LineData();

        // i follows the series order, so the n-th year in the list takes mColorSource[n].
        int i = 0;
        for (YearChartBean dataBean : lineList) {

            LineDataSet lineDataSet = new LineDataSet(dataBean.data, dataBean.year + "年交易价格");

            lineDataSet.setDrawCircles(true);
            lineDataSet.setColor(ContextCompat.getColor(mContext, mColorSource[i]));
            lineDataSet.setCircleRadius(5);
            lineDataSet.setCircleHoleRadius(4);
            lineDataSet.setCircleColor(ContextCompat.getColor(mContext, R.color.color_white_FFFFFF));
            lineDataSet.setCircleHoleColor(ContextCompat.getColor(mContext, mColorSource[i]));
            lineDataSet.setDrawCircleHole(true);
            lineDataSet.setLineWidth(2f);
            lineDataSet.setDrawFilled(false);
            lineDataSet.setDrawValues(false);

            lineDataSet.setDrawVerticalHighlightIndicator(false);
            lineDataSet.setDrawHighlightIndicators(false);
            lineDataSet.setHighlightEnabled(true);

            lineData.addDataSet(lineDataSet);

            i++;
        }

        // An empty list would otherwise set LineData with no sets. Null data makes the chart show
        // the no-data text set in initView.
        if (lineData.getDataSetCount() > 0) {
            mLcHomeLastThreeYears.setData(lineData);
        } else {
            mLcHomeLastThreeYears.setData(null);
        }

        // A fresh marker is bound on every call. The selection listener hands it the whole series
        // list along with the tapped month.
        mThreeMarkerView = new ThreeYearMarkerView(mContext);
        mThreeMarkerView.setChartView(mLcHomeLastThreeYears);
        mLcHomeLastThreeYears.setMarker(mThreeMarkerView);
        mLcHomeLastThreeYears.setDrawMarkers(false);
        mLcHomeLastThreeYears.invalidate();
        mLcHomeLastThreeYears.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                mLcHomeLastThreeYears.setDrawMarkers(true);
                int curSelect = (int) e.getX();

                mThreeMarkerView.setSelectedData(lineList, curSelect);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // fitScreen resets any drag left from the previous data before the new series animate in.
        mLcHomeLastThreeYears.fitScreen();

        mLcHomeLastThreeYears.animateY(800);
    }

    /**
     * Needs at least three series, read as indices 0, 1 and 2. getYearChartSuccess passes them
     * sorted by year ascending, so index 0 is the oldest year.
     */
    private void initYearChart(final List<YearChartBean> lineList) {

        float maxValue = 0;

        // The highest value across the three series sets the left axis top, rounded up to a
        // multiple of 0.25 as in the other charts.
        if (lineList.get(0) != null) {
            for (Entry entry : lineList.get(0).data) {
                if (maxValue < entry.getY()) {
                    maxValue = entry.getY();
                }
            }
        }
        if (lineList.get(1) != null) {
            for (Entry entry : lineList.get(1).data) {
                if (maxValue < entry.getY()) {
                    maxValue = entry.getY();
                }
            }
        }
        if (lineList.get(2) != null) {
            for (Entry entry : lineList.get(2).data) {
                if (maxValue < entry.getY()) {
                    maxValue = entry.getY();
                }
            }
        }

        float rightAxisLineMax = (int) (maxValue / 0.25) + ((maxValue % 0.25 == 0) ? 0 : 1);
        rightAxisLineMax = (float) (rightAxisLineMax * 0.25);

        mLcHomeYearPrice.getDescription().setEnabled(false);
        mLcHomeYearPrice.setDrawBorders(false);
        mLcHomeYearPrice.setDragEnabled(true);//是否可以拖拽
        // Unlike the other two charts, this one allows pinch scaling and keeps its legend, which
        // shows each series' year label.
        mLcHomeYearPrice.setScaleEnabled(true);
        mLcHomeYearPrice.setBackgroundColor(Color.WHITE);
        mLcHomeYearPrice.setDrawGridBackground(false);

        // 图例说明
        Legend l = mLcHomeYearPrice.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setDrawInside(false);

        // 左Y轴
        final YAxis leftAxis = mLcHomeYearPrice.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(rightAxisLineMax);
        leftAxis.setLabelCount(6, true);

        // 右Y轴
        mLcHomeYearPrice.getAxisRight().setEnabled(false);

        // x坐标轴
        XAxis xAxis = mLcHomeYearPrice.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(1);
        xAxis.setAxisMaximum(12.5f);
        xAxis.setLabelCount(12);
        xAxis.setGranularity(1.0f);
        xAxis.setDrawGridLines(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int cursor = (int) value - 1;
                if (cursor >= 0 && cursor <= mStrXAxis.length - 1) {
                    return mStrXAxis[cursor];
                }
                return "";
            }
        });

        // Each series is labelled with its year followed by the fixed suffix; the three sets take
        // fixed green, blue and red colours in list order.
        LineDataSet lineDataSet1 = new LineDataSet(lineList.get(0).data, lineList.get(0).year + "年交易价格");

        lineDataSet1.setDrawCircles(true);
        lineDataSet1.setColor(ContextCompat.getColor(mContext, R.color.color_green_5BC838));
        lineDataSet1.setCircleRadius(5);
        lineDataSet1.setCircleHoleRadius(4);
        lineDataSet1.setCircleColor(ContextCompat.getColor(mContext, R.color.color_white_FFFFFF));
        lineDataSet1.setCircleHoleColor(ContextCompat.getColor(mContext, R.color.color_green_5BC838));
        lineDataSet1.setDrawCircleHole(true);
        lineDataSet1.setLineWidth(2f);
        lineDataSet1.setDrawFilled(false);
        lineDataSet1.setDrawValues(false);

        lineDataSet1.setDrawVerticalHighlightIndicator(false);
        lineDataSet1.setDrawHighlightIndicators(false);
        // Only this first series can be highlighted; the other two turn highlighting off, so taps
        // select points on the first line. The listener then hands every series to the marker
        // together with the tapped month.
        lineDataSet1.setHighlightEnabled(true);

        LineDataSet lineDataSet2 = new LineDataSet(lineList.get(1).data, lineList.get(1).year + "年交易价格");
        lineDataSet2.setDrawCircles(true);
        lineDataSet2.setColor(ContextCompat.getColor(mContext, R.color.color_blue_00A6DE));
        lineDataSet2.setCircleRadius(5);
        lineDataSet2.setCircleHoleRadius(4);
        lineDataSet2.setCircleColor(ContextCompat.getColor(mContext, R.color.color_white_FFFFFF));
        lineDataSet2.setCircleHoleColor(ContextCompat.getColor(mContext, R.color.color_blue_00A6DE));
        lineDataSet2.setDrawCircleHole(true);
        lineDataSet2.setLineWidth(2f);
        lineDataSet2.setDrawFilled(false);
        lineDataSet2.setDrawValues(false);

        lineDataSet2.setDrawVerticalHighlightIndicator(false);
        lineDataSet2.setDrawHighlightIndicators(false);
        lineDataSet2.setHighlightEnabled(false);

        LineDataSet lineDataSet3 = new LineDataSet(lineList.get(2).data, lineList.get(2).year + "年交易价格");

        lineDataSet3.setDrawCircles(true);
        lineDataSet3.setColor(ContextCompat.getColor(mContext, R.color.color_red_FF7F69));
        lineDataSet3.setCircleRadius(5);
        lineDataSet3.setCircleHoleRadius(4);
        lineDataSet3.setCircleColor(ContextCompat.getColor(mContext, R.color.color_white_FFFFFF));
        lineDataSet3.setCircleHoleColor(ContextCompat.getColor(mContext, R.color.color_red_FF7F69));
        lineDataSet3.setDrawCircleHole(true);
        lineDataSet3.setLineWidth(2f);
        lineDataSet3.setDrawFilled(false);
        lineDataSet3.setDrawValues(false);

        lineDataSet3.setDrawVerticalHighlightIndicator(false);
        lineDataSet3.setDrawHighlightIndicators(false);
        lineDataSet3.setHighlightEnabled(false);

        LineData lineData = new LineData();

        lineData.addDataSet(lineDataSet1);
        lineData.addDataSet(lineDataSet2);
        lineData.addDataSet(lineDataSet3);


        mLcHomeYearPrice.setData(lineData);

        mLineMarkerView = new LineMarkerView(mContext);
        mLineMarkerView.setChartView(mLcHomeYearPrice);
        mLcHomeYearPrice.setMarker(mLineMarkerView);
        mLcHomeYearPrice.setDrawMarkers(false);
        mLcHomeYearPrice.invalidate();
        mLcHomeYearPrice.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                mLcHomeYearPrice.setDrawMarkers(true);
                int curSelect = (int) e.getX();

                mLineMarkerView.setSelectedData(lineList, curSelect);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Resets the viewport after new data, since this chart allows scaling and a previous zoom
        // would otherwise carry over.
        mLcHomeYearPrice.fitScreen();

        mLcHomeYearPrice.animateY(800);
    }

    /**
     * 点击按钮
     */
    private void clickThreeYearBtn(int flag) {
        // Pressing the already selected year does nothing and sends no request. On refresh,
        // initData's third-year press therefore refetches only if a different year was
        // selected before. The button text is the year string sent to the presenter.
        if (mLastClick == flag) {
            return;
        }
        // The selection is stored before the request goes out. getThreeYearChartSuccess reads it
        // when the response arrives to choose between an asset file and the server data.
        mLastClick = flag;
        switch (flag) {
            case BTN_FIRST_YEAR:
                // The selected button gets green text and the highlighted background, the other
                // two grey, and the request carries the selected button's label as the year; the
                // other two cases follow the same pattern.
                mBtnHomeFirstYear.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_52A828));
                mBtnHomeSecondYear.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray_C4C4C4));
                mBtnHomeThirdYear.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray_C4C4C4));

                mBtnHomeFirstYear.setBackgroundResource(R.drawable.bg_shape_last_three_year);
                mBtnHomeSecondYear.setBackgroundResource(R.drawable.bg_search_edit_gray);
                mBtnHomeThirdYear.setBackgroundResource(R.drawable.bg_search_edit_gray);

                mPresenter.getThreeYearChart(mBtnHomeFirstYear.getText().toString());

                break;

            case BTN_SECOND_YEAR:
                mBtnHomeFirstYear.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray_C4C4C4));
                mBtnHomeSecondYear.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_52A828));
                mBtnHomeThirdYear.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray_C4C4C4));

                mBtnHomeFirstYear.setBackgroundResource(R.drawable.bg_search_edit_gray);
                mBtnHomeSecondYear.setBackgroundResource(R.drawable.bg_shape_last_three_year);
                mBtnHomeThirdYear.setBackgroundResource(R.drawable.bg_search_edit_gray);

                mPresenter.getThreeYearChart(mBtnHomeSecondYear.getText().toString());

                break;

            case BTN_THIRD_YEAR:
                mBtnHomeFirstYear.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray_C4C4C4));
                mBtnHomeSecondYear.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray_C4C4C4));
                mBtnHomeThirdYear.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_52A828));

                mBtnHomeFirstYear.setBackgroundResource(R.drawable.bg_search_edit_gray);
                mBtnHomeSecondYear.setBackgroundResource(R.drawable.bg_search_edit_gray);
                mBtnHomeThirdYear.setBackgroundResource(R.drawable.bg_shape_last_three_year);

                mPresenter.getThreeYearChart(mBtnHomeThirdYear.getText().toString());
            default:
                break;
        }
    }

    /**
     * Called after every tracked callback. Only the call that finds all seven flags set hides the
     * dialog and ends pull-to-refresh, whichever request finishes last.
     */
    private void checkRequestOver() {
        if (mIsBannerOk && mIsMonthlyChartOk && mIsYearChartOk && mIsDailyDataOk && mIsSetMealOk && mIsCreditOk && mIsThreeYearChartOk) {
            hideProgress();
            mSrlytHomeRefresh.finishRefresh();
        }
    }

    /**
     * Permissions are a map stored in shared preferences under SpKeyAuthMap. A feature is allowed
     * when its label is a key in that map, whatever the stored value, and a missing map counts as
     * no permission.
     */
    private boolean CheckUserAuth(String key){
        HashMap<String, UserAuthBean> hashMapData = mSpUtil.getHashMapData("SpKeyAuthMap", UserAuthBean.class);
        if(hashMapData != null && hashMapData.containsKey(key)){
            return true;
        }else {

            return false;
        }
    }


    @Override
    public void getBannerListSuccess(List<BannerListBean> bannerListBeans) {
        // A null list keeps whatever banner was shown before, but the flag is set either way so
        // loading can finish.
        if (bannerListBeans != null) {
            initBanner(bannerListBeans);
        }

        mIsBannerOk = true;
        checkRequestOver();
    }

    @Override
    public void getBannerListFailed(String error) {
        // Each failure callback shows the error and still marks its request done, so one failed
        // section does not keep the dialog or the refresh indicator open.
        ToastUtil.show(error, mContext);

        mIsBannerOk = true;
        checkRequestOver();
    }

    @Override
    public void getNewsListSuccess(List<ReportBean.ResultBean> info) {
        // Null or empty results show the static placeholder text instead of the scrolling ticker.
        // A non-empty list replaces the ticker items and starts it scrolling.
        if (info != null) {
            if (info.size() == 0) {
                mTvHomeNews.setVisibility(View.VISIBLE);
                mStvHomeNews.setVisibility(View.GONE);
            } else {
                mTvHomeNews.setVisibility(View.GONE);
                mStvHomeNews.setVisibility(View.VISIBLE);
                mStvHomeNews.setList(info);
                mStvHomeNews.startScroll();
            }
        } else {
            mTvHomeNews.setVisibility(View.VISIBLE);
            mStvHomeNews.setVisibility(View.GONE);
        }
    }

    @Override
    public void getNewsListFailed(String error) {
        showToast(error);
    }

    /**
     * Builds one line series per year for the three-year chart from either a bundled asset or the
     * response, then marks the request done.
     */
    @Override
    public void getThreeYearChartSuccess(LinkedHashMap<String, List<ThreeYearChartBean>> info) {

        List<YearChartBean> data = new ArrayList<>();

        String json = "";
        // mLastClick identifies the pressed year button. The older two years read the bundled
        // asset named after the button's year (<year>Connect.txt) where there is one, and the
        // current year uses the server response. The server map is round-tripped through JSON so
        // that all three cases go through the same parse below.
        if (mLastClick == 1) {
            // getJson returns an empty string when the asset cannot be read, which leaves the
            // server map in place below.
            json = getJson(mBtnHomeFirstYear.getText() + "Connect.txt", mContext);
        } else if (mLastClick == 2) {
            json = getJson(mBtnHomeSecondYear.getText() + "Connect.txt", mContext);
        } else if (mLastClick == 3) {
            json = JsonUtil.toJson(info);
        }

        // An empty json, whether from a missing asset or from mLastClick being 0, means the
        // response map is used as received.
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<LinkedHashMap<String, List<ThreeYearChartBean>>>() {
            }.getType();
            info = new Gson().fromJson(json, type);
        }

        {
            // Each map key becomes one series named by that year, in the map's iteration order.
            for (String year : info.keySet()) {
                YearChartBean dataBean = new YearChartBean();

                dataBean.year = year;

                ArrayList<Entry> values = new ArrayList<>();

                List<ThreeYearChartBean> values2 = info.get(year);

                int size = values2.size();

                for (int j = 0; j < size; j++) {
                    // Months without a base price are skipped, so the line has a gap there instead
                    // of a zero point.
                    if (values2.get(j).basePrice != null) {
                        values.add(new Entry(values2.get(j).monthNum, values2.get(j).basePrice.floatValue()));
                    }

                }

                // Entries are sorted by month so each line is drawn left to right whatever order
                // the months arrived in; months 3, 1, 2 become 1, 2, 3.
                Collections.sort(values, new Comparator<Entry>() {
                    @Override
                    public int compare(Entry entry, Entry t1) {
                        return Float.compare(entry.getX(), t1.getX());
                    }
                });

                dataBean.data = values;
                data.add(dataBean);
            }
            // initThreeYearChart receives the list even when it is empty, which leads to the
            // no-data text.
            initThreeYearChart(data);
        }

        mIsThreeYearChartOk = true;
        checkRequestOver();
    }

    @Override
    public void getThreeYearChartFailed(String error) {
        ToastUtil.show(error, mContext);

        mIsThreeYearChartOk = true;
        checkRequestOver();
    }

    @Override
    public void getMonthlyChartSuccess(List<MonthlyChartBean> monthlyChartBeans) {
        // A null or empty list leaves the chart unchanged. Item i becomes a bar and a line point
        // at x = i + 1, plus a raw label that the x-axis formatter reads back at index x - 1.
        if (monthlyChartBeans != null && monthlyChartBeans.size() > 0) {
            ArrayList<BarEntry> barEntries = new ArrayList<>();
            ArrayList<Entry> lineEntries = new ArrayList<>();
            ArrayList<String> barStrList = new ArrayList<>();

            for (int i = 0, size = monthlyChartBeans.size(); i < size; i++) {
                barEntries.add(new BarEntry(i + 1, monthlyChartBeans.get(i).electricity));
                lineEntries.add(new Entry(i + 1, monthlyChartBeans.get(i).price));
                barStrList.add(monthlyChartBeans.get(i).month);
            }

            initMonthlyChart(barEntries, lineEntries, barStrList);
        }

        mIsMonthlyChartOk = true;
        checkRequestOver();
    }

    @Override
    public void getMonthlyChartFailed(String error) {
        ToastUtil.show(error, mContext);

        mIsMonthlyChartOk = true;
        checkRequestOver();
    }

    @Override
    public void getYearChartSuccess(LinkedHashMap<String, Object> historyDatas) {
        if (historyDatas != null && historyDatas.size() > 0) {
            List<YearChartBean> data = new ArrayList<>();
            ArrayList<String> yearList = new ArrayList<>();

            for (String year : historyDatas.keySet()) {

                YearChartBean dataBean = new YearChartBean();

                dataBean.year = year;

                yearList.add(year);

                // Each year's value is treated as a list of strings. With fewer than two values
                // the list is cleared and refilled with twelve "0.0" strings, so that year still
                // draws as a flat zero line.
                List<String> values2 = (ArrayList<String>) historyDatas.get(year);

                if (values2.size() < 2) {
                    values2.clear();
                    for (int k = 0; k < 12; k++) {
                        values2.add("0.0");
                    }
                }

                int size = values2.size();

                ArrayList<Entry> values = new ArrayList<>();

                // Values map to x = 1 through size in list order; any value that fails to parse
                // becomes 0 rather than dropping the point.
                for (int j = 0; j < size; j++) {
                    try {
                        values.add(new Entry(j + 1, Float.parseFloat(values2.get(j).toString())));
                    } catch (Exception e) {

                        values.add(new Entry(j + 1, 0.0f));
                    }
                }
                dataBean.data = values;
                data.add(dataBean);
            }

            // Year keys are sorted as strings, which for year numbers of equal length is ascending
            // numeric order. The series are then rebuilt in that order, so initYearChart receives
            // the oldest year first; map keys are unique, so each series is copied once.
            Object[] yearArray = yearList.toArray();

            //数组排序
            Arrays.sort(yearArray);

            List<YearChartBean> temp2 = new ArrayList<>();
            for (int i = 0; i < yearList.size(); i++) {
                for (int j = 0; j < data.size(); j++) {

                    if (data.get(j).year.equals(String.valueOf(yearArray[i]))) {

                        temp2.add(data.get(j));
                    }
                }
            }

            initYearChart(temp2);
        }

        mIsYearChartOk = true;
        checkRequestOver();
    }

    @Override
    public void getYearChartFailed(String error) {
        ToastUtil.show(error, mContext);

        mIsYearChartOk = true;
        checkRequestOver();
    }

    @Override
    public void getDailyDataSuccess(DailyPriceBean dailyPriceBean) {
        // Numbers become text by appending them to an empty string; a missing deal date shows 0
        // after the label.
        if (dailyPriceBean != null) {
            mTvHomeAveragePrice.setText(dailyPriceBean.price + "");
            mTvHomeMaxPrice.setText(dailyPriceBean.priceMax + "");
            mTvHomeMinPrice.setText(dailyPriceBean.priceMin + "");
            mTvHomeVolume.setText(CommonUtil.bigDoubleToStr(dailyPriceBean.electricity));
            if (TextUtils.isEmpty(dailyPriceBean.dealDate)) {
                mTvHomeTime.setText("日前电量交易：0");
            } else {
                mTvHomeTime.setText("日前电量交易：" + dailyPriceBean.dealDate);
            }
        }

        mIsDailyDataOk = true;
        checkRequestOver();
    }

    @Override
    public void getDailyDataFailed(String error) {
        ToastUtil.show(error, mContext);

        mIsDailyDataOk = true;
        checkRequestOver();
    }

    @Override
    public void getHomeSetMealListSuccess(List<SetMealListBean> setMealListBeans) {
        if (setMealListBeans != null) {
            // Only the first eight packages are shown; shorter lists are passed as they are.
            if (setMealListBeans.size() > 8) {
                List<SetMealListBean> temp = new ArrayList<>();
                for (int i = 0; i < 8; i++) {
                    temp.add(setMealListBeans.get(i));
                }
                mSetMealAdapter.setData(temp);
            } else {
                mSetMealAdapter.setData(setMealListBeans);
            }
        }

        mIsSetMealOk = true;
        checkRequestOver();
    }

    @Override
    public void getHomeSetMealListFailed(String error) {
        ToastUtil.show(error, mContext);

        mIsSetMealOk = true;
        checkRequestOver();
    }

    @Override
    public void getCreditTopListSuccess(RankTopBean rankTopBean) {
        if (rankTopBean != null && rankTopBean.storeRankVOS != null) {
            // Shows the ranking's sync date and only its first three stores; the min keeps shorter
            // lists from being read past their end.
            mTvHomeCreditAllDate.setText(rankTopBean.syncDate);

            List<CreditListBean> temp = new ArrayList<>();
            for (int i = 0, size = Math.min(3, rankTopBean.storeRankVOS.size()); i < size; i++) {
                temp.add(rankTopBean.storeRankVOS.get(i));
            }
            mCreditAdapter.setData(temp);
        }

        mIsCreditOk = true;
        checkRequestOver();
    }

    @Override
    public void getCreditTopListFailed(String error) {
        ToastUtil.show(error, mContext);

        mIsCreditOk = true;
        checkRequestOver();
    }

    @Override
    public void findBlackSuccess(Integer blackStatus) {
        // Any status other than 3, 4 or 5 does nothing. For 3 or 4, the invite permission is
        // checked only after the status allows it.
        if (blackStatus == 3 || blackStatus == 4) {// 3、4 可发起邀约，5 为黑名单
            if(CheckUserAuth("发起邀约")) {
                startActivity(new Intent(mContext, StartInvitationActivity.class));
            }else {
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
    public void checkUpdateSuccess(final UpdateBean bean) {
        // An empty local version ends the check without comparing.
        String currentVersion = CommonBaseUtil.getVersion(mContext);
        if (TextUtils.isEmpty(currentVersion)) {
            return;
        }

        // Versions are compared as integers after removing the dots. If the server string is
        // shorter, one zero is appended: server 1.3 and local 1.2.5 give 13, padded to 130,
        // against 125, and 130 > 125 shows the dialog.
        String serverVersion = bean.versionCode.replaceAll("\\.", "");
        String currentVersionStr = currentVersion.replaceAll("\\.", "");

        if (serverVersion.length() < currentVersionStr.length()) {
            serverVersion += "0";
        }

        if (Integer.valueOf(serverVersion) > Integer.valueOf(currentVersionStr)) {
            new UpdateDialog.Builder(mContext)
                    .setTitle("版本更新")
                    .setTitleColor(R.color.color_black_000000)
                    .setContent(bean.description)
                    .setContentColor(R.color.color_gray_6E6E6E)
                    .setCancelText("放弃")
                    .setCancelColor(R.color.color_gray_6E6E6E)
                    .setCancelBackground(R.color.color_white_FFFFFF)
                    .setOnClickCancelListener(new UpdateDialog.OnClickCancelListener() {
                        @Override
                        public void onClickCancel() {
                            Toast.makeText(mContext, "取消更新", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .setDoneText("立即更新")
                    .setDoneColor(R.color.color_red_F30215)
                    .setDoneBackground(R.color.color_white_FFFFFF)
                    .setOnClickDoneListener(new UpdateDialog.OnClickDoneListener() {
                        @Override
                        public void onClickDone(boolean installImmediately) {
                            if (installImmediately) {
                                Toast.makeText(mContext, "立即安装", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "开始下载，请在下拉框查看下载进度", Toast.LENGTH_SHORT).show();
                            }
                            // Type 1 marks a forced update and is also passed to isForce below.
                            // After confirming such an update the host activity is closed, which
                            // requires the context to be a MainActivity.
                            if (bean.type == 1) {
                                ((MainActivity) mContext).finish();
                            }
                        }
                    })
                    .setMainBackground(R.color.color_white_FFFFFF)
                    .setAPKName("KMElectric.apk")
                    .setAPKUrl(bean.appUrl)
                    .isForce(bean.type == 1)
                    .canOutsideClick(false)
                    .create()
                    .show();
        }
    }

    @Override
    public void checkUpdateFailed(String error) {
        showToast(error);
    }

    @Override
    public void checkCanUsedSuccess(boolean canUsed) {
        // When the service reports it cannot be used, the user is sent to FixingActivity; the
        // failure callback below does the same.
        if (!canUsed) {
            startActivity(new Intent(getActivity(), FixingActivity.class));
        }
    }

    @Override
    public void checkCanUsedFailed(String error) {
        startActivity(new Intent(getActivity(), FixingActivity.class));
    }

    @Override
    public void onDestroyView() {
        // The ticker is stopped before the view is torn down.
        mStvHomeNews.stopScroll();
        super.onDestroyView();
    }


    // 读取assets中的json文件
    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        // Reads a text asset line by line and joins the lines without separators, which is enough
        // for JSON. An IOException, such as a missing asset, is printed and whatever was read so
        // far is returned, so a file that cannot be opened yields an empty string; the reader is
        // closed in finally either way.
        BufferedReader bf = null;
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    // 页面加载打点
    public void setActivityName() {
        // Creates a new preferences helper on each call, then sends a page-load event titled with
        // the home page name and the stored user uid, which is empty when none is stored. Both
        // callbacks are empty, so the result is ignored.
        mSpUtil = new SharedPreferencesUtil(mContext);
        PageLoadParams params = new PageLoadParams();
        params.setTitle("首页");
        params.setEvent("PageLoad");
        params.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String errorMsg, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult result) {

            }
        });
    }

    public void showMsgDialog() {
        // The lambdas dismiss through the field, which is assigned before either of them can run.
        // After the dialog is shown, its cancel button and top image are hidden; the text
        // describes how the credit ranking is sorted.
        overshootDialog = (OvershootDialog) new OvershootDialog.Builder(mContext).setText("按售电公司信用等级排序，信用等级相同时按信用评分排序，信用评分相同时按首字母排序").setOnClickCancelListener(view -> {
            overshootDialog.dismiss();
        }).setOnClickSureListener(view -> {
            overshootDialog.dismiss();
        }).create();
        overshootDialog.show();
        overshootDialog.getCancelButton().setVisibility(View.GONE);
        overshootDialog.getTopImage().setVisibility(View.GONE);
    }
}
