/*
 * Shows a store's set meals in a two-column grid, filtered by category tabs and a search box, with
 * pull-to-refresh and paged loading. Every request goes through the shared map mParamMain: tab
 * clicks, search, refresh and load-more edit it, then startGetList hands it to the presenter.
 * searchSetMealSuccess reads "page" back from the same map and moves it one page on while more
 * pages remain, so after a non-final page loads the map already names the next page to fetch.
 * initView runs initList before initListener, so the tabs exist when the tab click handlers are
 * attached.
 */
package com.example.kunmingelectric.ui.meal.view;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseAdapter;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.meal.MealListBean;
import com.example.common.bean.response.store.StoreDetailBean;
import com.example.common.utils.CommonBaseUtil;
import com.example.common.utils.ToastUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.SetMealAdapter;
import com.example.kunmingelectric.ui.meal.contract.MealClassContract;
import com.example.kunmingelectric.ui.meal.presenter.MealClassPresenter;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.mall.widget.SearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @des 档口套餐分类列表
 */
public class MealClassActivity extends BaseActivity<MealClassPresenter> implements MealClassContract.View, View.OnClickListener, BaseAdapter.OnItemClickListener {

    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.sv_class_top)
    SearchView mSvClassTop;
    @BindView(R.id.tv_class_search)
    TextView mTvClassSearch;
    @BindView(R.id.tl_class_main)
    TabLayout mTlClassMain;
    @BindView(R.id.llyt_class_empty)
    LinearLayout mLlytClassEmpty;
    @BindView(R.id.rv_class_main)
    RecyclerView mRvClassMain;
    @BindView(R.id.srlyt_class_main)
    SmartRefreshLayout mSrlytClassMain;

    private SetMealAdapter mMealAdapter;

    private Map<String, Object> mParamMain;
    private StoreDetailBean mBean;
    private int mStoreId;
    /**
     * Display text of the last chosen tab; it starts as the all-categories label, so tapping that
     * tab first sends no request.
     */
    private String mLastClass = "全部分类";

    @Override
    protected int getContentView() {
        return R.layout.activity_meal_class;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MealClassPresenter();
    }

    @Override
    protected void initView() {
        mBean = (StoreDetailBean) getIntent().getSerializableExtra("storeBean");
        // A missing extra gives store id 0, and that 0 is still sent as storeId.
        mStoreId = getIntent().getIntExtra("storeId", 0);
        mTvActionBarTitle.setText(getText(R.string.str_meal_class_title));
        // Order matters: initListener loops only over tabs already added here, so swapping these
        // calls would leave the tabs without click handlers.
        initList();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume", "onResume--" + mTvActionBarTitle.getText().toString());
        // Runs on every resume, so a page-load event with the action bar title is sent each time
        // the screen returns to the front.
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    protected void initData() {
        mParamMain = new HashMap<>();
        // The first request asks for page 1 of 10 items; with no storeCategory key, all categories
        // are listed.
        mParamMain.put("size", 10);
        mParamMain.put("page", 1);
        mParamMain.put("storeId", mStoreId);

        startGetList();
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any button is handled.
        if (ClickUtil.isDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.frame_actionBar_back:
                finish();
                break;
            case R.id.tv_class_search:
                // The search text is trimmed, and the keyboard is hidden after the request is
                // started.
                startSearch(mSvClassTop.getSearchContent().trim());
                mSvClassTop.getEditText().clearFocus();
                CommonBaseUtil.hideSoftKeyBoard(mContext, mSvClassTop.getEditText());
                break;
        }
    }

    @Override
    public void onClick(View v, int position) {
        // The position indexes the adapter's current rows and opens the detail screen for that
        // meal's id.
        MealDetailActivity.start(mContext, mMealAdapter.getItem(position).getId());
    }

    private void initList() {
        mMealAdapter = new SetMealAdapter(mContext);
        mMealAdapter.setOnItemClickListener(this);
        mMealAdapter.setHasCompany(false);
        mRvClassMain.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRvClassMain.setAdapter(mMealAdapter);

        // Tab 0 is the untagged all-categories tab; tab i (from 1) shows storeKindVOS[i-1] and is
        // tagged with its id, e.g. with 3 kinds tab 2 holds kind index 1. With no bean or kind
        // list, no tabs are added and search never filters by category.
        if (mBean != null && mBean.storeKindVOS != null) {
            mTlClassMain.addTab(mTlClassMain.newTab());
            mTlClassMain.getTabAt(0).setText("全部分类");
            int num = mBean.storeKindVOS.size();
            for (int i = 1; i < num + 1; i++) {
                mTlClassMain.addTab(mTlClassMain.newTab());
                mTlClassMain.getTabAt(i).setText(mBean.storeKindVOS.get(i - 1).kindName);
                mTlClassMain.getTabAt(i).setTag(mBean.storeKindVOS.get(i - 1).id);
            }
        }
    }

    private void initListener() {
        mFrameActionBarBack.setOnClickListener(this);
        mTvClassSearch.setOnClickListener(this);

        mSvClassTop.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false leaves the
                // event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String su = mSvClassTop.getSearchContent().trim();
                    startSearch(su);
                }
                return false;
            }
        });

        mSrlytClassMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh rewinds to page 1 but keeps the current category and product name.
                mParamMain.put("page", 1);
                startGetList();
            }
        });

        mSrlytClassMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends the page already advanced by the last success, so no page
                // arithmetic is needed here.
                mSrlytClassMain.setNoMoreData(false);
                startGetList();
            }
        });

        // Tab views are reached through reflection so that clicks on a tab switch the category
        for (int i = 0; i < mTlClassMain.getTabCount(); i++) {
            final TabLayout.Tab tab = mTlClassMain.getTabAt(i);
            // A null tab ends initListener entirely, so later tabs get no click handler.
            if (tab == null) {
                return;
            }
            Class c = tab.getClass();
            Field field;
            try {
                // Reads the private "view" field of TabLayout.Tab; if the lookup or read fails,
                // the exception is printed and that tab gets no handler.
                field = c.getDeclaredField("view");

                field.setAccessible(true);
                final View view = (View) field.get(tab);
                if (view == null) {
                    return;
                }
                // The tag is the tab's text, so the mLastClass check compares display text, not
                // category ids.
                view.setTag(mTlClassMain.getTabAt(i).getText());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String tag = v.getTag().toString();
                        // Example: on the all tab, tapping a kind named X stores X, clears the
                        // search box and product name, resets to page 1, sets storeCategory to
                        // that tab's id tag and loads; tapping X again does nothing.
                        if (!TextUtils.isEmpty(tag) && !tag.equals(mLastClass)) {
                            mLastClass = tag;
                            mSvClassTop.setText("");
                            mParamMain.put("productName", "");
                            mParamMain.put("page", 1);
                            if (!"全部分类".equals(tag)) {
                                mParamMain.put("storeCategory", tab.getTag());
                            } else {
                                // The all-categories tab keeps the key but sets it to null.
                                mParamMain.put("storeCategory", null);
                            }

                            startGetList();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void startSearch(String productName) {
        // The map is rebuilt from scratch, so search always restarts at page 1 of 10. It adds the
        // category only when a tab past position 0 is selected.
        mParamMain.clear();
        mParamMain.put("page", 1);
        mParamMain.put("size", 10);
        mParamMain.put("productName", productName);
        mParamMain.put("storeId", mStoreId);
        if (mTlClassMain.getSelectedTabPosition() > 0) {
            mParamMain.put("storeCategory", mTlClassMain.getTabAt(mTlClassMain.getSelectedTabPosition()).getTag());
        }
        startGetList();
    }

    private void startGetList() {
        // Clears the no-more-data state so load-more works again after a list was exhausted.
        mSrlytClassMain.setNoMoreData(false);
        mPresenter.searchSetMeal(mParamMain);
    }

    @Override
    public void searchSetMealSuccess(MealListBean bean) {
        if (bean != null) {
            // The empty placeholder is chosen from the server's total count, not from the size of
            // this page.
            int currentPage = bean.getPagination().getPage();
            int total = bean.getPagination().getTotal();
            if (total == 0) {
                mLlytClassEmpty.setVisibility(View.VISIBLE);
                mRvClassMain.setVisibility(View.GONE);
            } else {
                mLlytClassEmpty.setVisibility(View.GONE);
                mRvClassMain.setVisibility(View.VISIBLE);
            }

            if (bean.getResult() != null && bean.getResult().size() > 0) {
                // "page" still holds the page just requested. Example with 3 total pages: page 1
                // replaces the data and page becomes 2; load-more fetches 2, appends, and page
                // becomes 3; fetching 3 gives 3 < 3 false, so no more data.
                int nextPage = (int) mParamMain.get("page");
                // The server's reported page, not the map, decides whether the list is replaced or
                // appended to.
                if (currentPage == 1) {
                    mMealAdapter.setData(bean.getResult());
                    mSrlytClassMain.finishRefresh();
                    if (nextPage < bean.getPagination().getTotalPage()) {
                        mParamMain.put("page", nextPage + 1);
                        mSrlytClassMain.finishLoadMore();
                    } else {
                        mSrlytClassMain.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    mMealAdapter.insertAll(bean.getResult());

                    if (nextPage < bean.getPagination().getTotalPage()) {
                        mParamMain.put("page", nextPage + 1);
                        mSrlytClassMain.finishLoadMore();
                    } else {
                        mSrlytClassMain.finishLoadMoreWithNoMoreData();
                    }
                }
            } else {
                // An empty page ends both refresh and load-more and marks the list as exhausted.
                mSrlytClassMain.finishRefresh();
                mSrlytClassMain.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void searchSetMealFailed(String result) {
        // The map's page is left unchanged, so the next load-more or refresh retries the same
        // page.
        ToastUtil.show(result, mContext);
        mSrlytClassMain.finishRefresh();
        mSrlytClassMain.finishLoadMore();
    }

    /**
     * Sends a page-load event with the given title and the stored user id (empty string if none);
     * both callbacks ignore the result.
     */
    public void setActivityName(String activityName) {
        PageLoadParams pageLoadParams = new PageLoadParams();
        pageLoadParams.setTitle(activityName);
        pageLoadParams.setEvent("PageLoad");
        pageLoadParams.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        OkhttpManager.setPageLoad(pageLoadParams, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String result, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult result) {

            }
        });
    }
}
