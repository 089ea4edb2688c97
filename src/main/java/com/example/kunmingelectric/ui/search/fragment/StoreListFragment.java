/*
 * Shows a paged, pull-to-refresh list of stores found by a search, sorted by sales or by credit
 * and optionally filtered by collect and buy flags. All query state lives in one StoreListDto: tab
 * taps, search and filter calls change its fields, startGetList sends it through the presenter,
 * and searchStoreSuccess either replaces or appends rows and advances the page for the next
 * load-more. Each request is also reported as a page-load event. Tapping a row, one of its three
 * recommended products or its contact button opens the store, a meal detail or, after a login
 * check, a chat.
 */
package com.example.kunmingelectric.ui.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseAdapter;
import com.example.common.base.BaseFragment;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.request.StoreListDto;
import com.example.common.bean.response.store.RecommendProductBean;
import com.example.common.bean.response.store.StoreListBean;
import com.example.common.bean.response.store.StoreListResultBean;
import com.example.common.utils.ToastUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.StoreAdapter;
import com.example.kunmingelectric.other.ChoiceClickListener;
import com.example.kunmingelectric.ui.chat.ChatActivity;
import com.example.kunmingelectric.ui.meal.view.MealDetailActivity;
import com.example.kunmingelectric.ui.store.main.StoreActivity;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class StoreListFragment extends BaseFragment<StoreListPresenter> implements StoreListContract.View, View.OnClickListener, BaseAdapter.OnItemClickListener {

    @BindView(R.id.tv_store_list_volume)
    TextView mTvStoreListVolume;
    @BindView(R.id.tv_store_list_credit)//信用
            TextView mTvStoreListCredit;
    @BindView(R.id.tv_store_list_choice)
    TextView mTvStoreListChoice;
    @BindView(R.id.iv_store_list_choice)
    ImageView mIvStoreListChoice;
    @BindView(R.id.rlyt_store_list_choice)
    RelativeLayout mRlytStoreListChoice;
    @BindView(R.id.llyt_store_list_empty)
    LinearLayout mLlytStoreListEmpty;
    @BindView(R.id.rv_store_list_main)
    RecyclerView mRvStoreListMain;
    @BindView(R.id.srlyt_store_list_main)
    SmartRefreshLayout mSrlytStoreListMain;
    @BindView(R.id.fabtn_store_list_up)
    FloatingActionButton mFabtnStoreListUp;

    private StoreAdapter mStoreAdapter;

    //筛选事件
    private ChoiceClickListener mChoiceListener;

    //搜索条件
    private StoreListDto mStoreDto;

    //按钮状态
    private int mClickedTab = 1;  //1表示点击的是销量 2表示点击的是信用

    /**
     * Read from the searchType argument. Only the value 2 changes behaviour, by starting on the
     * credit tab; any other value, or 0 when there are no arguments, starts a plain search sorted
     * by the current tab.
     */
    private int mType;

    /**
     * @param type 搜索类型，2 表示默认按信用查询
     * */
    public static StoreListFragment newInstance(int type) {
        StoreListFragment fragment = new StoreListFragment();
        Bundle args = new Bundle();
        args.putInt("searchType", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new StoreListPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_store_list;
    }

    @Override
    protected void initView() {
        Bundle args = getArguments();
        if (args != null) {
            mType = args.getInt("searchType");
        }

        //初始化adapter
        initList();

        //初始化监听
        initListener();

    }

    @Override
    protected void initData() {
        // The DTO is first created here, so startChoice, the tab clicks and the refresh listeners
        // all depend on initData having run; before that mStoreDto is null.
        mStoreDto = new StoreListDto();
        mStoreDto.page = 1;
        mStoreDto.size = 10;
        mStoreDto.searchMethod = 1;
        // mClickedTab is set to 2 together with the sort, so a later startSearch keeps the credit
        // sort. The clear-then-color pair leaves only the credit tab highlighted.
        if(mType == 2) {
            //点击的是信用
            mClickedTab = 2;
            mStoreDto.searchMethod = 2;
            //进一步查询
            startGetList();
            //字体变色
            clearTabStatus();
            mTvStoreListCredit.setTextColor(ContextCompat.getColor(mContext,R.color.color_green_52A828));
        } else {
            startSearch("");
        }
    }


    @Override
    public void onClick(View v) {
        if (ClickUtil.isDoubleClick()) return;

        switch (v.getId()) {
            case R.id.tv_store_list_volume://根据销量进行查询

                // A query is sent only when the tab changes. The page goes back to 1 while
                // storeName, collect and buy stay in the DTO, so the same search is re-sorted;
                // tapping the active tab sends nothing.
                if (mClickedTab != 1) {
                    //重置
                    mStoreDto.page = 1;
                    mStoreDto.searchMethod = 1;
                    //进一步查询
                    startGetList();
                    //字体变色
                    clearTabStatus();
                    mTvStoreListVolume.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_52A828));
                }

               mClickedTab =1;

                break;
            case R.id.tv_store_list_credit://根据信用进行查询

                // Mirror of the sales branch, with sort code 2.
                if (mClickedTab != 2) {
                    mStoreDto.page = 1;
                    mStoreDto.searchMethod = 2;

                    //进一步查询
                    startGetList();

                    //字体变色
                    clearTabStatus();
                    mTvStoreListCredit.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_52A828));

                }
                mClickedTab =2;
                break;
            case R.id.rlyt_store_list_choice://调起筛选条件

                // The filter panel belongs to whoever registered through setChoiceClickListener;
                // with none set, the tap does nothing.
                if (mChoiceListener != null) {
                    mChoiceListener.onChoiceClick();
                }

                break;
            case R.id.fabtn_store_list_up:

                mRvStoreListMain.smoothScrollToPosition(0);

                break;
        }
    }

    @Override
    public void onClick(View view, int position) {
        StoreListBean data = mStoreAdapter.getItem(position);

        switch (view.getId()) {
            case R.id.llyt_item_store_main:
                Intent intent = new Intent(mContext, StoreActivity.class);
                intent.putExtra("storeId", data.id);
                startActivity(intent);
                break;
            case R.id.iv_item_store_left:
                // Each of the three image slots opens the product at its own index, and the size
                // check skips a slot the store has no product for. For example, with two products
                // the right image does nothing.
                if (data.storeRecommendProductVOS.size() > 0) {
                    RecommendProductBean store = data.storeRecommendProductVOS.get(0);

                    MealDetailActivity.start(mContext, store.id);
                }
                break;
            case R.id.iv_item_store_mid:
                if (data.storeRecommendProductVOS.size() > 1) {
                    RecommendProductBean store = data.storeRecommendProductVOS.get(1);
                    MealDetailActivity.start(mContext, store.id);
                }
                break;
            case R.id.iv_item_store_right:
                if (data.storeRecommendProductVOS.size() > 2) {
                    RecommendProductBean store = data.storeRecommendProductVOS.get(2);

                    MealDetailActivity.start(mContext, store.id);
                }
                break;
            case R.id.tv_item_store_contact://联系他，先查询是否登陆，登陆成功，则跳转聊天界面
                // A store without a support contact gets a toast and no request. Otherwise the
                // login check runs, and only its success opens the chat, in isLoginSuccess.
                if (!data.existsSupporter) {
                    showToast(getResources().getString(R.string.meal_chat_no));
                    return;
                }

                mPresenter.isLogin(data.companyId);

                break;
            default:
                break;
        }
    }


    private void initList() {
        mStoreAdapter = new StoreAdapter(mContext);
        mStoreAdapter.setOnItemClickListener(this);
        mRvStoreListMain.setLayoutManager(new LinearLayoutManager(mContext));
        mRvStoreListMain.setAdapter(mStoreAdapter);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        //排序
        mTvStoreListVolume.setOnClickListener(this);
        mTvStoreListCredit.setOnClickListener(this);

        //筛选
        mRlytStoreListChoice.setOnClickListener(this);

        mFabtnStoreListUp.setOnClickListener(this);

        //下拉刷新
        mSrlytStoreListMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //重置
                mStoreDto.page = 1;
                // Pull-down reloads from page 1 with the current sort and filters, and the page-1
                // reply then replaces the adapter's rows.
                startGetList();
            }
        });

        //加载
        mSrlytStoreListMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends mStoreDto.page as it stands. searchStoreSuccess already advanced
                // it after the previous page, so no increment is needed here.
                mSrlytStoreListMain.setNoMoreData(false);
                //进一步查询
                startGetList();
            }
        });
    }

    /**
     * 用于选择回调
     */
    public void setChoiceClickListener(ChoiceClickListener mChoiceListener) {
        this.mChoiceListener = mChoiceListener;
    }

    /**
     * 清除标签颜色
     */
    private void clearTabStatus() {
        mTvStoreListVolume.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_363636));
        mTvStoreListCredit.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_363636));
    }

    //进行网络请求
    private void startGetList() {
        //先执行获取数据
        mSrlytStoreListMain.setNoMoreData(false);
        // The request is asynchronous, so setSearchInfo logs the DTO as it was sent while the
        // reply is still pending. setNoMoreData(false) first reopens load-more after an earlier
        // no-more-data state.
        mPresenter.searchStore(mStoreDto);
        //在设置
        setSearchInfo();
    }

    /**
     * 开始查询
     *
     * @param name 全局搜索文字或优化后搜索文字
     */
    public void startSearch(String name) {
        // A new search drops the collect/buy filters, rebuilding the DTO with page 1, size 10 and
        // the sort of the highlighted tab (mClickedTab: 1 sales, 2 credit).
        mStoreDto = new StoreListDto();
        mStoreDto.page = 1;
        mStoreDto.size = 10;
        Map<String, Object> result = new HashMap<>();
        mStoreDto.searchMethod = mClickedTab;
        mStoreDto.storeName = name;
        startGetList();
    }

    /**
     * 开始筛选(条件都在搜索时赋值)
     *
     * @param collect 收藏筛选
     * @param buy     购买筛选
     */
    public void startChoice(boolean collect, boolean buy) {
        // Unlike startSearch, this keeps storeName and searchMethod, changes only the two flags
        // and restarts at page 1.
        mStoreDto.page = 1;
        mStoreDto.collect = collect;
        mStoreDto.buy = buy;
        startGetList();
    }

    @Override
    public void searchStoreSuccess(StoreListResultBean data) {
        if (data != null) {
            //其页码信息
            int nowPage = data.pagination.getPage();

            // The empty layout follows the server's total, not the size of this page, so a later
            // page that comes back empty leaves the list showing.
            if (data.pagination.getTotal() == 0) {
                mLlytStoreListEmpty.setVisibility(View.VISIBLE);
                mRvStoreListMain.setVisibility(View.GONE);
            } else {
                mLlytStoreListEmpty.setVisibility(View.GONE);
                mRvStoreListMain.setVisibility(View.VISIBLE);
            }

            // Page 1 from the server replaces the rows and ends a refresh; any other page is
            // appended.
            if (data.result != null && data.result.size() > 0) {
                //插入
                if (nowPage == 1) {
                    //重置数据
                    mStoreAdapter.setData(data.result);
                    //刷新结束
                    mSrlytStoreListMain.finishRefresh();

                    //判断是否要加载完成
                    //true 代表currentPage<totalPages
                    //false 代表currentPage==totalPages
                    if (data.pagination.getPage() < data.pagination.getTotalPage()) {
                        // Worked case with totalPage 3: the page-1 reply moves mStoreDto.page to
                        // 2, the next load-more asks for 2 and moves it to 3, and the page-3 reply
                        // takes the else branch, leaving page at 3 and load-more closed.
                        mStoreDto.page = mStoreDto.page + 1;
                        mSrlytStoreListMain.finishLoadMore();
                    } else {
                        mSrlytStoreListMain.finishLoadMoreWithNoMoreData();
                    }

                } else {
                    //add
                    mStoreAdapter.insertAll(data.result);

                    //判断是否要加载完成
                    if (data.pagination.getPage() < data.pagination.getTotalPage()) {
                        mStoreDto.page = mStoreDto.page + 1;
                        mSrlytStoreListMain.finishLoadMore();
                    } else {
                        mSrlytStoreListMain.finishLoadMoreWithNoMoreData();
                    }

                }
            } else {
                //提示没有更多数据
                mSrlytStoreListMain.finishRefresh();
                // An empty result ends both gestures and closes load-more. The adapter keeps its
                // previous rows; only the total check above decides whether they are hidden.
                mSrlytStoreListMain.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void searchStoreFailed(String errorMsg) {
        ToastUtil.show(errorMsg, mContext);
        //隐藏结束
        mSrlytStoreListMain.finishRefresh();
        // Both indicators are stopped because the failed call may have come from either gesture.
        // mStoreDto.page is unchanged, so a retry asks for the same page.
        mSrlytStoreListMain.finishLoadMore();
    }

    /**
     * companyId is the one passed to isLogin from the tapped row. Long.parseLong throws
     * NumberFormatException if it is not a plain number.
     */
    @Override
    public void isLoginSuccess(String companyId) {
        //跳转到聊天界面
        ChatActivity.start(mContext, Long.parseLong(companyId), 1);
    }

    @Override
    public void isLoginFailed(String errorMsg) {
        showToast(errorMsg);
    }

    //打印日志
    public void setSearchInfo() {
        // Builds a page-load event for the current search. The user id falls back to an empty
        // string when none is stored, and both callbacks are empty, so the outcome of the send is
        // ignored.
        PageLoadParams pageLoadParams = new PageLoadParams();
        pageLoadParams.setTitle("公司搜索");
        pageLoadParams.setEvent("ProductSearch");
        pageLoadParams.setUUID((String)mSpUtil.getData("login_user_uid",""));
        pageLoadParams.setCustomized(getEditAndSelect());
        OkhttpManager.setPageLoad(pageLoadParams, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String errorMsg, IOException ioException) {

            }

            @Override
            public void requestSuccess(BaseResult data) {

            }
        });
    }

    /**
     * Returns an empty string when no store name is set. Otherwise it gives the name, then buy,
     * then collect; for example, name abc with buy false and collect true gives
     * abc,buy:false,collect:true.
     */
    private String getEditAndSelect(){
        //合并一下
        if(TextUtils.isEmpty(mStoreDto.storeName)){
            return "";
        }

        StringBuffer stringBuffer = new StringBuffer(mStoreDto.storeName);
        stringBuffer.append(",buy:"+mStoreDto.buy);
        stringBuffer.append(",collect:"+mStoreDto.collect);

        return stringBuffer.toString();
    }
}
