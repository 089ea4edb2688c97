/*
 * Shows the detail of one refunded order. The order fields arrive as a JSON extra, are parsed into
 * an OrderListBean.ResultBean and are written straight into the views, while the refund amount and
 * state come later from RefundPresenter through getRefundDetailSuccess. Taps on the store name,
 * product image or product name first ask the presenter whether the store may be visited. The
 * mToStore flag, set in onClick and read in checkStoreIsBlackSuccess, carries which screen to open
 * across that presenter call and its reply. The appeal button opens AppealActivity only when the
 * stored permission map has the orders entry and an order number was supplied.
 */
package com.example.kunmingelectric.ui.order.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.login.UserAuthBean;
import com.example.common.bean.response.order.OrderListBean;
import com.example.common.bean.response.order.RefundBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.other.Constant;
import com.example.kunmingelectric.ui.appeal.view.AppealActivity;
import com.example.kunmingelectric.ui.meal.view.MealDetailActivity;
import com.example.kunmingelectric.ui.order.contract.RefundContract;
import com.example.kunmingelectric.ui.order.presenter.RefundPresenter;
import com.example.kunmingelectric.ui.store.main.StoreActivity;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

public class RefundActivity extends BaseActivity<RefundPresenter> implements RefundContract.View, View.OnClickListener {

    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvPageTitle;
    @BindView(R.id.refund_detail_tv_status)
    TextView mTvStatus;
    @BindView(R.id.refund_detail_tv_amount)
    TextView mTvAmount;
    @BindView(R.id.refund_detail_tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.refund_detail_iv_product)
    ImageView mIvProduct;
    @BindView(R.id.refund_detail_tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.refund_detail_tv_delivery_time)
    TextView mTvDeliveryTime;
    @BindView(R.id.refund_detail_tv_duration)
    TextView mTvDuration;
    @BindView(R.id.refund_detail_tv_fixed_fee)
    TextView mTvFixedFee;
    @BindView(R.id.refund_detail_tv_deposit)
    TextView mTvDeposit;
    @BindView(R.id.refund_detail_tv_unit_price)
    TextView mTvUnitPrice;
    @BindView(R.id.refund_detail_btn_appeal)
    Button mBtnAppeal;
    @BindView(R.id.refund_tv_contract_fee)
    TextView mTvContractFee;

    /**
     * Order number from the "sn" extra. When it is null the refund fetch and the appeal launch are
     * both skipped, but it is still passed as-is to MealDetailActivity.
     */
    private String mSn;
    /**
     * True while a store-name tap waits for the store check, false for a product tap; if several
     * taps come before a result, only the last one decides where to go.
     */
    private boolean mToStore;
    /**
     * Set in initView to either the parsed JSON or an empty bean, so the click handlers and the
     * store-check callback can always call its getters.
     */
    private OrderListBean.ResultBean mOrderBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_refund_detail;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RefundPresenter();
    }

    @Override
    protected void initView() {
        mTvPageTitle.setText("订单详情");
        mFlBack.setOnClickListener(this);
        mBtnAppeal.setOnClickListener(this);
        mTvStoreName.setOnClickListener(this);
        // Gson maps the JSON fields onto ResultBean by name; the caller of start supplies this
        // string.
        String orderDetail = getIntent().getStringExtra("orderDetail");
        mTvStoreName.setOnClickListener(this);
        mIvProduct.setOnClickListener(this);
        mTvProductName.setOnClickListener(this);
        if (orderDetail != null && !TextUtils.isEmpty(orderDetail)) {
            mOrderBean = new Gson().fromJson(orderDetail, OrderListBean.ResultBean.class);
            mTvStoreName.setText(mOrderBean.getStoreName());
            //商品图片
            Glide.with(this)
                    .load(mOrderBean.getProductPicUrl())
                    .centerCrop()
           .into(mIvProduct);
            //商品名称
            mTvProductName.setText(mOrderBean.getProductName());

            // A flag of 0 shows a dash for the delivery period; any other value fills the two
            // placeholders of txt_valid_delivery_time with the start and end dates.
            if (mOrderBean.getFlag() == 0) {
                mTvDeliveryTime.setText("订单交割时间：-");
            } else {
                // 交割时间
                String deliveryTime = getResources().getString(R.string.txt_valid_delivery_time);
                mTvDeliveryTime.setText(String.format(deliveryTime, mOrderBean.getProductStartDateD(), mOrderBean.getProductEndDateD()));
            }

            // 交割时长
            String duration = getResources().getString(R.string.txt_duration);
            mTvDuration.setText(String.format(duration, mOrderBean.getDurationTime()));

            // 固定费用
            if (!TextUtils.isEmpty(mOrderBean.getFixedFee())) {
                String fixedFeeStr = mContext.getResources().getString(R.string.txt_fixed_fee);
                mTvFixedFee.setText(String.format(fixedFeeStr, mOrderBean.getFixedFee()));
            } else {
                mTvFixedFee.setText("固定费用: 无");
            }
            // 押金
            mTvDeposit.setText(String.format(getString(R.string.txt_deposit), mOrderBean.getDepositAmount()));

            // 合同单价
            if (mOrderBean.getProductPriceType() == 0) {
                String priceStr = getResources().getString(R.string.txt_unit_price);
                mTvUnitPrice.setText(String.format(priceStr, CommonUtil.doubleTrans(mOrderBean.getPriceMin()), CommonUtil.doubleTrans(mOrderBean.getPriceMax())));
            } else if (mOrderBean.getProductPriceType() == 1) //价格联动
                mTvUnitPrice.setText(String.format(getString(R.string.txt_unit_price_linkage), mOrderBean.getPriceName()));

            // 合同金额
            mTvContractFee.setText(String.format(getString(R.string.txt_contract_fee), mOrderBean.getContractAmount()));
        } else {
            // Without order JSON every detail view keeps its layout text, and store and product
            // taps use this bean's default field values.
            mOrderBean = new OrderListBean.ResultBean();
        }
        //订单详情
        setActivityName(mTvPageTitle.getText().toString());
    }

    @Override
    protected void initData() {
        mSn = getIntent().getStringExtra("sn");
        // No refund request is made without an order number, so the amount, the status and the
        // appeal button's enabled state stay as the layout sets them.
        if (mSn != null) {
            mPresenter.getRefundDetail(mSn);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frame_actionBar_back:
                finish();
                break;
            case R.id.refund_detail_btn_appeal:
                // Permission is the presence of the "我的订单" ("my orders") key in the stored auth
                // map.
                if (checkUserAuth("我的订单")) {
                    if (mSn != null) AppealActivity.start(this, mSn);
                } else {
                    showToast(mContext.getResources().getString(R.string.str_error_no_auth));
                }
                break;
            case R.id.refund_detail_tv_store_name:
                mToStore = true;
                // Navigation does not happen here; it waits for checkStoreIsBlackSuccess, which
                // reads mToStore to choose the store screen.
                mPresenter.checkStoreIsBlack(mOrderBean.getStoreId());
                break;
            case R.id.refund_detail_tv_product_name:
            case R.id.refund_detail_iv_product:
                // mToStore is cleared here, so a passing check opens the product detail.
                mToStore = false;
                mPresenter.checkStoreIsBlack(mOrderBean.getStoreId());
                break;
        }
    }

    @Override
    public void getRefundDetailSuccess(RefundBean body) {
        if (mOrderBean != null) {
            // The appeal button is enabled only once refund details have arrived; a refund state
            // of 2 shows "refund succeeded" and any other state shows "pending".
            mBtnAppeal.setEnabled(true);
            String refundAmount = getResources().getString(R.string.refund_detail_txt_amount);
            mTvAmount.setText(String.format(refundAmount, body.getRefundAmount()));
            mTvStatus.setText(body.getRefundState() == 2 ? "退款成功" : "待处理");
        }
    }

    @Override
    public void checkStoreIsBlackSuccess(int storeStatus) {
        // Only statuses 3, 4 and 6 allow navigation; any other status shows the unavailable toast.
        if (storeStatus == Constant.Black.NORMAL || storeStatus == Constant.Black.ACCESS || storeStatus == Constant.Black.BLACKED) {
            if (mToStore) {
                // Cleared before leaving so that a later check result cannot reopen the store
                // without a new store-name tap.
                mToStore = false;
                Intent intent = new Intent(this, StoreActivity.class);
                intent.putExtra("storeId", mOrderBean.getStoreId());
                startActivity(intent);
            } else
                MealDetailActivity.start(this, mOrderBean.getProductCode(), mOrderBean.getSnapshotId(), mSn, mOrderBean.getId());
        } else
            showToast(getResources().getString(R.string.collection_txt_store_unavailable));
    }

    /**
     * Any presenter error is only shown as a toast; the views and the flags stay as they were.
     */
    @Override
    public void failed(String error) {
        showToast(error);
    }

    /**
     * Reads the persisted map stored under "SpKeyAuthMap"; a missing map counts as having no
     * permission.
     */
    private boolean checkUserAuth(String txt) {
        HashMap<String, UserAuthBean> map = mSpUtil.getHashMapData("SpKeyAuthMap", UserAuthBean.class);
        return map != null && map.containsKey(txt);
    }

    /**
     * The "sn" and "orderDetail" extras set here are the ones read back by initData and initView.
     */
    public static void start(Context context, String sn, String orderDetail) {
        Intent intent = new Intent(context, RefundActivity.class);
        intent.putExtra("sn", sn);
        intent.putExtra("orderDetail", orderDetail);
        context.startActivity(intent);
    }

    //订单详情(用户行为统计)
    public void setActivityName(String controlId) {
        // Builds a "PageLoad" event with the given title and the stored user id, which falls back
        // to "" when none is saved.
        PageLoadParams pageLoadParams = new PageLoadParams();
        pageLoadParams.setTitle(controlId);
        pageLoadParams.setEvent("PageLoad");
        pageLoadParams.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        // Both callbacks are empty, so a failed report has no effect on the screen.
        OkhttpManager.setPageLoad(pageLoadParams, new OkhttpManager.DataCallBack() {
            @Override
            public void requestSuccess(BaseResult result) {
            }

            @Override
            public void requestFailure(String s, IOException e) {
            }
        });
    }
}
