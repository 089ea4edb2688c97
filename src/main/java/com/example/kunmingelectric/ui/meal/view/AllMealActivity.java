/*
 * Shows a store's meal packages in a two-column grid with paging, keyword search and a sort bar.
 * Every trigger (first load, pull-to-refresh, load-more, search, sort change) adjusts the shared
 * fields page, type, search and loadMore, then calls search(). search() rebuilds the request map
 * and hands it to the presenter. The presenter answers through searchAllMealSuccess or
 * searchAllMealFail, which close the refresh and load-more indicators, replace or append the
 * adapter data, and toggle the empty view. Each resume also reports a page-load event named after
 * the action bar title.
 */
package com.example.kunmingelectric.ui.meal.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.meal.MealListBean;
import com.example.common.utils.CommonBaseUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.SetMealAdapter;
import com.example.kunmingelectric.ui.meal.contract.AllMealContract;
import com.example.kunmingelectric.ui.meal.presenter.AllMealPresenter;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.mall.widget.SearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 全部套餐
 */
public class AllMealActivity extends BaseActivity<AllMealPresenter> implements
        AllMealContract.View {

    @BindView(R.id.recycler_meal)
    RecyclerView mRecyclerMeal;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.refresh_meal)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_new)
    TextView mTvNew;
    @BindView(R.id.tv_sale)
    TextView mTvSale;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.searchView)
    SearchView mSearchView;

    @BindView(R.id.img_price)
    ImageView mImgPrice;
    @BindView(R.id.cart_empty_view)
    RelativeLayout mEmptyView;
    @BindView(R.id.cart_tv_empty_tip)
    TextView mCartTvEmptyTip;

    /**
     * Intent extra key: start() writes it and initView() reads it back.
     */
    private final static String STORE_ID = "store_id";

    private SetMealAdapter mMealAdapter;
    /**
     * Store id from the launching intent, or -1 when the extra is absent; it is sent unchanged in
     * every request.
     */
    private int storeId;
    private Map<String, Object> params;

    /**
     * Sort codes sent as the "collation" request value; PRICE_DESC and PRICE_ASC are the two
     * states of the price toggle.
     */
    private final int NEW = 1;
    private final int SALE = 2;
    private final int PRICE_DESC = 3;
    private final int PRICE_ASC = 4;

    /**
     * One-based page number; every action except load-more resets it to 1, and a failed load-more
     * steps it back.
     */
    private int page = 1;
    private final int size = 10;
    /**
     * Current sort code, starting at SALE (2), so the first request from initData sorts by SALE.
     */
    private int type = 2;
    /**
     * Tells searchAllMealSuccess() whether to append the page or replace the list. It is cleared
     * after each response.
     */
    private boolean loadMore = false;
    /**
     * Keyword sent as productName; an empty string until the user searches.
     */
    private String search = "";

    @Override
    protected void initPresenter() {
        mPresenter = new AllMealPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_all_meal;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);
        storeId = getIntent().getIntExtra(STORE_ID, -1);
        params = new HashMap<>(8);
        // The empty view stays visible until the first response shows whether the list has items.
        mEmptyView.setVisibility(View.VISIBLE);
        mTvActionBarTitle.setText(getResources().getString(R.string.meal_all_meal));

        mMealAdapter = new SetMealAdapter(mContext);
        mMealAdapter.setHasCompany(false);
        mRecyclerMeal.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerMeal.setAdapter(mMealAdapter);
        mMealAdapter.setOnItemClickListener((item, position) -> {
            // Opens the detail screen for the id of the item at the tapped adapter position.
            MealDetailActivity.start(mContext, mMealAdapter.getItem(position).getId());
        });

        //刷新和加载
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh reloads page 1 and leaves loadMore false, so the response replaces the list.
            page = 1;
            search();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // loadMore must be set before search() so that the response appends; with page 2
            // loaded, this requests page 3.
            loadMore = true;
            page += 1;
            search();
        });

        //搜索
        mSearchView.setOnSearchListener(search -> {
            // A new keyword restarts at page 1 and keeps the current sort order.
            this.search = search;
            page = 1;
            search();
        });

        mSearchView.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query, after clearing focus and hiding
                // the keyboard; returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    search = mSearchView.getSearchContent();
                    mSearchView.getEditText().clearFocus();
                    CommonBaseUtil.hideSoftKeyBoard(mContext, mSearchView.getEditText());
                    search();
                }
                return false;
            }
        });

        mCartTvEmptyTip.setText(getResources().getString(R.string.str_search_list_empty));


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page view on every resume, including a return from the detail screen, using
        // the action bar title as the page name.
        setActivityName(mTvActionBarTitle.getText().toString());

    }

    @Override
    protected void initData() {
        search();
    }

    private void search() {
        // The map is cleared and refilled on each call, so it holds only these five keys with the
        // current values.
        params.clear();
        params.put("collation", type);
        params.put("storeId", storeId);
        params.put("page", page);
        params.put("size", size);
        params.put("productName", search);
        mPresenter.searchAllMeals(params);
    }

    @OnClick({R.id.frame_actionBar_back, R.id.tv_new, R.id.view_price, R.id.tv_sale,R.id.tv_cancel})
    public void onClick(View view) {
        // 解决某些情况下重复点击问题
        if (ClickUtil.isDoubleClick(300L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.frame_actionBar_back:
                finish();
                break;
            case R.id.tv_new:
                // Tapping the sort that is already active returns without a request or a colour
                // change.
                if (type != NEW) {
                    type = NEW;
                } else {
                    return;
                }
                switchChoose(type);
                page = 1;
                search();
                break;
            case R.id.tv_sale:
                if (type != SALE) {
                    type = SALE;
                } else {
                    return;
                }
                switchChoose(type);
                page = 1;
                search();
                break;
            case R.id.view_price:
                // Price toggles between ascending and descending, and from NEW or SALE it starts
                // ascending; three taps from SALE give ASC, DESC, ASC.
                if (type == PRICE_ASC) {
                    type = PRICE_DESC;
                } else if (type == PRICE_DESC) {
                    type = PRICE_ASC;
                } else {
                    type = PRICE_ASC;
                }
                switchChoose(type);
                page = 1;
                search();
                break;
            case R.id.tv_cancel:
                // Cancel reruns the search at page 1 with whatever text the search box now holds.
                page = 1;
                search = mSearchView.getSearchContent();
                mSearchView.getEditText().clearFocus();
                CommonBaseUtil.hideSoftKeyBoard(mContext, mSearchView.getEditText());
                search();
            default:
                break;
        }
    }

    /**
     * Resets every label to the default colour and the neutral price icon first, so only the
     * chosen sort stays highlighted.
     */
    private void switchChoose(int type) {
        initColor();

        switch (type) {
            case NEW:
                mTvNew.setTextColor(getResources().getColor(R.color.color_green_52A828));
                break;
            case SALE:
                mTvSale.setTextColor(getResources().getColor(R.color.color_green_52A828));
                break;
            case PRICE_ASC:
                mTvPrice.setTextColor(getResources().getColor(R.color.color_green_52A828));
                // The arrow image shows the direction: up for ascending, down for descending.
                mImgPrice.setImageResource(R.mipmap.ic_price_up);
                break;
            case PRICE_DESC:
                mImgPrice.setImageResource(R.mipmap.ic_price_down);
                mTvPrice.setTextColor(getResources().getColor(R.color.color_green_52A828));
                break;
            default:
                break;
        }
    }

    private void initColor() {
        mTvNew.setTextColor(getResources().getColor(R.color.color_black_363636));
        mTvSale.setTextColor(getResources().getColor(R.color.color_black_363636));
        mTvPrice.setTextColor(getResources().getColor(R.color.color_black_363636));
        mImgPrice.setImageResource(R.mipmap.ic_price_normal);
    }

    @Override
    public void searchAllMealSuccess(MealListBean allMealBean) {
        // Both indicators are closed because the same callback serves refresh, load-more and plain
        // searches.
        mRefreshLayout.finishRefresh();
        // Paging stops once the current page reaches the total. With totalPage 3, page 3 disables
        // load-more and page 2 keeps it on; totalPage 0 at page 1 also stops it.
        if (allMealBean.getPagination().getTotalPage() <= page) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.finishLoadMore();
        }

        // Appends for load-more; otherwise it replaces the list, since page 1 came from a refresh,
        // search or sort.
        if (loadMore) {
            mMealAdapter.insertAll(allMealBean.getResult());
        } else {

            mMealAdapter.setData(allMealBean.getResult());
        }
        loadMore = false;
        // The empty view follows the adapter after the merge, so an empty extra page keeps the
        // existing items showing.
        if (mMealAdapter.getItemCount() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void searchAllMealFail(String error) {
        // Passing false marks both indicators as failed.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        // Undoes the load-more increment so the next pull asks for the same page again; a failed
        // page 3 goes back to 2, and the next load-more retries 3.
        if (loadMore) {
            page -= 1;
            loadMore = false;
        }
        showToast(error);

        // On failure the earlier items stay, so the empty view shows only when the adapter holds
        // nothing.
        if (mMealAdapter.getItemCount() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Launches this screen for the given store; initView reads the id back.
     */
    public static void start(Context context, int storeId) {
        Intent starter = new Intent(context, AllMealActivity.class);
        starter.putExtra(STORE_ID, storeId);
        context.startActivity(starter);
    }

    /**
     * Page页面到达上报
     *
     * @param name 页面名称
     */
    public void setActivityName(String name) {
        // Sends a "PageLoad" event with the title and the stored user uid, which is empty if none
        // is stored; both callbacks ignore the outcome, so failures are silent.
        PageLoadParams params = new PageLoadParams();
        params.setTitle(name);
        params.setEvent("PageLoad");
        params.setUUID((String)mSpUtil.getData("login_user_uid", ""));
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String error, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult result) {

            }
        });
    }
}
