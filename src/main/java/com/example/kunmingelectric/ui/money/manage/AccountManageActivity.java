/*
 * Shows the user's bank signing details for a fund account: initData asks the presenter for the
 * sign detail, and the presenter answers through getSignDetailSuccess or fail on this view.
 * getSignDetailSuccess chooses a layout from the returned sign status. When signed it fills twelve
 * CommonItem rows; otherwise it shows the status panel with an image and tip text. Separately,
 * every onResume reports a page-load event named after the action bar title. The back button in
 * the action bar is the only click this screen handles.
 */
package com.example.kunmingelectric.ui.money.manage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.money.AccountManageBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.widget.CommonItem;

import java.io.IOException;

/**
 * Acts both as the contract's view, receiving presenter results, and as the click listener for its
 * own widgets.
 */
public class AccountManageActivity extends BaseActivity<AccountManagePresenter>
        implements AccountManageContract.View, View.OnClickListener {

    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;

    @BindView(R.id.ci_account_manage_bank_name)
    CommonItem mCiAccountManageBankName; // 签约银行
    @BindView(R.id.ci_account_manage_bank_account)
    CommonItem mCiAccountManageBankAccount; // 账户类型
    @BindView(R.id.ci_account_manage_bank_customer)
    CommonItem mCiAccountManageBankCustomer; // 客户类型
    @BindView(R.id.ci_account_manage_user_account)
    CommonItem mCiAccountManageUserAccount; // 资金账号
    @BindView(R.id.ci_account_manage_user_name)
    CommonItem mCiAccountManageUserName; // 客户姓名
    @BindView(R.id.ci_account_manage_user_type)
    CommonItem mCiAccountManageUserType; // 证件类型
    @BindView(R.id.ci_account_manage_user_number)
    CommonItem mCiAccountManageUserNumber; // 证件号码
    @BindView(R.id.ci_account_manage_account_account)
    CommonItem mCiAccountManageAccountAccount; // 银行账户
    @BindView(R.id.ci_account_manage_account_bank)
    CommonItem mCiAccountManageAccountBank; // 银行
    @BindView(R.id.ci_account_manage_account_name)
    CommonItem mCiAccountManageAccountName; // 支行名称
    @BindView(R.id.ci_account_manage_account_number)
    CommonItem mCiAccountManageAccountNumber; // 银行行号
    @BindView(R.id.ci_account_manage_account_address)
    CommonItem mCiAccountManageAccountAddress; // 支行地址
    @BindView(R.id.iv_account_manage)
    ImageView mIvAccountManage; // 签约状态图片
    @BindView(R.id.tv_account_manage_content)
    TextView mTvAccountManageContent; // 签约状态提示
    @BindView(R.id.llyt_account_manage_empty)
    LinearLayout mLlytAccountManageEmpty; // 非已签约状态布局

    @Override
    protected void initPresenter() {
        // mPresenter is dereferenced in initData, so it must be set before that call.
        mPresenter = new AccountManagePresenter();
    }

    @Override
    protected void initView() {
        mTvActionBarTitle.setText(getString(R.string.str_account_manage_title));

        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the text the action bar title holds at this point, which initView sets, as the page
        // name; the event is sent on every resume, not only the first.
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    protected void initData() {
        // The only data request of this screen; its result comes back through getSignDetailSuccess
        // or fail.
        mPresenter.getSignDetail();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_account_manage;
    }

    @Override
    public void onClick(View v) {
        // Drops a click that ClickUtil judges to follow too soon after the previous one, so a
        // quick double tap is handled once.
        if (ClickUtil.isDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.frame_actionBar_back) {
            finish();
        }
    }

    private void initListener() {
        // 返回
        mFrameActionBarBack.setOnClickListener(this);
    }

    @Override
    public void getSignDetailSuccess(AccountManageBean data) {
        // A null bean leaves the screen as it was, with no status panel change and no message.
        if (data != null) {
            // Status codes: 1 signed, 2 signing, 3 not signed, 4 failed; any other value falls to
            // default and changes nothing.
            switch (data.signStatus) {
                case 1: // 已签
                    mLlytAccountManageEmpty.setVisibility(View.GONE);
                    // Rows map one to one onto bean fields, from signing bank down to branch
                    // address.
                    mCiAccountManageBankName.setValue(data.signBank);
                    mCiAccountManageBankAccount.setValue(data.accountType);
                    mCiAccountManageBankCustomer.setValue(data.clientType);
                    mCiAccountManageUserAccount.setValue(data.fundAccount);
                    mCiAccountManageUserName.setValue(data.clientChineseName);
                    mCiAccountManageUserType.setValue(data.certType);
                    mCiAccountManageUserNumber.setValue(data.certNo);
                    mCiAccountManageAccountAccount.setValue(data.bankAccount);
                    mCiAccountManageAccountBank.setValue(data.bankName);
                    mCiAccountManageAccountName.setValue(data.subbranchBankName);
                    mCiAccountManageAccountNumber.setValue(data.bankNo);
                    mCiAccountManageAccountAddress.setValue(data.subbranchBankAddress);
                    break;
                case 2: // 签约中
                    mLlytAccountManageEmpty.setVisibility(View.VISIBLE);
                    mIvAccountManage.setImageResource(R.mipmap.ic_signing);
                    mTvAccountManageContent.setText(getString(R.string.str_sign_tip_signing));
                    break;
                case 3: // 未签
                    mLlytAccountManageEmpty.setVisibility(View.VISIBLE);
                    mIvAccountManage.setImageResource(R.mipmap.ic_not_sign);
                    mTvAccountManageContent.setText(getString(R.string.str_sign_tip_not_sign));
                    break;
                case 4: // 签约失败
                    // The failure reason from the server is put into the tip resource's format
                    // string before any view changes; this is the only case whose tip text carries
                    // server data.
                    String result = String.format(getString(R.string.str_sign_tip_sign_failed), data.signFailedReason);
                    mLlytAccountManageEmpty.setVisibility(View.VISIBLE);
                    mIvAccountManage.setImageResource(R.mipmap.ic_sign_failed);
                    mTvAccountManageContent.setText(result);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void fail(String msg) {
        // Shows the presenter's failure message as a toast; the screen itself is left unchanged.
        showToast(msg);
    }

    public void setActivityName(String activityName) {
        PageLoadParams params = new PageLoadParams();
        params.setTitle(activityName);
        params.setEvent("PageLoad");
        // The stored uid defaults to an empty string when none is saved, and the cast expects the
        // stored value to be a String.
        String uid = (String) mSpUtil.getData("login_user_uid", "");
        params.setUUID(uid);
        // Both callbacks are empty, so the event is only sent: neither a failure nor a result
        // changes this screen.
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String s, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult baseResult) {

            }
        });
    }
}
