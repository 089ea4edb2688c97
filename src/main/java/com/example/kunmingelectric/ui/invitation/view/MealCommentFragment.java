/*
 * Shows a product's comments as a paged, pull-to-refresh RecyclerView list, with a header view
 * carrying the product name, average score and comment count. initData builds the request map
 * (size 10, page, productId from the arguments) and sends the first request through the presenter.
 * The presenter answers through getMealCommentSuccess or getMealCommentFailed. On success each
 * returned item becomes a ReceiveBean.ResultBean, page 1 replaces the adapter data, later pages
 * append, and the next page number is written into the shared map. The refresh and load-more
 * listeners only reset or reuse that map, so mParams, mCurrentPage and mTotalPage together carry
 * the paging state between calls.
 */
package com.example.kunmingelectric.ui.invitation.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseFragment;
import com.example.common.bean.response.me.ReceiveBean;
import com.example.common.bean.response.meal.MealCommentListBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.MineCommentAllAdapter;
import com.example.kunmingelectric.ui.meal.contract.MealCommentContract;
import com.example.kunmingelectric.ui.meal.presenter.MealCommentPresenter;
import com.example.kunmingelectric.utils.ScoreUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MealCommentFragment extends BaseFragment< MealCommentPresenter> implements MealCommentContract.View {
    /**
     * Assigned from the inflated list header in initList, not bound from the fragment layout.
     */
    public TextView tvMealPropagate;
    public RatingBar mRbMealComment;

    private MineCommentAllAdapter mCommentAdapter;
    private View mVListHead;
    private TextView tvMealCompanyName;
    /**
     * mCurrentPage is the last page the server returned. mTotalPage comes from the latest
     * non-empty response and starts at 1, so a load-more before any data arrives finds 1 < 1 false
     * and reports no more data.
     */
    private int mCurrentPage = 1;
    private int mTotalPage = 1;
    private List<ReceiveBean.ResultBean> commentBeanList = new ArrayList<>();
    private String productName;


    /**
     * The last successful response, kept in a field so initList can refill the header when the
     * view is built again.
     */
    private MealCommentListBean mealAllBean;
    private TextView tvTotalComment;
    /**
     * Sent with every request. Its "page" entry is the page the next request will ask for, which
     * after a success is one more than mCurrentPage.
     */
    private Map<String, Object> mParams;

    /**
     * @param productId // 产品id
     */
    public static MealCommentFragment newInstance(int productId) {
        // The id stored here is read back in initData, which needs these arguments to be present.
        MealCommentFragment fragment = new MealCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("productId", productId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.rv_meal_comment)
    RecyclerView recyclerView;
    @BindView(R.id.srl_meal_comment)
    SmartRefreshLayout smartRefreshLayout;


    @Override
    protected void initPresenter() {
        mPresenter = new MealCommentPresenter();
    }

    @Override
    protected void initView() {
        /**设置刷新监听器**/
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Field and map are both reset so the request asks for page 1 and the response
                // replaces the list instead of appending.
                mCurrentPage = 1;
                mParams.put("page", mCurrentPage);
                startGetList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // There is no increment here because each success already put page+1 into mParams.
            // With 3 pages in total, page 1 leaves page=2 in the map, page 2 leaves page=3, and
            // after page 3 the check 3 < 3 fails.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // 如果当前页小于总页数，加载下一页数据
                if (mCurrentPage < mTotalPage) {
                    startGetList();  // 加载下一页数据
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();  // 没有更多数据
                }
            }
        });

    }

    @Override
    protected void initData() {

        // Read without a null check, so the fragment must come from newInstance.
        Bundle bundle = getArguments();
        // The view may be made again (the pager drops far tabs), and then starts from page 1.
        mCurrentPage = 1;
        //套餐id
        mParams = new HashMap<>(4);
        // The refresh listener writes into this map, so it relies on initData having run first.
        mParams.put("size", 10);
        mParams.put("page", mCurrentPage);
        mParams.put("productId", bundle.getInt("productId"));

        // The header views must exist before the response arrives, because the success path writes
        // into them.
        initList();
        startGetList();
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mCommentAdapter = new MineCommentAllAdapter(mContext);
        mVListHead = LayoutInflater.from(mContext).inflate(R.layout.layout_comment_list_meal_head, recyclerView, false);
        tvMealCompanyName = (TextView) mVListHead.findViewById(R.id.tv_tv_comment_meal_company_name);
        mRbMealComment = (RatingBar) mVListHead.findViewById(R.id.rb_comment_meal_propagate);
        tvMealPropagate = (TextView) mVListHead.findViewById(R.id.tv_comment_meal_propagate);
        tvTotalComment = (TextView) mVListHead.findViewById(R.id.tv_comment_meal_total);

        // A rebuilt view refills the header from the cached response before the new request
        // returns.
        if (mealAllBean != null) {
            tvMealPropagate.setText(ScoreUtil.changeScoreToString(mealAllBean.getComprehensiveAvgScore().intValue()));
            tvTotalComment.setText("(" + mealAllBean.getAmount() + ")");
            mRbMealComment.setRating(mealAllBean.getComprehensiveAvgScore().intValue());
        }

        mCommentAdapter = new MineCommentAllAdapter(mContext);
        mCommentAdapter.setHeaderView(mVListHead);
        recyclerView.setAdapter(mCommentAdapter);

    }

    private void startGetList() {
        // This re-enables load-more after an earlier finishLoadMoreWithNoMoreData, for example
        // when a pull-to-refresh follows the last page.
        smartRefreshLayout.setNoMoreData(false);
        mPresenter.getMealComment(mParams);
    }


    @Override
    public void getMealCommentSuccess(MealCommentListBean mealBean) {
        if (mealBean != null) {
            productName = mealBean.getProductName();
            tvMealCompanyName.setText("套餐：" + productName);
            mealAllBean = mealBean;
            if (mealAllBean != null) {
                tvMealPropagate.setText(ScoreUtil.changeScoreToString(mealAllBean.getComprehensiveAvgScore().intValue()));
                // A score above zero shows the count and the rating bar. Otherwise placeholder
                // text replaces the count and the bar is hidden.
                if (mealAllBean.getComprehensiveAvgScore().intValue() > 0) {
                    tvTotalComment.setText("(" + mealAllBean.getAmount() + ")");
                    mRbMealComment.setRating(mealAllBean.getComprehensiveAvgScore().intValue());
                    mRbMealComment.setVisibility(View.VISIBLE);
                } else {
                    tvTotalComment.setText("暂无评价");
                    mRbMealComment.setVisibility(View.GONE);
                }
            }
            // A new list for every response holds only this page's items; the adapter keeps the
            // one it was given.
            commentBeanList = new ArrayList<>();
            // The page number from the response, not mCurrentPage, decides whether the adapter
            // data is replaced or appended.
            int page = mealBean.getCommentListVO().getPagination().getPage();
            if (mealBean.getCommentListVO().getResult() != null && mealBean.getCommentListVO().getResult().size() > 0) {
                // mTotalPage is updated only when the page has items, so an empty response keeps
                // the earlier total.
                mTotalPage = mealBean.getCommentListVO().getPagination().getTotalPage();
                for (MealCommentListBean.CommentListVODTO.ResultDTO item : mealBean.getCommentListVO().getResult()) {
                    ReceiveBean.ResultBean bean = new ReceiveBean.ResultBean();
                    // A null comment leaves the bean's own default content in place.
                    if (item.getCommentContent() != null) {
                        bean.evaluationContent = item.getCommentContent();
                    }
                    bean.userCompanyName = item.getUserCompanyName();
                    if (item.getCommentPic() != null && item.getCommentPic().size() > 0) {
                        // Pictures are copied only when the list is non-empty; otherwise the
                        // bean's field keeps its default.
                        bean.evaluationPicList = item.getCommentPic().toArray(new String[0]);


                    }
                    bean.commentTime = item.getCommentTime();
                    bean.score = item.getComprehensiveEvaluation();
                    bean.month = item.getMonth();
                    commentBeanList.add(bean);
                }
                // Page 1 comes from the first load or a refresh, so it ends the refresh animation
                // as well as setting load-more state.
                if (page == 1) {
                    mCommentAdapter.setData(commentBeanList);
                    smartRefreshLayout.finishRefresh();
                    if (mealBean.getCommentListVO().getPagination().getPage()
                            < mealBean.getCommentListVO().getPagination().getTotalPage()) {
                        // mCurrentPage is moved forward only while more pages remain, which keeps
                        // the load-more check mCurrentPage < mTotalPage true.
                        mCurrentPage = page;
                        mParams.put("page", mCurrentPage + 1);
                        smartRefreshLayout.finishLoadMore();
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    mCommentAdapter.insertAll(commentBeanList);
                    if (mealBean.getCommentListVO().getPagination().getPage()
                            < mealBean.getCommentListVO().getPagination().getTotalPage()) {
                        mCurrentPage = page;
                        mParams.put("page", mCurrentPage + 1);
                        smartRefreshLayout.finishLoadMore();
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            } else {
                // An empty result on page 1 replaces the whole list with one placeholder item
                // flagged isEmpty. On later pages the items already shown stay.
                List<ReceiveBean.ResultBean> list = new ArrayList<>();
                ReceiveBean.ResultBean item = new ReceiveBean.ResultBean();
                item.isEmpty = true;
                list.add(item);
                if (page == 1) {
                    mCommentAdapter.setData(list);
                }
                // Both calls run for any empty page, ending whichever animation started the
                // request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getMealCommentFailed(String error) {
        // Both are finished with false because either a refresh or a load-more may be running. The
        // map's page is unchanged, so the next attempt asks for the same page again.
        smartRefreshLayout.finishRefresh(false);
        smartRefreshLayout.finishLoadMore(false);
        showToast(error);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_meal_comment;
    }

}
