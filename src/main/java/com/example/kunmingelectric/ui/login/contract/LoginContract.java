/*
 * Declares the login screen's view–presenter pair. Presenter methods start requests. View methods
 * receive their results: in LoginPresenter each outcome reaches the screen as one View call, with
 * data on success and a message through fail or loginFail on error.
 */
package com.example.kunmingelectric.ui.login.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.request.LoginPhoneDto;
import com.example.common.bean.response.login.CaptchaBean;
import com.example.common.bean.response.login.LoginUserBean;
import com.example.common.bean.response.login.PhoneVerifyCodeBean;
import com.example.common.bean.response.login.SignStatusBean;
import com.example.common.bean.response.login.UserAuthBean;
import com.example.common.bean.response.me.UserDetailBean;
import com.example.common.bean.response.order.ProtocolBean;

import java.util.List;
import java.util.Map;

public interface LoginContract {
    public interface View extends BaseView {

        /**
         * Receives the integer data of a 402 reply to the protocol check. For 0 or 2 the presenter
         * then fetches the protocol instead of the user.
         */
        void setProtocolType(int loginType);

        void getCaptchaSuccess(CaptchaBean captchaBean);

        void checkSuccess(boolean pass);

        void loginSuccess();

        void checkSignStatusSuccess(SignStatusBean statusBean);

        void goToCheckSignStatus();

        void loginUserSuccess(LoginUserBean userBean);

        void loginProtocolSuccess(ProtocolBean protocolBean);

        /**
         * Used only when the login request itself is rejected; every other error in the login
         * chain goes to fail.
         */
        void loginFail(String msg);

        void accessProtocolSuccess();

        /**
         * Given the x-auth-token header of an accepted login, and only when that header is present
         * and non-empty.
         */
        void saveToken(String token);

        void findBlackSuccess(int blackState);

        void getUserAuthSuccess(List<UserAuthBean> auths);

        void getVerifySwitchSuccess(Boolean VerifySwitch);

        void getUserInfoSuccess(UserDetailBean userDetailBean);

        void getPhoneSuccess(String phone);

        void getPhoneVerifyCodeSuccess(PhoneVerifyCodeBean verifyCode);

        void fail(String msg);
    }


    public interface Presenter{

        void getCaptcha();

        void login(String account,String passWord,String code);

        void checkSignStatus();

        void loginUser();

        void loginProtocol();

        void checkLoginProtocol();

        void accessProtocolReal(Map<String, String> map);

        void findBlack();

        void getUserAuth();

        void getVerifySwitch();

        void getUserInfo();

        void getVerifyPhoneNumber(LoginPhoneDto dto);

        void sendVerifyCode(LoginPhoneDto dto);



    }
}
