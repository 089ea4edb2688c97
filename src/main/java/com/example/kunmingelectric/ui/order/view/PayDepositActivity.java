/*
 * Shows the order number and total amount of an order passed in as JSON. The pay button sends that
 * order's sn to the presenter. A successful payment opens PayResultActivity with the result
 * serialized back to JSON and closes this screen, while a failure only shows a toast. onClick
 * reads mOrderBean, so it relies on initData having parsed the order first. On every resume a
 * page-view event titled with the action bar text is reported.
 */
package com.example.kunmingelectric.ui.order.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.order.OrderBean;
import com.example.common.bean.response.order.PayResultBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.order.contract.PayContact;
import com.example.kunmingelectric.ui.order.presenter.PayPresenter;
import com.example.kunmingelectric.utils.JsonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PayDepositActivity extends BaseActivity<PayPresenter> implements PayContact.View {


    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.tv_sn)
    TextView mTvSn;
    @BindView(R.id.tv_deposit)
    TextView mTvDeposit;

    /**
     * The intent extra key shared by start() and initData(); both must use the same key or the
     * order is not found.
     */
    private static final String PARAMS = "params";

    private OrderBean mOrderBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_deposit;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PayPresenter();
    }

    @Override
    protected void initView() {
        mFrameActionBarBack.setOnClickListener(view -> finish());
        mTvActionBarTitle.setText(resource(R.string.pay_deposit));
    }

    //上报页面访问
    @Override
    protected void onResume() {
        super.onResume();
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    protected void initData() {
        // The extra holds the order as a JSON string; start() is the entry shown that puts it
        // there.
        mOrderBean=JsonUtil.getObject(getIntent().getStringExtra(PARAMS), OrderBean.class);
        // pay_sn and pay_amount are format strings, and the sn and total amount fill their
        // placeholders.
        mTvSn.setText(String.format(resource(R.string.pay_sn),mOrderBean.getSn()));
        mTvDeposit.setText(String.format(resource(R.string.pay_amount), mOrderBean.getTotalAmount()));
    }


    @OnClick(R.id.btn_pay)
    public void onClick(View v) {
        // Only the order sn is sent for payment; the capacity of 8 is just the map's initial size.
        Map<String, Object> params = new HashMap<>(8);
        params.put("sn", mOrderBean.getSn());
        mPresenter.pay(params);
    }

    private String resource(@StringRes int id) {
        return getResources().getString(id);
    }

    /**
     * Callers pass the order already serialized to JSON, and initData parses it back into an
     * OrderBean.
     */
    public  static  void  start(Context context,String params){
        Intent intent=new Intent(context, PayDepositActivity.class);
        intent.putExtra(PARAMS,params);
        context.startActivity(intent);
    }

    @Override
    public void paySuccess(PayResultBean bean) {
          // The result travels as JSON under PayResultActivity's own extra key; finish() removes
          // this screen so back does not return to the deposit page.
          PayResultActivity.start(mContext, JsonUtil.toJson(bean));
          finish();
    }

    @Override
    public void fail(String msg) {
        showToast(msg);
    }

    /**
     * 上报页面访问
     */
    public void setActivityName(String name){

        PageLoadParams params  =  new PageLoadParams();
        params.setTitle(name);
        params.setEvent("PageLoad");

        // The user id comes from stored preferences, with an empty string passed as the default.
        String  userId = (String) mSpUtil.getData("login_user_uid","");
        params.setUUID(userId);
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String errorMsg, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult baseResult) {

            }
        });
    }
}
