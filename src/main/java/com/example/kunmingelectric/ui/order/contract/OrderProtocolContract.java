/*
 * Declares the contract for the order protocol and placement flow. The Presenter fetches and
 * confirms a protocol, places the order, and handles user protocol signing, the verify switch,
 * SMS, excess submission, balance checks and payment. The View, which does not extend BaseView,
 * receives each outcome through a matching callback or fail(String).
 */
package com.example.kunmingelectric.ui.order.contract;

import com.example.common.bean.request.ConfirmPayDto;
import com.example.common.bean.response.me.UserDetailBean;
import com.example.common.bean.response.order.CheckBalanceBean;
import com.example.common.bean.response.order.OrderBean;
import com.example.common.bean.response.order.PayResultBean;
import com.example.common.bean.response.order.ProtocolBean;
import com.example.common.bean.response.order.SendMsgBean;

import java.util.Map;

public interface OrderProtocolContract {
    /**
     * This View extends nothing, so it has none of the BaseView members the order list and detail
     * views inherit.
     */
    interface View{
        void getProtocolSuccess(ProtocolBean protocolBean);
        void fail(String msg);
        void confirmProtocolSuccess();
        void orderPlaceSuccess(OrderBean orderBean);
        void getUserProtocolSuccess(ProtocolBean protocolBean);
        void checkUserProtocolSuccess(int code);
        void accessProtocolSuccess();
        void getVerifySwitchSuccess(Boolean value);
        void paySuccess(PayResultBean bean);
        void getUserInfoSuccess(UserDetailBean userDetailBean);
        void sendSmsSuccess(SendMsgBean sendMsgBean);
        void sendSmsFaided(String msg);
        void submitExcessSuccess();
        void checkBalanceSuccess(CheckBalanceBean balanceBean);
        void doConfirmPaySuccess();
    }
    interface Presenter{
        void getProtocol(Map<String, Object> params);
        /**
         * confirmProtocol takes a separate headers map and a preview order number instead of a
         * single parameter map.
         */
        void confirmProtocol(Map<String,String> headers,String previewOrderSn);
        void orderPlace(Map<String, Object> params);
        void getUserProtocol();
        void checkUserProtocol();
        void accessProtocol(Map<String,String> params);
        void getVerifySwitch();
        void pay(Map<String, Object> params);
        void getUserInfo();
        void sendSms(String phone,String from);
        void submitExcess(Map<String, Object> params);
        void checkBalance(String orderSn);
        /**
         * doConfirmPay takes a ConfirmPayDto object, while pay takes a plain map.
         */
        void doConfirmPay(ConfirmPayDto confirmPayDto);
    }
}
