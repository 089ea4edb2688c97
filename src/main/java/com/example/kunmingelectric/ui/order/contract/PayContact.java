/*
 * Minimal payment contract: the presenter passes a parameter map to pay, and the View receives a
 * PayResultBean or a failure message.
 */
package com.example.kunmingelectric.ui.order.contract;

import com.example.common.bean.response.order.PayResultBean;

import java.util.Map;

public interface PayContact {
    interface View{
        void paySuccess(PayResultBean bean);
        void fail(String msg);
    }
    interface Presenter{
        void pay(Map<String, Object> params);
    }
}
