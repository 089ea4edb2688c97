/*
 * Resolves the outcome of a payment by asking the presenter for the status of the order whose sn
 * arrives in the intent. Success opens PayResultActivity with the order JSON it was given, failure
 * opens the order's detail page, and an error shows a toast. initData reads both intent extras:
 * the sn used for the query, and a JSON order detail reused for navigation. One click handler
 * serves all three controls, and the back bar and home button both start MainActivity with
 * position 0. A page view is reported on every resume.
 */
package com.example.kunmingelectric.ui.order.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.order.PayResultBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.order.contract.PayStatusContract;
import com.example.kunmingelectric.ui.order.presenter.PayStatusPresenter;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.JsonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;

import java.io.IOException;

public class PayStatusActivity extends BaseActivity<PayStatusPresenter> implements PayStatusContract.View, View.OnClickListener {

    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.tv_pay_status)
    TextView mTvPayStatus;             //支付状态
    @BindView(R.id.btn_pay_status_home)
    Button mBtnPayStatusHome;
    @BindView(R.id.btn_pay_check_order)
    Button mBtnPayCheckOrder;
    /**
     * The order sn sent to the presenter for the status lookup.
     */
    private String mOrderSn;

    /**
     * Kept as raw JSON and parsed only when a navigation needs the sn; it is also forwarded
     * unchanged to PayResultActivity.
     */
    private String mOrderDetail; //支付后返回的订单数据

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_status;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PayStatusPresenter();
    }

    @Override
    protected void initView() {
        mTvActionBarTitle.setText(getString(R.string.str_pay_status_title));
        initListener();
    }

    //上报页面访问
    @Override
    protected void onResume() {
        super.onResume();
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    protected void initData() {
        mOrderSn = getIntent().getStringExtra("sn");
        mOrderDetail = getIntent().getStringExtra("orderDetail");

        // The status query starts once both extras are read; its answer comes back through
        // orderPaySuccess, orderPayFailed or Failed.
        mPresenter.getOrderStatus(mOrderSn);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Taps that ClickUtil treats as a double click are ignored, so a quick double tap
        // navigates once.
        if (ClickUtil.isDoubleClick()) {
            return;
        }

        // The intent is built before the switch even though only the back and home cases use it.
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("position", 0);
        switch (view.getId()) {
            // The back bar falls through to the home case, so it opens MainActivity instead of
            // returning to the previous screen.
            case R.id.frame_actionBar_back:
            case R.id.btn_pay_status_home:
                startActivity(intent);
                finish();
                break;
            case R.id.btn_pay_check_order:
                //跳转到订单详情
                PayResultBean bean = JsonUtil.getObject(mOrderDetail, PayResultBean.class);
                OrderDetailActivity.start(mContext,bean.getSn(),"");
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化点击
     */
    private void initListener() {
        mFrameActionBarBack.setOnClickListener(this);
        mBtnPayStatusHome.setOnClickListener(this);
        mBtnPayCheckOrder.setOnClickListener(this);
    }

    /**
     * 支付成功，跳转到支付结果界面
     */
    @Override
    public void orderPaySuccess() {
        // mOrderDetail is passed unchanged; it is the same JSON format PayResultActivity parses
        // under its own key.
        PayResultActivity.start(mContext,mOrderDetail);
        finish();
    }

    /**
     * 支付失败，跳转到订单详情
     */
    @Override
    public void orderPayFailed() {
        // With no order detail there is no sn to open, so the activity stays on this screen.
        if(!TextUtils.isEmpty(mOrderDetail)){
            PayResultBean bean = JsonUtil.getObject(mOrderDetail, PayResultBean.class);
            OrderDetailActivity.start(mContext,bean.getSn(),"");
            finish();
        }

    }

    @Override
    public void Failed(String msg) {
        // The error message is shown as a toast and no navigation happens.
        showToast(msg);
    }

    /**
     * 上报页面访问
     */
    public void setActivityName(String name){

        PageLoadParams params  =  new PageLoadParams();
        params.setTitle(name);
        params.setEvent("PageLoad");

        // The user id is read from stored preferences, with an empty string as the default.
        String  userId = (String) mSpUtil.getData("login_user_uid","");
        params.setUUID(userId);
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String errorUrl, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult baseResult) {

            }
        });
    }
}
