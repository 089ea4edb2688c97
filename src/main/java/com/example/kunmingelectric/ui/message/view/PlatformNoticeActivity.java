/*
 * Shows a paged list of notices, titled platform notices for type 1 and system notices otherwise,
 * and fetches them through MessagePresenter by page and size. initData creates the shared
 * parameter map before the first getData call, and every refresh or load-more reuses that map
 * after changing page. Type 1 and type 2 results arrive through two callbacks with the same body.
 * Each one replaces or appends the list depending on loadMore, closes or finishes the load-more
 * footer, and sets the empty view from the adapter's size. The other MessageContract callbacks
 * have empty bodies, and each onResume sends a page-load event with the title.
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
import com.example.common.bean.response.message.MessageBean;
import com.example.common.bean.response.message.PlatformNoticeBean;
import com.example.common.bean.response.message.UnReadBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.PlatformNoticeAdapter;
import com.example.kunmingelectric.ui.message.contract.MessageContract;
import com.example.kunmingelectric.ui.message.presenter.MessagePresenter;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PlatformNoticeActivity extends BaseActivity<MessagePresenter> implements MessageContract.View {
    /**
     * Extra key for type. Value 1 selects the platform-notice title and request, and 2 selects the
     * server request.
     */
    private static final String TYPE = "type";

    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.recycler_notice)
    RecyclerView mRecyclerNotice;
    @BindView(R.id.refresh_notice)
    SmartRefreshLayout mRefreshNotice;
    @BindView(R.id.cart_empty_view)
    RelativeLayout mEmptyView;
    @BindView(R.id.cart_tv_empty_tip)
    TextView mEmptyTip;

    /**
     * Request parameters, rebuilt by getData on every call. The map is null until initData creates
     * it, so getData depends on initData having run first.
     */
    private Map<String, Object> mParams;

    private PlatformNoticeAdapter mAdapter;
    /**
     * 页数
     */
    private int page = 1;
    /**
     * 每页条数
     */
    private final int size = 10;

    /**
     * Set by load-more and cleared by the success and fail callbacks. It tells them whether to
     * append and whether to roll page back.
     */
    private boolean loadMore = false;

    private int type;

    @Override
    protected void initPresenter() {
        mPresenter = new MessagePresenter();
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra(TYPE, -1);
        mTvActionBarTitle.setText(type == 1 ? getResources().getString(R.string.message_platform_notice) :
                getResources().getString(R.string.message_system_notice));
        mFrameActionBarBack.setOnClickListener(view -> {
            finish();
        });
        mAdapter = new PlatformNoticeAdapter(mContext,type);
        mRecyclerNotice.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerNotice.setAdapter(mAdapter);
        // Refresh restarts at page 1 and, with loadMore false, replaces the list.
        mRefreshNotice.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getData();
        });
        // page is raised before the request so getData sends the next page number; fail lowers it
        // again.
        mRefreshNotice.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadMore = true;
            getData();
        });

        mEmptyTip.setText(getResources().getString(R.string.message_no_notice));
    }

    @Override
    protected void onResume() {
        super.onResume();
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    protected void initData() {
        // Initial capacity 8 covers the two entries getData puts.
        mParams = new HashMap<>(8);
        getData();
    }

    private void getData() {
        // The map is cleared first so only page and size are sent. Example: after two load-mores
        // it holds page 3 and size 10.
        mParams.clear();
        mParams.put("page", page);
        mParams.put("size", size);
        // Types 1 and 2 use different presenter calls; any other value sends no request.
        if (type == 1) {
            mPresenter.getNotificationList(mParams);
        } else if (type == 2) {
            mPresenter.getServerNotificationList(mParams);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_platform_notice;
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PlatformNoticeActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void delNotificationSuccess(int position, boolean result) {

    }

    @Override
    public void getMessageListSuccess(MessageBean bean) {

    }

    @Override
    public void getNotificationSuccess(PlatformNoticeBean bean) {
        mRefreshNotice.finishRefresh();
        // Appends for a load-more and replaces otherwise, then ends load-more. Example: with
        // totalPage 2 and page 2, no more data is offered.
        if (loadMore) {
            mAdapter.insertAll(bean.getResult());
            loadMore = false;
        } else {
            mAdapter.setData(bean.getResult());
        }
        if (bean.getPagination().getTotalPage() <= page) {
            mRefreshNotice.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshNotice.finishLoadMore();
        }
        // The empty state follows the adapter's full list, so an empty extra page keeps earlier
        // notices visible.
        if (mAdapter.getData().size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the type 2 request the same way getNotificationSuccess handles type 1.
     */
    @Override
    public void getServerNotificationSuccess(PlatformNoticeBean bean) {
        mRefreshNotice.finishRefresh();
        if (loadMore) {
            mAdapter.insertAll(bean.getResult());
            loadMore = false;
        } else {
            mAdapter.setData(bean.getResult());
        }
        if (bean.getPagination().getTotalPage() <= page) {
            mRefreshNotice.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshNotice.finishLoadMore();
        }
        if (mAdapter.getData().size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void checkUnReadSuccess(UnReadBean bean) {

    }

    @Override
    public void fail(String message) {
        // Ends whichever gesture was pending and marks it unsuccessful.
        mRefreshNotice.finishLoadMore(false);
        mRefreshNotice.finishRefresh(false);
        // A failed load-more is asked for again by the next one.
        if (loadMore) {
            page--;
            loadMore = false;
        }
        // Keeps the empty view in step with the items already shown before the failure.
        if (mAdapter.getData().size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void closeChatSuccess(boolean result) {

    }

    /**
     * 上报页面加载事件
     */
    public void setActivityName(final String title) {
        // Sends the title, the event name and the stored user uid, or an empty string when none is
        // stored; both callbacks ignore the result.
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
