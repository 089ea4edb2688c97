/*
 * Store review page: a header with the store's credit and ratings above a paged list of reviews,
 * with pull-to-refresh and load-more. initView reads the store id from the intent and builds the
 * list and listeners. initData then asks StoreCommentPresenter for the header summary and the
 * first page of reviews. mCommentDto holds the shared paging state: refresh resets its page to 1,
 * and each successful response that is not the last page advances it by one, so the next load-more
 * asks for the following page. If either request fails, the layout's refresh and load-more states
 * are closed.
 */
package com.example.kunmingelectric.ui.store.comment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.request.StoreCommentDto;
import com.example.common.bean.request.StoreCommentTopDto;
import com.example.common.bean.response.store.StoreCommentBean;
import com.example.common.bean.response.store.StoreCommentResultBean;
import com.example.common.bean.response.store.StoreDetailBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.StoreCommentAdapter;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.utils.ScoreUtil;
import com.example.kunmingelectric.widget.CreditView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能　　　:  门店评价页
 */
public class StoreCommentActivity extends BaseActivity<StoreCommentPresenter> implements StoreCommentContract.View, View.OnClickListener {

    @BindView(R.id.img_actionBar_back)
    ImageView mImgActionBarBack;
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.rlyt_actionBar_main)
    RelativeLayout mRlytActionBarMain;
    @BindView(R.id.rv_comment_main)
    RecyclerView mRvCommentMain;
    @BindView(R.id.srlyt_comment_main)
    SmartRefreshLayout mSrlytCommentMain;


    /**
     * These header views are public and are filled in initList from the inflated header layout,
     * not by the ButterKnife binding.
     */
    public TextView mTvCommentPropagate;
    public RatingBar mRbCommentPropagate;

    public TextView mTvCommentOrder;
    public RatingBar mRbCommentOrder;

    public TextView mTvCommentService;
    public RatingBar mRbCommentService;
    public CreditView mCvCommentCredit;

    private View mVListHead;

    private StoreCommentAdapter mCommentAdapter;

    /**
     * One request body is reused for every list call; after initData only its page field changes.
     */
    private StoreCommentDto mCommentDto;//提交表单


    private int mStoreId;
    private StoreDetailBean mBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_store_comment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new StoreCommentPresenter();
    }

    @Override
    protected void initView() {
        mTvActionBarTitle.setText(getText(R.string.str_comment_title));

        mBean = (StoreDetailBean) getIntent().getSerializableExtra("storeBean");
        // A missing storeId extra gives 0, which is then sent as the store id in both requests.
        mStoreId = getIntent().getIntExtra("storeId", 0);
        initList();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reporting from onResume sends a page-load event each time the page comes back to the
        // foreground, not only when it first opens.
        setActivityName(mTvActionBarTitle.getText().toString());
    }


    @Override
    protected void initData() {
        mPresenter.getStoreTopMsg(mStoreId);
        //请求的数据&传递的数据
        mCommentDto = new StoreCommentDto();
        // Every list request from this page starts at page 1 with a page size of 10.
        mCommentDto.haveComment = 1;
        mCommentDto.storeId = mStoreId;
        mCommentDto.page = 1;
        mCommentDto.size = 10;
        startGetList();
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.frame_actionBar_back) {
            finish();
        }
    }

    /**
     * 初始化列表
     */
    private void initList() {
        mRvCommentMain.setLayoutManager(new LinearLayoutManager(mContext));

        // The header is inflated against the RecyclerView with attachToRoot false, so it gets the
        // list's layout params without being attached; it is then given to the adapter as its
        // header row.
        mVListHead = LayoutInflater.from(mContext).inflate(R.layout.layout_comment_list_head, mRvCommentMain, false);
        mCvCommentCredit = mVListHead.findViewById(R.id.cv_comment_credit);
        mRbCommentPropagate = (RatingBar) mVListHead.findViewById(R.id.rb_comment_propagate);
        mTvCommentPropagate = (TextView) mVListHead.findViewById(R.id.tv_comment_propagate);
        mRbCommentOrder = (RatingBar) mVListHead.findViewById(R.id.rb_comment_order);
        mTvCommentOrder = (TextView) mVListHead.findViewById(R.id.tv_comment_order);
        mRbCommentService = (RatingBar) mVListHead.findViewById(R.id.rb_comment_service);
        mTvCommentService = (TextView) mVListHead.findViewById(R.id.tv_comment_service);

        mCommentAdapter = new StoreCommentAdapter(mContext);
        mCommentAdapter.setHeaderView(mVListHead);
        mRvCommentMain.setAdapter(mCommentAdapter);
    }

    /**
     * 注册监听器
     */
    private void initListener() {
        mFrameActionBarBack.setOnClickListener(this);

        //刷新
        mSrlytCommentMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and the success handler then replaces the adapter's
                // data instead of appending to it.
                mCommentDto.page = 1;
                startGetList();
            }
        });
        //加载
        mSrlytCommentMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more clears any no-more-data state, and startGetList clears it again before
                // requesting whatever page mCommentDto currently holds.
                mSrlytCommentMain.setNoMoreData(false);
                startGetList();
            }
        });
    }

    /**
     * 获取列表
     */
    private void startGetList() {
        // Clearing no-more-data before each request lets load-more work again after an earlier
        // last-page response.
        mSrlytCommentMain.setNoMoreData(false);
        mPresenter.getStoreComment(mCommentDto);
    }


    @Override
    public void getStoreCommentSuccess(StoreCommentResultBean bean) {
        if (bean != null) {
            // The page number comes from the response's pagination, not from mCommentDto, and it
            // decides whether rows are replaced or appended.
            int page = bean.pagination.getPage();
            if (bean.result == null || bean.result.size() <= 0) {
                // With no results, a placeholder bean marked isEmpty is shown only when the
                // adapter reports exactly one item; otherwise the existing rows stay. Refresh and
                // load-more are then both closed with no more data.
                if (mCommentAdapter.getItemCount() == 1) {
                    List<StoreCommentBean> list = new ArrayList<>();
                    StoreCommentBean bean1 = new StoreCommentBean();
                    bean1.isEmpty = true;
                    list.add(bean1);
                    mCommentAdapter.setData(list);
                }
                mSrlytCommentMain.finishRefresh();
                mSrlytCommentMain.finishLoadMoreWithNoMoreData();
            } else {
                if (page == 1) {//刷新
                    mCommentAdapter.setData(bean.result);
                    mSrlytCommentMain.finishRefresh();
                    // Example: page 1 of totalPage 3 sets mCommentDto.page to 2 and leaves
                    // load-more open, while page 3 of 3 leaves the page unchanged and marks no
                    // more data.
                    if (bean.pagination.getPage() < bean.pagination.getTotalPage()) {
                        mCommentDto.page += 1;
                        mSrlytCommentMain.finishLoadMore();
                    } else {
                        mSrlytCommentMain.finishLoadMoreWithNoMoreData();
                    }
                } else {//加载

                    // Later pages are appended to the rows the adapter already holds.
                    mCommentAdapter.insertAll(bean.result);
                    if (bean.pagination.getPage() < bean.pagination.getTotalPage()) {
                        mCommentDto.page += 1;
                        mSrlytCommentMain.finishLoadMore();
                    } else {
                        mSrlytCommentMain.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        }
    }
    @Override
    public void getStoreCommentTopSuccess(StoreCommentTopDto bean) {
        mCvCommentCredit.setCredit(bean.getCredit());
        // Only the first entry of the evaluation list is read, and it feeds the propagate rating
        // and its text.
        if(bean.getStoreDetailEvaluationVOS()!=null&&bean.getStoreDetailEvaluationVOS().size()>0){
            // A score above zero sets the stars and the text from ScoreUtil.changeScoreToString. A
            // score of zero or less hides the stars and shows the gray no-rating text.
            if(bean.getStoreDetailEvaluationVOS().get(0).getScore()>0){
                mRbCommentPropagate.setRating(bean.getStoreDetailEvaluationVOS().get(0).getScore());
                mTvCommentPropagate.setText(ScoreUtil.changeScoreToString(bean.getStoreDetailEvaluationVOS().get(0).getScore()));
            }else {
                mRbCommentPropagate.setVisibility(View.GONE);
                mTvCommentPropagate.setText("暂无评价");
                mTvCommentPropagate.setTextColor(getResources().getColor(R.color.color_gray_686868));
            }

        }
    }

    @Override
    public void getStoreCommentFailed(String msg) {
        // Both requests report failure here; closing refresh and load-more keeps the layout from
        // staying in a loading state after either one fails.
        mSrlytCommentMain.finishRefresh();
        mSrlytCommentMain.finishLoadMore();
    }

    /**
     * Sends a page-load report through OkhttpManager with the title, the PageLoad event and the
     * stored login_user_uid. Both callbacks are empty, so the result is ignored.
     */
    public void setActivityName(String title){
        PageLoadParams params=new PageLoadParams();
        params.setTitle(title);
        params.setEvent("PageLoad");
        params.setUUID((String) mSpUtil.getData("login_user_uid",""));
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String msg, IOException e) {
            }

            @Override
            public void requestSuccess(BaseResult baseResultBase) {

            }
        });
    }

    /**
     * integral:积分-》-等级  1-》1 2,3,4-》2 5,6,7,8-》3 9,10-》4 11-》5
     */
    private int changeCreditToRating(int integral){
        switch (integral){
            case 1:
                return 1;
            case 2:
            case 3:
            case 4:
                return 2;
            case 5:
            case 6:
            case 7:
            case 8:
                return 3;
            case 9:
            case 10:
                return 4;
            case 11:
                return 5;
            // Any value outside 1 to 11, including 0 and negative values, maps to rating 0.
            default:
                return 0;
        }
    }
}
