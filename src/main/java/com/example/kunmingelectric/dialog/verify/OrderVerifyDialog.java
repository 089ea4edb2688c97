/*
 * Confirms an order action either by an SMS code or by a signing QR code, showing one of four
 * panels chosen by mType: 1 method choice, 2 SMS code entry, 3 QR authorisation, 4 failure with
 * retry. newInstance stores the SignQrDto and the starting type in the arguments, and initView
 * reads them, draws the panel through setViewByType and wires every button to onClick. Clicks call
 * OrderVerifyPresenter, and its callbacks store shared state such as mSmsCode and mQrBean or
 * switch panels. The phone option opens a separate VerifyNewPhoneDialog whose send, verify and
 * dismiss callbacks reuse the same presenter and fields. Results reach the host through
 * OnVerifyListener.
 */
package com.example.kunmingelectric.dialog.verify;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseDialogFragment;
import com.example.common.bean.request.SendSmsDto;
import com.example.common.bean.request.SignQrDto;
import com.example.common.bean.request.VerifySmsDto;
import com.example.common.bean.response.order.VerifySmsBean;
import com.example.common.bean.response.wechat.SignQrBean;
import com.example.common.utils.ScreenUtil;
import com.example.common.widget.DialogHelper;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.dialog.OvershootDialog;
import com.example.kunmingelectric.dialog.VerifyNewPhoneDialog;
import com.example.kunmingelectric.utils.JsonUtil;
import com.example.kunmingelectric.utils.WeChatUtil;

/**
 * Bound to OrderVerifyPresenter through the base fragment, and acts as the single click listener
 * for all of its buttons, which onClick tells apart by view id.
 */
public class OrderVerifyDialog extends BaseDialogFragment<OrderVerifyPresenter> implements OrderVerifyContract.View, View.OnClickListener {
    public static final String BUNDLE_P_ORDER_ACTION = "orderAction";
    /**
     * Read from the arguments in initView; every request DTO copies its business enum and order
     * number from it, and its phone fills the SMS panel. It stays null if no arguments were given.
     */
    private SignQrDto mSignQrDto;// 二维码内容
    /**
     * Set from headerUUID after a passed SMS check and passed to onVerifySuccess with page 2.
     */
    private String mUUID;// 成功后返回标记位
    /**
     * Uuid returned by sendSmsSuccess and sent back as the uuid of each VerifySmsDto; while it is
     * empty, the phone dialog's verify callback refuses to submit.
     */
    private String mSmsCode;// 获取验证码后返回标记位
    /**
     * Created only when setViewByType enters type 2, as a 60 s countdown in 1 s steps that drives
     * mBtnVerifyCode.
     */
    private SmsTimer mSmsTimer;// 验证码倒计时
    /**
     * Current panel, 1 to 4; onClick branches on it for the done and mid buttons, so change it
     * through setDialogType to keep the views in step.
     */
    private int mType;// UI状态
    /**
     * Kept from getQrCodeSuccess so that checkQrSuccess can report its qrid.
     */
    private SignQrBean mQrBean;
    private VerifyNewPhoneDialog mVerifyDialog;//手机号验证弹窗
    /**
     * Countdown for the send button inside mVerifyDialog; a new one is built on each send from
     * that dialog.
     */
    private NewVerifySmsTimer newVerifySmsTimer;//验证码倒计时
    @BindView(R.id.llyt_verify_choice)
    LinearLayout mLlytVerifyChoice;
    @BindView(R.id.tv_verify_qrcode_content)
    TextView mTvVerifyQrcodeContent;
    @BindView(R.id.llyt_verify_qrcode)
    LinearLayout mLlytVerifyQrcode;
    @BindView(R.id.tv_verify_number)
    TextView mTvVerifyNumber;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.btn_verify_code)
    Button mBtnVerifyCode;
    @BindView(R.id.llyt_verify_phone)
    LinearLayout mLlytVerifyPhone;
    @BindView(R.id.ll_horizontal)
    LinearLayout llHorizontal;
    @BindView(R.id.btn_verify_cancel)
    Button mBtnVerifyCancel;
    @BindView(R.id.btn_verify_mid)
    Button mBtnVerifyMid;
    @BindView(R.id.btn_verify_done)
    Button mBtnVerifyDone;
    @BindView(R.id.ll_verify_vertical)
    LinearLayout llVertical;
    @BindView(R.id.btn_vertical1)
    Button btnVertical1;
    @BindView(R.id.btn_vertical2)
    Button btnVertical2;
    @BindView(R.id.btn_vertical3)
    Button btnVertical3;
    @BindView(R.id.tv_verify_bottom)
    TextView tvBottom;
    @BindView(R.id.ll_verify_main)
    LinearLayout llMain;

    private OnVerifyListener mVerifyListener;

    /**
     * Number named in the send-success toast; it is set just before each sendSms call, from the
     * main phone or from the number picked in VerifyNewPhoneDialog.
     */
    private String secondPhoneSelect = "";


    /**
     * @param verifyType 二维码显示类型 1：选择重试 2：输入验证码  3：授权码二维码 4、失败
     */
    public static OrderVerifyDialog newInstance(SignQrDto signQr, int verifyType) {
        // The values travel in the arguments Bundle so they survive fragment recreation; initView
        // reads them back under the same keys, "signQr" and "verifyType".
        OrderVerifyDialog dialog = new OrderVerifyDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("signQr", signQr);
        bundle.putInt("verifyType", verifyType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OrderVerifyPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_order_verify;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Without arguments, mSignQrDto stays null and mType stays 0, which matches no case in
        // setViewByType, so no panel visibility is changed.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSignQrDto = (SignQrDto) arguments.getSerializable("signQr");
            mType = arguments.getInt("verifyType");
        }
        mDialog.getWindow().getAttributes().windowAnimations = R.style.baseTranslate;
        // setViewByType runs before the listeners are attached; for type 2 it also creates the
        // mSmsTimer that the send-code button starts.
        setViewByType();
        initListener();
    }

    @Override
    protected void initBackground() {
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        // Fixed width of 330 dp converted to pixels; the transparent background removes the
        // default window background so only the layout is drawn.
        layoutParams.width = ScreenUtil.dp2px(mContext, 330);
        // Outside taps are ignored, so the user closes the dialog through its buttons or a nested
        // dialog.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setAttributes(layoutParams);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The horizontal cancel button and the third vertical button both dismiss the dialog
            // and notify onVerifyCancel.
            case R.id.btn_verify_cancel:// 二维码/验证码 常用
            case R.id.btn_vertical3:
                cancelVerify();
                break;
            // The link under the QR panel returns to the method choice, type 1.
            case R.id.tv_verify_bottom://返回验证方式选择
                setDialogType(1);
                break;
            // Send-code button of the SMS panel. The order reference is previewOrderSn when
            // present, otherwise orderSn, and neither is set if both are empty. No phone goes into
            // the DTO here, unlike the phone dialog's send callback.
            case R.id.btn_verify_code: {
                SendSmsDto sendSmsDto = new SendSmsDto();
                sendSmsDto.businessEnum = mSignQrDto.busnessenum;
                if (!TextUtils.isEmpty(mSignQrDto.previewOrderSn)) {
                    sendSmsDto.previewOrderSn = mSignQrDto.previewOrderSn;
                } else if (!TextUtils.isEmpty(mSignQrDto.orderSn)) {
                    sendSmsDto.sn = mSignQrDto.orderSn;
                }
                secondPhoneSelect = mSignQrDto.phone;
                mPresenter.sendSms(sendSmsDto);
                // The button is disabled and the timer started at once, before the presenter
                // replies; SmsTimer.onFinish enables it again.
                mBtnVerifyCode.setEnabled(false);
                mBtnVerifyCode.setText(getString(R.string.sms_dialog_sending));
                mSmsTimer.start();
            }
            break;
            case R.id.btn_verify_done:// 确认
                // What the done button does depends on the current panel.
                switch (mType) {
                    case 1:// 验证方式选择
                        // In the choice panel, done carries the QR option label and only switches
                        // to panel 3; no request is sent yet.
                        setDialogType(3);
                        break;
                    case 2:// 短信验证码
                        // Trimmed, so a code made only of spaces counts as empty and shows the
                        // input prompt instead of sending a request.
                        String verifyCode = mEtVerifyCode.getText().toString().trim();
                        if (!TextUtils.isEmpty(verifyCode)) {
                            VerifySmsDto verifySmsDto = new VerifySmsDto();
                            verifySmsDto.businessEnum = mSignQrDto.busnessenum;
                            if (!TextUtils.isEmpty(mSignQrDto.previewOrderSn)) {
                                verifySmsDto.previewOrderSn = mSignQrDto.previewOrderSn;
                            } else if (!TextUtils.isEmpty(mSignQrDto.orderSn)) {
                                verifySmsDto.sn = mSignQrDto.orderSn;
                            }
                            // mSmsCode pairs the typed code with the earlier send; it is still
                            // null if no send has succeeded.
                            verifySmsDto.uuid = mSmsCode;
                            verifySmsDto.verificationCode = verifyCode;
                            mPresenter.verifySms(verifySmsDto);
                        } else {
                            showToast(getString(R.string.sms_dialog_input_code));
                        }
                        break;
                    case 3:// 授权码二维码
                    // Panel 4 reuses panel 3's action, so retry requests a fresh QR code rather
                    // than checking the old one again.
                    case 4:
                        if (mSignQrDto != null) {
                            mPresenter.getQrCode(mSignQrDto);
                        }
                        break;
                }
                break;
            // The mid button and the second vertical button act only in the choice panel; in any
            // other panel the click does nothing.
            case R.id.btn_verify_mid:
            case R.id.btn_vertical2://选择重试->输入正确手机号
                if (mType == 1) {
                    //没有授权手机号时提示并关闭
                    if (TextUtils.isEmpty(mSignQrDto.phone) && TextUtils.isEmpty(mSignQrDto.secondPhone)) {
                        // With both phone and secondPhone empty, the notice dialog opens and this
                        // dialog is dismissed straight after, with onVerifyCancel sent.
                        showEmptyPhoneDialog();
                        cancelVerify();
                    } else {
                        // Otherwise a VerifyNewPhoneDialog offers both numbers, and its three
                        // callbacks below handle sending, checking and closing.
                        mVerifyDialog = new VerifyNewPhoneDialog.Builder(mContext, mSignQrDto.phone, mSignQrDto.secondPhone)
                                .setOnSendCodeListener(new VerifyNewPhoneDialog.OnSendCodeListener() {
                                    @Override
                                    public void send(int position, String phone) {
                                        // Kept so the success toast can name the number the code
                                        // went to. The code-button path stores the main phone.
                                        secondPhoneSelect = phone;
                                        SendSmsDto sendSmsDto = new SendSmsDto();
                                        sendSmsDto.businessEnum = mSignQrDto.busnessenum;
                                        if (!TextUtils.isEmpty(mSignQrDto.previewOrderSn)) {
                                            sendSmsDto.previewOrderSn = mSignQrDto.previewOrderSn;
                                        } else if (!TextUtils.isEmpty(mSignQrDto.orderSn)) {
                                            sendSmsDto.sn = mSignQrDto.orderSn;
                                        }
                                        // Unlike the send-code button path, the chosen phone goes
                                        // explicitly into the DTO.
                                        sendSmsDto.phone = phone;
                                        mPresenter.sendSms(sendSmsDto);
                                        mVerifyDialog.getSendButton().setEnabled(false);
                                        mVerifyDialog.getSendButton().setText("正在发送");
                                        //验证码倒计时
                                        newVerifySmsTimer = new NewVerifySmsTimer(60 * 1000, 1 * 1000);
                                        newVerifySmsTimer.start();
                                    }
                                }).setOnVerifyListener((position, verifyCode) -> {
                                    // mSmsCode stays empty until sendSmsSuccess stores the uuid,
                                    // so a code typed before a successful send is rejected here.
                                    if (TextUtils.isEmpty(mSmsCode)) {
                                        showToast("请先获取验证码");
                                    } else {
                                        if (!TextUtils.isEmpty(verifyCode)) {
                                            VerifySmsDto verifySmsDto = new VerifySmsDto();
                                            verifySmsDto.businessEnum = mSignQrDto.busnessenum;
                                            if (!TextUtils.isEmpty(mSignQrDto.previewOrderSn)) {
                                                verifySmsDto.previewOrderSn = mSignQrDto.previewOrderSn;
                                            } else if (!TextUtils.isEmpty(mSignQrDto.orderSn)) {
                                                verifySmsDto.sn = mSignQrDto.orderSn;
                                            }
                                            verifySmsDto.uuid = mSmsCode;
                                            verifySmsDto.verificationCode = verifyCode;
                                            mPresenter.verifySms(verifySmsDto);
                                        } else {
                                            showToast(getString(R.string.sms_dialog_input_code));
                                        }
                                    }
                                }).setOnDialogMissListener(new VerifyNewPhoneDialog.OnDialogMissListener() {
                                    @Override
                                    public void miss() {
                                        // Closing the phone dialog resets the type to choice and
                                        // closes this dialog as well, without calling
                                        // onVerifyCancel. Calling cancel and then onFinish
                                        // restores the send button first.
                                        mType = 1;
                                        if (newVerifySmsTimer != null) {
                                            newVerifySmsTimer.cancel();
                                            newVerifySmsTimer.onFinish();
                                        }
                                        mVerifyDialog.dismiss();
                                        dismiss();
                                    }
                                }).create();
                        mVerifyDialog.show();
                        // The main layout is hidden rather than dismissed, so this fragment stays
                        // attached and receives the presenter callbacks for the phone dialog.
                        llMain.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.btn_vertical1:
                // Opens a fixed web address in whichever browser the user picks from the system
                // chooser.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://zzapp.gsxt.gov.cn");
                intent.setData(content_url);
                startActivity(Intent.createChooser(intent, "请选择浏览器"));
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Both timers are cancelled and their onFinish run, so the buttons return to the enabled
        // get-code state; the fields are then dropped.
        super.onDestroy();
        if (mSmsTimer != null) {
            mSmsTimer.cancel();
            mSmsTimer.onFinish();
            mSmsTimer = null;
        }
        if (newVerifySmsTimer != null) {
            newVerifySmsTimer.cancel();
            newVerifySmsTimer.onFinish();
            newVerifySmsTimer = null;
        }
    }

    private void initListener() {
        // Every bound clickable view routes to onClick, where the view id selects the branch.
        mBtnVerifyCode.setOnClickListener(this);
        mBtnVerifyCancel.setOnClickListener(this);
        mBtnVerifyMid.setOnClickListener(this);
        mBtnVerifyDone.setOnClickListener(this);
        btnVertical1.setOnClickListener(this);
        btnVertical2.setOnClickListener(this);
        btnVertical3.setOnClickListener(this);
        tvBottom.setOnClickListener(this);
    }

    public void setOnVerifyListener(OnVerifyListener verifyListener) {
        mVerifyListener = verifyListener;
    }

    /**
     * Public way to change panels: it updates mType and then redraws. checkQrFailed and the bottom
     * link use it.
     */
    public void setDialogType(int verifyType) {
        mType = verifyType;
        setViewByType();
    }

    /**
     * 根据类型设置View
     */
    private void setViewByType() {
        // Each case sets the visibility of all three panels, both button rows, the mid button and
        // the bottom link, so nothing from the previous panel shows through. Values outside 1 to 4
        // leave the views untouched.
        switch (mType) {
            case 1:// 验证方式选择
                llHorizontal.setVisibility(View.GONE);
                llVertical.setVisibility(View.VISIBLE);
                mLlytVerifyChoice.setVisibility(View.VISIBLE);
                mLlytVerifyQrcode.setVisibility(View.GONE);
                mLlytVerifyPhone.setVisibility(View.GONE);
                mBtnVerifyMid.setVisibility(View.VISIBLE);
                // These labels match the mType == 1 branches in onClick, where mid opens the phone
                // flow and done moves to the QR panel.
                mBtnVerifyMid.setText(getString(R.string.str_verify_mode_phone));
                mBtnVerifyDone.setText(getString(R.string.str_verify_mode_qrcode));
                tvBottom.setVisibility(View.GONE);
                break;
            case 2:// 短信验证码
                llHorizontal.setVisibility(LinearLayout.VISIBLE);
                llVertical.setVisibility(View.GONE);
                mLlytVerifyChoice.setVisibility(View.GONE);
                mLlytVerifyQrcode.setVisibility(View.GONE);
                mLlytVerifyPhone.setVisibility(View.VISIBLE);
                mBtnVerifyMid.setVisibility(View.GONE);
                tvBottom.setVisibility(View.GONE);
                mBtnVerifyDone.setText(getString(R.string.confirm));
                // The number shown is always the main phone; the timer is created here but started
                // only by the send-code button.
                mTvVerifyNumber.setText(mSignQrDto.phone);
                mSmsTimer = new SmsTimer(60 * 1000, 1 * 1000);
                break;
            case 3:// 授权码二维码
                llHorizontal.setVisibility(LinearLayout.VISIBLE);
                llVertical.setVisibility(View.GONE);
                mLlytVerifyChoice.setVisibility(View.GONE);
                mLlytVerifyQrcode.setVisibility(View.VISIBLE);
                mLlytVerifyPhone.setVisibility(View.GONE);
                mBtnVerifyMid.setVisibility(View.GONE);
                tvBottom.setVisibility(View.VISIBLE);
                mBtnVerifyDone.setText(getString(R.string.str_verify_done));
                mTvVerifyQrcodeContent.setText(getString(R.string.str_verify_do_authentication));
                break;
            case 4:// 报错
                llHorizontal.setVisibility(LinearLayout.VISIBLE);
                llVertical.setVisibility(View.GONE);
                mLlytVerifyChoice.setVisibility(View.GONE);
                mLlytVerifyQrcode.setVisibility(View.VISIBLE);
                mLlytVerifyPhone.setVisibility(View.GONE);
                mBtnVerifyMid.setVisibility(View.GONE);
                tvBottom.setVisibility(View.GONE);
                mBtnVerifyDone.setText(getString(R.string.str_verify_retry));
                mTvVerifyQrcodeContent.setText(getString(R.string.str_verify_failed));
                break;
        }
    }

    /**
     * 关闭弹窗
     */
    private void cancelVerify() {
        // Dismisses first, then informs the listener if one is set.
        dismiss();
        if (mVerifyListener != null) {
            mVerifyListener.onVerifyCancel();
        }
    }

    @Override
    public void goToFixing() {
    }

    @Override
    public void getQrCodeSuccess(SignQrBean bean) {
        // Only errorCode "0" counts as success. Any other code shows errorInfo, and a null bean is
        // ignored.
        if (bean != null) {
            if ("0".equals(bean.message_header.errorCode)) {
                mQrBean = bean;
                // qrinfo is serialised to JSON and appended as the parm query value of the page
                // path passed to WeChatUtil.launchMiniProgram.
                String param = "pages/main-company/company/company?parm=" + JsonUtil.toJson(mQrBean.message_content.qrinfo);
                WeChatUtil.launchMiniProgram(mContext, 1, param);
                //loading
                DialogHelper.showCancelableLoadingDialog(mContext, "正在查询签名结果");
                mPresenter.checkQr(mQrBean.message_content.qrid);
            } else {
                showToast(bean.message_header.errorInfo);
            }
        }
    }

    @Override
    public void checkQrSuccess(Boolean aBoolean) {
        // A false result leaves the dialog open; a true result hands page 3 and the qrid to the
        // listener.
        if (aBoolean) {
            // dismissAllowingStateLoss lets the dismissal go through even after the host has saved
            // its instance state.
            dismissAllowingStateLoss();
            mVerifyListener.onVerifySuccess(3, mQrBean.message_content.qrid);
        }
    }

    @Override
    public void checkQrFailed() {
        //查询失败弹窗
        setDialogType(4);
    }

    @Override
    public void sendSmsSuccess(String uuid) {
        // Stores the uuid that each VerifySmsDto later sends back, and fills the toast format with
        // secondPhoneSelect.
        mSmsCode = uuid;
        showToast(String.format(getString(R.string.sms_dialog_success_tip), secondPhoneSelect));
    }

    @Override
    public void sendSmsFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void verifySmsSuccess(VerifySmsBean bean) {
        // A null bean or a false verifyResult does nothing, so both dialogs stay open for another
        // try. On success the listener gets page 2 and headerUUID, and then the phone dialog, if
        // any, and this dialog close.
        if (bean != null && bean.verifyResult) {
            mUUID = bean.headerUUID;
            mVerifyListener.onVerifySuccess(2, mUUID);
            if (mVerifyDialog != null) {
                mVerifyDialog.dismiss();
            }
            dismiss();
        }
    }

    @Override
    public void fail(String msg) {
        showToast(msg);
    }

    /**
     * 验证码倒计时
     */
    private class SmsTimer extends CountDownTimer {

        SmsTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // The null check covers ticks that arrive after the binding has cleared the button.
            // The label shows whole seconds, for example 59 500 ms left gives 59.
            if (mBtnVerifyCode != null) {
                mBtnVerifyCode.setText(String.format(getString(R.string.sms_dialog_timer), l / 1000));
            }
        }

        @Override
        public void onFinish() {
            // Restores the get-code button; onDestroy also calls this directly after cancel.
            if (mBtnVerifyCode != null) {
                mBtnVerifyCode.setEnabled(true);
                mBtnVerifyCode.setText(getText(R.string.sms_dialog_get_code));
            }
        }
    }

    /**
     * Held in a field so the sure-button lambda can reach the dialog it was built into.
     */
    OvershootDialog overshootDialog;

    public void showEmptyPhoneDialog() {
        // The sure button closes only this notice; the cancel button would dismiss the order
        // dialog but is hidden right after show.
        overshootDialog = (OvershootDialog) new OvershootDialog.Builder(mContext)
                .setText("该主体在交易系统中没有授权人，请登录云南电力交易系统维护授权联系人信息：\n" +
                        "https://trading.example")
                .setOnClickCancelListener(view -> dismiss())
                .setOnClickSureListener(view -> overshootDialog.dismiss())
                .create();
        overshootDialog.show();
        overshootDialog.getCancelButton().setVisibility(View.GONE);
        overshootDialog.getTopImage().setVisibility(View.GONE);
    }

    /**
     * Same 60 s countdown as SmsTimer, but it writes to the send button of mVerifyDialog.
     */
    private class NewVerifySmsTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 时间间隔
         */
        NewVerifySmsTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // isAdded guards getString and getText, which throw when the fragment is detached; the
            // null check covers a timer that outlives the phone dialog.
            if (mVerifyDialog != null && isAdded()) {
                mVerifyDialog.getSendButton().setText(String.format(getString(R.string.sms_dialog_timer), millisUntilFinished / 1000));
            }
        }

        @Override
        public void onFinish() {
            if (mVerifyDialog != null && isAdded()) {
                mVerifyDialog.getSendButton().setEnabled(true);
                mVerifyDialog.getSendButton().setText(getText(R.string.sms_dialog_get_code));
            }
        }
    }

    /**
     * Host callbacks: verifyPage is 2 with the SMS headerUUID or 3 with the QR qrid, and
     * onVerifyCancel comes from cancelVerify.
     */
    public interface OnVerifyListener {

        void onVerifyStart();

        void onVerifySuccess(int verifyPage, String uuid);

        void onVerifyCancel();
    }
}
