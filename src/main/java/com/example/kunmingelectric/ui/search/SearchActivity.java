/*
 * Runs a search screen with two tabs, a package list and a store list, each a fragment that this
 * activity feeds with keywords and filter choices. A submitted keyword, or a tapped history chip,
 * goes to both fragments and to a newest-first history of at most 12 entries kept in preferences
 * under "SpKeyHistory". Filters sit in an end-side drawer that the user cannot swipe open; it
 * opens only when a fragment fires its choice callback. Confirming the drawer builds a map and a
 * parameter list for the selected tab's fragment. The intent extra "searchType" sets the mode: 3
 * preloads default parameters, any nonzero value hides history, and 2 starts on the store tab.
 */
package com.example.kunmingelectric.ui.search;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.common.base.BaseActivity;
import com.example.common.base.BaseAdapter;
import com.example.common.base.BaseBundle;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.search.ParameterBean;
import com.example.common.utils.CommonBaseUtil;
import com.example.common.utils.ScreenUtil;
import com.example.common.utils.ToastUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.ContentPagerAdapter;
import com.example.kunmingelectric.adapter.ParameterAdapter;
import com.example.kunmingelectric.adapter.SearchHistoryAdapter;
import com.example.kunmingelectric.dialog.ConfirmDialog;
import com.example.kunmingelectric.other.ChoiceClickListener;
import com.example.kunmingelectric.ui.search.fragment.SetMealListFragment;
import com.example.kunmingelectric.ui.search.fragment.StoreListFragment;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.utils.PointLengthFilter;
import com.example.kunmingelectric.utils.TimeUtil;
import com.example.kunmingelectric.widget.UnScrollViewPager;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View, View.OnClickListener, BaseAdapter.OnItemClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Default parameters shared across instances; filled from the intent when the mode is 3 and
     * handed to the parameter adapter in initChoice, otherwise emptied at the start of initView.
     */
    public static List<ParameterBean> mParameterBean;

    //拿布局id
    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SearchPresenter();
    }

    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.img_actionBar_back)
    ImageView mImgActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.rlyt_actionBar_main)
    RelativeLayout mRlytActionBarMain;
    @BindView(R.id.et_search_search)
    EditText mEtSearchSearch;
    @BindView(R.id.tv_search_search)
    TextView mTvSearchSearch;
    @BindView(R.id.iv_search_delete)
    ImageView mIvSearchDelete;
    @BindView(R.id.rv_search_history)
    RecyclerView mRvSearchHistory;
    @BindView(R.id.tl_search_main)
    TabLayout mTlSearchMain;
    @BindView(R.id.vp_search_main)
    UnScrollViewPager mVpSearchMain;
    @BindView(R.id.tv_search_reset)
    TextView mTvSearchReset;
    @BindView(R.id.tv_search_done)
    TextView mTvSearchDone;
    @BindView(R.id.dlyt_search_main)
    DrawerLayout mDlytSearchMain;
    @BindView(R.id.rlyt_search_history_main)
    RelativeLayout mRlytSearchHistoryMain;
    @BindView(R.id.tv_search_month_start)
    TextView mTvSearchMonthStart;
    @BindView(R.id.tv_search_month_end)
    TextView mTvSearchMonthEnd;
    @BindView(R.id.rv_search_parameter)
    RecyclerView mRvSearchParameter;
    @BindView(R.id.rv_search_calculate)
    RecyclerView mRvSearchCalculate;
    @BindView(R.id.rv_search_type)
    RecyclerView mRvSearchType;
    @BindView(R.id.tv_search_more)
    TextView mTvSearchMore;
    @BindView(R.id.rlyt_search_more)
    RelativeLayout mRlytSearchMore;
    @BindView(R.id.tv_search_up)
    TextView mTvSearchUp;
    @BindView(R.id.rlyt_search_up)
    RelativeLayout mRlytSearchUp;
    @BindView(R.id.et_search_price_low)
    EditText mEtSearchPriceLow;
    @BindView(R.id.et_search_price_high)
    EditText mEtSearchPriceHigh;
    @BindView(R.id.sv_search_set_meal)
    ScrollView mSvSearchSetMeal;
    @BindView(R.id.llyt_search_store)
    LinearLayout mLlytSearchStore;
    @BindView(R.id.et_search_average)
    EditText mEtSearchAverage;
    @BindView(R.id.llyt_search_main)
    LinearLayout mLlytSearchMain;

    /**
     * Newest entry at index 0, capped at 12; every change is written back to preferences under
     * "SpKeyHistory".
     */
    private ArrayList<String> mHistoryList;
    private SearchHistoryAdapter mHistoryAdapter;
    /**
     * Used once: onGlobalLayout unregisters itself after the first pass, so the more/up decision
     * is made only at first layout.
     */
    private ViewTreeObserver mObserver;

    /**
     * Tab titles, index-aligned with mFragments: 0 is the package tab and 1 the store tab, the
     * positions that onClick and initData test.
     */
    private List<String> mName;
    private List<Fragment> mFragments;
    private ContentPagerAdapter mPagerAdapter;

    /**
     * Both fragments receive every keyword, whichever tab is showing, so switching tabs shows
     * results for the same text.
     */
    private SetMealListFragment mSetMealFragment;
    private StoreListFragment mStoreFragment;

    /**
     * Three option grids; their lists are filled in initChoice and the adapters report the current
     * selections through getAllParams.
     */
    private ParameterAdapter mParamAdapter;
    private ParameterAdapter mCalculateAdapter;
    private ParameterAdapter mTypeAdapter;
    private ArrayList<ParameterBean> mParamList = new ArrayList<>();
    private ArrayList<ParameterBean> mCalculateList = new ArrayList<>();
    private ArrayList<ParameterBean> mTypeList = new ArrayList<>();

    /**
     * Replaced on each confirm of the package tab; maps paramName to paramValue plus the month
     * range and expected inventory keys.
     */
    private Map<String, Object> mParamChoice = new HashMap<>();

    private Dialog mDialog;

    /**
     * Mode read from the "searchType" extra, 0 when absent.
     */
    private int mType;

    @Override
    protected void initView() {
        // Clearing empties the shared list before this launch decides whether to load new
        // defaults.
        if (null != mParameterBean) {
            mParameterBean.clear();
        }
        //3：携带默认参数
        mType = getIntent().getIntExtra("searchType", 0);
        if (mType == 3) {
            // Mode 3 requires a BaseBundle under "defaultParams"; its mData is cast to the
            // parameter list, and a null bundle would throw here.
            BaseBundle baseBundle = (BaseBundle) getIntent().getSerializableExtra("defaultParams");
            mParameterBean = (List<ParameterBean>) baseBundle.mData;
            for (ParameterBean parameterBean : mParameterBean) {
                if ("expectInventory".equals(parameterBean.paramName)) {
                    // Appending "" turns any value type into text, so a stored 1200.5 shows as
                    // "1200.5".
                    mEtSearchAverage.setText(parameterBean.paramValue + "");
                }
            }
        }

        mTvActionBarTitle.setText(getText(R.string.str_search_title));

        mRlytActionBarMain.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white_F9F9F9));

        // Locked closed blocks the swipe gesture; the choice listeners still open it with
        // openDrawer.
        mDlytSearchMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        mEtSearchPriceLow.setFilters(new InputFilter[]{new PointLengthFilter(3)});
        mEtSearchPriceHigh.setFilters(new InputFilter[]{new PointLengthFilter(3)});
        mEtSearchAverage.setFilters(new InputFilter[]{new PointLengthFilter(4, 11)});

        // Confirming swaps in a fresh empty list, pushes it to the adapter and preferences, and
        // hides both toggles, since an empty history has nothing to expand.
        mDialog = new ConfirmDialog.Builder(this)
                .setText("是否确认删除？")
                .setClickConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHistoryList = new ArrayList<>();
                        mHistoryAdapter.setData(mHistoryList);
                        mSpUtil.putData("SpKeyHistory", mHistoryList);
                        mRlytSearchMore.setVisibility(View.GONE);
                        mRlytSearchUp.setVisibility(View.GONE);
                    }
                })
                .setCanceledOnTouchOutside()
                .create();

        // Order matters: initListener calls setChoiceClickListener on the fragments built in
        // initTabBar, and its search handler reads mHistoryList from initHistory.
        initTabBar();
        initHistory();
        initChoice();
        initListener();

        // Sends a page-load event tagged with this screen's name.
        setActivityName("搜索");
    }

    @Override
    protected void initData() {
        // Any launch with a mode hides history; mode 2 then selects tab index 1, the store tab,
        // which exists because initView already bound the tabs to the pager.
        if (mType != 0) {
            mRlytSearchHistoryMain.setVisibility(View.GONE);
            if (mType == 2) {
                mTlSearchMain.getTabAt(1).select();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Drops a click that ClickUtil judges a repeat, so one tap cannot run a search or confirm
        // twice.
        if (ClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.frame_actionBar_back:
                finish();
                break;
            case R.id.tv_search_search:
                // Empty text is not stored in history but is still sent to both fragments.
                String search = mEtSearchSearch.getText().toString();
                if (!TextUtils.isEmpty(search) && !mHistoryList.contains(search)) {
                    // Cap of 12: when full, index 11, the oldest, is dropped before the new entry
                    // goes in at the front. With twelve entries a through l, searching m gives m,
                    // a … k.
                    if (mHistoryList.size() < 12) {
                        mHistoryList.add(0, search);
                    } else {
                        mHistoryList.remove(11);
                        mHistoryList.add(0, search);
                    }
                    mHistoryAdapter.notifyDataSetChanged();
                    mSpUtil.putData("SpKeyHistory", mHistoryList);
                }
                mSetMealFragment.startSearch(search);
                mStoreFragment.startSearch(search);
                // The history panel stays hidden after a search; the keyboard is dismissed and
                // focus cleared so results are visible.
                mRlytSearchHistoryMain.setVisibility(View.GONE);
                mEtSearchSearch.clearFocus();
                CommonBaseUtil.hideSoftKeyBoard(mContext, mEtSearchSearch);
                break;
            case R.id.iv_search_delete:
                // Clearing only happens in the dialog's confirm handler.
                mDialog.show();
                break;
            case R.id.tv_search_month_start:
                // 0 edits the start month, 1 the end month.
                showDateDialog(0);
                break;
            case R.id.tv_search_month_end:
                showDateDialog(1);
                break;
            case R.id.tv_search_reset:
                // Resets the drawer's inputs only; fragments keep their last filters until the
                // user confirms again.
                clearAllParam();
                break;
            case R.id.tv_search_done:
                // Rebuilt on every confirm, so options the user has since deselected are not
                // carried over. A new map: the package list still holds the last one.
                mParamChoice = new HashMap<>();
                // Tab 0: package filters.
                if (mTlSearchMain.getSelectedTabPosition() == 0) {

                    List<ParameterBean> parameterList = mParamAdapter.getAllParams();
                    // Copied so the price beans appended below do not enter the adapter's own
                    // list.
                    List<ParameterBean> calculateList = new ArrayList<>(mCalculateAdapter.getAllParams());
                    // A duplicate paramName keeps the last value seen.
                    for (ParameterBean parameterBean : parameterList) {
                        mParamChoice.put(parameterBean.paramName, parameterBean.paramValue);
                    }

                    // Month texts, when set, are written by the date picker.
                    String timeStart = mTvSearchMonthStart.getText().toString();
                    if (!TextUtils.isEmpty(timeStart)) {
                        mParamChoice.put("validStartTime", timeStart);
                    }
                    String timeEnd = mTvSearchMonthEnd.getText().toString();
                    if (!TextUtils.isEmpty(timeEnd)) {
                        mParamChoice.put("validEndTime", timeEnd);
                    }

                    String average = mEtSearchAverage.getText().toString();
                    // A lone "." is skipped because Double.parseDouble would throw on it; "12.5"
                    // is stored as the Double 12.5.
                    if (!TextUtils.isEmpty(average) && !".".equals(average)) {
                        mParamChoice.put("expectInventory", Double.parseDouble(average));
                    }

                    String priceLow = mEtSearchPriceLow.getText().toString();
                    ParameterBean mINQueryPriceBean;
                    // A price bound is always sent. An empty low bound becomes 0 and an empty high
                    // bound 9999999999, both marked mShow false. Low "0.35" with high empty gives
                    // queryPriceMin 0.35 and a hidden queryPriceMax 9999999999.
                    if (!TextUtils.isEmpty(priceLow)) {
                        mINQueryPriceBean = new ParameterBean<>("", "queryPriceMin", Double.parseDouble(priceLow));
                        calculateList.add(mINQueryPriceBean);
                    } else {
                        mINQueryPriceBean = new ParameterBean<>("", "queryPriceMin", 0);
                        mINQueryPriceBean.mShow = false;
                        calculateList.add(mINQueryPriceBean);
                    }

                    String priceHigh = mEtSearchPriceHigh.getText().toString();
                    ParameterBean mAXQueryPriceBean;
                    if (!TextUtils.isEmpty(priceHigh)) {
                        mAXQueryPriceBean = new ParameterBean<>("", "queryPriceMax", Double.parseDouble(priceHigh));
                        calculateList.add(mAXQueryPriceBean);
                    } else {
                        mAXQueryPriceBean = new ParameterBean<>("", "queryPriceMax", 9999999999L);
                        mAXQueryPriceBean.mShow = false;
                        calculateList.add(mAXQueryPriceBean);
                    }

                    // With the linked-price option selected, both bounds are removed again, so
                    // that search sends no price range.
                    if (mParamChoice.containsKey("priceLinkage")) {
                        calculateList.remove(mINQueryPriceBean);
                        calculateList.remove(mAXQueryPriceBean);
                    }

                    // The package fragment gets the flag map and the settlement-plus-price list as
                    // separate arguments.
                    mSetMealFragment.startChoice(mParamChoice, calculateList);

                }
                // Tab 1: store filters, reduced to two booleans that default to false when the
                // option is not selected.
                if (mTlSearchMain.getSelectedTabPosition() == 1) {
                    boolean isCollect = false;
                    boolean isBuy = false;
                    List<ParameterBean> typeList = mTypeAdapter.getAllParams();
                    for (ParameterBean parameterBean : typeList) {
                        if ("collect".equals(parameterBean.paramName)) {
                            //0:false 1:true
                            isCollect = ((Integer) parameterBean.paramValue) == 1 ? true : false;
                        }
                        if ("buy".equals(parameterBean.paramName)) {
                            //0:false 1:true
                            if (((Integer) parameterBean.paramValue) == 1) {
                                isBuy = true;
                            } else {
                                isBuy = false;
                            }
                        }
                    }
                    mStoreFragment.startChoice(isCollect, isBuy);
                }
                // Closes the drawer for either tab, after the fragment has been handed its
                // filters.
                mDlytSearchMain.closeDrawer(GravityCompat.END);
                break;
            case R.id.rlyt_search_more:
                // The two toggles swap visibility, so at most one of them shows at a time.
                mRlytSearchMore.setVisibility(View.GONE);
                mRlytSearchUp.setVisibility(View.VISIBLE);
                break;
            case R.id.rlyt_search_up:
                mRlytSearchMore.setVisibility(View.VISIBLE);
                mRlytSearchUp.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v, int position) {
        //历史记录点击事件
        switch (v.getId()) {
            case R.id.rlyt_history_main:
                // A tapped history entry becomes the query and moves to the front; remove then add
                // keeps the size unchanged.
                mEtSearchSearch.setText((CharSequence) mHistoryAdapter.getData().get(position));
                String search = mEtSearchSearch.getText().toString();
                if (mHistoryList.contains(search)) {
                    mHistoryList.remove(search);
                    mHistoryList.add(0, search);
                    mHistoryAdapter.notifyDataSetChanged();
                    mSpUtil.putData("SpKeyHistory", mHistoryList);
                }
                // Same dispatch as the search button, but focus and keyboard are left as they are.
                mSetMealFragment.startSearch(search);
                mStoreFragment.startSearch(search);
                mRlytSearchHistoryMain.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters first so this runs only after the first layout. Later history changes do not
        // re-run the check; only the clear dialog hides the toggles afterwards.
        mRvSearchHistory.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The history is treated as overflowing when taller than the pixel size of 80dp; then the
        // "more" toggle appears, otherwise both toggles hide.
        if (mRvSearchHistory.getMeasuredHeight() > ScreenUtil.dp2px(mContext, 80)) {
            mRlytSearchMore.setVisibility(View.VISIBLE);
        } else {
            mRlytSearchMore.setVisibility(View.GONE);
            mRlytSearchUp.setVisibility(View.GONE);
        }
    }

    //tab bar init
    private void initTabBar() {
        mName = new ArrayList<>();
        mName.add(getString(R.string.str_search_set_meal));
        mName.add(getString(R.string.str_search_store));

        mFragments = new ArrayList<>();
        // Each fragment gets the mode so it can apply it to its own loading.
        mSetMealFragment = SetMealListFragment.newInstance(mType);
        mStoreFragment = StoreListFragment.newInstance(mType);
        mFragments.add(mSetMealFragment);
        mFragments.add(mStoreFragment);
        mPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), mName, mFragments);
        mVpSearchMain.setAdapter(mPagerAdapter);
        // A limit of 2 keeps both pages attached while the user switches tabs.
        mVpSearchMain.setOffscreenPageLimit(2);
        // Tabs are created from the pager adapter, so their order follows mName and mFragments.
        mTlSearchMain.setupWithViewPager(mVpSearchMain);
        mTlSearchMain.setTabMode(TabLayout.MODE_FIXED);
    }

    private void initHistory() {
        //搜索历史
        mHistoryList = (ArrayList<String>) mSpUtil.getListData("SpKeyHistory", String.class);
        if (null == mHistoryList) {
            mHistoryList = new ArrayList<>();
        }

        mHistoryAdapter = new SearchHistoryAdapter(mContext);
        mHistoryAdapter.setOnItemClickListener(this);
        mHistoryAdapter.setData(mHistoryList);

        // Chips wrap into left-aligned rows, so the list grows taller as entries are added, which
        // the 80dp check measures.
        FlexboxLayoutManager historyLayoutManager = new FlexboxLayoutManager(mContext);
        historyLayoutManager.setFlexDirection(FlexDirection.ROW);
        historyLayoutManager.setFlexWrap(FlexWrap.WRAP);
        historyLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mRvSearchHistory.setLayoutManager(historyLayoutManager);
        mRvSearchHistory.setAdapter(mHistoryAdapter);

    }

    //选项筛选
    private void initChoice() {

        // Each bean pairs a display label with the request key and the value put into the map on
        // confirm; priceLinkage is the key the confirm step checks to drop the price range.
        mParamList.add(new ParameterBean("免履约订金", "setDeposit", 1));
        mParamList.add(new ParameterBean("支持单方解约", "allowDefault", 1));
        mParamList.add(new ParameterBean("无固定费用", "setFixedFee", 2));
        mParamList.add(new ParameterBean("少用无忧", "minusDeviationRules", 1));
        mParamList.add(new ParameterBean("超用无忧", "plusDeviationRules", 1));
        mParamList.add(new ParameterBean("固定价格", "priceFixed", 0, 1));
        mParamList.add(new ParameterBean("联动价格", "priceLinkage", 1, 1));
        mParamList.add(new ParameterBean("电能电价", "elePriceType", 1));
        mParamList.add(new ParameterBean("电度电价", "eleKwhType", 2));
        // Both settlement options share the key settlementType and differ only by value, 1 or 2.
        mCalculateList.add(new ParameterBean("自主结算", "settlementType", 1));
        mCalculateList.add(new ParameterBean("电网结算", "settlementType", 2));
        mTypeList.add(new ParameterBean("已收藏的店铺", "collect", 1));
        mTypeList.add(new ParameterBean("已购买的店铺", "buy", 1));

        // Defaults reach only the parameter grid, and only when mode 3 left a non-empty list.
        if (null != mParameterBean && mParameterBean.size() > 0) {
            mParamAdapter = new ParameterAdapter(mContext, 2, mParameterBean);
        } else {
            mParamAdapter = new ParameterAdapter(mContext, 2);
        }
        mParamAdapter.setData(mParamList);
        // Three columns with vertical scrolling turned off on the grid itself.
        GridLayoutManager paramLayoutManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvSearchParameter.setLayoutManager(paramLayoutManager);
        mRvSearchParameter.setAdapter(mParamAdapter);

        mCalculateAdapter = new ParameterAdapter(mContext, 1);
        mCalculateAdapter.setData(mCalculateList);
        GridLayoutManager calculateLayoutManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvSearchCalculate.setLayoutManager(calculateLayoutManager);
        mRvSearchCalculate.setAdapter(mCalculateAdapter);

        mTypeAdapter = new ParameterAdapter(mContext, 2);
        mTypeAdapter.setData(mTypeList);
        // Store options use two columns, one per option.
        GridLayoutManager typeLayoutManager = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvSearchType.setLayoutManager(typeLayoutManager);
        mRvSearchType.setAdapter(mTypeAdapter);
    }

    //listener init
    private void initListener() {
        mFrameActionBarBack.setOnClickListener(this);
        mLlytSearchMain.setOnClickListener(this);
        mTvSearchSearch.setOnClickListener(this);
        mIvSearchDelete.setOnClickListener(this);
        mTvSearchReset.setOnClickListener(this);
        mTvSearchDone.setOnClickListener(this);
        mRlytSearchMore.setOnClickListener(this);
        mRlytSearchUp.setOnClickListener(this);
        mTvSearchMonthStart.setOnClickListener(this);
        mTvSearchMonthEnd.setOnClickListener(this);

        // The keyboard's search action repeats the button's history and dispatch logic, but does
        // not clear focus or hide the keyboard.
        mEtSearchSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String search = mEtSearchSearch.getText().toString();
                    if (!TextUtils.isEmpty(search) && !mHistoryList.contains(search)) {
                        if (mHistoryList.size() < 12) {
                            mHistoryList.add(0, search);
                        } else {
                            mHistoryList.remove(11);
                            mHistoryList.add(0, search);
                        }
                        mHistoryAdapter.notifyDataSetChanged();
                        mSpUtil.putData("SpKeyHistory", mHistoryList);
                    }
                    mSetMealFragment.startSearch(search);
                    mStoreFragment.startSearch(search);
                    mRlytSearchHistoryMain.setVisibility(View.GONE);
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        // The drawer content follows the selected tab, not the fragment that fired, so both
        // listeners behave the same.
        mSetMealFragment.setChoiceClickListener(new ChoiceClickListener() {
            @Override
            public void onChoiceClick() {
                if (mTlSearchMain.getSelectedTabPosition() == 0) {
                    mSvSearchSetMeal.setVisibility(View.VISIBLE);
                    mLlytSearchStore.setVisibility(View.GONE);
                } else {
                    mSvSearchSetMeal.setVisibility(View.GONE);
                    mLlytSearchStore.setVisibility(View.VISIBLE);
                }
                mDlytSearchMain.openDrawer(GravityCompat.END);
            }
        });

        mStoreFragment.setChoiceClickListener(new ChoiceClickListener() {
            @Override
            public void onChoiceClick() {
                if (mTlSearchMain.getSelectedTabPosition() == 0) {
                    mSvSearchSetMeal.setVisibility(View.VISIBLE);
                    mLlytSearchStore.setVisibility(View.GONE);
                } else {
                    mSvSearchSetMeal.setVisibility(View.GONE);
                    mLlytSearchStore.setVisibility(View.VISIBLE);
                }
                mDlytSearchMain.openDrawer(GravityCompat.END);
            }
        });

        // The overflow check in onGlobalLayout starts here, after the history adapter is attached.
        mObserver = mRvSearchHistory.getViewTreeObserver();
        mObserver.addOnGlobalLayoutListener(this);
    }

    // 重置所有参数
    private void clearAllParam() {
        // Clears texts and each adapter's selections; mParamChoice and the fragments are untouched
        // until Done.
        mTvSearchMonthStart.setText("");
        mTvSearchMonthEnd.setText("");
        mEtSearchAverage.setText("");
        mEtSearchPriceLow.setText("");
        mEtSearchPriceHigh.setText("");
        mParamAdapter.clearAllParam();
        mCalculateAdapter.clearAllParam();
        mTypeAdapter.clearAllParam();
    }

    private void showDateDialog(final int type) {
        String timeStart = mTvSearchMonthStart.getText().toString();
        String timeEnd = mTvSearchMonthEnd.getText().toString();

        // An end month needs a start month first; without one a toast is shown and no picker
        // opens.
        if (type == 1 && TextUtils.isEmpty(timeStart)) {
            ToastUtil.show("请先选择起始时间！", mContext);
            return;
        }

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Preselection: the start month when picking a start that is already set, otherwise the
        // end month if set, otherwise today. Text such as year-07 splits on "-" into year and
        // month, and 7 becomes Calendar index 6 because Calendar months count from 0.
        if (type == 0 && !TextUtils.isEmpty(timeStart)) {
            String[] split = timeStart.split("-");
            selectedDate.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, 1);
        } else if (!TextUtils.isEmpty(timeEnd)) {
            String[] split = timeEnd.split("-");
            selectedDate.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, 1);
        }

        // The picker range is fixed by these two calls, with month 0 as January and 11 as
        // December.
        startDate.set(2020, 0, 1);
        endDate.set(2099, 11, 31);

        TimePickerBuilder build = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Writes the chosen month, then if both ends are set and CompareTimes returns
                // false for them as yyyy-MM, shows a toast and clears only the field just picked.
                if (type == 0) {
                    mTvSearchMonthStart.setText(TimeUtil.getStringTime(date));
                } else {
                    mTvSearchMonthEnd.setText(TimeUtil.getStringTime(date));
                }
                String monthStart = mTvSearchMonthStart.getText().toString().trim();
                String monthEnd = mTvSearchMonthEnd.getText().toString().trim();
                if (!TextUtils.isEmpty(monthStart) && !TextUtils.isEmpty(monthEnd)) {
                    if (!TimeUtil.CompareTimes(monthStart, monthEnd, "yyyy-MM")) {
                        ToastUtil.show("开始时间不能大于结束时间", mContext);
                        if (type == 0) {
                            mTvSearchMonthStart.setText("");
                        } else {
                            mTvSearchMonthEnd.setText("");
                        }
                    }
                }

            }
        });

        // Only the year and month wheels are shown.
        build.setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setTitleText(type == 0 ? "选择起始时间" : "选择结束时间")//标题文字
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(ContextCompat.getColor(mContext, R.color.color_black_363636))//标题文字颜色
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.color_gray_D8D8D8))//滚轮未选中项文字颜色
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.color_black_363636))//滚轮选中项文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_green_52A828))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_green_52A828))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(mContext, R.color.color_white_FFFFFF))//标题背景颜色
                .setBgColor(ContextCompat.getColor(mContext, R.color.color_white_FFFFFF))//滚轮背景颜色
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true);//是否显示为对话框样式
        // Set before build so the picker opens on the preselected month.
        build.setDate(selectedDate);
        TimePickerView pvCustomTime = build.build();

        pvCustomTime.show();
    }

    /**
     * 设置页面名称（埋点）
     */
    public void setActivityName(String activityName) {
        // Builds a "PageLoad" event carrying the screen title and the stored user id, with ""
        // passed as the default when none is saved.
        PageLoadParams pageLoadParams = new PageLoadParams();
        pageLoadParams.setTitle(activityName);
        pageLoadParams.setEvent("PageLoad");
        String uuid = (String) mSpUtil.getData("login_user_uid", "");
        pageLoadParams.setUUID(uuid);
        // Both callbacks are empty, so the event's outcome has no effect on the screen.
        OkhttpManager.setPageLoad(pageLoadParams, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String errorMsg, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult res) {

            }
        });
    }
}
