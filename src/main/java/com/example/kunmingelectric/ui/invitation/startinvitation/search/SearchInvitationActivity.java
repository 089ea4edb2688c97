/*
 * Lets the user search for stores, filter them, tick some, and return the ticked list to the
 * screen that opened it. One StoreListDto, mStoreDto, holds the current query. The credit spinner,
 * pull-to-refresh and load-more change it in place, while startSearch replaces it with one built
 * from the typed name and the collected and bought flags. The presenter answers through
 * searchStoreSuccess, which fills or extends the adapter and moves mStoreDto.page forward for the
 * next load-more. The selection count label and the select-all box are kept in step with the
 * adapter's checked items. Done returns them under "checkStoreList" with RESULT_OK.
 */
package com.example.kunmingelectric.ui.invitation.startinvitation.search;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseAdapter;
import com.example.common.base.BaseBundle;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.request.StoreListDto;
import com.example.common.bean.response.store.StoreListResultBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.InviteStoreAdapter;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.mall.widget.SearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

public class SearchInvitationActivity extends BaseActivity<SearchInvitationPresenter> implements
        SearchInvitationContract.View, View.OnClickListener, BaseAdapter.OnItemClickListener {
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.sv_search_invite_top)
    SearchView mSvSearchInviteTop;
    @BindView(R.id.srlyt_search_invite_main)
    SmartRefreshLayout mSrlytSearchInviteMain;
    @BindView(R.id.tv_search_invite_collected)
    TextView mTvSearchInviteCollected;
    @BindView(R.id.tv_search_invite_buyed)
    TextView mTvSearchInviteBuyed;
    @BindView(R.id.sp_search_invite_credit)
    Spinner mSpSearchInviteCredit;
    @BindView(R.id.tv_search_invite_search)
    TextView mTvSearchInviteSearch;
    @BindView(R.id.rv_search_invite_main)
    RecyclerView mRvSearchInviteMain;
    @BindView(R.id.llyt_search_invite_empty)
    LinearLayout mLlytSearchInviteEmpty;
    @BindView(R.id.cb_search_invite_all)
    CheckBox mCbSearchInviteAll;
    @BindView(R.id.tv_search_invite_number)
    TextView mTvSearchInviteNumber;
    @BindView(R.id.tv_search_invite_done)
    TextView mTvSearchInviteDone;
    /**
     * Labels indexed by spinner position; onItemSelected turns positions 0 to 4 into the credit
     * value sent, so order here must match that mapping.
     */
    private static final String[] sStrCredit = new String[]{"信用等级-全部", "信用等级-AAA级", "信用等级-AA级以上",
            "信用等级-A级以上", "信用等级-B级以上"};
    private InviteStoreAdapter mStoreAdapter;
    /**
     * 请求参数实体类
     */
    private StoreListDto mStoreDto;
    /**
     * 信用等级适配器
     */
    private ArrayAdapter<String> mCreditAdapter;
    /**
     * 是否包含关注过
     */
    private boolean mIsCollect;
    /**
     * 是否包含采购过
     */
    private boolean mIsBuy;
    /**
     * 是否全选
     */
    private boolean mIsCheckAll = true;

    @Override
    protected void initPresenter() {
        mPresenter = new SearchInvitationPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search_invitation;
    }

    @Override
    protected void initView() {
        mTvActionBarTitle.setText(getText(R.string.str_add_store_title));
        initList();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    protected void initData() {
        mStoreDto = new StoreListDto();
        // size is 0 and searchMethod is 1 here and again in startSearch, so both request paths
        // send the same paging and method fields.
        mStoreDto.page = 1;
        mStoreDto.size = 0;
        mStoreDto.searchMethod = 1;
        startGetList();
    }

    @Override
    public void onClick(View view, int position) {

    }

    @Override
    public void onClick(View v) {
        // Ignores a click that comes too soon after the previous one, so a fast double tap cannot,
        // for example, send the result twice.
        if (ClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.frame_actionBar_back:
                finish();
                break;
            case R.id.tv_search_invite_collected:
                if (mIsCollect) {
                    mTvSearchInviteCollected.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray_666666));
                    mTvSearchInviteCollected.setBackgroundResource(R.drawable.bg_history_item);
                    mIsCollect = false;
                } else {
                    mTvSearchInviteCollected.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_52A828));
                    mTvSearchInviteCollected.setBackgroundResource(R.drawable.bg_comment_product);
                    mIsCollect = true;
                }
                //同时需要清空之前选中的内容
                //清空之前的数据
                mStoreAdapter.clearAll();
                //改变全选状态
                mCbSearchInviteAll.setChecked(false);
                // Resets the label by hand because clearAll() unticks the items without running
                // the item check listener that normally writes this text.
                mTvSearchInviteNumber.setText("已选商家：0家");
                // startSearch builds a new request carrying the name, the two flags and the credit
                // level, so the typed name is not kept here.
                startSearch("");
                break;
            case R.id.tv_search_invite_buyed:
                if (mIsBuy) {
                    mTvSearchInviteBuyed.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray_666666));
                    mTvSearchInviteBuyed.setBackgroundResource(R.drawable.bg_history_item);
                    mIsBuy = false;
                } else {
                    mTvSearchInviteBuyed.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_52A828));
                    mTvSearchInviteBuyed.setBackgroundResource(R.drawable.bg_comment_product);
                    mIsBuy = true;
                }
                //同时需要清空之前选中的内容
                //清空之前的数据
                mStoreAdapter.clearAll();
                //改变全选状态
                mCbSearchInviteAll.setChecked(false);
                mTvSearchInviteNumber.setText("已选商家：0家");
                startSearch("");
                break;
            case R.id.tv_search_invite_search:
                // Starts a fresh query with the typed name and the current filters, so paging
                // restarts at page 1.
                startSearch(mSvSearchInviteTop.getEditText().getText().toString());
                break;
            case R.id.tv_search_invite_done:
                //拿到结果
                List list = mStoreAdapter.getAllCheck();
                // Done needs at least one ticked store; otherwise the screen stays open and shows
                // a toast.
                if (list != null && list.size() >= 1) {
                    Intent intent = new Intent();
                    // The list is wrapped in a BaseBundle under the same key initList reads, so
                    // the caller can reopen this screen with the selection it got back.
                    BaseBundle bundle = new BaseBundle(list);
                    intent.putExtra("checkStoreList", bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast("请至少选择一个商家");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化列表
     */
    private void initList() {
        // bundle.mData is read directly, so the starting intent is expected to carry a BaseBundle
        // under "checkStoreList"; the list inside may be null, and then the count label keeps its
        // layout text.
        BaseBundle bundle = (BaseBundle) getIntent().getSerializableExtra("checkStoreList");
        List checkStoreList = (List) bundle.mData;
        if (checkStoreList != null) {
            mTvSearchInviteNumber.setText("已选商家：" + checkStoreList.size() + "家");
        }
        // The adapter gets the incoming list, which it uses when working out which items are
        // checked.
        mStoreAdapter = new InviteStoreAdapter(mContext, checkStoreList);
        //列表
        mRvSearchInviteMain.setLayoutManager(new LinearLayoutManager(mContext));
        mRvSearchInviteMain.setAdapter(mStoreAdapter);
        //信用等级适配器
        mCreditAdapter = new ArrayAdapter<>(SearchInvitationActivity.this, R.layout.layout_spinner_credit, sStrCredit);
        mCreditAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpSearchInviteCredit.setAdapter(mCreditAdapter);
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        //条目点击回调
        mStoreAdapter.setOnItemClickListener(this);
        //点击事件
        mFrameActionBarBack.setOnClickListener(this);
        mTvSearchInviteSearch.setOnClickListener(this);
        mTvSearchInviteCollected.setOnClickListener(this);
        mTvSearchInviteBuyed.setOnClickListener(this);
        mTvSearchInviteDone.setOnClickListener(this);
        //下拉刷新，上拉加载
        mSrlytSearchInviteMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from page 1 with every other field of the current
                // request unchanged.
                mStoreDto.page = 1;
                startGetList();
            }
        });
        mSrlytSearchInviteMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mSrlytSearchInviteMain.setNoMoreData(false);
                // Load-more asks for whatever page searchStoreSuccess left in mStoreDto.page.
                startGetList();
            }
        });
        //中间选项点击事件
        mStoreAdapter.setOnItemCheckChangeListener(new InviteStoreAdapter.OnItemCheckChangeListener() {
            @Override
            public void onChange(boolean isCheck) {
                int checkCount = mStoreAdapter.getAllCheck().size();
                int total = mStoreAdapter.getItemCount();
                mTvSearchInviteNumber.setText("已选商家：" + checkCount + "家");
                // The select-all box is ticked only when this change ticked an item and every row
                // is now ticked. For example, with 5 rows, ticking the fifth gives 5 == 5 and
                // ticks it; unticking any row unticks it. total > 0 keeps an empty list from
                // counting as all selected.
                if (isCheck && checkCount == total && total > 0) {
                    mCbSearchInviteAll.setChecked(true);
                } else {
                    mCbSearchInviteAll.setChecked(false);
                }
            }
        });
        //全选事件
        mCbSearchInviteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time the click arrives the box has already flipped, so isChecked() is the
                // state the user just chose.
                if (mCbSearchInviteAll.isChecked()) {
                    mStoreAdapter.checkAll();
                    mTvSearchInviteNumber.setText("已选商家：" + mStoreAdapter.getData().size() + "家");
                } else {
                    mStoreAdapter.clearAll();
                    mTvSearchInviteNumber.setText("已选商家：" + 0 + "家");
                }
            }
        });
        //信用等级选项的回调
        mSpSearchInviteCredit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new credit level restarts paging but keeps the name and flags already in
                // mStoreDto; only startSearch picks up new flag values.
                mStoreDto.page = 1;
                if (position == 0) {
                    mStoreDto.credit = null;
                } else if (position == 1) {
                    mStoreDto.credit = 11;
                } else if (position == 2) {
                    mStoreDto.credit = 9;
                } else if (position == 3) {
                    mStoreDto.credit = 6;
                } else if (position == 4) {
                    mStoreDto.credit = 3;
                }
                startGetList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 开始获取商家列表
     */
    private void startGetList() {
        // Clears the no-more-data state first so that load-more works again after a previous
        // result reached the last page.
        mSrlytSearchInviteMain.setNoMoreData(false);
        mPresenter.searchStore(mStoreDto);
    }

    /**
     * 开始进行搜索
     *
     * @param content 搜索的内容
     */
    public void startSearch(String content) {
        // Replaces the whole request. The credit level is carried over from the current request.
        StoreListDto oldDto = mStoreDto;
        mStoreDto = new StoreListDto();
        mStoreDto.page = 1;
        mStoreDto.size = 0;
        mStoreDto.searchMethod = 1;
        mStoreDto.storeName = content;
        mStoreDto.collect = mIsCollect;
        mStoreDto.buy = mIsBuy;
        mStoreDto.credit = oldDto.credit;
        startGetList();
    }

    @Override
    public void searchStoreSuccess(StoreListResultBean bean) {
        if (bean != null) {
            // The page to handle is taken from the response, not from mStoreDto, so a reply for
            // page 1 always replaces the list.
            int currentPage = bean.pagination.getPage();
            // With zero matches the empty view replaces the list, and the count label and
            // select-all box are reset.
            if (bean.pagination.getTotal() == 0) {
                mCbSearchInviteAll.setChecked(false);
                mTvSearchInviteNumber.setText("已选商家：" + 0 + "家");
                mLlytSearchInviteEmpty.setVisibility(View.VISIBLE);
                mRvSearchInviteMain.setVisibility(View.GONE);
            } else {
                mLlytSearchInviteEmpty.setVisibility(View.GONE);
                mRvSearchInviteMain.setVisibility(View.VISIBLE);
            }
            if (bean.result != null && bean.result.size() >= 0) {
                // Page 1 replaces the rows and sets the next page to 2. Later pages append and add
                // 1. For example, with totalPage 3, replies for pages 1 and 2 leave page at 2 and
                // then 3, and the reply for page 3 ends load-more with no more data.
                if (currentPage == 1) {
                    mStoreAdapter.setData(bean.result);
                    mSrlytSearchInviteMain.finishRefresh();
                    if (bean.pagination.getPage() < bean.pagination.getTotalPage()) {
                        mStoreDto.page = 2;
                        mSrlytSearchInviteMain.finishLoadMore();
                    } else {
                        mSrlytSearchInviteMain.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    mStoreAdapter.insertAll(bean.result);
                    if (bean.pagination.getPage() < bean.pagination.getTotalPage()) {
                        mStoreDto.page++;
                        mSrlytSearchInviteMain.finishLoadMore();
                    } else {
                        mSrlytSearchInviteMain.finishLoadMoreWithNoMoreData();
                    }
                }
            } else {
                // With no result list, both indicators stop and load-more is marked as having no
                // more data until startGetList clears that mark.
                mSrlytSearchInviteMain.finishRefresh();
                mSrlytSearchInviteMain.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void searchStoreFailed(String msg) {
        // Both indicators are stopped because the failed request may have come from either
        // gesture. page is unchanged, so the next load-more asks for the same page again.
        mSrlytSearchInviteMain.finishRefresh();
        mSrlytSearchInviteMain.finishLoadMore();
    }

    /**
     * 发送当前页面地址，用于统计
     *
     * @param name 页面地址
     */
    public void setActivityName(String name) {
        // Reports a page view with the screen title, the event name "ProductSearch", the stored
        // user id (empty string when absent) and the current search text. Both callbacks are
        // empty, so the outcome of the report has no effect on the screen.
        PageLoadParams params = new PageLoadParams();
        params.setTitle(name);
        params.setEvent("ProductSearch");
        params.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        params.setCustomized(mSvSearchInviteTop.getEditText().getText().toString());
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String error, IOException e) {
            }

            @Override
            public void requestSuccess(BaseResult result) {
            }
        });
    }
}
