/*
 * Contract for checking an order's payment status by order number; the View hears paid, not paid,
 * or an error through three callbacks.
 */
package com.example.kunmingelectric.ui.order.contract;

import com.example.common.base.BaseView;

public interface PayStatusContract {
    interface View extends BaseView{
        void orderPaySuccess();
        void orderPayFailed();
        void Failed(String msg);
    }
    interface Presenter{
        void getOrderStatus(String orderSn);
    }
}
