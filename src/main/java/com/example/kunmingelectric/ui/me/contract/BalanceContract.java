/*
 * Pairs a presenter that requests the fund balance with a view that receives the resulting
 * BalanceBean or a failure message.
 */
package com.example.kunmingelectric.ui.me.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.response.bill.BalanceBean;

public interface BalanceContract {
    //View具备的行为
    interface View extends BaseView {

        void getFundBalanceSuccess(BalanceBean balanceBean);

        void failed(String msg);
    }

    //P层具备的行为
    interface Presenter {
        void getFundBalance();
    }
}
