/*
 * Runs a two-tab screen of the user's collected packages and collected stores, with paging,
 * pull-to-refresh, multi-select deletion and tap-through navigation. initData builds both adapters
 * and requests the first page of both tabs. The presenter answers through the *Success and *Failed
 * callbacks, which replace a tab's list on a refresh or append to it when that tab's loading-more
 * flag is set. Tapping a store name or a package item first asks the presenter for the store's
 * status, and checkStoreIsBlackSuccess then opens the store or the package detail from mToStore,
 * mStoreId and mProductId. Selection lives in each bean's choosed flag, and the delete button and
 * check-all box are derived from those flags.
 */
package com.example.kunmingelectric.ui.collection;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.request.OperationDto;
import com.example.common.bean.response.collectioin.CollectionPackageBean;
import com.example.common.bean.response.collectioin.CollectionStoreBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.CollectionPackageAdapter;
import com.example.kunmingelectric.adapter.CollectionStoreAdapter;
import com.example.kunmingelectric.dialog.BottomDialog;
import com.example.kunmingelectric.dialog.ConfirmDialog;
import com.example.kunmingelectric.other.Constant;
import com.example.kunmingelectric.ui.chat.ChatActivity;
import com.example.kunmingelectric.ui.meal.view.MealDetailActivity;
import com.example.kunmingelectric.ui.store.main.StoreActivity;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.widget.MyCheckBox;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows collected packages and collected stores in one RecyclerView, swapping adapters by
 * mShowPage. Each tab keeps its own list, paging counters and load-more flag, but both share one
 * OperationDto and the refresh layout.
 */
public class CollectionActivity extends BaseActivity<CollectionPresenter> implements CollectionContract.View, View.OnClickListener {

    /**
     * PACKAGE and STORE are the values mShowPage takes and the type argument of setAllCheck; every
     * tab-dependent switch in the class branches on them.
     */
    private static final int PACKAGE = 0;
    private static final int STORE = 1;

    @BindView(R.id.refresh_list_view_rlv)
    RecyclerView mRlv;
    @BindView(R.id.cart_empty_view)
    RelativeLayout mEmptyView;
    @BindView(R.id.refresh_list_view_btn_delete)
    Button mBtnDelete;
    @BindView(R.id.refresh_list_view_srlyt)
    SmartRefreshLayout mSrlyt;
    @BindView(R.id.refresh_list_view_cbx_check_all)
    MyCheckBox mCheckAllCbx;
    @BindView(R.id.collection_tv_package)
    TextView mTvPackage;
    @BindView(R.id.collection_tv_store)
    TextView mTvStore;
    @BindView(R.id.collection_spinner)
    TextView mTvSpinner;
    @BindView(R.id.cart_tv_empty_tip)
    TextView mTvEmptyTip;
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvPageTitle;

    /**
     * Both adapters are created once in initData and live for the whole activity; changeRlAdapter
     * decides which one the RecyclerView shows.
     */
    private CollectionPackageAdapter mPackageAdapter;
    private CollectionStoreAdapter mStoreAdapter;
    /**
     * A refresh replaces these references with the server's lists and hands the new list to the
     * adapter through setData, while load more appends to the existing list in place.
     */
    private List<CollectionPackageBean.ResultBean> mPackagesData;
    private List<CollectionStoreBean.ResultBean> mStoresData;

    /**
     * Total pages are read only from a refresh response; while the value is still 0, loadMore
     * finds 1 < 0 false and reports no more data.
     */
    private int mPackageTotalPages = 0;
    /**
     * Counts the pages already shown. loadMore asks for current + 1 and the success handler
     * increments it, so with 3 total pages the requests go for page 2, then page 3, and then 3 < 3
     * stops further loading.
     */
    private int mPackageCurrentPage = 1;

    private int mStoreTotalPages = 0;
    private int mStoreCurrentPage = 1;
    /**
     * True only while a package load-more request is outstanding; mLoadingMoreStore does the same
     * for stores. The success handlers use them to append instead of replace, and the failure
     * handler clears both.
     */
    private boolean mLoadingMoreItem = false;
    private boolean mLoadingMoreStore = false;

    /**
     * One request object is shared by both tabs and every call, so each call site sets page and
     * state just before sending; otherwise a request could carry values left over from the other
     * tab.
     */
    private OperationDto mOperationDto;

    /**
     * Package filter sent as the request state: 1 for the first spinner entry and 2 for the
     * second. Store requests always send 1.
     */
    private int mShowPackageState = 1;
    /**
     * Starts from the "showPage" intent extra and defaults to PACKAGE (0) when the extra is
     * absent.
     */
    private int mShowPage = PACKAGE;
    /**
     * Hold the tapped target while the asynchronous status check runs; checkStoreIsBlackSuccess
     * reads them once the status comes back.
     */
    private int mStoreId;
    private int mProductId;

    /**
     * Tells checkStoreIsBlackSuccess which destination to open: true opens the store, false opens
     * the package detail.
     */
    private boolean mToStore = false;

    /**
     * Labels for the package filter dialog; the dialog's selected position indexes into this list.
     */
    private List<String> mSpinnerItemList;

    @Override
    protected void initPresenter() {
        mPresenter = new CollectionPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initView()   {
        mTvPageTitle.setText("我的收藏");
        mFlBack.setOnClickListener(this);
        mBtnDelete.setOnClickListener(this);
        mTvPackage.setOnClickListener(this);
        mTvStore.setOnClickListener(this);
        mTvSpinner.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a page-load event on every resume, using the title text that initView set.
        setActivityName(mTvPageTitle.getText().toString());
    }

    @Override
    protected void initData() {
        // The lists and adapters must exist before initListener and changeRlAdapter, because both
        // of them use the adapters and changeRlAdapter passes the lists to them.
        mSpinnerItemList = new ArrayList<>();
        mSpinnerItemList.add("正常可售");
        mSpinnerItemList.add("已失效");
        mPackagesData = new ArrayList<>();
        mStoresData = new ArrayList<>();
        mPackageAdapter = new CollectionPackageAdapter(this);
        mStoreAdapter = new CollectionStoreAdapter(this);
        initListener();
        mRlv.setLayoutManager(new LinearLayoutManager(this));
        // Read before changeRlAdapter so the right tab is highlighted and its adapter bound.
        mShowPage = getIntent().getIntExtra("showPage", 0);
        changeRlAdapter();
        mOperationDto = new OperationDto();
        mOperationDto.setPage(1);
        mOperationDto.setSize(10);
        mOperationDto.setState(1);
        // Both tabs are loaded on open with page 1 and state 1, so switching tabs later can show
        // cached data without sending a request.
        mPresenter.getCollectedPackages(mOperationDto);
        mPresenter.getCollectedStores(mOperationDto);
    }

    private void initListener() {
        // Pull-to-refresh reloads only the visible tab from page 1. The counter is reset before
        // sending so the replace branch of the success handler starts counting from 1.
        mSrlyt.setOnRefreshListener(refreshLayout -> {
            switch (mShowPage)  {
                case PACKAGE:
                    mPackageCurrentPage = 1;
                    mOperationDto.setPage(mPackageCurrentPage);
                    mOperationDto.setState(mShowPackageState);
                    mPresenter.getCollectedPackages(mOperationDto);
                    break;
                case STORE:
                    mStoreCurrentPage = 1;
                    mOperationDto.setPage(mStoreCurrentPage);
                    mOperationDto.setState(1);
                    mPresenter.getCollectedStores(mOperationDto);
                    break;
            }
        });
        mSrlyt.setOnLoadMoreListener(refreshLayout -> loadMore());
        mPackageAdapter.setCheckInterface(new CollectionPackageAdapter.OnActionListener() {
            @Override
            public void checkChild(int position, boolean isChecked) {
                // Updates the bean at the adapter position, then recomputes the delete button and
                // check-all box from all beans.
                mPackagesData.get(position).setChoosed(isChecked);
                setDeleteBtnAndCheckAllCbxState();
            }

            @Override
            public void onClickStoreName(int storeId) {
                // The target and flag are stored before the check because the answer arrives later
                // in checkStoreIsBlackSuccess.
                mStoreId = storeId;
                mToStore = true;
                mPresenter.checkStoreIsBlack(storeId);
            }

            @Override
            public void onClickItem(int productId, int storeId) {
                mProductId = productId;
                // A package tap clears mToStore so the status answer opens the package detail with
                // mProductId.
                mToStore = false;
                mPresenter.checkStoreIsBlack(storeId);
            }
        });
        mStoreAdapter.setCheckInterface(new CollectionStoreAdapter.OnActionListener() {
            @Override
            public void checkChild(int position, boolean isChecked) {
                mStoresData.get(position).setChoosed(isChecked);
                setDeleteBtnAndCheckAllCbxState();
            }

            @Override
            public void onClickContact(int storeId) {
                // The presenter's answer arrives in getChatAvailableSuccess, which opens the chat
                // or shows a toast.
                mPresenter.getChatAvailable(storeId);
            }

            @Override
            public void onClickStoreName(int storeId) {
                mStoreId = storeId;
                mToStore = true;
                mPresenter.checkStoreIsBlack(storeId);
            }

            @Override
            public void storeIsBlack() {
                // The adapter reports this case itself, so the toast shows without a presenter
                // request.
                showToast(getResources().getString(R.string.collection_txt_store_unavailable));
            }
        });
        // Applies the box state to every bean of the visible tab and redraws the whole adapter;
        // the delete button is enabled exactly when the box is checked.
        mCheckAllCbx.setOnCheckedChangeListener(isChecked -> {
            mBtnDelete.setEnabled(isChecked);
            if (mShowPage == PACKAGE)  {
                setAllCheck(PACKAGE, mCheckAllCbx.isChecked());
                mPackageAdapter.notifyDataSetChanged();
            } else if (mShowPage == STORE)  {
                setAllCheck(STORE, mCheckAllCbx.isChecked());
                mStoreAdapter.notifyDataSetChanged();
            }
        });

        // Pauses Glide image requests while the list is moving and resumes them once scrolling is
        // idle.
        mRlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    Glide.with(CollectionActivity.this).resumeRequests();
                } else {
                    Glide.with(CollectionActivity.this).pauseRequests();
                }
            }
        });
    }

    /**
     * Resets only the controls, not the beans; the tab-switch code calls setAllCheck(..., false)
     * just before it.
     */
    private void resetCheckAllCbxAndDeleteBtn()  {
        mCheckAllCbx.setChecked(false);
        mBtnDelete.setEnabled(false);
    }

    /**
     * A single pass over the visible tab's list decides two things: whether any bean is chosen
     * (which enables delete) and whether all are chosen (which checks the box). The loop stops as
     * soon as both answers are known. For example, with flags [true, false, true] it breaks at
     * index 1, so delete is enabled and check-all is unchecked. An empty list leaves allChooseFlag
     * true and atLeastOneChooseFlag false, so the box ends up checked with delete disabled.
     */
    private void setDeleteBtnAndCheckAllCbxState()  {
        boolean atLeastOneChooseFlag = false;
        boolean allChooseFlag = true;
        switch (mShowPage)   {
            case PACKAGE:
                for (int i = 0; i < mPackagesData.size(); i++)  {
                    if (mPackagesData.get(i).isChoosed())   {
                        atLeastOneChooseFlag = true;
                    }
                    if (!mPackagesData.get(i).isChoosed())  {
                        allChooseFlag = false;
                    }
                    if ((atLeastOneChooseFlag) && (!allChooseFlag))    {
                        break;
                    }
                }
                break;
            case STORE:
                for (int i = 0; i < mStoresData.size(); i++)  {
                    if (mStoresData.get(i).isChoosed())   {
                        atLeastOneChooseFlag = true;
                    }
                    if (!mStoresData.get(i).isChoosed())  {
                        allChooseFlag = false;
                    }
                    if ((atLeastOneChooseFlag) && (!allChooseFlag))    {
                        break;
                    }
                }
            default:
                break;
        }
        mBtnDelete.setEnabled(atLeastOneChooseFlag);
        mCheckAllCbx.setChecked(allChooseFlag);
    }

    //--------------------------------------------------------------------------------------------------
    // 接收返回信息

    @Override
    public void getCollectedPackagesSuccess(CollectionPackageBean packageBean) {
        if (packageBean != null && packageBean.getResult() != null) {
            // Append branch. The page counter advances only here, so a failed load more retries
            // the same page. The insertion is announced from the old size: with 10 rows and 10 new
            // items it calls notifyItemRangeInserted(10, 10).
            if (mLoadingMoreItem) {
                mSrlyt.finishLoadMore(true);
                mPackageCurrentPage = mPackageCurrentPage + 1;
                mLoadingMoreItem = false;
                int index = mPackagesData.size();
                List<CollectionPackageBean.ResultBean> packageItems = packageBean.getResult();
                mPackagesData.addAll(packageItems);
                mPackageAdapter.notifyItemRangeInserted(index, packageItems.size());
            } else {
                // Replace branch. It updates the total page count but not the current page, which
                // the refresh, filter and delete paths already set to 1 before sending.
                mSrlyt.finishRefresh(true);
                mPackageTotalPages = packageBean.getPagination().getTotalPage();
                mPackagesData = packageBean.getResult();
                mPackageAdapter.setData(mPackagesData);
            }
        } else {
            // A null body or result ends both the refresh and the load-more animations and empties
            // the package list.
            mSrlyt.finishRefresh(true);
            mSrlyt.finishLoadMore(true);
            mLoadingMoreItem = false;
            mPackagesData.clear();
            mPackageAdapter.notifyDataSetChanged();
        }

        // Only while the package tab is shown, as for stores below.
        if (mShowPage == PACKAGE) {
            mRlv.setVisibility(mPackageAdapter.getItemCount() != 0 ? View.VISIBLE : View.GONE);
            mEmptyView.setVisibility(mPackageAdapter.getItemCount() != 0 ? View.GONE : View.VISIBLE);
        }

    }

    @Override
    public void failed(String msg) {
        // Generic presenter failure; only a toast is shown and no list state changes.
        showToast(msg);
    }

    @Override
    public void getCollectionFailed(String message) {
        // Both animations are finished because the failure does not say which gesture started the
        // request. Clearing both flags makes the next success replace its list instead of
        // appending to it.
        mSrlyt.finishRefresh(true);
        mSrlyt.finishLoadMore(true);
        if (mLoadingMoreItem)   {
            mLoadingMoreItem = false;
        }
        mLoadingMoreStore = false;
        showToast(message);
    }

    @Override
    public void getCollectedStoresSuccess(CollectionStoreBean storeBean) {
        if (storeBean != null && storeBean.getResult() != null) {
            // Same append logic as for packages, keyed on mLoadingMoreStore.
            if (mLoadingMoreStore) {
                mSrlyt.finishLoadMore(true);
                mStoreCurrentPage = mStoreCurrentPage + 1;
                mLoadingMoreStore = false;
                int index = mStoresData.size();
                List<CollectionStoreBean.ResultBean> storeItems = storeBean.getResult();
                mStoresData.addAll(storeItems);
                mStoreAdapter.notifyItemRangeInserted(index, storeItems.size());
            } else {
                mSrlyt.finishRefresh(true);
                mStoresData = storeBean.getResult();
                // Unlike the package handler, the store replace branch resets its own page
                // counter, so delete and refresh paths need not set it.
                mStoreCurrentPage = 1;
                mStoreTotalPages = storeBean.getPagination().getTotalPage();
                mStoreAdapter.setData(mStoresData);
            }
        } else {
            // A null body or result ends both animations and empties the store list.
            mSrlyt.finishRefresh(true);
            mSrlyt.finishLoadMore(true);
            mLoadingMoreStore = false;
            mStoresData.clear();
            mStoreAdapter.notifyDataSetChanged();
        }

        if (mShowPage == STORE) {
            // Visibility is updated only while the store tab is shown; switching tabs sets it from
            // the cached list.
            mRlv.setVisibility(mStoreAdapter.getItemCount() != 0 ? View.VISIBLE : View.GONE);
            mEmptyView.setVisibility(mStoreAdapter.getItemCount() != 0 ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Sends current + 1 without advancing the counter, which the success handler does. When
        // the last page is already shown it stops the footer with a no-more-data state and sends
        // nothing.
        switch (mShowPage) {
            case PACKAGE:
                if (mPackageCurrentPage < mPackageTotalPages) {
                    mLoadingMoreItem = true;
                    mOperationDto.setPage(mPackageCurrentPage + 1);
                    mOperationDto.setState(mShowPackageState);
                    mPresenter.getCollectedPackages(mOperationDto);
                } else {
                    mSrlyt.finishLoadMoreWithNoMoreData();
                }
                break;
            case STORE:
                if (mStoreCurrentPage < mStoreTotalPages) {
                    mLoadingMoreStore = true;
                    mOperationDto.setPage(mStoreCurrentPage + 1);
                    mOperationDto.setState(1);
                    mPresenter.getCollectedStores(mOperationDto);
                } else {
                    mSrlyt.finishLoadMoreWithNoMoreData();
                }
                break;
            default:
                break;
        }
    }

    //--------------------------------------------------------------------------------------------------
    // 删除勾选操作

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.refresh_list_view_btn_delete:
                switch (mShowPage) {
                    case PACKAGE:
                        deleteChosenPackages();
                        break;
                    case STORE:
                        deleteChosenStores();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.frame_actionBar_back:
                // Returns RESULT_CODE_REFRESH to the caller before closing.
                setResult(Constant.RESULT_CODE_REFRESH);
                finish();
                break;
            case R.id.collection_tv_package:
                // Acts only when switching away from the store tab; tapping the tab already shown
                // does nothing. No request is sent: visibility comes from the cached package list,
                // and all package selections are cleared.
                if (mShowPage == STORE)  {
                    mSrlyt.setNoMoreData(false);
                    mTvEmptyTip.setText("您还没有收藏的套餐");
                    mTvSpinner.setVisibility(View.VISIBLE);
                    if (mPackagesData.size() != 0) {
                        mRlv.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                    } else {
                        mRlv.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                    mShowPage = PACKAGE;
                    changeRlAdapter();
                    setAllCheck(PACKAGE, false);
                    resetCheckAllCbxAndDeleteBtn();
                }
                break;
            case R.id.collection_spinner:
                // Opens the filter list with the current label preselected. Either choice reloads
                // packages from page 1 with its state and resets selection. The label is hidden on
                // the store tab, so this only runs for packages.
                new BottomDialog.Builder(this).addStringList(mSpinnerItemList, 50)
                        .setSelectItem(mTvSpinner.getText().toString().trim())
                        .setOnItemSelectedListener(position -> {
                            // Clears a previous no-more-data state so load more works again for
                            // the new filter.
                            mSrlyt.setNoMoreData(false);
                            resetCheckAllCbxAndDeleteBtn();
                            if (position==0) {
                                mTvSpinner.setText(mSpinnerItemList.get(position));
                                mOperationDto.setPage(1);
                                mOperationDto.setState(1);
                                mPackageCurrentPage = 1;
                                mShowPackageState = 1;
                                mPresenter.getCollectedPackages(mOperationDto);
                            } else {
                                mTvSpinner.setText(mSpinnerItemList.get(position));
                                mOperationDto.setPage(1);
                                mOperationDto.setState(2);
                                mPackageCurrentPage = 1;
                                mShowPackageState = 2;
                                mPresenter.getCollectedPackages(mOperationDto);
                            }
                        })
                        .create().show();
                break;
            case R.id.collection_tv_store:
                // Mirror of the package tab switch: it hides the filter label and shows the store
                // list from cache.
                if (mShowPage == PACKAGE)   {
                    mSrlyt.setNoMoreData(false);
                    mTvEmptyTip.setText("您还没有收藏的店铺");
                    mTvSpinner.setVisibility(View.GONE);
                    if (mStoresData.size() != 0) {
                        mRlv.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                    } else {
                        mRlv.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                    mShowPage = STORE;
                    changeRlAdapter();
                    setAllCheck(STORE, false);
                    resetCheckAllCbxAndDeleteBtn();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the active tab title, binds its adapter and pushes its current list. Only the
     * STORE case changes the filter label's visibility; the package tab switch in onClick shows it
     * again.
     */
    private void changeRlAdapter() {
        switch (mShowPage) {
            case PACKAGE:
                mTvPackage.setTextColor(ContextCompat.getColor(this, R.color.color_green_52A828));
                mTvStore.setTextColor(ContextCompat.getColor(this, R.color.color_gray_777777));
                mRlv.setAdapter(mPackageAdapter);
                mPackageAdapter.setData(mPackagesData);
                break;
            case STORE:
                mTvSpinner.setVisibility(View.GONE);
                mTvPackage.setTextColor(ContextCompat.getColor(this, R.color.color_gray_777777));
                mTvStore.setTextColor(ContextCompat.getColor(this, R.color.color_green_52A828));
                mRlv.setAdapter(mStoreAdapter);
                mStoreAdapter.setData(mStoresData);
                break;
            default:
                break;
        }
    }

    /**
     * 全选和反选
     *
     * @param type  0:PACKAGE; 1:STORE
     */
    private void setAllCheck(int type, boolean isChecked)  {
        // On a null or empty list no bean changes and the delete button is disabled instead.
        switch (type)   {
            case PACKAGE:
                if (mPackagesData != null && (mPackagesData.size() > 0)) {
                    for (int i = 0; i < mPackagesData.size(); i++) {
                        mPackagesData.get(i).setChoosed(isChecked);
                    }
                } else {
                    mBtnDelete.setEnabled(false);
                }
                break;
            case STORE:
                if (mStoresData != null && (mStoresData.size() > 0)) {
                    for (int i = 0; i < mStoresData.size(); i++) {
                        mStoresData.get(i).setChoosed(isChecked);
                    }
                } else {
                    mBtnDelete.setEnabled(false);
                }
                break;
            default:
                break;
        }

    }

    private void deleteChosenPackages()  {
        // Collects the product ids of chosen beans. The presenter is called only if the dialog is
        // confirmed, and the list is captured when the dialog is built.
        List<Integer> productIds = new ArrayList<>();
        for (int i = 0; i < mPackagesData.size(); i++) {
            if (mPackagesData.get(i).isChoosed()) {
                productIds.add(mPackagesData.get(i).getProductId());
            }
        }

        new ConfirmDialog.Builder(mContext)
                .setClickConfirmListener(v -> mPresenter.deleteCollectedPackages(productIds))
                .setText("是否确认删除所选套餐？")
                .create().show();
    }

    private void deleteChosenStores() {
        // Collects the store ids of chosen beans and sends them only on confirmation.
        List<Integer> storeIds = new ArrayList<>();
        for (int i = 0; i < mStoresData.size(); i++) {
            if (mStoresData.get(i).isChoosed()) {
                storeIds.add(mStoresData.get(i).getStoreId());
            }
        }
        new ConfirmDialog.Builder(mContext)
                .setClickConfirmListener(v -> mPresenter.deleteCollectedStores(storeIds))
                .setText("是否确认删除所选店铺？")
                .create().show();
    }

    @Override
    public void deleteCollectedPackagesSuccess() {
        // Reloads page 1 with the current filter. mLoadingMoreItem is not set here, so the success
        // handler replaces the list rather than appending to it.
        mOperationDto.setPage(1);
        mOperationDto.setState(mShowPackageState);
        mPackageCurrentPage = 1;
        mPresenter.getCollectedPackages(mOperationDto);
        resetCheckAllCbxAndDeleteBtn();
    }

    @Override
    public void deleteCollectedStoresSuccess() {
        // Reloads stores from page 1 as a refresh, and getCollectedStoresSuccess resets
        // mStoreCurrentPage there.
        mOperationDto.setPage(1);
        mOperationDto.setState(1);
        mPresenter.getCollectedStores(mOperationDto);
        resetCheckAllCbxAndDeleteBtn();
        showToast("取消收藏成功");
    }

    @Override
    public void getChatAvailableSuccess(Boolean chatAvailable, int storeId) {
        // Opens chat for that store with mode 1 when allowed; otherwise it shows the no-chat
        // string.
        if (chatAvailable) {
            ChatActivity.start(this, storeId, 1);
        } else {
            showToast(getResources().getString(R.string.meal_chat_no));
        }
    }

    @Override
    public void checkStoreIsBlackSuccess(int storeStatus) {
        // Only statuses 3, 4 and 6 let navigation continue; any other value shows the
        // store-unavailable toast. A package tap clears mToStore first.
        if (storeStatus == Constant.Black.NORMAL || storeStatus == Constant.Black.ACCESS || storeStatus == Constant.Black.BLACKED) {
            if (mToStore) {
                mToStore = false;
                // Opens the store page with the id saved when the name was tapped.
                Intent intent = new Intent(CollectionActivity.this, StoreActivity.class);
                intent.putExtra("storeId", mStoreId);
                startActivity(intent);
            } else {
                MealDetailActivity.start(this, mProductId);
            }
        } else {
            showToast(getResources().getString(R.string.collection_txt_store_unavailable));
        }
    }

    //--------------------------------------------------------------------------------------------------
    // PageLoad

    public void setActivityName(String name) {
        // Fire-and-forget page-load report. Both callbacks are empty, so success and failure are
        // ignored. The user id is read from stored preferences with an empty default.
        PageLoadParams params = new PageLoadParams();
        params.setTitle(name);
        params.setEvent("PageLoad");
        params.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestSuccess(BaseResult baseResult) {
            }

            @Override
            public void requestFailure(String error, IOException e) {
            }
        });
    }
}
