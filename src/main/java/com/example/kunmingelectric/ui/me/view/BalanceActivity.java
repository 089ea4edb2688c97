/*
 * Shows the logged-in account name and the current fund balance. The name is read at once in
 * initView from the LoginUserBean JSON saved under "login_user_bean". The balance arrives later:
 * initData asks BalancePresenter for it, then getFundBalanceSuccess formats it into the credit
 * text, or failed shows a toast. Each onResume reports a page-load event.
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
import com.example.common.bean.response.bill.BalanceBean;
import com.example.common.bean.response.login.LoginUserBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.me.contract.BalanceContract;
import com.example.kunmingelectric.ui.me.presenter.BalancePresenter;
import com.example.kunmingelectric.utils.JsonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;

import java.io.IOException;

public class BalanceActivity extends BaseActivity<BalancePresenter>
        implements BalanceContract.View, View.OnClickListener {

    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionTitle;
    @BindView(R.id.balance_tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.balance_tv_credit)
    TextView mTvCredit;

    @BindView(R.id.balance_tv_recharge)
    TextView mTvRecharge;
    @BindView(R.id.balance_tv_cash_out)
    TextView mTvCashOut;

    @Override
    protected void initPresenter() {
        mPresenter = new BalancePresenter();
    }

    @Override
    protected void initView() {
        mFlBack.setOnClickListener(this);
        mTvActionTitle.setText(getString(R.string.balance));
        mTvRecharge.setOnClickListener(this);
        mTvCashOut.setOnClickListener(this);
        // The name comes from the login data saved in preferences (an empty string if the key is
        // missing), not from a server request, so it shows the account as it was at login.
        LoginUserBean userBean = JsonUtil.getObject((String) mSpUtil.getData("login_user_bean", ""), LoginUserBean.class);
        mTvUserName.setText(userBean.getAccount());
    }

    @Override
    protected void initData() {
        // The balance text stays at its layout default until the presenter answers through
        // getFundBalanceSuccess or failed.
        mPresenter.getFundBalance();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_balance;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setActivityName(mTvActionTitle.getText().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.balance_tv_recharge:

                break;
            case R.id.balance_tv_cash_out:

                break;
            case R.id.frame_actionBar_back:
                finish();
                break;
        }
    }

    @Override
    public void getFundBalanceSuccess(BalanceBean balanceBean) {
        if (balanceBean != null) {
            // The balance is inserted into the balance_txt_credit format string; a null bean
            // leaves the previous text in place.
            mTvCredit.setText(String.format(getString(R.string.balance_txt_credit), balanceBean.getBalance()));
        }
    }

    @Override
    public void failed(String message) {
        showToast(message);
    }

    /**
     * Starts with no extras, because everything shown comes from preferences or the presenter.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BalanceActivity.class));
    }

    // 统计页面访问 start
    public void setActivityName(String name) {
        // Page-load report built from the title, the event name "PageLoad" and the stored uid;
        // both callbacks are empty, so the result is ignored.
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
