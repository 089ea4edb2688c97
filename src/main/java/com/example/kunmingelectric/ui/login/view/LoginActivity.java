/*
 * Runs the login screen in two modes: account, password and image captcha, or account and an SMS
 * code sent to the phone bound to the account. Clicks start LoginPresenter calls, and the
 * presenter answers through the LoginContract.View callbacks here. These callbacks keep the
 * captcha and SMS keys and store the token, the user and the authority map through mSpUtil. The
 * SMS path has two steps: getVerifyPhoneNumber leads to getPhoneSuccess, which then calls
 * sendVerifyCode. The sign status check and the authority load can finish in either order, and
 * mSignPending with mLoggedIn closes the screen only after both are done.
 */
package com.example.kunmingelectric.ui.login.view;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.event.LoginSuccessEvent;
import com.example.common.bean.request.LoginDto;
import com.example.common.bean.request.LoginPhoneDto;
import com.example.common.bean.response.login.CaptchaBean;
import com.example.common.bean.response.login.LoginUserBean;
import com.example.common.bean.response.login.PhoneVerifyCodeBean;
import com.example.common.bean.response.login.SignStatusBean;
import com.example.common.bean.response.login.UserAuthBean;
import com.example.common.bean.response.me.UserDetailBean;
import com.example.common.bean.response.order.ProtocolBean;
import com.example.common.utils.Base64Util;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.dialog.LoginPhoneUrlDialog;
import com.example.kunmingelectric.dialog.ProtocolDialog;
import com.example.kunmingelectric.dialog.RegisterDialog;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.other.Constant;
import com.example.kunmingelectric.ui.login.contract.LoginContract;
import com.example.kunmingelectric.ui.login.presenter.LoginPresenter;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.JsonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.utils.RSAUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * @Des：登录（账号+密码+图形验证码，或账号+短信验证码）
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {

    /**
     * Login types and channel sent in LoginDto / LoginPhoneDto; the stand-in server uses the same values.
     */
    public static final int TYPE_PASSWORD = 1;
    public static final int TYPE_CODE = 2;
    public static final int CHANNEL_APP = 1;
    /**
     * Sent as LoginDto.platform with every login.
     */
    private static final String PLATFORM = "Android";

    private TextView mTvTitle;
    private TextView mTvModePassword;
    private TextView mTvModeCode;
    private EditText mEtAccount;
    private LinearLayout mLlPassword;
    private EditText mEtPassword;
    private EditText mEtCaptcha;
    private ImageView mIvCaptcha;
    private LinearLayout mLlCode;
    private TextView mTvPhone;
    private EditText mEtCode;
    private Button mBtnSendCode;

    /**
     * Set by switchMode; login() reads it to choose which fields to check and send.
     */
    private boolean mIsCodeMode;
    /**
     * Key of the shown captcha, sent back as LoginDto.uuid; a captcha serves one try.
     */
    private String mCaptchaKey;
    /**
     * The phone number from getPhoneSuccess that the code is sent to; it is also shown in
     * mTvPhone.
     */
    private String mPhone;
    /**
     * Null until getPhoneVerifyCodeSuccess stores the key of a sent code; code-mode login is
     * refused while it is null.
     */
    private String mVcKey;
    /**
     * Set from checkLoginProtocol's 402 on the io thread: 2 means an updated protocol.
     */
    private int mProtocolType;
    /**
     * Kept in a field so onDestroy can cancel it.
     */
    private CountDownTimer mTimer;
    /**
     * After the protocol step the sign status is asked while the auths load; the screen closes when both are in.
     */
    private boolean mSignPending;
    /**
     * Set once the authority map is saved; signChecked reads it to decide whether to close.
     */
    private boolean mLoggedIn;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new LoginPresenter();
    }

    @Override
    protected void initView() {
        mTvTitle = findViewById(R.id.tv_actionBar_title);
        mTvModePassword = findViewById(R.id.tv_login_mode_password);
        mTvModeCode = findViewById(R.id.tv_login_mode_code);
        mEtAccount = findViewById(R.id.et_login_account);
        mLlPassword = findViewById(R.id.ll_login_password);
        mEtPassword = findViewById(R.id.et_login_password);
        mEtCaptcha = findViewById(R.id.et_login_captcha);
        mIvCaptcha = findViewById(R.id.iv_login_captcha);
        mLlCode = findViewById(R.id.ll_login_code);
        mTvPhone = findViewById(R.id.tv_login_phone);
        mEtCode = findViewById(R.id.et_login_code);
        mBtnSendCode = findViewById(R.id.btn_login_send_code);
        // This title text is what onResume later reports as the page name.
        mTvTitle.setText(getString(R.string.login_title));
        // One listener serves all these views; onClick tells them apart by id.
        for (int id : new int[]{R.id.frame_actionBar_back, R.id.tv_login_mode_password, R.id.tv_login_mode_code,
                R.id.iv_login_captcha, R.id.btn_login_send_code, R.id.btn_login, R.id.tv_login_register, R.id.tv_login_register_h5,
                R.id.tv_login_use, R.id.tv_login_privacy}) {
            findViewById(id).setOnClickListener(this);
        }
        // Starts in password mode, which matches the captcha that initData loads.
        switchMode(false);
    }

    @Override
    protected void initData() {
        // A captcha is loaded on open because password login sends its key as uuid.
        mPresenter.getCaptcha();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page-load event on every resume, not only the first.
        setActivityName(mTvTitle.getText().toString());
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from writing to the button after the screen is
        // gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Drops the click when ClickUtil.isDoubleClick reports a repeat.
        if (ClickUtil.isDoubleClick()) return;
        switch (v.getId()) {
            case R.id.frame_actionBar_back:
                finish();
                break;
            case R.id.tv_login_mode_password:
                switchMode(false);
                break;
            case R.id.tv_login_mode_code:
                switchMode(true);
                break;
            case R.id.iv_login_captcha:
                // Tapping the image asks for a new captcha; getCaptchaSuccess then replaces the
                // key and the image together.
                mPresenter.getCaptcha();
                break;
            case R.id.btn_login_send_code:
                // The phone bound to the account is looked up first; getPhoneSuccess sends the code.
                if (TextUtils.isEmpty(account())) {
                    showToast(getString(R.string.login_input_account));
                    return;
                }
                LoginPhoneDto phoneDto = new LoginPhoneDto();
                // Only username and channel go out at this step, because the phone is not known
                // yet.
                phoneDto.username = account();
                phoneDto.channel = CHANNEL_APP;
                mPresenter.getVerifyPhoneNumber(phoneDto);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_login_register:
                new RegisterDialog().show(getSupportFragmentManager(), "register");
                break;
            case R.id.tv_login_register_h5:
                RegisterActivity.start(mContext);
                break;
            case R.id.tv_login_use:
                // Both protocol links open in WebViewAgreement with a fixed address and title.
                WebViewAgreement.skip(mContext, "https://mall.example/app/static/direction-for-use.html", "使用协议");
                break;
            case R.id.tv_login_privacy:
                WebViewAgreement.skip(mContext, "https://mall.example/app/static/user-privacy-policy.html", "隐私政策");
                break;
        }
    }

    private String account() {
        // Trimmed, so an account of only spaces counts as empty.
        return mEtAccount.getText().toString().trim();
    }

    private void switchMode(boolean codeMode) {
        // Only visibility changes, so text typed in the hidden mode is kept and reappears when the
        // user switches back.
        mIsCodeMode = codeMode;
        mTvModePassword.setSelected(!codeMode);
        mTvModeCode.setSelected(codeMode);
        mLlPassword.setVisibility(codeMode ? View.GONE : View.VISIBLE);
        mLlCode.setVisibility(codeMode ? View.VISIBLE : View.GONE);
    }

    private void login() {
        // The common fields are filled before validation; a toast stops the send without clearing
        // anything typed.
        LoginDto dto = new LoginDto();
        dto.account = account();
        dto.channel = CHANNEL_APP;
        dto.platform = PLATFORM;
        if (TextUtils.isEmpty(dto.account)) {
            showToast(getString(R.string.login_input_account));
            return;
        }
        if (mIsCodeMode) {
            dto.type = TYPE_CODE;
            // Code mode needs both the typed code and the key of a sent code; before any code is
            // sent, mVcKey is null and the code toast appears.
            dto.code = mEtCode.getText().toString().trim();
            dto.VCKey = mVcKey;
            if (TextUtils.isEmpty(dto.code) || mVcKey == null) {
                showToast(getString(R.string.login_input_code));
                return;
            }
        } else {
            dto.type = TYPE_PASSWORD;
            // The password is not trimmed, so leading or trailing spaces stay part of it.
            String password = mEtPassword.getText().toString();
            dto.captcha = mEtCaptcha.getText().toString().trim();
            // The captcha key is not checked here and is still null if no captcha has loaded.
            dto.uuid = mCaptchaKey;
            if (TextUtils.isEmpty(password) || TextUtils.isEmpty(dto.captcha)) {
                showToast(getString(R.string.login_input_password));
                return;
            }
            // Only the RSAUtil-encrypted form goes into the dto, and only after validation passes.
            dto.password = RSAUtil.encrypt(password);
        }
        // The result comes back later through the View callbacks, not as a return value.
        mPresenter.loginReal(dto);
    }

    /**
     * A 401 of the login screen's own requests must not clear the new token and open a second login.
     */
    @Override
    public void goToLogin() {
    }

    @Override
    public void setProtocolType(int loginType) {
        // Read later by loginProtocolSuccess, which marks the dialog as an update when the value
        // is 2.
        mProtocolType = loginType;
    }

    @Override
    public void getCaptchaSuccess(CaptchaBean captchaBean) {
        if (captchaBean == null) return;
        // The key must belong to the image on screen, so both are replaced in the same call.
        mCaptchaKey = captchaBean.key;
        // A null image becomes empty, so the substring below cannot throw.
        String img = captchaBean.img == null ? "" : captchaBean.img;
        // Everything up to the first comma is dropped, so "x,AB" decodes "AB". With no comma,
        // indexOf gives -1 and the whole string is decoded from index 0.
        mIvCaptcha.setImageBitmap(Base64Util.stringToBitmap(img.substring(img.indexOf(',') + 1)));
        // The typed answer belonged to the old image, so it is cleared.
        mEtCaptcha.setText("");
    }

    @Override
    public void checkSuccess(boolean pass) {
    }

    @Override
    public void loginSuccess() {
    }

    @Override
    public void checkSignStatusSuccess(SignStatusBean statusBean) {
        // A null bean gives no warning; only a status other than HAS_SIGN shows the toast, and the
        // flow continues either way.
        if (statusBean != null && statusBean.signStatus != Constant.Sign.HAS_SIGN) {
            showToast(getString(R.string.login_not_sign));
        }
        // Runs in both branches, so the warning never keeps the screen open.
        signChecked();
    }

    private void signChecked() {
        // Clearing the flag lets getUserAuthSuccess close the screen if the authorities arrive
        // after this.
        mSignPending = false;
        // Closes only if the authorities are already stored; otherwise getUserAuthSuccess finishes
        // later.
        if (mLoggedIn) finish();
    }

    @Override
    public void goToCheckSignStatus() {
        // runOnUiThread puts the flag write and the request on the main thread, whatever thread
        // calls this.
        runOnUiThread(() -> {
            // Set before the request, so an auth reply arriving meanwhile sees a pending check and
            // does not finish.
            mSignPending = true;
            mPresenter.checkSignStatus();
        });
    }

    @Override
    public void loginUserSuccess(LoginUserBean userBean) {
        // Saves the whole user as JSON and the id as a string; setActivityName reads the id back
        // under the same key.
        mSpUtil.putData("login_user_bean", JsonUtil.toJson(userBean));
        mSpUtil.putData("login_user_uid", String.valueOf(userBean.getUserId()));
    }

    @Override
    public void loginProtocolSuccess(ProtocolBean protocolBean) {
        // Agreeing sends accessProtocolReal with an empty map; cancelling only loads a new captcha
        // so the user can try again.
        new ProtocolDialog.Builder(this)
                .setProtocol(protocolBean == null || protocolBean.getContent() == null ? "" : protocolBean.getContent())
                .isUpdated(mProtocolType == 2)
                .setAgreeListener(v -> mPresenter.accessProtocolReal(new HashMap<>()), true)
                .setCancelListener(v -> mPresenter.getCaptcha())
                .create().show();
    }

    @Override
    public void loginFail(String msg) {
        showToast(msg);
        // A failed try uses up the captcha, so a fresh one is loaded.
        mPresenter.getCaptcha();
    }

    @Override
    public void accessProtocolSuccess() {
    }

    @Override
    public void saveToken(String token) {
        // Stored under the key RetrofitManager defines, in the shared preferences file.
        mSpUtil.putData(RetrofitManager.TOKEN, token);
    }

    @Override
    public void findBlackSuccess(int blackState) {
    }

    @Override
    public void getUserAuthSuccess(List<UserAuthBean> auths) {
        // Keyed by authorityName, so a duplicate name keeps the last entry; a null list stores an
        // empty map.
        HashMap<String, UserAuthBean> authMap = new HashMap<>();
        if (auths != null) {
            for (UserAuthBean auth : auths) {
                authMap.put(auth.authorityName, auth);
            }
        }
        // Saved as JSON through putHashMapData; getHashMapData reads it back as a HashMap.
        mSpUtil.putHashMapData("SpKeyAuthMap", authMap);
        // login_is_login is set only after the authorities are saved.
        mSpUtil.putData("login_is_login", true);
        // Subscribers to LoginSuccessEvent are told before this screen closes.
        EventBus.getDefault().post(new LoginSuccessEvent());
        mLoggedIn = true;
        // Waits while a sign check is in flight; signChecked then finishes the screen.
        if (!mSignPending) finish();
    }

    @Override
    public void getVerifySwitchSuccess(Boolean VerifySwitch) {
    }

    @Override
    public void getUserInfoSuccess(UserDetailBean userDetailBean) {
    }

    @Override
    public void getPhoneSuccess(String phone) {
        // The string "null" is treated like an empty phone, and a dialog is shown instead of
        // sending a code.
        if (TextUtils.isEmpty(phone) || "null".equals(phone)) {
            new LoginPhoneUrlDialog().show(getSupportFragmentManager(), "phone");
            return;
        }
        mPhone = phone;
        mTvPhone.setText(phone);
        LoginPhoneDto phoneDto = new LoginPhoneDto();
        // The second request carries the phone found by the first, with the same username and
        // channel.
        phoneDto.phone = mPhone;
        phoneDto.username = account();
        phoneDto.channel = CHANNEL_APP;
        mPresenter.sendVerifyCode(phoneDto);
    }

    @Override
    public void getPhoneVerifyCodeSuccess(PhoneVerifyCodeBean verifyCode) {
        if (verifyCode == null) return;
        // login() sends this key as LoginDto.VCKey.
        mVcKey = verifyCode.getVckey();
        // Disabled until the timer's onFinish re-enables it, so a second code cannot be asked for
        // during the countdown.
        mBtnSendCode.setEnabled(false);
        // 60000 ms in 1000 ms steps; integer division shows whole seconds, so 59999 ms left shows
        // 59.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnSendCode.setText(String.format(getString(R.string.login_code_timer), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mBtnSendCode.setEnabled(true);
                mBtnSendCode.setText(getString(R.string.login_send_code));
            }
        }.start();
    }

    @Override
    public void fail(String msg) {
        // Any failure also ends a pending sign check. If the authorities are already in,
        // signChecked then closes the screen.
        showToast(msg);
        signChecked();
    }

    public void setActivityName(String title) {
        // Sends a PageLoad event with the title and the stored user id, which is empty when none
        // has been saved.
        PageLoadParams pageLoadParams = new PageLoadParams();
        pageLoadParams.setTitle(title);
        pageLoadParams.setEvent("PageLoad");
        pageLoadParams.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        // Both callbacks are empty, so the report's result and any failure are ignored.
        OkhttpManager.setPageLoad(pageLoadParams, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String error, IOException e) {
            }

            @Override
            public void requestSuccess(BaseResult result) {
            }
        });
    }
}
