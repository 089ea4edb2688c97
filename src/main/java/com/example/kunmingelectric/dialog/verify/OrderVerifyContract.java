/*
 * Declares the calls between an order verification screen and its presenter: checking a QR string,
 * fetching a signing QR code, and sending or verifying an SMS code. Each call has a success
 * callback, some also have dedicated failure callbacks, and fail is a shared one.
 */
package com.example.kunmingelectric.dialog.verify;

import com.example.common.base.BaseView;
import com.example.common.bean.request.SendSmsDto;
import com.example.common.bean.request.SignQrDto;
import com.example.common.bean.request.VerifySmsDto;
import com.example.common.bean.response.order.VerifySmsBean;
import com.example.common.bean.response.wechat.SignQrBean;

public interface OrderVerifyContract {

    interface View extends BaseView {
        void checkQrSuccess(Boolean isValid);
        void checkQrFailed();

        void fail(String msg);

        void getQrCodeSuccess(SignQrBean result);

        void verifySmsSuccess(VerifySmsBean result);

        void sendSmsSuccess(String result);
        void sendSmsFailed(String msg);
    }

    interface Presenter {
        void checkQr(String qrStr);

        void getQrCode(SignQrDto dto);

        void verifySms(VerifySmsDto dto);

        void sendSms(SendSmsDto dto);
    }
}
