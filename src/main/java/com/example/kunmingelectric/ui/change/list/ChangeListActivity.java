/*
 * Lists change entries page by page, with tab filters, pull-to-refresh and load-more. One
 * ChangeListDto built in initData carries the page number and filter codes for every request.
 * selectTab, refresh and loadMore change that DTO and call the presenter, which answers through
 * getChangeMealListSuccess or getChangeMealListFailed. mLoadingMoreItem records whether the
 * pending request is a next page, so the answer is either appended or replaces the list, and a
 * failed next page rolls mCurrentPage back. Row taps open the comment screen, a confirm dialog to
 * end a conversion, or the detail screen.
 */
package com.example.kunmingelectric.ui.change.list;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseAdapter;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.event.RefreshChangeListEvent;
import com.example.common.bean.request.ChangeListDto;
import com.example.common.bean.response.change.ChangeListBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.ChangeMealAdapter;
import com.example.kunmingelectric.dialog.ConfirmDialog;
import com.example.kunmingelectric.ui.change.detail.ChangeDetailActivity;
import com.example.kunmingelectric.ui.comment.mealold.CommentOldMealActivity;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class ChangeListActivity extends BaseActivity<ChangeListPresenter> implements ChangeListContract.View, View.OnClickListener, BaseAdapter.OnItemClickListener {
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.tl_change_list)
    TabLayout mTlChangeList;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.cart_tv_empty_tip)
    TextView mCartTvEmptyTip;
    @BindView(R.id.cart_empty_view)
    RelativeLayout mCartEmptyView;
    @BindView(R.id.rv_change_list)
    RecyclerView mRvChangeList;
    @BindView(R.id.srlyt_change_list)
    SmartRefreshLayout mSrlytChangeList;

    private ChangeMealAdapter mAdapter;
    /**
     * Shared request object created in initData; selectTab, refresh and loadMore all mutate it, so
     * they need initData to have run first.
     */
    private ChangeListDto mListDto;
    /**
     * Only replaced on a first-page load; rows added by load-more go straight to the adapter, so
     * the adapter, not this list, holds the full set.
     */
    private List<ChangeListBean.ChangeListResult> mData;
    private boolean mLoadingMoreItem = false; //记录是不是正在加载更多
    /**
     * Pages are counted from 1. mTotalPage only changes when a first page arrives, so load-more
     * stops at the total reported by the latest refresh.
     */
    private int mCurrentPage = 1;
    private int mTotalPage = 1;

    @Override
    protected void initPresenter() {
        mPresenter = new ChangeListPresenter();
    }

    @Override
    protected void initView() {
        mTvActionBarTitle.setText(getText(R.string.str_change_list_title));
        mData = new ArrayList<>();
        initList();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page-load event with the current title every time the screen resumes, not just
        // on creation.
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    protected void initData() {
        mListDto = new ChangeListDto();
        mListDto.page = mCurrentPage;
        // A null convertApplyEnum means no status filter, matching tab 0.
        mListDto.convertApplyEnum = null;
        mPresenter.getChangeMealList(mListDto, true);
    }


    @Override
    public void onClick(View v) {
        // Taps that ClickUtil counts as a double click are dropped.
        if (ClickUtil.isDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.frame_actionBar_back:
                finish();
                break;
        }
    }

    @Override
    public void onClick(View view, int position) {
        // The entry is looked up before the switch, so every clickable view in a row resolves to
        // the same entry.
        ChangeListBean.ChangeListResult changeListResult = mAdapter.getItem(position);
        switch (view.getId()) {
            //去评价
            case R.id.tv_item_change_comment:
                if (changeListResult.canComment) {
                    CommentOldMealActivity.start(mContext, changeListResult.getRetailRlatId(), "", changeListResult.getStoreCompanyName());
                } else {
                    showToast("当前交割月已进行评价");
                }
                break;
            case R.id.tv_item_change_confirm:
                // Asks for confirmation first and shows the entry's end date. On confirm, the
                // presenter sends result=true with the entry's retailRlatId, and convertEndSuccess
                // then reloads page 1.
                new ConfirmDialog.Builder(mContext)
                        .setText("确定终止")
                        .setSecondText("老套餐委托截至月份为" + changeListResult.getEndDate() + "，是否确认终止转换?")
                        .setClickConfirmListener(v -> {
                                    // Capacity 2 fits the two entries put below.
                                    final Map<String, Object> map = new HashMap<>(2);
                                    map.put("result", true);
                                    map.put("retailRlatId", changeListResult.retailRlatId);
                                    mPresenter.convertEnd(map);
                                }
                        ).create().show();
                break;
            case R.id.clyt_change_item:
                //getConvertStatus为0时不能点击
                if (changeListResult.getConvertStatus() == 0) {
                    return;
                }
                // Unlike the history fragment, this opens the detail screen on top without
                // finishing the list, so going back returns here.
                Intent intent = new Intent(mContext, ChangeDetailActivity.class);
                intent.putExtra("MEAL_ID", changeListResult.getProductId());
                intent.putExtra("retailRlatId", changeListResult.getRetailRlatId());
                startActivity(intent);
                break;
        }
    }


    private void initList() {
        mAdapter = new ChangeMealAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        mRvChangeList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvChangeList.setAdapter(mAdapter);
    }

    private void initListener() {
        mFrameActionBarBack.setOnClickListener(this);
        //Tab切换
        mTlChangeList.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mSrlytChangeList.setOnRefreshListener(refresh -> refresh());
        mSrlytChangeList.setOnLoadMoreListener(load -> loadMore());
    }


    /**
     * Tab positions map to fixed request codes. Position 0 clears the status filter. Positions 1
     * to 6 set convertApplyEnum to 0, 2, 6, 3, 4 and 5 in that order. Position 7 filters by
     * retailApplyEnd = 3 with no status filter. An unknown position keeps the previous
     * convertApplyEnum.
     */
    private void selectTab(int position) {
        // Cleared first so retailApplyEnd is only sent while tab 7 is selected.
        mListDto.retailApplyEnd = null;
        switch (position) {
            case 0:
                mListDto.convertApplyEnum = null;
                break;
            case 1:
                mListDto.convertApplyEnum = 0;
                break;
            case 2:
                mListDto.convertApplyEnum = 2;
                break;
            case 3:
                mListDto.convertApplyEnum = 6;
                break;
            case 4:
                mListDto.convertApplyEnum = 3;
                break;
            case 5:
                mListDto.convertApplyEnum = 4;
                break;
            case 6:
                mListDto.convertApplyEnum = 5;
                break;
            case 7:
                mListDto.retailApplyEnd = 3;
                mListDto.convertApplyEnum = null;
                break;
            default:
        }
        //重新刷新
        mCurrentPage = 1;
        mListDto.page = mCurrentPage;
        mPresenter.getChangeMealList(mListDto, true);
    }

    /**
     * 刷新
     */
    private void refresh() {
        //重新刷新
        mCurrentPage = 1;
        mListDto.page = mCurrentPage;
        // Passing false skips the progress dialog, since the pull-to-refresh header already shows
        // that a load is running.
        mPresenter.getChangeMealList(mListDto, false);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Example: on page 2 of 3 this requests page 3; on page 3 of 3 it requests nothing and
        // tells the layout there is no more data.
        if (mCurrentPage < mTotalPage) {
            // Set before the request so the answer is appended rather than replacing the list.
            mLoadingMoreItem = true;
            mCurrentPage++;
            mListDto.page = mCurrentPage;
            mPresenter.getChangeMealList(mListDto, true);
        } else {
            mSrlytChangeList.finishLoadMoreWithNoMoreData();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void getChangeMealListSuccess(ChangeListBean bean) {
        if (bean != null && bean.getResult() != null) {
            // A next page is appended and mTotalPage is left as it was.
            if (mLoadingMoreItem) {
                mSrlytChangeList.finishLoadMore(true);
                mLoadingMoreItem = false;
                // insertAll announces the new rows itself.
                mAdapter.insertAll(bean.getResult());
            } else {
                mData = bean.getResult();
                mSrlytChangeList.finishRefresh(true);
                mAdapter.setData(mData);
                // Pagination is only read from first-page answers.
                mTotalPage = bean.getPagination().getTotalPage();
            }
        } else if (mLoadingMoreItem) {
            mLoadingMoreItem = false;
            mCurrentPage--;
            mListDto.page = mCurrentPage;
            mSrlytChangeList.finishLoadMore(false);
        } else {
            mSrlytChangeList.finishRefresh(false);
        }

        // Visibility follows the adapter's row count after this update, so a failed next page
        // still shows the rows already loaded.
        mRvChangeList.setVisibility(mAdapter.getAdapterItemCount() != 0 ? View.VISIBLE : View.GONE);
        mCartEmptyView.setVisibility(mAdapter.getAdapterItemCount() != 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void convertEndSuccess() {
        // Reloads page 1 without a dialog so the ended entry's new state appears.
        refresh();
    }

    @Override
    public void getChangeMealListFailed(String msg) {
        // Same rollback as for a null next page; the message is shown as a toast in both branches.
        if (mLoadingMoreItem) {
            mLoadingMoreItem = false;
            mCurrentPage--;
            mListDto.page = mCurrentPage;
            mSrlytChangeList.finishLoadMore(false);
        } else {
            mSrlytChangeList.finishRefresh(false);
        }
        showToast(msg);
    }

    /**
     * Lets other code force a page-1 reload by posting a RefreshChangeListEvent on EventBus; the
     * event is only delivered while this activity is registered with the bus.
     */
    @Subscribe
    public void refreshList(RefreshChangeListEvent event) {
        refresh();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_change_list;
    }

    /**
     * Sends a PageLoad tracking record with the given title and the stored user uid. Both
     * callbacks are empty, so the outcome of the request has no effect on the screen.
     */
    public void setActivityName(String title) {
        PageLoadParams Oldmeal = new PageLoadParams();
        Oldmeal.setTitle(title);
        Oldmeal.setEvent("PageLoad");
        Oldmeal.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        OkhttpManager.setPageLoad(Oldmeal, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String hintText, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult result) {

            }
        });
    }
}
