/*
 * Shows the trade agreement for a previewed order, then places and pays the order through a chain
 * of presenter callbacks once the user ticks the box and confirms. The chain is: user-protocol
 * check (with a dialog when it is not yet accepted), verification switch, optional signature
 * verification, confirmProtocol, orderPlace, submitExcess when an excess reason is present, then
 * toPay. toPay either opens the deposit payment screen or checks the balance and offers balance or
 * SMS payment, falling back to the order detail screen. mArgs carries every input by index, and
 * mOrderBean holds the placed order for each step after placement.
 */
package com.example.kunmingelectric.ui.order.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.request.ConfirmPayDto;
import com.example.common.bean.request.SignQrDto;
import com.example.common.bean.response.me.UserDetailBean;
import com.example.common.bean.response.order.CheckBalanceBean;
import com.example.common.bean.response.order.OrderBean;
import com.example.common.bean.response.order.PayResultBean;
import com.example.common.bean.response.order.ProtocolBean;
import com.example.common.bean.response.order.SendMsgBean;
import com.example.common.utils.WebViewUtil;
import com.example.kunmingelectric.MyApplication;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.dialog.ConfirmDialog;
import com.example.kunmingelectric.dialog.ProtocolDialog;
import com.example.kunmingelectric.dialog.verify.OrderVerifyDialog;
import com.example.kunmingelectric.other.Constant;
import com.example.kunmingelectric.ui.meal.view.SubmitOrderActivity;
import com.example.kunmingelectric.ui.order.contract.OrderProtocolContract;
import com.example.kunmingelectric.ui.order.presenter.OrderProtocolPresenter;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.JsonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 交易协议：阅读并同意后，过用户协议、签名验证，确认协议、下单，有超量原因时提交，然后支付。
 * 参数为 OrderPreviewActivity 传来的16个字符串，下标含义见 start()。
 */
public class OrderProtocolActivity extends BaseActivity<OrderProtocolPresenter> implements OrderProtocolContract.View, View.OnClickListener {
    /**
     * Intent extra key for the argument array.
     */
    private static final String PARAMS = "params";

    private TextView mTvActionBarTitle;
    private WebView mWebView;
    private CheckBox mCbAgree;

    /**
     * String array passed to start(); indexes 2, 6 and 9 steer the flow, and several others become
     * agreement query parameters.
     */
    private String[] mArgs;
    private String mPreviewSn;
    /**
     * Set by orderPlaceSuccess; every payment and detail step after it reads the order number from
     * here.
     */
    private OrderBean mOrderBean;
    private int mProtocolCode;

    @Override
    protected int getContentView() {
        return R.layout.activity_order_protocol;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OrderProtocolPresenter();
    }

    @Override
    protected void initView() {
        // 没有 ViewBinding，控件手动查找
        mTvActionBarTitle = findViewById(R.id.tv_actionBar_title);
        mTvActionBarTitle.setText("交易协议");
        findViewById(R.id.frame_actionBar_back).setOnClickListener(this);
        findViewById(R.id.order_protocol_btn_confirm).setOnClickListener(this);
        mCbAgree = findViewById(R.id.order_protocol_cb_agree);
        mWebView = findViewById(R.id.order_protocol_web);
        WebViewUtil.setSetting(mWebView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    protected void initData() {
        mArgs = getIntent().getStringArrayExtra(PARAMS);
        // The preview order number at index 6 keys the agreement, the verification and the order
        // placement.
        mPreviewSn = mArgs[6];
        // Only indexes 0, 1, 3, 4, 5, 6 and 7 are sent when fetching the agreement text.
        Map<String, Object> params = new HashMap<>(8);
        params.put("previewOrderSn", mPreviewSn);
        params.put("brokerNumber", mArgs[0]);
        params.put("companyName", mArgs[1]);
        params.put("electricityQuantity", mArgs[3]);
        params.put("productCode", mArgs[4]);
        params.put("transactionUnit", mArgs[5]);
        params.put("companyId", mArgs[7]);
        mPresenter.getProtocol(params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.frame_actionBar_back) {
            finish();
        } else if (v.getId() == R.id.order_protocol_btn_confirm) {
            // Ignores rapid repeat taps, and will not continue until the agreement box is ticked.
            if (ClickUtil.isDoubleClick()) return;
            if (!mCbAgree.isChecked()) {
                showToast("请先阅读并同意交易协议");
                return;
            }
            mPresenter.checkUserProtocol();
        }
    }

    @Override
    public void getProtocolSuccess(ProtocolBean protocolBean) {
        // A null body or null content leaves the web view blank.
        if (protocolBean != null && protocolBean.getContent() != null) {
            mWebView.loadDataWithBaseURL(null, WebViewUtil.getHtmlData(protocolBean.getContent()), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void fail(String msg) {
        showToast(msg);
    }

    @Override
    public void checkUserProtocolSuccess(int code) {
        // Code 1 means the protocol is already accepted; any other code shows the user protocol
        // first, and code 2 is shown as an update.
        if (code == 1) {
            mPresenter.getVerifySwitch();
        } else {
            mProtocolCode = code;
            mPresenter.getUserProtocol();
        }
    }

    @Override
    public void getUserProtocolSuccess(ProtocolBean protocolBean) {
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
        mPresenter.getVerifySwitch();
    }

    @Override
    public void getVerifySwitchSuccess(Boolean value) {
        if (value != null && value) {
            mPresenter.getUserInfo();
        } else {
            // Without verification the agreement is confirmed with no headers.
            mPresenter.confirmProtocol(new HashMap<>(), mPreviewSn);
        }
    }

    @Override
    public void getUserInfoSuccess(UserDetailBean userDetailBean) {
        SignQrDto signQr = new SignQrDto();
        signQr.phone = userDetailBean.getPhone();
        signQr.secondPhone = userDetailBean.getSecondPhone();
        signQr.previewOrderSn = mPreviewSn;
        // Business type 1 is sent with the preview order number, because the order does not exist
        // yet.
        signQr.busnessenum = 1;
        // 先到扫码签名页，底部可返回验证方式选择（手机短信验证）
        OrderVerifyDialog dialog = OrderVerifyDialog.newInstance(signQr, 3);
        dialog.setOnVerifyListener(new OrderVerifyDialog.OnVerifyListener() {
            @Override
            public void onVerifyStart() {
            }

            @Override
            public void onVerifySuccess(int verifyPage, String uuid) {
                Map<String, String> headers = new HashMap<>();
                // SMS header for verification page 2, electronic-signature header otherwise.
                headers.put(verifyPage == 2 ? Constant.HEADER_TYPE_SMS : Constant.HEADER_TYPE_ELECTRONIC, uuid);
                mPresenter.confirmProtocol(headers, mPreviewSn);
            }

            @Override
            public void onVerifyCancel() {
            }
        });
        dialog.show(getSupportFragmentManager(), "OrderVerifyDialog");
    }

    @Override
    public void confirmProtocolSuccess() {
        Map<String, Object> params = new HashMap<>(4);
        params.put("previewOrderSn", mPreviewSn);
        // Once the agreement is confirmed, the order is placed from the preview with source 2.
        params.put("source", 2);
        mPresenter.orderPlace(params);
    }

    @Override
    public void orderPlaceSuccess(OrderBean orderBean) {
        mOrderBean = orderBean;
        // 预览单已下单，关掉下单、预览页
        MyApplication.removeActivity(SubmitOrderActivity.class);
        MyApplication.removeActivity(OrderPreviewActivity.class);
        // 超量下单时把超量原因提交上去
        if (!TextUtils.isEmpty(mArgs[9])) {
            Map<String, Object> params = new HashMap<>(4);
            params.put("sn", orderBean.getSn());
            params.put("reason", mArgs[9]);
            mPresenter.submitExcess(params);
        } else {
            toPay();
        }
    }

    @Override
    public void submitExcessSuccess() {
        toPay();
    }

    /**
     * 预览时余额充足去支付保证金页，否则重新查余额
     */
    private void toPay() {
        // Index 2 holds "true" or "false"; any other text parses as false and leads to the balance
        // check.
        if (Boolean.parseBoolean(mArgs[2])) {
            PayDepositActivity.start(this, JsonUtil.toJson(mOrderBean));
            finish();
        } else {
            mPresenter.checkBalance(mOrderBean.getSn());
        }
    }

    @Override
    public void checkBalanceSuccess(CheckBalanceBean balanceBean) {
        // A null response counts as an insufficient balance.
        if (balanceBean == null || !balanceBean.isBalanceSufficient()) {
            // 余额不足：订单已生成，去订单详情在支付期限内支付
            showToast("账户余额不足，请充值后在订单详情中支付");
            toOrderDetail();
            return;
        }
        // Confirm pays from the balance, the middle button sends an SMS code, and cancel goes to
        // the order detail page.
        new ConfirmDialog.Builder(this)
                .setText("确认支付")
                .setSecondText("账户余额：¥" + balanceBean.getBalance())
                .setConfirmText("余额支付")
                .setMidText("短信验证支付")
                .setClickConfirmListener(v -> {
                    Map<String, Object> params = new HashMap<>(2);
                    params.put("sn", mOrderBean.getSn());
                    mPresenter.pay(params);
                })
                .setClickMidListener(v -> mPresenter.sendSms("0", mOrderBean.getSn()))
                .setOnClickCancelListener(v -> toOrderDetail())
                .create().show();
    }

    private void toOrderDetail() {
        // Opens the detail of the placed order with an empty second argument, then closes this
        // screen.
        OrderDetailActivity.start(this, mOrderBean.getSn(), "");
        finish();
    }

    @Override
    public void sendSmsSuccess(SendMsgBean sendMsgBean) {
        // The trimmed code is sent with the fixed type "001" and the placed order's number.
        new ConfirmDialog.Builder(this)
                .setText("短信验证支付")
                .setSecondText(String.format(getString(R.string.sms_dialog_success_tip), sendMsgBean.phone))
                .setHasInput()
                .setEtTitle("*验证码")
                .setHasInputClickConfirmListener(input -> mPresenter.doConfirmPay(new ConfirmPayDto("001", input.trim(), mOrderBean.getSn())))
                .create().show();
    }

    @Override
    public void sendSmsFaided(String msg) {
        showToast(msg);
    }

    @Override
    public void doConfirmPaySuccess() {
        showToast(getString(R.string.pay_success));
        toOrderDetail();
    }

    @Override
    public void paySuccess(PayResultBean bean) {
        // Passes the payment result to the result screen as JSON and closes this screen.
        Intent intent = new Intent(this, PayStatusActivity.class);
        intent.putExtra("sn", bean.getSn());
        intent.putExtra("orderDetail", JsonUtil.toJson(bean));
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the web view that showed the agreement.
        mWebView.destroy();
    }

    /**
     * args：0 委托书编号，1 售电公司，2 余额是否充足("true"/"false")，3 电量，4 套餐编码，5 交易单元，6 预览单号，
     * 7 公司ID，8 验证手机，9 超量原因，10 保证金，11 合同金额，12 合计，13 余额，14 签约地址，15 手机号
     */
    public static void start(Context context, String[] args) {
        Intent intent = new Intent(context, OrderProtocolActivity.class);
        intent.putExtra(PARAMS, args);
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
