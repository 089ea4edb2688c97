// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), written from this
// app's callers: pull-to-refresh is handed on to the support library's SwipeRefreshLayout, load-more fires when
// the content is scrolled to its end; the finish calls end them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    // Named in full: SwipeRefreshLayout's own OnRefreshListener would hide the import here.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mLoading, mNoMoreData;
    // The first scrolling view in the content (a RecyclerView or NestedScrollView).
    private View mScrollTarget;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(() -> {
            if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(this);
        while (!queue.isEmpty() && mScrollTarget == null) {
            View v = queue.poll();
            if (v instanceof RecyclerView) {
                mScrollTarget = v;
                ((RecyclerView) v).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView rv, int dx, int dy) {
                        if (dy > 0 && !rv.canScrollVertically(1)) loadMore();
                    }
                });
            } else if (v instanceof NestedScrollView) {
                mScrollTarget = v;
                ((NestedScrollView) v).setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                        (sv, x, y, oldX, oldY) -> {
                            if (y > oldY && !sv.canScrollVertically(1)) loadMore();
                        });
            } else if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) queue.add(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** Pull-down only starts when the list inside is at its top. */
    @Override
    public boolean canChildScrollUp() {
        return mScrollTarget != null ? mScrollTarget.canScrollVertically(-1) : super.canChildScrollUp();
    }

    /** Pulling up at the end of the content (also when it is too short to scroll) asks for more. */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (dyUnconsumed > 0) loadMore();
    }

    private void loadMore() {
        if (mLoadMoreListener != null && !mLoading && !mNoMoreData && !isRefreshing()) {
            mLoading = true;
            mLoadMoreListener.onLoadMore(this);
        }
    }

    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
        return this;
    }

    /** Shows the spinner and runs the refresh listener. */
    public boolean autoRefresh() {
        setRefreshing(true);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        return true;
    }

    /** Ends the spinner; the list starts over, so load-more is allowed again. */
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        mNoMoreData = false;
        return this;
    }

    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh();
    }

    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    /** Ends loading; no more load-more until setNoMoreData(false) or the next finishRefresh. */
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }
}
