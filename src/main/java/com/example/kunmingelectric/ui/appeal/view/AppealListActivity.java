/*
 * Shows the user's appeals as a paged list with status tabs, pull-to-refresh and load-more, and
 * opens an appeal's detail or its store from a row. mParams is the one shared query map. initData
 * creates it, and tab selection, refresh, loadMore and the return from the detail screen change
 * its page and appealStatus entries before calling getAppealList on the presenter. The presenter
 * answers through getAppealListSuccess or getAppealListFailed, where mLoadingMoreItem decides
 * whether the result is appended or replaces the list. Revoking an appeal reloads from page 1, and
 * a store-name click first asks the presenter for the store's status.
 */
package com.example.kunmingelectric.ui.appeal.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.appeal.AppealListBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.AppealListAdapter;
import com.example.kunmingelectric.other.Constant;
import com.example.kunmingelectric.ui.appeal.contract.AppealListContract;
import com.example.kunmingelectric.ui.appeal.presenter.AppealListPresenter;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.store.main.StoreActivity;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申诉列表
 */
public class AppealListActivity extends BaseActivity<AppealListPresenter> implements AppealListContract.View,
        View.OnClickListener {
    /**
     * Request code for AppealDetailActivity; onActivityResult reloads only for this code together
     * with RESULT_OK.
     */
    private static final int DETAIL = 1;

    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvPageTitle;
    @BindView(R.id.appeal_list_tl)
    TabLayout mTl;
    @BindView(R.id.appeal_list_rlv)
    RecyclerView mRlv;
    @BindView(R.id.appeal_list_srlyt)
    SmartRefreshLayout mSrlyt;
    @BindView(R.id.cart_empty_view)
    RelativeLayout mEmptyView;

    /**
     * Last page actually loaded; it grows only when a load-more result arrives, never when the
     * request is sent.
     */
    private int mCurrentPage = 1;
    /**
     * Set only from the pagination of a replacing (non-append) response. Starting at 1 makes
     * loadMore report no more data until the first list arrives, because 1 >= 1.
     */
    private int mTotalPage = 1;
    /**
     * Kept because checkStoreIsBlackSuccess receives only the status, not which store was clicked.
     */
    private int mStoreId;
    // 是否加载更多
    private boolean mLoadingMoreItem = false;

    private AppealListAdapter mAdapter;
    /**
     * Appends go into this list in place; a replacing response swaps in the response's own list
     * and hands it to the adapter again.
     */
    private List<AppealListBean.ResultBean> mData;

    private Map<String, Object> mParams;

    @Override
    protected int getContentView() {
        return R.layout.activity_appeal_list;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AppealListPresenter();
    }

    @Override
    protected void initView() {
        mFlBack.setOnClickListener(this);
        mTvPageTitle.setText("申诉订单");
        mData = new ArrayList<>();
        mAdapter = new AppealListAdapter(this);
        // The adapter gets the empty list now, so the list is blank until the first response.
        mAdapter.setData(mData);
        mRlv.setAdapter(mAdapter);
        mRlv.setLayoutManager(new LinearLayoutManager(this));
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a page-load event on every resume, titled with the text set in initView.
        setActivityName(mTvPageTitle.getText().toString());
    }

    private void initListener() {
        mAdapter.setOnActionListener(new AppealListAdapter.OnActionListener() {
            @Override
            public void onClickRevoke(int id) {
                mPresenter.revokeAppeal(id);
            }

            @Override
            public void onClickItem(String appealId) {
                Intent intent = new Intent(AppealListActivity.this, AppealDetailActivity.class);
                intent.putExtra("appealId", appealId);
                // Started for a result so that coming back with RESULT_OK reloads the list.
                startActivityForResult(intent, DETAIL);
            }

            @Override
            public void onClickStoreName(int id) {
                mStoreId = id;
                // Stored before the asynchronous check so the success callback can open the right
                // store.
                mPresenter.checkStoreIsBlack(id);
            }
        });

        mTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                handleTabSelect(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mSrlyt.setOnRefreshListener(refreshLayout -> refresh());
        mSrlyt.setOnLoadMoreListener(refreshLayout -> loadMore());
        // Glide image requests are paused while the list moves and resumed once scrolling stops.
        mRlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 状态改变时调用
                // newState - 滚动状态（恢复到静止状态时为0）
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(AppealListActivity.this).resumeRequests();
                } else {
                    Glide.with(AppealListActivity.this).pauseRequests();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Holds at most page, size and appealStatus; no status key means the list is unfiltered.
        mParams = new HashMap<>(4);
        mParams.put("page", 1);
        mParams.put("size", 10);
        mPresenter.getAppealList(mParams, true);
    }

    /**
     * 申诉状态切换
     */
    private void handleTabSelect(int position) {
        mCurrentPage = 1;
        mParams.put("page", mCurrentPage);
        // Clears a previous no-more-data state so load-more works again on the new tab.
        mSrlyt.setNoMoreData(false);
        // Dropping the flag makes the next success replace the list instead of appending to it.
        if (mLoadingMoreItem) {
            mLoadingMoreItem = false;
            mSrlyt.finishLoadMore(false);
        }
        if (position == 0) {
            mParams.remove("appealStatus");
        } else if (position > 0) {
            // 第二个标签对应状态 6，其余标签的位置即为状态值
            int mPosition = position == 1 ? 6 : position;
            mParams.put("appealStatus", mPosition);
        }
        // Unlike refresh and loadMore, this passes true as the second argument, as initData and
        // onActivityResult also do.
        mPresenter.getAppealList(mParams, true);
    }

    /**
     * 下拉刷新
     */
    private void refresh() {
        mCurrentPage = 1;
        mParams.put("page", mCurrentPage);
        mPresenter.getAppealList(mParams, false);
    }

    private void loadMore() {
        // Example: with page 2 of 2 loaded, no request is sent and the footer shows no more data.
        if (mCurrentPage >= mTotalPage) {
            mSrlyt.finishLoadMoreWithNoMoreData();
            return;
        }
        mLoadingMoreItem = true;
        // Asks for the next page without moving mCurrentPage, so a failure leaves it as it was and
        // a retry requests the same page.
        mParams.put("page", mCurrentPage + 1);
        mPresenter.getAppealList(mParams, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.frame_actionBar_back) {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP returns to an existing MainActivity and finishes the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void getAppealListSuccess(AppealListBean response) {
        if (response != null) {
            if (response.getResult() != null) {
                if (mLoadingMoreItem) {
                    mSrlyt.finishLoadMore(true);
                    mCurrentPage++;
                    mLoadingMoreItem = false;
                    // Inserting at the old count refreshes only the new rows.
                    int mInitItemCount = mAdapter.getAdapterItemCount();
                    mData.addAll(response.getResult());
                    mAdapter.notifyItemRangeInserted(mInitItemCount, response.getResult().size());
                } else {
                    mSrlyt.finishRefresh(true);
                    mData = response.getResult();
                    // The page count is read only on this replacing path; appended pages do not
                    // change it.
                    mTotalPage = response.getPagination().getTotalPage();
                    mAdapter.setData(mData);
                }
            }
        }
        // The flag is still set here only when the response or its result was null, so load-more
        // is closed as failed.
        if (mLoadingMoreItem) {
            mLoadingMoreItem = false;
            mSrlyt.finishLoadMore(false);
        }
        // The empty view replaces the list whenever the adapter has no items, whichever path ran.
        mRlv.setVisibility(mAdapter.getAdapterItemCount() == 0 ? View.GONE : View.VISIBLE);
        mEmptyView.setVisibility(mAdapter.getAdapterItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getAppealListFailed(String msg) {
        // Closes whichever indicator the request came from: load-more when the flag is set,
        // otherwise refresh.
        if (mLoadingMoreItem) {
            mLoadingMoreItem = false;
            mSrlyt.finishLoadMore(false);
        } else {
            mSrlyt.finishRefresh(false);
        }
        showToast(msg);
    }

    @Override
    public void revokeAppealSuccess() {
        showToast("撤回成功");
        // Reloads from page 1 while keeping the current tab's status filter.
        refresh();
    }

    @Override
    public void checkStoreIsBlackSuccess(int storeStatus) {
        // Only these three statuses open the store; any other value shows the unavailable message.
        if (storeStatus == Constant.Black.NORMAL || storeStatus == Constant.Black.ACCESS || storeStatus == Constant.Black.BLACKED) {
            Intent intent = new Intent(this, StoreActivity.class);
            intent.putExtra("storeId", mStoreId);
            startActivity(intent);
        } else {
            showToast(getResources().getString(R.string.collection_txt_store_unavailable));
        }
    }

    @Override
    public void failed(String msg) {
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DETAIL && resultCode == RESULT_OK) {
            // Resets paging but keeps appealStatus, so the current tab's filter stays applied.
            mCurrentPage = 1;
            mParams.put("page", 1);
            mPresenter.getAppealList(mParams, true);
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AppealListActivity.class);
        context.startActivity(starter);
    }

    public void setActivityName(String activityName) {
        PageLoadParams pageLoadParams = new PageLoadParams();
        pageLoadParams.setTitle(activityName);
        pageLoadParams.setEvent("PageLoad");
        // The user id is read from stored preferences, with an empty string when it is absent.
        pageLoadParams.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        // Both callbacks are empty, so the event's result is not used.
        OkhttpManager.setPageLoad(pageLoadParams, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String error, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult result) {

            }
        });
    }
}
