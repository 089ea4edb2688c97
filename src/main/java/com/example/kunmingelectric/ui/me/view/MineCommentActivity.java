/*
 * Shows the user's comments as a paged list with pull-to-refresh and load-more, with a credit
 * score header above it. The tab position kept in mShowStatus, 0 to 2, picks one of three
 * presenter requests. The shared mParams map and the page counters carry page, size and, for tabs
 * 1 and 2, an orderStatus value into those requests. Each response returns through a contract
 * callback; tabs 1 and 2 first reshape their results into ReceiveBean items, and all three then
 * pass through makeDate, which fills or extends the adapter and sets the refresh layout's state.
 * Failures undo a pending page step, and a tab switch or CommentEvent reloads from page 1.
 */
package com.example.kunmingelectric.ui.me.view;

import android.annotation.SuppressLint;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.event.CommentEvent;
import com.example.common.bean.response.me.CreditBean;
import com.example.common.bean.response.me.ReceiveBean;
import com.example.common.bean.response.me.ReceiveToShopBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.MineCommentAllAdapter;
import com.example.kunmingelectric.ui.comment.CommentActivity;
import com.example.kunmingelectric.ui.comment.meal.CommentMealActivity;
import com.example.kunmingelectric.ui.me.contract.MineCommentContract;
import com.example.kunmingelectric.ui.me.presenter.MineCommentPresenter;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.utils.ScoreUtil;
import com.example.kunmingelectric.widget.CreditView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineCommentActivity extends BaseActivity<MineCommentPresenter> implements MineCommentContract.View, View.OnClickListener {
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFlBack;
    @BindView(R.id.order_list_tblyt)
    TabLayout mTabLayout;
    @BindView(R.id.order_list_srlyt)
    SmartRefreshLayout mSrlyt;
    @BindView(R.id.order_list_rlv)
    RecyclerView mRlv;
    @BindView(R.id.cart_empty_view)
    RelativeLayout mEmptyView;
    @BindView(R.id.cart_tv_empty_tip)
    TextView mTvEmptyTip;
    @BindView(R.id.tv_mine_score)
    TextView tvMineScore;
    @BindView(R.id.credit_mine)
    CreditView creditViewMine;

    private MineCommentAllAdapter mAdapter;
    /**
     * Selected tab position: 0 uses getMineReceive, 1 uses getMineSendComment and 2 uses
     * getMineMealAllComment; any other value sends no request.
     */
    private int mShowStatus = 0;
    /**
     * Last page requested; it starts at 1 and is copied into mParams under "page" every time it
     * changes.
     */
    private int mCurrentPage = 1;
    /**
     * Total page count from the latest response's pagination; loadMore asks for another page only
     * while mCurrentPage is below it.
     */
    private int mTotalPage = 1;
    /**
     * True only between loadMore sending a request and the next success or failure callback, so
     * failed knows whether to undo the page step.
     */
    private boolean mLoadingMore = false;
    /**
     * Request parameters shared by all tabs: page, size and, for tabs 1 and 2, orderStatus. It
     * stays null until initData creates it.
     */
    private Map<String, Object> mParams;

    @Override
    protected void initPresenter() {mPresenter = new MineCommentPresenter();}

    @Override
    protected void initView() {
        mTvActionBarTitle.setText("我的评价");
        mFlBack.setOnClickListener(this);
        // Fetches the credit header once per creation; the result arrives in getMineCreditSuccess.
        mPresenter.getMineCredit();
        //设置评价列表适配器
        mAdapter = new MineCommentAllAdapter(this);
        // The adapter is set before initListener runs so its change-comment listener can be
        // attached; change animations are switched off below, so an updated item redraws in place
        // without a cross-fade.
        mRlv.setAdapter(mAdapter);
        mRlv.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) mRlv.getItemAnimator()).setSupportsChangeAnimations(false);
        //初始化监听
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page-load event every time the activity returns to the front, using the title
        // set in initView.
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    protected void initData() {
        //初始化请求参数
        mParams = new HashMap<>(4);
        // Ten items per page. Tab 0 reads page and size out of the map and passes them as plain
        // arguments, while tabs 1 and 2 receive the map itself.
        mParams.put("size", 10);
        mParams.put("page", 1);
        //首次加载默认标签数据
        setDefaultTab();
        // Requests page 1 of tab 0 directly with a false last argument; the leading arguments 10
        // and 0 are the same on every tab-0 request.
        mPresenter.getMineReceive(10, 0, (int) mParams.get("page"), (int) mParams.get("size"), false);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("onTabSelected", String.valueOf(tab.getPosition()));
                // Every selection resets paging and fetches the newly chosen tab through
                // handleTabSelected.
                handleTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
        mSrlyt.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            // A pull-down reloads the current tab from page 1 and passes false as the presenter's
            // last argument.
            refresh(false);
        });
        mSrlyt.setOnLoadMoreListener((RefreshLayout refreshlayout) -> {
            loadMore();
        });
        mAdapter.setOnChangeCommentListener(new MineCommentAllAdapter.OnItemChangeCommentListener() {
            @Override
            public void onClickChange(int position) {
                ReceiveBean.ResultBean item = mAdapter.getItem(position);
                // Editing opens CommentActivity for tab 1 items and CommentMealActivity for tab 2
                // items; on tab 0 the tap does nothing.
                if (mShowStatus == 1) {
                    CommentActivity.start(MineCommentActivity.this, true, item);
                }
                if (mShowStatus == 2) {
                    CommentMealActivity.start(MineCommentActivity.this, true, item);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Drops a click that ClickUtil reports as a rapid repeat, so a quick double tap acts only
        // once.
        if (ClickUtil.isDoubleClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.frame_actionBar_back:
                finish();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getMineCreditSuccess(CreditBean creditBean) {
        // A positive grade shows the score text followed by the total comment count in
        // parentheses, so a count of 12 ends the text with (12); the credit view gets the grade
        // cut down by the int cast.
        if (creditBean.getGrade() > 0){
            tvMineScore.setText(ScoreUtil.changeScoreToString(creditBean.getGrade()) + "(" + creditBean.getTotalComment() + ")");
            creditViewMine.setNewCredit((int) creditBean.getGrade());
        } else {
            // With no grade, the credit view is removed from the layout and a placeholder text is
            // shown in its place.
            creditViewMine.setVisibility(View.GONE);
            tvMineScore.setText("  暂无评价");
        }
    }

    @Override
    public void getReceiveSuccess(ReceiveBean receiveBean) {
        // Tab 0 results already have the shape makeDate expects, so they go straight in.
        makeDate(receiveBean);
    }

    @Override
    public void getMineSendCommentSuccess(ReceiveToShopBean receiveToShopBean) {
        // Copies each store-side result into a ReceiveBean item so tab 1 reuses the same adapter
        // and makeDate path; the pagination object is passed across as is, so paging works the
        // same way.
        ReceiveBean receiveBean = new ReceiveBean();
        receiveBean.setPagination(receiveToShopBean.getPagination());
        List<ReceiveBean.ResultBean> resultBeanList = new ArrayList<>();
        for (ReceiveToShopBean.ResultDTO result : receiveToShopBean.getResult()) {
            ReceiveBean.ResultBean bean = new ReceiveBean.ResultBean();
            bean.setEvaluationContent(result.getCommentContent());
            bean.setUserCompanyName(result.getStoreName());
            // Without comment pictures, the evaluation picture list keeps the bean's default
            // value.
            if (result.getCommentPic()!=null) {
                bean.setEvaluationPicList(result.getCommentPic());
            }
            bean.setMonth(result.getMonth());
            bean.setCreateTime(result.getCreateTime());
            // Only the first evaluation dimension's score is used; with no dimensions, the score
            // stays unset.
            if (result.getEvaluationDimensionVOS().size()>0) {
                bean.setScore(result.getEvaluationDimensionVOS().get(0).getScore());
            }
            bean.setReplyContent(result.getReplyContent());
            bean.setReplyCommentTime(result.getReplyCommentTime());
            bean.setReplyPicList(result.getReplyPicList());
            bean.setProductPic(result.getStorePic());
            bean.setId(result.getId());
            bean.setCommentPic(result.getCommentPic());
            bean.setCommentPicKey(result.getCommentPicKey());
            // A null order id is stored as 0.
            if (result.getOrderId() != null) {
                bean.setOrderId(result.getOrderId());
            } else {
                bean.setOrderId(0);
            }
            bean.setStoreId(result.getStoreId());
            bean.setStoreName(result.getStoreName());
            bean.setCommentContent(result.getCommentContent());
            bean.setCanModify(result.isCanModify());
            resultBeanList.add(bean);
        }
        receiveBean.setResult(resultBeanList);
        makeDate(receiveBean);
    }

    @Override
    public void getMineMealAllCommentSuccess(ReceiveBean receiveBean) {
        // Rewrites each meal comment in place, copying its comprehensive evaluation, product name,
        // pictures and content into the display fields that tab 1 also fills, then hands the list
        // on.
        List<ReceiveBean.ResultBean> beans = new ArrayList<>();
        for (ReceiveBean.ResultBean bean : receiveBean.getResult()) {
            bean.setScore(bean.getComprehensiveEvaluation());
            bean.setUserCompanyName(bean.getProductName());
            bean.setEvaluationPicList(bean.getCommentPic());
            bean.setEvaluationContent(bean.getCommentContent());
            bean.setProductName(bean.getProductName());
            beans.add(bean);
        }
        receiveBean.setResult(beans);
        makeDate(receiveBean);
    }

    private void makeDate(ReceiveBean receiveBeans) {
        // Any response ends a pending load-more, so a later failure no longer rolls the page back.
        mLoadingMore = false;
        if (receiveBeans != null) {
            // Keeps the server's total so that loadMore knows when to stop.
            mTotalPage = receiveBeans.getPagination().getTotalPage();
            int page = receiveBeans.getPagination().getPage();
            if (receiveBeans.getResult() != null && receiveBeans.getResult().size() > 0) {
                // Page 1 replaces the list and scrolls to the top, while later pages append. In
                // both cases load-more stays open only while page is below totalPage: page 2 of 3
                // calls finishLoadMore, and page 3 of 3 calls finishLoadMoreWithNoMoreData.
                if (page == 1) {
                    mAdapter.setData(receiveBeans.getResult());
                    mRlv.scrollToPosition(0);
                    //关闭刷新
                    mSrlyt.finishRefresh();
                    if (receiveBeans.getPagination().getPage() < receiveBeans.getPagination().getTotalPage()) {
                        mSrlyt.finishLoadMore();
                    } else {
                        //无更多数据
                        mSrlyt.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    mAdapter.insertAll(receiveBeans.getResult());
                    if (receiveBeans.getPagination().getPage() < receiveBeans.getPagination().getTotalPage()) {
                        mSrlyt.finishLoadMore();
                    } else {
                        //无更多数据
                        mSrlyt.finishLoadMoreWithNoMoreData();
                    }
                }
            } else {
                // An empty result replaces the list with one placeholder item flagged isEmpty and
                // closes both refresh and load-more.
                List<ReceiveBean.ResultBean> resultBeanList = new ArrayList<>();
                ReceiveBean.ResultBean resultBean =  new ReceiveBean.ResultBean();
                resultBean.isEmpty = true;
                resultBeanList.add(resultBean);
                mAdapter.setData(resultBeanList);

                //关闭刷新
                mSrlyt.finishRefresh();
                //暂无更多数据
                mSrlyt.finishLoadMoreWithNoMoreData();
            }
        }
        //如果适配器无数据时显示空视图
        mRlv.setVisibility(mAdapter.getAdapterItemCount() == 0 ? View.GONE : View.VISIBLE);
        // The list and empty view are toggled together, and the empty view appears only when the
        // adapter reports zero items; this also runs when the response itself is null.
        mEmptyView.setVisibility(mAdapter.getAdapterItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    //失败回调
    @Override
    public void failed(String failedReport) {
        showToast(failedReport);
        // A failed load-more undoes its page step so that the next loadMore asks for the same page
        // again. For example, a failure on page 3 sets mCurrentPage back to 2, and the next
        // attempt requests 3.
        if (mLoadingMore && mCurrentPage > 1) {
            mCurrentPage -= 1;
            mParams.put("page", mCurrentPage);
        }
        mLoadingMore = false;
        // Passing false ends both the refresh and the load-more animations marked as failed.
        mSrlyt.finishRefresh(false);
        mSrlyt.finishLoadMore(false);
    }

    /**
     * 刷新
     */
    private void refresh(boolean isLoading) {
        // Restarts at page 1 before choosing the request by tab; isLoading is passed through to
        // the presenter.
        mCurrentPage = 1;
        mParams.put("page", mCurrentPage);
        if (mShowStatus == 0) {
            mPresenter.getMineReceive(10, 0, (int) mParams.get("page"), (int) mParams.get("size"), isLoading);
        } else if (mShowStatus == 1) {
            mPresenter.getMineSendComment(mParams, isLoading);
        }else if (mShowStatus == 2) {
            mPresenter.getMineMealAllComment(mParams, isLoading);
        }
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // With mCurrentPage 2 and mTotalPage 3, page 3 is requested; at 3 of 3 nothing is sent and
        // the footer shows no more data.
        if (mCurrentPage < mTotalPage) {
            // Set before the request goes out so that failed can recognise a load-more failure and
            // roll back.
            mLoadingMore = true;
            mCurrentPage += 1;
            mParams.put("page", mCurrentPage);
            if (mShowStatus == 0) {
                mPresenter.getMineReceive(10, 0, (int) mParams.get("page"), (int) mParams.get("size"), false);
            } else if (mShowStatus == 1) {
                mPresenter.getMineSendComment(mParams, false);
            }else if (mShowStatus == 2) {
                mPresenter.getMineMealAllComment(mParams, false);
            }
        } else {
            mSrlyt.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 设置初始显示状态
     */
    private void setDefaultTab() {
        // getTabAt returns null for a position that has no tab, so the layout needs a tab at
        // mShowStatus.
        mTabLayout.getTabAt(mShowStatus).select();
        Log.e("setDefaultTab", String.valueOf(0));
    }

    /**
     * 处理顶部标签被选中后执行的动作
     */
    private void handleTabSelected(int position) {
        // Switching tabs starts over at page 1.
        mCurrentPage = 1;
        mParams.put("page", mCurrentPage);
        mShowStatus = position;
        // Clears the no-more-data state left by the previous tab so that load-more works again.
        mSrlyt.setNoMoreData(false);
        // Tab 0 drops orderStatus, and tabs 1 and 2 send their own position as orderStatus, which
        // only reaches the two map-based requests.
        if (position == 0) {
            mParams.remove("orderStatus");
        } else if (position > 0) {
            mParams.put("orderStatus", mShowStatus);
        }
        if (mShowStatus == 0) {
            // Tab changes pass true as the last argument, unlike pull-to-refresh and load-more.
            mPresenter.getMineReceive(10, 0, (int) mParams.get("page"), (int) mParams.get("size"), true);
        } else if (mShowStatus == 1) {
            mPresenter.getMineSendComment(mParams, true);
        } else if (mShowStatus == 2) {
            mPresenter.getMineMealAllComment(mParams, true);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_comment;
    }

    /**
     * 上报页面加载事件
     *
     * @param title 页面标题
     */
    public void setActivityName(String title) {
        // Builds a PageLoad event from the title and the stored login uid, which is empty when
        // none is saved.
        PageLoadParams param = new PageLoadParams();
        param.setTitle(title);
        param.setEvent("PageLoad");
        param.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        // Both callbacks are empty, so the outcome of the report has no effect on the screen.
        OkhttpManager.setPageLoad(param, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String message, IOException e) {
            }

            @Override
            public void requestSuccess(BaseResult result) {
            }
        });
    }

    /**
     * 收到评价事件后重新加载当前标签数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCommentItem(CommentEvent event) {
        // EventBus delivers this on the main thread; it reloads the current tab from page 1
        // through the same path as a tab switch, so an edited comment shows up.
        handleTabSelected(mShowStatus);
    }

    /**
     * Maps a rating from 1 to 11 onto five words, grouped as 1, 2–4, 5–8, 9–10 and 11, so 6 falls
     * in the 5–8 group; any other value gives an empty string.
     */
    private String changeRatingToString(int rating) {
        String result = "";
        switch (rating) {
            case 1:
                result = "差";
                break;
            case 2:
            case 3:
            case 4:
                result = "较差";
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                result = "一般";
                break;
            case 9:
            case 10:
                result = "良好";
                break;
            case 11:
                result = "优异";
                break;
            default:
                result = "";
                break;
        }
        return result;
    }
}
