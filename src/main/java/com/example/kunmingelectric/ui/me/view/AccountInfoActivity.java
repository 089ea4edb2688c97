/*
 * Shows the logged-in user's account details and lets the user log out or open one of two
 * agreement pages in a web view. initData asks AccountInfoPresenter for the user, and the
 * presenter answers through getUserInfoSuccess or failed. Confirming the logout dialog calls the
 * presenter's logout. When that succeeds, stored preferences are cleared, the result code
 * LOGOUT_SUCCESS is set and the screen closes. Every onResume reports a page-load event that
 * carries the action-bar title and the stored user uid.
 */
package com.example.kunmingelectric.ui.me.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.me.UserDetailBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.dialog.ConfirmDialog;
import com.example.kunmingelectric.ui.login.view.WebViewAgreement;
import com.example.kunmingelectric.ui.me.contract.AccountInfoContract;
import com.example.kunmingelectric.ui.me.presenter.AccountInfoPresenter;
import com.example.kunmingelectric.utils.OkhttpManager;

import java.io.IOException;

/**
 * 账户信息页面
 */
public class AccountInfoActivity extends BaseActivity<AccountInfoPresenter>
        implements AccountInfoContract.View, View.OnClickListener {

    /**
     * Result code passed to the launching screen through setResult when logout succeeds, so that
     * screen can tell a logout from a plain back press.
     */
    public static final int LOGOUT_SUCCESS = 3;
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mActionBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionTitle;
    @BindView(R.id.account_info_tv_account_type)
    TextView mTvAccountType;
    @BindView(R.id.account_info_tv_transaction_unit)
    TextView mTvTransactionUnit;
    @BindView(R.id.account_info_tv_username)
    TextView mTvUsername;
    @BindView(R.id.account_info_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.account_info_tv_logout)
    TextView mTvLogout;
    @BindView(R.id.tv_web_text1)
    TextView tvWebText1;
    @BindView(R.id.tv_web_text2)
    TextView tvWebText2;

    @Override
    protected void initPresenter() {
        mPresenter = new AccountInfoPresenter();
    }

    @Override
    protected void initView() {
        mTvActionTitle.setText(getString(R.string.account_info));
        mActionBack.setOnClickListener(this);
        mTvLogout.setOnClickListener(this);
        tvWebText1.setOnClickListener(this);
        tvWebText2.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The title is read back from the view that initView has already filled, so the reported
        // page name always matches the title on screen.
        setActivityName(mTvActionTitle.getText().toString());
    }

    @Override
    protected void initData() {
        mPresenter.getUserInfo();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_account_info;
    }

    @Override
    public void getUserInfoSuccess(UserDetailBean bean) {
        if (bean != null) {
            // Only the value 1 maps to the main-account label; every other value, including
            // unexpected ones, shows the sub-account label.
            mTvAccountType.setText(bean.getAccountTypeEnum() == 1 ? "主账号" : "子账号");
            mTvTransactionUnit.setText(bean.getTxUnitNum());
            mTvUsername.setText(bean.getAccount());
            mTvPhone.setText(bean.getPhone());
        }
    }

    @Override
    public void logoutSuccess(String message) {
        showToast(message);
        // Preferences are cleared before finish, so stored login data, including the uid used for
        // page-load reports, is already gone when the caller handles LOGOUT_SUCCESS.
        mSpUtil.clear();
        setResult(LOGOUT_SUCCESS);
        finish();
    }

    @Override
    public void failed(String message) {
        showToast(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frame_actionBar_back:
                finish();
                break;
            case R.id.account_info_tv_logout:
                logout();
                break;
            case R.id.tv_web_text1:
                WebViewAgreement.skip(mContext, "https://mall.example/app/static/direction-for-use.html", "使用协议");
                break;
            case R.id.tv_web_text2:
                WebViewAgreement.skip(mContext, "https://mall.example/app/static/user-privacy-policy.html", "隐私政策");
                break;
        }
    }

    private void logout() {
        // The presenter's logout runs only from the confirm button; closing the dialog any other
        // way leaves the session untouched.
        new ConfirmDialog.Builder(this).setText("退出当前账号？")
                .setClickConfirmListener(view -> mPresenter.logout())
                .create().show();
    }

    // 统计页面访问 start
    public void setActivityName(String name) {
        // Builds a "PageLoad" event from the page title and the uid stored under "login_user_uid",
        // which falls back to an empty string if absent, then posts it through OkhttpManager. Both
        // callbacks are empty, so the outcome of the report never changes the page.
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
