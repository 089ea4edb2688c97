/*
 * Declares the two sides of the account-manage screen: the view receives the sign detail or a
 * failure message, and the presenter fetches it.
 */
package com.example.kunmingelectric.ui.money.manage;

import com.example.common.base.BaseView;
import com.example.common.bean.response.money.AccountManageBean;

public interface AccountManageContract {

    interface View extends BaseView {
        void getSignDetailSuccess(AccountManageBean data);
        void fail(String msg);
    }

    interface Presenter {
        void getSignDetail();
    }
}
