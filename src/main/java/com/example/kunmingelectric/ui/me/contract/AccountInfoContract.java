/*
 * Declares the account screen's pairing: the presenter loads user details or logs out, and the
 * view receives either the result or a failure message.
 */
package com.example.kunmingelectric.ui.me.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.response.me.UserDetailBean;

public interface AccountInfoContract {
    //View具备的行为
    interface View extends BaseView {

        void getUserInfoSuccess(UserDetailBean userDetailBean);

        void logoutSuccess(String msg);

        void failed(String msg);
    }

    //P层具备的行为
    interface Presenter {
        void getUserInfo();

        void logout();
    }
}
