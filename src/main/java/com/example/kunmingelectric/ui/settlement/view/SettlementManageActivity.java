/*
 * Shows the settlement management page, with a back button and two entries that each open
 * SettlementListActivity with a different list type. BaseActivity drives setup through
 * getContentView, initPresenter, initView and initData. Only initView does work here: it wires the
 * click listeners, sets the title and reports a page-load event through setActivityName.
 */
package com.example.kunmingelectric.ui.settlement.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.OkhttpManager;

import java.io.IOException;

/**
 * 功能　　　:  结算单管理
 *
 */

public class SettlementManageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvPageTitle;
    @BindView(R.id.settlement_management_tv_balance)
    TextView mTvBalance;
    @BindView(R.id.settlement_management_tv_electric_fee)
    TextView mTvElectricFee;


    @Override
    protected int getContentView() {
        return R.layout.activity_settlement_management;
    }

    /**
     * No presenter is created here, so this class never sets mPresenter.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        mFlBack.setOnClickListener(this);
        mTvElectricFee.setOnClickListener(this);
        mTvBalance.setOnClickListener(this);
        mTvPageTitle.setText("结算单管理");
        // The title is read back from the view right after it is set, so the reported page name
        // matches the displayed one.
        setActivityName(mTvPageTitle.getText().toString());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view ID; a view not listed falls through the switch and does
        // nothing.
        switch (v.getId()){
            case R.id.frame_actionBar_back:
                finish();
                break;
            case R.id.settlement_management_tv_balance:
                //余额结算单列表
                SettlementListActivity.start(this,SettlementListActivity.TYPE_DIFFERENCES);
                break;
            case R.id.settlement_management_tv_electric_fee:
                //电费结算单列表
                SettlementListActivity.start(this,SettlementListActivity.TYPE_POWER_GRID);
                break;
        }
    }

    public static void start(Context context) {
       context.startActivity(new Intent(context, SettlementManageActivity.class));
    }

    /**
     * Builds a PageLoad event carrying the title and the user id stored under login_user_uid, then
     * sends it through OkhttpManager. Both callbacks are empty, so whether the report succeeds or
     * fails has no effect on the page.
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
}
