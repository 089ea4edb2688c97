/*
 * Lists the comments for one set meal below a header row showing the meal name, average score as
 * text and stars, and the comment count. initData builds the request map and calls initList before
 * startGetList, because each success writes into header views created there. getMealCommentSuccess
 * converts each server comment into a ReceiveBean.ResultBean row for MineCommentAllAdapter. It
 * also records the current and total pages and advances "page" in mParams, which refresh and
 * load-more reuse.
 */
package com.example.kunmingelectric.ui.meal.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.me.ReceiveBean;
import com.example.common.bean.response.meal.MealCommentListBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.MineCommentAllAdapter;
import com.example.kunmingelectric.ui.meal.contract.MealCommentContract;
import com.example.kunmingelectric.ui.meal.presenter.MealCommentPresenter;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.utils.ScoreUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe：套餐评价列表
 */
public class MealCommentListActivity extends BaseActivity<MealCommentPresenter>
        implements MealCommentContract.View, View.OnClickListener {

    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.img_actionBar_back)
    ImageView mImgActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;

    @BindView(R.id.rv_meal_comment)
    RecyclerView recyclerView;
    @BindView(R.id.srl_meal_comment)
    SmartRefreshLayout smartRefreshLayout;

    private View mVListHead;
    private MineCommentAllAdapter mCommentAdapter;

    private Map<String, Object> mParams;
    /**
     * Set from the server's reported page on every success, including empty ones.
     */
    private int mCurrentPage = 1;
    /**
     * Updated only when a page has rows; starting at 1 means load-more does nothing but end
     * loading until data arrives.
     */
    private int mTotalPage = 1;
    private String productName;
    private MealCommentListBean mealAllBean;

    /**
     * Reusable buffer of converted rows, cleared at the start of each response.
     */
    private List<ReceiveBean.ResultBean> commentBeanList = new ArrayList<>();


    private TextView tvMealCompanyName;
    public RatingBar mRbMealComment;
    public TextView tvMealPropagate;
    private TextView tvTotalComment;

    @Override
    protected int getContentView() {
        return R.layout.activity_meal_comment_list;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MealCommentPresenter();
    }

    @Override
    protected void initView() {
        mTvActionBarTitle.setText(getText(R.string.meal_comment_title));
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    protected void initData() {
        // The product id is read from the "storeId" extra, and is 0 when absent.
        int productId = getIntent().getIntExtra("storeId", 0);
        productName = getIntent().getStringExtra("productName");

        mParams = new HashMap<>(4);
        mParams.put("size", 10);
        mParams.put("page", mCurrentPage);
        mParams.put("productId", productId);

        initList();

        startGetList();

    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.frame_actionBar_back:
                finish();
                break;

        }
    }

    private void initList() {

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The header is inflated without attaching it to the list; the adapter shows it as its
        // first item, so the item count includes it.
        mVListHead = LayoutInflater.from(mContext).inflate(R.layout.layout_comment_list_meal_head, recyclerView, false);

        tvMealCompanyName = mVListHead.findViewById(R.id.tv_tv_comment_meal_company_name);
        mRbMealComment = mVListHead.findViewById(R.id.rb_comment_meal_propagate);
        tvMealPropagate = mVListHead.findViewById(R.id.tv_comment_meal_propagate);
        tvTotalComment = mVListHead.findViewById(R.id.tv_comment_meal_total);
        tvMealCompanyName.setText("套餐：" + productName);
        // mealAllBean is set only in getMealCommentSuccess, so until then the header shows just
        // the meal name.
        if (mealAllBean != null) {
            tvMealPropagate.setText(ScoreUtil.changeScoreToString(mealAllBean.getComprehensiveAvgScore().intValue()));
            tvTotalComment.setText("(" + mealAllBean.getAmount() + ")");
            mRbMealComment.setRating(mealAllBean.getComprehensiveAvgScore().intValue());
        }
        mCommentAdapter = new MineCommentAllAdapter(mContext);
        mCommentAdapter.setHeaderView(mVListHead);
        recyclerView.setAdapter(mCommentAdapter);
    }

    private void initListener() {
        mFrameActionBarBack.setOnClickListener(this);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets both the local counter and the request map to page 1.
                mCurrentPage = 1;
                mParams.put("page", mCurrentPage);
                startGetList();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with 3 total pages after page 1 loads, mCurrentPage is 1 and the map
                // already holds page 2, so load-more fetches it; once mCurrentPage reaches 3 it
                // only closes the footer.
                if (mCurrentPage < mTotalPage) {
                    startGetList();
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

    }

    private void startGetList() {
        smartRefreshLayout.setNoMoreData(false);
        mPresenter.getMealComment(mParams);
    }



    @Override
    public void getMealCommentSuccess(MealCommentListBean bean) {
        if (bean != null) {
            // Clearing first means only this response's rows are converted and added.
            commentBeanList.clear();
            int currentPage = bean.getCommentListVO().getPagination().getPage();
            mCurrentPage = currentPage;
            if (bean.getCommentListVO().getResult() != null && bean.getCommentListVO().getResult().size() > 0) {
                this.mealAllBean=bean;
                mTotalPage = bean.getCommentListVO().getPagination().getTotalPage();
                for (MealCommentListBean.CommentListVODTO.ResultDTO resultBean : bean.getCommentListVO().getResult()) {
                    ReceiveBean.ResultBean resultBean1 = new ReceiveBean.ResultBean();
                    // A null comment text is skipped, so the row keeps its field's default;
                    // pictures become an array only when the list is non-empty.
                    if (resultBean.getCommentContent() != null){
                        resultBean1.evaluationContent = resultBean.getCommentContent();
                    }
                    resultBean1.userCompanyName = resultBean.getUserCompanyName();
                    if (resultBean.getCommentPic() != null && resultBean.getCommentPic().size() > 0) {
                        resultBean1.evaluationPicList = resultBean.getCommentPic().toArray(new String[0]);
                    }
                    resultBean1.commentTime = resultBean.getCommentTime();
                    resultBean1.score = resultBean.getComprehensiveEvaluation();
                    resultBean1.month=resultBean.getMonth();
                    commentBeanList.add(resultBean1);
                }
                if (currentPage == 1) {
                    // setData gets a new ArrayList copy, so the adapter's list is not the buffer
                    // that the next response clears.
                    mCommentAdapter.setData(new ArrayList<>(commentBeanList));
                    smartRefreshLayout.finishRefresh();
                    if (bean.getCommentListVO().getPagination().getPage() < bean.getCommentListVO().getPagination().getTotalPage()) {
                        // The next request becomes the page after the one the server just
                        // returned.
                        mParams.put("page", mCurrentPage + 1);
                        smartRefreshLayout.finishLoadMore();
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                    // The average score is cut to an int before use, e.g. 4.7 becomes 4, for both
                    // the text and the star rating.
                    tvMealPropagate.setText(ScoreUtil.changeScoreToString(Float.valueOf(bean.getComprehensiveAvgScore().intValue())));
                    tvTotalComment.setText("(" + bean.getAmount() + ")");
                    mRbMealComment.setRating(bean.getComprehensiveAvgScore().intValue());
                    tvMealPropagate.setVisibility(View.VISIBLE);
                    mRbMealComment.setVisibility(View.VISIBLE);
                } else {
                    mCommentAdapter.insertAll(commentBeanList);
                    // Later pages are appended, and the same rule decides whether another page
                    // remains.
                    if (bean.getCommentListVO().getPagination().getPage() < bean.getCommentListVO().getPagination().getTotalPage()) {
                        mParams.put("page", mCurrentPage + 1);
                        smartRefreshLayout.finishLoadMore();
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            } else {
                // Only the header is present: show the empty placeholder
                if (mCommentAdapter.getItemCount() == 1) {
                    List<ReceiveBean.ResultBean> resultBeanList;
                    resultBeanList = new ArrayList<>();
                    ReceiveBean.ResultBean resultBean = new ReceiveBean.ResultBean();
                    // A single row flagged isEmpty stands in for the list, for the adapter to draw
                    // as a placeholder.
                    resultBean.isEmpty = true;
                    resultBeanList.add(resultBean);
                    mCommentAdapter.setData(resultBeanList);

                    // With no comments, the score text and stars are hidden and the count label
                    // shows the no-comments text. An empty later page skips this because the count
                    // is then above 1.
                    tvMealPropagate.setVisibility(View.GONE);
                    mRbMealComment.setVisibility(View.GONE);
                    tvTotalComment.setText("暂无评价");
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getMealCommentFailed(String result) {
        // Paging state is left unchanged, so refresh or load-more retries the same request.
        showToast(result);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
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
