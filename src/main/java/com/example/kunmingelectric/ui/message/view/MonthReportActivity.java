/*
 * Shows a paged list of reports and opens a detail screen when an item is tapped. The integer type
 * from the launching intent picks the quick-report title for 1 and the month-report title
 * otherwise. initView wires the list and the refresh and load-more listeners, then initData asks
 * ReportPresenter for page 1, and the presenter answers through getReportListSuccess or fail. The
 * page and loadMore fields are shared by the listeners and those callbacks: a load-more raises
 * page first, then the callback appends the results or, on failure, steps page back. Each onResume
 * sends a page-load event carrying the current title.
 */
package com.example.kunmingelectric.ui.message.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.message.ReportBean;
import com.example.common.bean.response.message.ReportDetailBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.ReportAdapter;
import com.example.kunmingelectric.ui.message.contract.ReportContract;
import com.example.kunmingelectric.ui.message.presenter.ReportPresenter;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;

/**
 * 快报/月报列表界面
 */
public class MonthReportActivity extends BaseActivity<ReportPresenter> implements ReportContract.View {
    /**
     * Intent extra key written by start and read in initView.
     */
    private static final String TYPE = "type";

    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.recycler_news)
    RecyclerView mRecyclerNews;
    @BindView(R.id.refresh_report)
    SmartRefreshLayout mRefreshReport;
    @BindView(R.id.cart_empty_view)
    RelativeLayout mEmptyView;

    private ReportAdapter mAdapter;

    /**
     * Next page to request, counted from 1. Refresh resets it, load-more raises it, and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    private final int size = 10;
    /**
     * True only while a load-more request is pending, so the success callback knows to append
     * rather than replace the list.
     */
    private boolean loadMore = false;

    private int type;

    @Override
    protected void initPresenter() {
        mPresenter = new ReportPresenter();
    }

    @Override
    protected void initView() {
        // Holds -1 when the extra is missing. That value falls through to the month-report title
        // and is still passed to the presenter as the type.
        type = getIntent().getIntExtra(TYPE, -1);
        mTvActionBarTitle.setText(type == 1 ?
                getResources().getString(R.string.message_fast_report) :
                getResources().getString(R.string.message_month_report));
        mFrameActionBarBack.setOnClickListener(view -> {
            finish();
        });
        mAdapter = new ReportAdapter(mContext);
        mRecyclerNews.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerNews.setAdapter(mAdapter);
        // Passes the item's id, name and creation time, plus this screen's type, so the detail
        // screen can show its title and time before its own request returns.
        mAdapter.setOnItemClickListener((view, position) -> {
            ReportBean.ResultBean result = mAdapter.getItem(position);
            ReportDetailActivity.start(mContext, result.getId()
                    , type, result.getNewsName(), result.getCreateTime());
        });
        // Refresh restarts from page 1. Because loadMore stays false, its result replaces the
        // adapter data.
        mRefreshReport.setOnRefreshListener(refreshLayout -> {
            page = 1;
            mPresenter.getReportList(page, size, type);
        });
        mRefreshReport.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadMore = true;
            mPresenter.getReportList(page, size, type);
        });
        // The empty view starts visible and stays that way until a result with items arrives.
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the action-bar title text as the page name in the page-load event.
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    protected void initData() {
        // The first load uses page 1 with loadMore false, so its result goes through setData.
        mPresenter.getReportList(page, size, type);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_month_report;
    }

    /**
     * Lets other screens open this list; the type is read back in initView under the TYPE key.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MonthReportActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void getReportListSuccess(ReportBean bean) {
        // Both finish calls run because the response may answer either a refresh or a load-more.
        // Example: with totalPage 3, page 3 stops further load-more, while page 2 leaves it open.
        mRefreshReport.finishRefresh();
        if (bean.getPagination().getTotalPage() <= page) {
            mRefreshReport.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshReport.finishLoadMore();
        }
        if (loadMore) {
            mAdapter.insertAll(bean.getResult());
            loadMore = false;
        } else {
            mAdapter.setData(bean.getResult());
        }
        // The check uses the adapter's whole list, not just this page, so an empty later page
        // keeps earlier items and the empty view hidden.
        if (mAdapter.getData().size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getReportContentSuccess(ReportDetailBean bean) {

    }

    @Override
    public void fail(String message) {
        // Ends whichever gesture is pending and marks it unsuccessful.
        mRefreshReport.finishLoadMore(false);
        mRefreshReport.finishRefresh(false);
        showToast(message);
        // A failed load-more is asked for again by the next one.
        if (loadMore) {
            page--;
            loadMore = false;
        }
        // Applies the same empty-state rule as on success, based on what the adapter already
        // holds.
        if (mAdapter.getData().size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 上报页面加载事件
     */
    public void setActivityName(final String title) {
        // The uid comes from mSpUtil, with an empty string as the default. Both callbacks are
        // empty, so the outcome of the event request is not acted on.
        PageLoadParams params = new PageLoadParams();
        params.setTitle(title);
        params.setEvent("PageLoad");
        params.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String message, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult result) {
            }
        });
    }
}
