/*
 * Shows the user's orders as a paged list filtered by the selected status tab, and sends each row
 * action through the presenter. Paging state (current page, total pages, load-more flag) is reset
 * by refresh() and advanced only in getOrderListSuccess, which keeps the rows, the page count and
 * the refresh spinners in step. A row action is stored in mActionType, mActionSn and
 * mActionPosition first, because its later steps arrive as separate presenter callbacks. Payment
 * runs checkUserProtocol, an optional protocol dialog and acceptance, then checkBalance. Actions
 * 3, 7 and 8 run the same protocol steps, then getVerifySwitch, optional signature verification
 * and doAction. Store and product taps both go through checkStoreIsBlack, whose callback reads
 * mToStore and the remembered product fields to pick a destination.
 */
package com.example.kunmingelectric.ui.order.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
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
import com.example.common.bean.event.CommentEvent;
import com.example.common.bean.request.ConfirmPayDto;
import com.example.common.bean.request.SignQrDto;
import com.example.common.bean.response.me.UserDetailBean;
import com.example.common.bean.response.order.CheckBalanceBean;
import com.example.common.bean.response.order.OrderListBean;
import com.example.common.bean.response.order.PayResultBean;
import com.example.common.bean.response.order.ProtocolBean;
import com.example.common.bean.response.order.SendMsgBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.OrderListAdapter;
import com.example.kunmingelectric.dialog.CommentSelectDialog;
import com.example.kunmingelectric.dialog.ConfirmDialog;
import com.example.kunmingelectric.dialog.ProtocolDialog;
import com.example.kunmingelectric.dialog.verify.OrderVerifyDialog;
import com.example.kunmingelectric.other.Constant;
import com.example.kunmingelectric.ui.change.detail.ChangeDetailActivity;
import com.example.kunmingelectric.ui.comment.CommentActivity;
import com.example.kunmingelectric.ui.comment.meal.CommentMealActivity;
import com.example.kunmingelectric.ui.invitation.view.CustomizePackageActivity;
import com.example.kunmingelectric.ui.meal.view.MealDetailActivity;
import com.example.kunmingelectric.ui.order.contract.OrderListContract;
import com.example.kunmingelectric.ui.order.presenter.OrderListPresenter;
import com.example.kunmingelectric.ui.store.main.StoreActivity;
import com.example.kunmingelectric.utils.JsonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单：按状态分标签、分页的订单列表。行内操作（取消、支付、删除、终止、撤回终止、催促退款、查看退款、评价）
 * 的编号见 OrderListAdapter.OnItemActionListener。支付和需要签名的操作先过用户协议，再过签名验证。
 */
public class OrderListActivity extends BaseActivity<OrderListPresenter> implements OrderListContract.View, OrderListAdapter.OnItemActionListener {
    /**
     * Request code for the order detail screen; onActivityResult reloads the list only when that
     * screen returns Constant.RESULT_CODE_REFRESH for this code.
     */
    private static final int REQUEST_CODE_DETAIL = 1;
    // 标签位置即订单状态，0为全部
    private static final String[] TABS = {"全部", "待审核", "待支付", "交易成功", "交割中", "交割结束"};

    @BindView(R.id.order_list_tblyt)
    TabLayout mTabLayout;
    @BindView(R.id.order_list_srlyt)
    SmartRefreshLayout mSrlyt;
    @BindView(R.id.order_list_rlv)
    RecyclerView mRlv;
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mActionBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.cart_empty_view)
    RelativeLayout mEmptyView;
    @BindView(R.id.cart_tv_empty_tip)
    TextView mTvEmptyTip;

    private OrderListAdapter mAdapter;
    private List<OrderListBean.ResultBean> mData;
    /**
     * Query parameters reused for every list request: size is fixed at 10, page is rewritten by
     * refresh and loadMore, and orderStatus is present only while a non-zero tab is selected.
     */
    private Map<String, Integer> mParams;
    /**
     * Last page merged into mData, compared with mTotalPage to decide whether load-more may ask
     * for another page.
     */
    private int mCurrentPage = 1;
    /**
     * Set only from refresh responses; pages appended by load-more keep the count from the last
     * refresh.
     */
    private int mTotalPage = 1;
    /**
     * True while a load-more request is pending, so the shared success and failure callbacks know
     * whether to append rows and which spinner to finish.
     */
    private boolean mLoadingMoreItem = false;
    // 当前操作：协议、验证都是异步回调，先记下操作、订单和行
    private int mActionType;
    private String mActionSn;
    private int mActionPosition;
    /**
     * Trimmed reason from the stop-request dialog, sent only with action 7.
     */
    private String mEndReason;
    /**
     * Protocol status from checkUserProtocolSuccess when it is not 1; the value 2 makes the dialog
     * show the protocol as updated.
     */
    private int mProtocolCode;
    // 店铺状态回调只带状态，先记下点的是店铺还是哪个套餐
    private boolean mToStore;
    /**
     * Shared by store-name and product-name taps, so mStoreId holds whichever tap came last.
     */
    private int mStoreId, mSnapshotId, mProductId, mChannel;
    private String mProductCode, mStoreName, mOrderSn, mRetailRlatId;

    @Override
    protected int getContentView() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OrderListPresenter();
    }

    @Override
    protected void initView() {
        mTvActionBarTitle.setText("我的订单");
        mTvEmptyTip.setText("暂无订单");
        mActionBack.setOnClickListener(v -> finish());
        for (String tab : TABS) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tab));
        }
        mData = new ArrayList<>();
        mAdapter = new OrderListAdapter(this);
        mAdapter.setOnItemActionListener(this);
        mRlv.setLayoutManager(new LinearLayoutManager(this));
        mRlv.setAdapter(mAdapter);
        // Pull-to-refresh reloads page 1 without the loading dialog; load-more either requests the
        // next page or stops at the known last page.
        mSrlyt.setOnRefreshListener(refreshLayout -> refresh(false));
        mSrlyt.setOnLoadMoreListener(refreshLayout -> loadMore());
    }

    @Override
    protected void onResume() {
        super.onResume();
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    protected void initData() {
        // Status passed to start(); 0 or a missing extra means all orders and selects tab 0, so
        // the value must be a tab index from 0 to 5.
        int status = getIntent().getIntExtra(Constant.ACTIVITY_BUNDLE_ORDER_STATUS, 0);
        mParams = new HashMap<>(4);
        mParams.put("size", 10);
        if (status > 0) mParams.put("orderStatus", status);
        // 先选中起始标签再挂监听，避免重复加载
        mTabLayout.getTabAt(status).select();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position equals order status, so tab 0 drops the filter and any other tab
                // filters by its position; for example, tab 2 sends orderStatus=2.
                if (tab.getPosition() == 0) mParams.remove("orderStatus");
                else mParams.put("orderStatus", tab.getPosition());
                refresh(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // First load, shown with the loading dialog.
        refresh(true);
    }

    private void refresh(boolean showLoading) {
        // Starts again from page 1 and clears the load-more flag, so the response replaces the
        // rows; setNoMoreData(false) turns the footer back on after an earlier last page.
        mCurrentPage = 1;
        mLoadingMoreItem = false;
        mParams.put("page", 1);
        mSrlyt.setNoMoreData(false);
        mPresenter.getOrderList(mParams, showLoading);
    }

    private void loadMore() {
        // Example: mTotalPage is 3 after a refresh and pages 1 and 2 are loaded; the next pull
        // requests page 3, and once it arrives mCurrentPage is 3, so the pull after that ends with
        // no more data.
        if (mCurrentPage >= mTotalPage) {
            mSrlyt.finishLoadMoreWithNoMoreData();
            return;
        }
        mLoadingMoreItem = true;
        // 成功后才加页码，失败时下次仍请求同一页
        mParams.put("page", mCurrentPage + 1);
        mPresenter.getOrderList(mParams, false);
    }

    @Override
    public void getOrderListSuccess(OrderListBean orderListBeans) {
        // A null body or a null result counts as a failure for whichever request was running, and
        // the rows stay as they were.
        if (orderListBeans != null && orderListBeans.getResult() != null) {
            // 每次给适配器新列表：旧的倒计时任务见列表已换便不再计时
            List<OrderListBean.ResultBean> list = new ArrayList<>();
            // Load-more keeps the existing rows and advances the page counter only now that the
            // page has arrived.
            if (mLoadingMoreItem) {
                mLoadingMoreItem = false;
                mCurrentPage++;
                mSrlyt.finishLoadMore(true);
                list.addAll(mData);
            } else {
                mSrlyt.finishRefresh(true);
                // Only refresh responses set the total page count.
                mTotalPage = orderListBeans.getPagination().getTotalPage();
            }
            list.addAll(orderListBeans.getResult());
            mData = list;
            mAdapter.setNewData(mData);
        } else if (mLoadingMoreItem) {
            mLoadingMoreItem = false;
            mSrlyt.finishLoadMore(false);
        } else {
            mSrlyt.finishRefresh(false);
        }
        // Runs after every response so the empty view follows the current mData.
        showEmpty();
    }

    private void showEmpty() {
        mRlv.setVisibility(mData.isEmpty() ? View.GONE : View.VISIBLE);
        mEmptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getOrderListFailed(String msg) {
        // Clearing the flag here means the next pull asks for the same page again.
        if (mLoadingMoreItem) {
            mLoadingMoreItem = false;
            mSrlyt.finishLoadMore(false);
        } else {
            mSrlyt.finishRefresh(false);
        }
        showToast(msg);
    }

    @Override
    public void failed(String msg) {
        showToast(msg);
    }

    @Override
    public void onClickStoreName(int storeId) {
        // Marks a store tap so checkStoreIsBlackSuccess opens the store page instead of a package.
        mToStore = true;
        mStoreId = storeId;
        mPresenter.checkStoreIsBlack(storeId);
    }

    @Override
    public void onClickDetail(String Sn, int position) {
        // Started for a result so the detail screen can ask for a reload when it returns.
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra(Constant.ACTIVITY_BUNDLE_KEY_SN, Sn);
        startActivityForResult(intent, REQUEST_CODE_DETAIL);
    }

    @Override
    public void onClickAction(String Sn, int actionType, int position) {
        // The action is stored before branching because the protocol, verification and payment
        // steps reply later through callbacks that read these fields.
        mActionSn = Sn;
        mActionType = actionType;
        mActionPosition = position;
        switch (actionType) {
            case 1:
                // Cancel (1) and delete (4) only need a confirmation, then call the presenter with
                // a one-element list of order numbers.
                confirm("确定取消该订单吗？", v -> mPresenter.cancelOrder(Collections.singletonList(Sn), position));
                break;
            case 4:
                confirm("确定删除该订单吗？", v -> mPresenter.deleteOrder(Collections.singletonList(Sn), position));
                break;
            case 6:
                // Action 6 calls the presenter directly, with no confirmation.
                mPresenter.pushBackOrder(Sn, position);
                break;
            case 9:
                // Action 9 opens the refund screen with the adapter row serialised to JSON.
                RefundActivity.start(this, Sn, JsonUtil.toJson(mAdapter.getItem(position)));
                break;
            case 7:
                // Action 7 asks for a reason first; the protocol check starts only when the dialog
                // input is confirmed.
                new ConfirmDialog.Builder(this)
                        .setText("申请终止")
                        .setHasInput()
                        .setEtTitle("*终止原因")
                        .setHasInputClickConfirmListener(input -> {
                            mEndReason = input.trim();
                            mPresenter.checkUserProtocol();
                        }).create().show();
                break;
            case 2:
                // Payment (2) goes straight to the protocol check; afterProtocol then checks the
                // balance.
                mPresenter.checkUserProtocol();
                break;
            default:// 3 撤回终止、8 终止交易
                // Both confirmed actions continue through protocol and verification into doAction.
                confirm(actionType == 3 ? "确定撤回终止申请吗？" : "确定终止交易吗？", v -> mPresenter.checkUserProtocol());
                break;
        }
    }

    private void confirm(String text, View.OnClickListener listener) {
        new ConfirmDialog.Builder(this).setText(text).setClickConfirmListener(listener).create().show();
    }

    @Override
    public void onClickProductName(int snapshotId, int storeId, String productCode, int productId, int channel, String storeName, String Sn, String relatId) {
        // Product taps also pass the store-status check; the fields below are read in
        // checkStoreIsBlackSuccess according to mChannel.
        mToStore = false;
        mSnapshotId = snapshotId;
        mStoreId = storeId;
        mProductCode = productCode;
        mProductId = productId;
        mChannel = channel;
        mStoreName = storeName;
        mOrderSn = Sn;
        mRetailRlatId = relatId;
        mPresenter.checkStoreIsBlack(storeId);
    }

    /**
     * 评价：选评价商家(1)或评价套餐(2)
     */
    @Override
    public void onClickComment(int position, int productId, int storeId, String imgUrl, String productName) {
        // The store name is read from the adapter row at position, because the listener does not
        // pass it.
        String storeName = mAdapter.getItem(position).getStoreName();
        CommentSelectDialog dialog = new CommentSelectDialog(this, "");
        dialog.setRightButtonText("取消");
        dialog.setDialogOnClickListener(new CommentSelectDialog.DialogOnClickListener() {
            @Override
            public void submit() {
                // Any selected type other than 1 opens the package comment screen.
                if (dialog.getSelectType() == 1) {
                    CommentActivity.start(mContext, productId, storeId, imgUrl, productName, storeName);
                } else {
                    CommentMealActivity.start(mContext, 0, productId, storeId, imgUrl, productName, storeName);
                }
            }

            @Override
            public void cancel() {
            }
        }).show();
    }

    @Override
    public void onCountDownFinish(int position) {
        // When a countdown ends, page 1 is reloaded so the row shows the status the server now
        // reports.
        refresh(false);
    }

    @Override
    public void orderActionSuccess(int flag, int position) {
        // Delete (4) removes the row locally instead of reloading; every other flag reloads page
        // 1.
        if (flag == 4) {
            showToast("删除成功");
            // mData is replaced by a copy before removal, so the list handed to the adapter
            // earlier is not changed.
            mData = new ArrayList<>(mData);
            mData.remove(position);
            mAdapter.setNewData(mData);
            showEmpty();
        } else {
            showToast("操作成功");
            refresh(false);
        }
    }

    @Override
    public void orderStopSuccess(String reason) {
        showToast(reason);
        refresh(false);
    }

    @Override
    public void checkUserProtocolSuccess(int code) {
        // Code 1 means the protocol is already accepted; any other code shows the protocol text
        // first.
        if (code == 1) {
            afterProtocol();
        } else {
            mProtocolCode = code;
            mPresenter.getUserProtocol();
        }
    }

    @Override
    public void getUserProtocolSuccess(ProtocolBean protocolBean) {
        // Agreeing calls accessProtocol with an empty map, and its success resumes the stored
        // action; cancelling drops the action.
        new ProtocolDialog.Builder(this)
                .setProtocol(protocolBean == null || protocolBean.getContent() == null ? "" : protocolBean.getContent())
                .isUpdated(mProtocolCode == 2)
                .setAgreeListener(v -> mPresenter.accessProtocol(new HashMap<>()), true)
                .setCancelListener(v -> {
                })
                .create().show();
    }

    @Override
    public void accessProtocolSuccess() {
        afterProtocol();
    }

    /**
     * 协议已同意：支付查余额，其余操作过签名验证
     */
    private void afterProtocol() {
        // Payment is the only action that skips signature verification; it checks the balance for
        // the stored order.
        if (mActionType == 2) {
            mPresenter.checkBalance(mActionSn);
        } else {
            mPresenter.getVerifySwitch();
        }
    }

    @Override
    public void getVerifySwitchSuccess(Boolean value) {
        // A null or false switch skips verification and runs the action with no headers.
        if (value != null && value) {
            mPresenter.getUserInfo();
        } else {
            doAction(new HashMap<>());
        }
    }

    @Override
    public void getUserInfoSuccess(UserDetailBean userDetailBean) {
        // The verification dialog gets the stored order number and uses the stored action code as
        // the business type; for example, stop-trading sends 8.
        SignQrDto signQr = new SignQrDto();
        signQr.phone = userDetailBean.getPhone();
        signQr.secondPhone = userDetailBean.getSecondPhone();
        signQr.orderSn = mActionSn;
        signQr.busnessenum = mActionType;
        // 先到扫码签名页，底部可返回验证方式选择（手机短信验证）
        OrderVerifyDialog dialog = OrderVerifyDialog.newInstance(signQr, 3);
        dialog.setOnVerifyListener(new OrderVerifyDialog.OnVerifyListener() {
            @Override
            public void onVerifyStart() {
            }

            @Override
            public void onVerifySuccess(int verifyPage, String uuid) {
                Map<String, String> headers = new HashMap<>();
                // The verification result goes into a single header: the SMS header for page 2,
                // the electronic-signature header otherwise.
                headers.put(verifyPage == 2 ? Constant.HEADER_TYPE_SMS : Constant.HEADER_TYPE_ELECTRONIC, uuid);
                doAction(headers);
            }

            @Override
            public void onVerifyCancel() {
            }
        });
        dialog.show(getSupportFragmentManager(), "OrderVerifyDialog");
    }

    /**
     * 带签名头执行操作，未开验证时头为空
     */
    private void doAction(Map<String, String> headers) {
        // Only actions 3, 7 and 8 are handled; any other stored action does nothing here.
        if (mActionType == 3) {
            mPresenter.endRevokeOrder(headers, mActionSn, mActionPosition);
        } else if (mActionType == 7) {
            mPresenter.endApplyOrder(headers, mActionSn, mActionPosition, mEndReason);
        } else if (mActionType == 8) {
            mPresenter.stopOrder(headers, mActionSn, mActionPosition);
        }
    }

    @Override
    public void checkBalanceSuccess(CheckBalanceBean balanceBean) {
        // A null response is treated the same as an insufficient balance.
        if (balanceBean == null || !balanceBean.isBalanceSufficient()) {
            showToast("账户余额不足，请充值后再支付");
            return;
        }
        // Confirm pays from the balance, sending only the order number; the middle button takes
        // the SMS route, sending type "0".
        new ConfirmDialog.Builder(this)
                .setText("确认支付")
                .setSecondText("账户余额：¥" + balanceBean.getBalance())
                .setConfirmText("余额支付")
                .setMidText("短信验证支付")
                .setClickConfirmListener(v -> {
                    Map<String, Object> params = new HashMap<>(2);
                    params.put("sn", mActionSn);
                    mPresenter.pay(params);
                })
                .setClickMidListener(v -> mPresenter.sendSms("0", mActionSn))
                .create().show();
    }

    @Override
    public void sendSmsSuccess(SendMsgBean sendMsgBean) {
        // The entered code is trimmed and sent with the stored order number and the fixed type
        // "001".
        new ConfirmDialog.Builder(this)
                .setText("短信验证支付")
                .setSecondText(String.format(getString(R.string.sms_dialog_success_tip), sendMsgBean.phone))
                .setHasInput()
                .setEtTitle("*验证码")
                .setHasInputClickConfirmListener(input -> mPresenter.doConfirmPay(new ConfirmPayDto("001", input.trim(), mActionSn)))
                .create().show();
    }

    @Override
    public void sendSmsFaided(String msg) {
        showToast(msg);
    }

    @Override
    public void paySuccess(PayResultBean payResultBean) {
        // Opens the result screen with the payment result as JSON and reloads the list behind it.
        Intent intent = new Intent(this, PayStatusActivity.class);
        intent.putExtra("sn", payResultBean.getSn());
        intent.putExtra("orderDetail", JsonUtil.toJson(payResultBean));
        startActivity(intent);
        refresh(false);
    }

    @Override
    public void doConfirmPaySuccess() {
        showToast(getString(R.string.pay_success));
        refresh(false);
    }

    @Override
    public void checkStoreIsBlackSuccess(int storeStatus) {
        // 店铺状态 3、4、6 可进入，其余提示已失效
        if (storeStatus != Constant.Black.NORMAL && storeStatus != Constant.Black.ACCESS && storeStatus != Constant.Black.BLACKED) {
            showToast(getString(R.string.collection_txt_store_unavailable));
        } else if (mToStore) {
            Intent intent = new Intent(this, StoreActivity.class);
            intent.putExtra("storeId", mStoreId);
            startActivity(intent);
        } else if (mChannel == 2) {//专属套餐
            CustomizePackageActivity.start(this, mProductId, "", "", true, mStoreName);
        } else if (mChannel == 3) {//不换次卡
            MealDetailActivity.start(this, mProductCode, mSnapshotId, mOrderSn, mProductId);
        } else if (mChannel == 4) {//会换次卡
            Intent intent = new Intent(this, ChangeDetailActivity.class);
            intent.putExtra(Constant.ACTIVITY_BUNDLE_MEAL_ID, mProductId);
            intent.putExtra(Constant.ACTIVITY_RETAIL_RLAT_ID, mRetailRlatId);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent event) {
        // A CommentEvent posted on the bus reloads page 1 on the main thread so comment state is
        // current.
        refresh(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == Constant.RESULT_CODE_REFRESH) {
            refresh(true);
        }
    }

    @Override
    protected void onDestroy() {
        // 停掉支付倒计时的 Timer 线程
        mAdapter.cancelTimer();
        super.onDestroy();
    }

    /**
     * orderStatus：0 全部，1 待审核，2 待支付，3 交易成功，4 交割中，5 交割结束
     */
    public static void start(Context context, int orderStatus) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra(Constant.ACTIVITY_BUNDLE_ORDER_STATUS, orderStatus);
        context.startActivity(intent);
    }

    /**
     * 上报页面加载事件
     */
    public void setActivityName(String activityName) {
        // Reports a page-load event with the title and the stored user id (an empty string if none
        // is saved); both callbacks ignore the outcome.
        PageLoadParams params = new PageLoadParams();
        params.setTitle(activityName);
        params.setEvent("PageLoad");
        params.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String msg, IOException e) {
            }

            @Override
            public void requestSuccess(BaseResult result) {
            }
        });
    }
}
