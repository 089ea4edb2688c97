/*
 * Shows a completed payment. It parses a PayResultBean from the JSON extra, fills in the create
 * time, pay time and order number, and offers two exits: the home screen, or the order's detail
 * page. initView parses mBean, and both initData and the order button read it afterwards. The
 * icon, label and colour are fixed to the success state and do not depend on the bean's contents.
 */
package com.example.kunmingelectric.ui.order.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseApplication;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.order.PayResultBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.utils.JsonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;

import java.io.IOException;

/**
 * 支付结果界面
 */

public class PayResultActivity extends BaseActivity {
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.btn_back_home)
    Button mBtnBackHome;
    @BindView(R.id.btn_order_pay)
    Button mBtnOrderPay;
    @BindView(R.id.img_pay_result)
    ImageView mImgPayResult;
    @BindView(R.id.tv_pay_result)
    TextView mTvPayResult;
    private PayResultBean mBean;

    /**
     * The extra key read in initView and written by start(); callers such as PayDepositActivity
     * and PayStatusActivity supply only the JSON value.
     */
    private static final String   ORDER_DETAIL="orderDetail";


    private String resource(@StringRes int id) {
        return getResources().getString(id);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // mBean must be set here, before initData fills the text fields and before the order
        // button reads its sn.
        mBean= JsonUtil.getObject(getIntent().getStringExtra(ORDER_DETAIL),PayResultBean.class);
        mFrameActionBarBack.setOnClickListener(view -> {
            finish();
        });
        mTvActionBarTitle.setText(resource(R.string.pay_success));

        // The image, label and colour are always the success variants; nothing in the bean changes
        // them.
        mImgPayResult.setImageResource(R.mipmap.ic_pay_result_ok);
        mTvPayResult.setText(resource(R.string.pay_success));
        mTvPayResult.setTextColor(getResources().getColor(R.color.color_black_363636));
        mBtnOrderPay.setText(resource(R.string.pay_into_order));
    }

    //上报页面访问
    @Override
    protected void onResume() {
        super.onResume();
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @OnClick({R.id.btn_back_home, R.id.btn_order_pay})
    public void onClick(View view) {
        // Only these two ids are bound to this handler, so any other id is treated as the order
        // button.
        if (view.getId() == R.id.btn_back_home) {
            // Unlike the other branch, this one does not call finish() itself.
            startActivity(new Intent(PayResultActivity.this, MainActivity.class));
            //并移除其他已创建的界面
            BaseApplication.finishOtherActivity(MainActivity.class);
        } else {   //跳转到订单详情
           // Opens the detail page for this payment's order sn.
           OrderDetailActivity.start(mContext,mBean.getSn(),"");
            finish();
        }
    }

    @Override
    protected void initData() {
        mTvCreateTime.setText(mBean.getCreateTime());
        mTvPayTime.setText(mBean.getPayTime());
        mTvOrderNumber.setText(mBean.getSn());
    }

    /**
     * mparams must be a PayResultBean serialized to JSON, because initView parses it with that
     * type.
     */
    public static void start(Context context,String mparams) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra(ORDER_DETAIL, mparams);
        context.startActivity(intent);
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
