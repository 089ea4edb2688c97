/*
 * Fund-information menu with three entries that open the bill list, the balance screen and account
 * management when tapped. It has no presenter and loads no data, so initPresenter and initData are
 * both empty. The static start helper launches it from any Context, and each onResume reports a
 * page-load event with the action-bar title and the stored user uid.
 */
package com.example.kunmingelectric.ui.me.view;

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
import com.example.kunmingelectric.ui.money.manage.AccountManageActivity;
import com.example.kunmingelectric.utils.OkhttpManager;

import java.io.IOException;

/**
 * 资金信息
 */
public class ActivityFundInfo extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionTitle;
    @BindView(R.id.fund_info_tv_bill)
    TextView mTvBill;
    @BindView(R.id.fund_info_tv_balance)
    TextView mTvBalance;
    @BindView(R.id.fund_info_tv_manage)
    TextView mTvManage;

    /**
     * Left empty, so mPresenter is never set; nothing on this screen calls a presenter.
     */
    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        mFlBack.setOnClickListener(this);
        mTvBill.setOnClickListener(this);
        mTvBalance.setOnClickListener(this);
        mTvManage.setOnClickListener(this);
        mTvActionTitle.setText(getString(R.string.me_txt_income_outcome_info));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_fund_info;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the bill list or the balance screen sends
        // another page-load report.
        setActivityName(mTvActionTitle.getText().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frame_actionBar_back:
                finish();
                break;
            case R.id.fund_info_tv_bill:
                BillListActivity.start(this);
                break;
            case R.id.fund_info_tv_balance:
                BalanceActivity.start(this);
                break;
            case R.id.fund_info_tv_manage:
                // Unlike the bill and balance entries, account management is opened with an
                // explicit Intent rather than through a static start helper.
                startActivity(new Intent(this, AccountManageActivity.class));
                break;
        }
    }

    public static void start(Context context) {
        // No extras are passed, since this screen reads nothing from its Intent.
        context.startActivity(new Intent(context, ActivityFundInfo.class));
    }

    // 统计页面访问 start
    public void setActivityName(String name) {
        // Same page-load report as the other screens: the title, the event name "PageLoad" and the
        // stored uid are posted, and both callbacks ignore the result.
        PageLoadParams params = new PageLoadParams();
        params.setTitle(name);
        params.setEvent("PageLoad");
        params.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String errorMsg, IOException e) {
            }

            @Override
            public void requestSuccess(BaseResult result) {
            }
        });
    }
    // 统计页面访问 end
}
