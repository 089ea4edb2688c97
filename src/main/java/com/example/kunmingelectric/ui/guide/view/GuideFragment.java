/*
 * Shows a paged list of guides for the type id passed in its arguments. getData rebuilds the
 * shared params map from page, size and type, then asks GuidePresenter for that page.
 * Pull-to-refresh resets page to 1; load-more increments page and sets loadMore. The success
 * callback replaces or appends the results according to loadMore, ends the indicators and toggles
 * the empty view. fail ends the indicators and undoes a load-more page step. Tapping an item opens
 * GuideDetailActivity with that item's id.
 */
package com.example.kunmingelectric.ui.guide.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseFragment;
import com.example.common.bean.response.guide.GuideBean;
import com.example.common.bean.response.guide.GuideDetailBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.GuideAdapter;
import com.example.kunmingelectric.ui.guide.contract.GuideContract;
import com.example.kunmingelectric.ui.guide.presenter.GuidePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class GuideFragment extends BaseFragment<GuidePresenter> implements GuideContract.View {

    @BindView(R.id.recycler_guide)
    RecyclerView mRecyclerGuide;
    @BindView(R.id.refresh_guide)
    SmartRefreshLayout mRefreshGuide;
    @BindView(R.id.cart_empty_view)
    RelativeLayout mEmptyView;
    @BindView(R.id.cart_tv_empty_tip)
    TextView mEmptyTip;

    private String type;
    /**
     * The 1-based page number of the most recent request; each request asks for size items.
     */
    private int page = 1;
    private final int size = 10;

    private Map<String, Object> params;

    private GuideAdapter mAdapter;
    /**
     * This flag is true only while a load-more request is in flight. It tells the callbacks
     * whether to append results and whether to step page back.
     */
    private boolean loadMore = false;

    @Override
    protected void initPresenter() {
        mPresenter = new GuidePresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void initView() {
        mAdapter = new GuideAdapter(mContext);
        // The guide id is read from the adapter item at the tapped position.
        mAdapter.setOnItemClickListener((view, pos) -> GuideDetailActivity.start(mContext, mAdapter.getItem(pos).getId()));

        mRecyclerGuide.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerGuide.setAdapter(mAdapter);

        mRefreshGuide.setOnRefreshListener(refreshLayout -> {
            // A refresh always restarts at page 1 and leaves loadMore false, so its results
            // replace the list.
            page = 1;
            getData();
        });
        mRefreshGuide.setOnLoadMoreListener(refreshLayout -> {
            // The page is stepped forward before the request; fail steps it back if the request
            // does not succeed.
            page++;
            loadMore = true;
            getData();
        });

        mEmptyTip.setText(getResources().getString(R.string.message_guide_empty_tip));
    }

    @Override
    protected void initData() {
        // GuideActivity sets the "type" argument, and it is sent to the server as typeId.
        type = getArguments().getString("type");

        // One map is created here and reused for every request.
        params = new HashMap<>(8);

        getData();
    }

    private void getData() {
        // Clearing first ensures the map holds exactly these three keys.
        params.clear();
        params.put("page", page);
        params.put("size", size);
        params.put("typeId", type);
        mPresenter.getGuideList(params);
    }

    @Override
    public void getGuideTypeSuccess(Map<String, String> bean) {

    }

    @Override
    public void getGuideListSuccess(GuideBean bean) {
        mRefreshGuide.finishRefresh();
        // Example: with totalPage 3, pages 1 and 2 call finishLoadMore, while page 3 reaches the
        // limit and stops further loading. totalPage 0 also counts as no more data.
        if (bean.getPagination().getTotalPage() <= page)
            mRefreshGuide.finishLoadMoreWithNoMoreData();
        else mRefreshGuide.finishLoadMore();
        // The flag is cleared after use, so the next refresh replaces the list instead of
        // appending to it.
        if (loadMore) {
            mAdapter.insertAll(bean.getResult());
            loadMore = false;
        } else mAdapter.setData(bean.getResult());

        // The check runs on the adapter's whole list, so an empty appended page still shows the
        // earlier items.
        if (mAdapter.getData().size() == 0) mEmptyView.setVisibility(View.VISIBLE);
        else mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void getGuideDetailSuccess(GuideDetailBean bean) {

    }

    @Override
    public void fail(String message) {
        // Both indicators are ended with false, because this callback cannot tell which of the two
        // started the request.
        mRefreshGuide.finishLoadMore(false);
        mRefreshGuide.finishRefresh(false);
        showToast(message);

        // 加载更多失败时回退页码，避免跳页或下次刷新时追加数据
        if (loadMore) {
            page--;
            loadMore = false;
        }

        // Items already loaded stay visible, so the empty view appears only if nothing has loaded
        // yet.
        if (mAdapter.getData().size() == 0) mEmptyView.setVisibility(View.VISIBLE);
        else mEmptyView.setVisibility(View.GONE);
    }
}
