/*
 * Shows the user's cart as one flat, paged list of rows grouped by store, and drives selection,
 * deletion, checkout and navigation from it. Results come back from CartPresenter through the
 * CartContract.View callbacks here. getCartItemSuccess flattens each page through setShopName into
 * mData, which CartListAdapter renders. Adapter callbacks and buttons either change the chosen and
 * groupChosen flags on the shared mData rows or start a presenter request. Fields such as
 * mPosition, mStoreId, mProductId and mToStore carry the tapped row's context from a request to
 * its matching success callback. A refresh reloads from page 1 and replaces the list, while
 * load-more asks for the next page and appends to it.
 */
package com.example.kunmingelectric.ui.cart;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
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
import com.example.common.bean.event.LoginSuccessEvent;
import com.example.common.bean.request.CartItemDeleteDto;
import com.example.common.bean.request.PrecheckDto;
import com.example.common.bean.response.cart.CartItemBean;
import com.example.common.bean.response.order.PrecheckBean;
import com.example.common.bean.response.order.VerifyInfoBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.CartListAdapter;
import com.example.kunmingelectric.dialog.ConfirmDialog;
import com.example.kunmingelectric.dialog.OvershootDialog;
import com.example.kunmingelectric.other.Constant;
import com.example.kunmingelectric.ui.invitation.startinvitation.main.StartInvitationActivity;
import com.example.kunmingelectric.ui.meal.view.MealDetailActivity;
import com.example.kunmingelectric.ui.meal.view.SubmitOrderActivity;
import com.example.kunmingelectric.ui.order.view.OrderPreviewActivity;
import com.example.kunmingelectric.ui.store.main.StoreActivity;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.widget.MyCheckBox;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartActivity extends BaseActivity<CartPresenter> implements CartContract.View, View.OnClickListener {
    /**
     * Request code for SubmitOrderActivity; a RESULT_OK returned under this code makes
     * onActivityResult refresh the cart.
     */
    private static final int UPDATE_ELECTRIC = 1;
    @BindView(R.id.cart_tv_empty_tip)
    TextView mTvEmptyTip;
    @BindView(R.id.refresh_list_view_rlv)
    RecyclerView mRlv;
    @BindView(R.id.cart_empty_view)
    RelativeLayout mCartEmptyView;
    @BindView(R.id.refresh_list_view_btn_delete)
    Button mBtnDelete;
    @BindView(R.id.refresh_list_btn_delete_invalid)
    Button mBtnDeleteInvalid;
    @BindView(R.id.refresh_list_view_srlyt)
    SmartRefreshLayout mSrlyt;
    @BindView(R.id.refresh_list_view_cbx_check_all)
    MyCheckBox mCheckAllCbx;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvPageTitle;
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFlBack;
    @BindView(R.id.refresh_list_view_cl_bottom_action)
    ConstraintLayout mClBottom;
    /**
     * Flattened rows of every loaded page, store by store. Within each store the rows of status
     * type 1 come first, and the store's first row carries the first flag and the group-chosen
     * state. A refresh replaces the list and a load-more appends to it.
     */
    private List<CartItemBean.ListBean.ItemListBean> mData;
    private CartListAdapter mAdapter;

    /**
     * mTotalPages is taken only from a refresh response. mCurrentPage counts the pages loaded so
     * far, and loadMore stops asking once it reaches mTotalPages.
     */
    private int mTotalPages = 1;
    private int mCurrentPage = 1;
    /**
     * Query map shared by every cart request; "page" is rewritten before each refresh or
     * load-more, while "size" stays 10.
     */
    private Map<String, Object> mParam;
    /**
     * Set just before a load-more request so that the success or failure callback appends rows
     * instead of replacing them.
     */
    private boolean mLoadingMoreItem = false;
    /**
     * Tells apart the two callers of checkStoreIsBlack: true after a store-name tap (open the
     * store), false after an item tap (open the product).
     */
    private boolean mToStore = false;
    /**
     * Row index of the last checkout or change-electric tap, read back when doPrecheckSuccess or
     * checkProductSuccess arrives.
     */
    private int mPosition;

    /**
     * Navigation targets saved until checkStoreIsBlackSuccess reports whether the store may be
     * opened.
     */
    private int mProductId;
    private int mStoreId;

    @Override
    protected void initPresenter() {
        mPresenter = new CartPresenter();
    }

    @Override
    protected void initView() {
        mBtnDelete.setOnClickListener(this);
        mBtnDelete.setEnabled(true);
        mBtnDelete.setTextColor(ContextCompat.getColor(this, R.color.color_gray_686868));
        mBtnDeleteInvalid.setOnClickListener(this);
        mBtnDeleteInvalid.setVisibility(View.VISIBLE);
        mFlBack.setOnClickListener(this);
        mTvPageTitle.setText("购物车");
        mTvEmptyTip.setText(R.string.cart_txt_empty_tip);
        mAdapter = new CartListAdapter(this);
        // Starts empty so that check-all, delete or delete-invalid used before the first response
        // loop over nothing instead of a null list.
        mData = new ArrayList<>();
        mRlv.setAdapter(mAdapter);
        mRlv.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) mRlv.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter has no rows yet, so the list starts hidden and the empty view shown until
        // data arrives.
        mRlv.setVisibility(mAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        mCartEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page-load event with the current title on every resume, not only when the
        // activity is created.
        setActivityName(mTvPageTitle.getText().toString());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh_list_view_btn_delete:
                doDelete();
                break;
            case R.id.frame_actionBar_back:
                finish();
                break;
            case R.id.refresh_list_btn_delete_invalid:
                deleteInvalid();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // The first load asks for page 1 with 10 rows and passes showLoading true; later refreshes
        // and load-mores pass false.
        mParam = new HashMap<>(2);
        mParam.put("page", 1);
        mParam.put("size", 10);
        mPresenter.getCartItems(mParam, true);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_cart;
    }

    /**
     * Reloads page 1 after a login-success event. The event is delivered on the main thread
     * because the handler touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        refreshCart();
    }

    private void initListener() {
        // Pull-to-refresh maps to refreshCart and pull-up maps to loadMore.
        mSrlyt.setOnRefreshListener(refreshLayout -> refreshCart());
        mSrlyt.setOnLoadMoreListener(refreshLayout -> loadMore());
        mAdapter.setActionListener(new CartListAdapter.OnActionListener() {
            @Override
            public void checkGroup(int position, boolean isChecked) {
                handleCheckGroup(position, isChecked);
            }

            @Override
            public void checkChild(int position, boolean isChecked) {
                handleCheckChild(position, isChecked);
            }

            @Override
            public void onClickCheckout(int position) {
                // Saves the row so that doPrecheckSuccess can read its cart id once the precheck
                // returns.
                mPosition = position;
                mPresenter.doPrecheck(new PrecheckDto(mData.get(mPosition).getProductId()));
            }

            @Override
            public void onClickChangeElectric(int position, int productId) {
                mPosition = position;
                mPresenter.checkProduct(productId);
            }

            @Override
            public void onClickStoreName(int storeId) {
                mStoreId = storeId;
                mToStore = true;
                mPresenter.checkStoreIsBlack(storeId);
            }

            @Override
            public void onClickItem(int productId, int storeId) {
                mProductId = productId;
                mToStore = false;
                mPresenter.checkStoreIsBlack(storeId);
            }
        });
        // Any change of the check-all box pushes its current state onto all rows.
        mCheckAllCbx.setOnCheckedChangeListener(isChecked -> doCheckAll());
        mRlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide pauses image loads while the list scrolls and resumes them once scrolling
                // stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(CartActivity.this).resumeRequests();
                } else {
                    Glide.with(CartActivity.this).pauseRequests();
                }
            }
        });
    }

    /**
     * Records the row's choice and clears check-all when a row is unchecked. It then recomputes
     * the store's group flag: the group stays chosen only while every valid (status 1) row of that
     * store is chosen. The flag is stored on the first row found with that store id, and only that
     * row is refreshed.
     */
    private void handleCheckChild(int position, boolean isChecked) {
        mData.get(position).setChosen(isChecked);
        if (!isChecked && mCheckAllCbx.isChecked()) {
            mCheckAllCbx.setChecked(false);
        }
        // The scan starts at the row itself when it is the store's first row, and otherwise at
        // index 0. Example: for rows [A0 first, A1, B0 first], tapping A1 starts at 0, so
        // indexOfGroup becomes 0.
        int start = 0;
        if (mData.get(position).isFirst()) {
            start = position;
        }
        int indexOfGroup = -1;
        for (int i = start; i < mData.size(); i++) {
            if (mData.get(i).getStoreId() == mData.get(position).getStoreId()) {
                if (indexOfGroup == -1) {
                    indexOfGroup = i;
                }
                // One unchosen valid row makes the group unchosen and ends the scan; otherwise the
                // group is marked chosen for now and the scan goes on.
                if (mData.get(i).getStatusType() == 1 && !mData.get(i).isChosen()) {
                    mData.get(indexOfGroup).setGroupChosen(false);
                    break;
                } else {
                    mData.get(indexOfGroup).setGroupChosen(true);
                }
            } else {
                // Once the store's block has been entered, the first row of another store ends the
                // scan.
                if (indexOfGroup != -1) {
                    break;
                }
            }
        }
        mAdapter.notifyItemChanged(indexOfGroup, "doCheck");
    }

    /**
     * Applies the group box to the tapped row's group flag, and to the chosen flag of each
     * consecutive valid row of the same store from that row on. It stops at the first non-valid
     * row or the first row of another store, then refreshes exactly the counted range. Example:
     * valid rows at 3 and 4 and an invalid row at 5 give count 2, so rows 3 to 4 are notified.
     */
    private void handleCheckGroup(int postion, boolean isChecked) {
        CartItemBean.ListBean.ItemListBean bean = mData.get(postion);
        mData.get(postion).setGroupChosen(isChecked);
        int count = 0;
        for (int i = postion; i < mData.size(); i++) {
            if (mData.get(i).getStoreId() == bean.getStoreId()) {
                if (mData.get(i).getStatusType() == 1) {
                    mData.get(i).setChosen(isChecked);
                    count++;
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        mAdapter.notifyItemRangeChanged(postion, count, "doCheck");
    }

    /**
     * Resets paging and reloads page 1 without a loading indicator; because mLoadingMoreItem is
     * false, the response replaces mData.
     */
    private void refreshCart() {
        mParam.put("page", 1);
        mCurrentPage = 1;
        mPresenter.getCartItems(mParam, false);
    }

    private void loadMore() {
        // Example: after a refresh reporting 3 pages, mCurrentPage 1 requests page 2; once
        // mCurrentPage reaches 3, later pulls end with no more data.
        if (mCurrentPage < mTotalPages) {
            mLoadingMoreItem = true;
            mParam.put("page", mCurrentPage + 1);
            mPresenter.getCartItems(mParam, false);
        } else {
            mSrlyt.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void getCartItemSuccess(CartItemBean bean) {
        if (bean != null && bean.getList() != null) {
            // On load-more, the page counter advances only when a response arrives. The new rows
            // are appended, and the insert is announced starting at the old list size.
            if (mLoadingMoreItem) {
                mSrlyt.finishLoadMore(true);
                mCurrentPage++;
                mLoadingMoreItem = false;
                List<CartItemBean.ListBean> list = bean.getList();
                int position = mData.size();
                List<CartItemBean.ListBean.ItemListBean> result = setShopName(list);
                mData.addAll(result);
                mAdapter.notifyItemRangeInserted(position, result.size());
            } else {
                // On refresh, the total page count comes from this response, and the rebuilt list
                // is handed to the adapter through setData.
                mSrlyt.finishRefresh(true);
                mTotalPages = bean.getTotalPages();
                mData = setShopName(bean.getList());
                mAdapter.setData(mData);
            }
        } else if (mLoadingMoreItem) {
            mLoadingMoreItem = false;
            mSrlyt.finishLoadMore(false);
        } else {
            mSrlyt.finishRefresh(true);
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        // The bottom action bar shows whenever a body exists, even with no rows, while the list
        // and the empty view swap on the adapter's item count.
        mClBottom.setVisibility(bean != null ? View.VISIBLE : View.GONE);
        mRlv.setVisibility(mAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        mCartEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @NonNull
    private List<CartItemBean.ListBean.ItemListBean> setShopName(List<CartItemBean.ListBean> list) {
        List<CartItemBean.ListBean.ItemListBean> itemListBeans = new ArrayList<>();
        List<CartItemBean.ListBean.ItemListBean> blackGroup = new ArrayList<>();
        List<CartItemBean.ListBean.ItemListBean> blackIndividual = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            /**
             * 店铺名称
             */
            String shopName = list.get(i).getStoreName();
            /**
             * 店铺id
             */
            int storeId = list.get(i).getStoreId();
            List<CartItemBean.ListBean.ItemListBean> itemList = list.get(i).getItemList();
            for (int j = 0; j < itemList.size(); j++) {
                CartItemBean.ListBean.ItemListBean itemsBean = itemList.get(j);
                itemsBean.setShopName(shopName);
                itemsBean.setStoreId(storeId);
                if (itemsBean.getStatusType() == 1) {
                    blackGroup.add(itemsBean);
                } else {
                    blackIndividual.add(itemsBean);
                }
            }
            // The first flag goes on the store's first row after valid rows are put first; an
            // empty itemList would throw here.
            (blackGroup.isEmpty() ? blackIndividual : blackGroup).get(0).setFirst(true);
            itemListBeans.addAll(blackGroup);
            if (blackIndividual.size() > 0) {
                itemListBeans.addAll(blackIndividual);
                blackIndividual.clear();
            }
            blackGroup.clear();
        }
        return itemListBeans;
    }

    @Override
    public void getCartItemFailed(String error) {
        mSrlyt.finishRefresh(false);
        if (mLoadingMoreItem) {
            mLoadingMoreItem = false;
            mSrlyt.finishLoadMore(false);
        }
        showToast(error);
    }

    /**
     * Sets the chosen flag of every row whose status type is not 2 to the check-all state, mirrors
     * it onto the group flag of first rows, then redraws all rows with the "doCheck" payload.
     */
    private void doCheckAll() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getStatusType() != 2) {
                mData.get(i).setChosen(mCheckAllCbx.isChecked());
                if (mData.get(i).isFirst()) {
                    mData.get(i).setGroupChosen(mCheckAllCbx.isChecked());
                }
            }
        }
        mAdapter.notifyItemRangeChanged(0, mData.size(), "doCheck");
    }

    /**
     * Collects the cart ids of chosen rows, whatever their status. With none it shows a toast and
     * stops; otherwise it asks for confirmation before sending the ids, and deleteCartItemSuccess
     * then refreshes the list.
     */
    private void doDelete() {
        List<Integer> data = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            CartItemBean.ListBean.ItemListBean bean = mData.get(i);
            if (bean.isChosen()) {
                data.add(bean.getCartId());
            }
        }
        if (data.size() == 0) {
            showToast("您还没有选择任何套餐");
            return;
        }
        new ConfirmDialog.Builder(this)
                .setClickConfirmListener(v -> {
                    CartItemDeleteDto dto = new CartItemDeleteDto();
                    dto.setIds(data);
                    mPresenter.deleteCartItems(dto);
                })
                .setText("确认删除所选物品吗？")
                .create()
                .show();

    }

    /**
     * Any loaded row whose status type is not 1 counts as invalid. The delete request itself
     * carries no ids, so only the presenter decides what gets removed.
     */
    private void deleteInvalid() {
        boolean hasData = false;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getStatusType() != 1) {
                hasData = true;
                break;
            }
        }
        if (hasData) {
            new ConfirmDialog.Builder(this)
                    .setText("确认清除失效套餐？")
                    .setClickConfirmListener(v -> mPresenter.deleteUselessItem())
                    .create()
                    .show();
        } else {
            showToast("暂无已失效套餐");
        }

    }

    @Override
    public void deleteCartItemSuccess() {
        refreshCart();
    }

    @Override
    public void deleteUselessItemSuccess() {
        showToast("清除成功");
        refreshCart();
    }

    @Override
    public void checkProductSuccess(boolean available) {
        if (available) {
            Intent intent = new Intent(this, SubmitOrderActivity.class);
            intent.putExtra("MEAL_ID", mData.get(mPosition).getProductId());
            intent.putExtra("operate", 3);
            intent.putExtra("cart_id", mData.get(mPosition).getCartId());
            startActivityForResult(intent, UPDATE_ELECTRIC);
        }
    }

    @Override
    public void verifyAndCheckExcessSuccess(VerifyInfoBean result) {
        if (result == null) {
            return;
        }
        if (result.isAllowedPlaceOrder()) {
            if (result.isExcess()) {
                new OvershootDialog.Builder(mContext)
                        .setText(result.getExcessMessage())
                        .setOnClickCancelListener(v -> {
                        })
                        .setOnClickSureListener(v -> OrderPreviewActivity.start(mContext, result.getPreviewOrderSn(), true))
                        .create()
                        .show();
            } else {
                OrderPreviewActivity.start(mContext, result.getPreviewOrderSn(), false);
            }
        } else {
            if (result.isSigned()) {
                new ConfirmDialog.Builder(this)
                        .setText("提示")
                        .setSecondText(result.getDeniedReason())
                        .setClickConfirmListener(view -> {
                        })
                        .setNoCancel()
                        .setCanceledOnTouchOutside()
                        .create()
                        .show();
            } else {
                if (result.getClientSignStatus() == 2 || result.getClientSignStatus() == 3) {
                    String text = getString(result.getClientSignStatus() == 2 ? R.string.str_pay_sign_content_signing : R.string.str_pay_sign_content_no_sign);
                    new ConfirmDialog.Builder(this)
                            .setText("提示")
                            .setSecondText(text)
                            .setConfirmText(getString(R.string.confirm))
                            .setClickConfirmListener(view -> {
                            })
                            .setCanceledOnTouchOutside()
                            .setNoCancel()
                            .create()
                            .show();

                } else {
                    if (result.getCompanySignStatus() == 2 || result.getCompanySignStatus() == 3) {
                        String text = getString(result.getCompanySignStatus() == 2 ? R.string.str_pay_company_sign_content_signing : R.string.str_pay_company_sign_content_no_sign);
                        new ConfirmDialog.Builder(this)
                                .setText("提示")
                                .setSecondText(text)
                                .setConfirmText(getString(R.string.confirm))
                                .setClickConfirmListener(view -> {
                                })
                                .setCanceledOnTouchOutside()
                                .setNoCancel()
                                .create()
                                .show();
                    }
                }
            }
        }
    }

    @Override
    public void checkStoreIsBlackSuccess(int storeStatus) {
        if (storeStatus == Constant.Black.NORMAL || storeStatus == Constant.Black.ACCESS || storeStatus == Constant.Black.BLACKED) {
            if (mToStore) {
                // The flag is reset so that a later item tap opens the product unless a store-name
                // tap sets it again.
                mToStore = false;
                Intent intent = new Intent(this, StoreActivity.class);
                intent.putExtra("storeId", mStoreId);
                startActivity(intent);
            } else {
                MealDetailActivity.start(this, mProductId);
            }
        } else {
            showToast(getResources().getString(R.string.collection_txt_store_unavailable));
        }
    }

    @Override
    public void doPrecheckSuccess(PrecheckBean result) {
        if (result != null) {
            if (result.hasQualification) {
                String id = "{\"id\":" + mData.get(mPosition).getCartId() + "}";
                mPresenter.verifyAndCheckExcess(id);
            } else {
                new ConfirmDialog.Builder(mContext)
                        .setText("提示")
                        .setSecondText(getString(R.string.str_error_precheck))
                        .setClickConfirmListener(view -> startActivity(new Intent(mContext, StartInvitationActivity.class)))
                        .setNoCancel()
                        .setCanceledOnTouchOutside()
                        .create()
                        .show();
            }
        }
    }

    @Override
    public void failed(String error) {
        showToast(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the submit-order screen reloads the cart; a cancelled return
        // leaves the list as it is.
        if (requestCode == UPDATE_ELECTRIC && resultCode == RESULT_OK) {
            refreshCart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CartActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends a "PageLoad" event with the given title and the stored user uid, which defaults to an
     * empty string. Both callbacks are empty, so the outcome is ignored.
     */
    public void setActivityName(String title) {
        PageLoadParams params = new PageLoadParams();
        params.setTitle(title);
        params.setEvent("PageLoad");
        String userId = (String) mSpUtil.getData("login_user_uid", "");
        params.setUUID(userId);
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String request, IOException e) {
            }

            @Override
            public void requestSuccess(BaseResult baseResult) {
            }
        });
    }
}
