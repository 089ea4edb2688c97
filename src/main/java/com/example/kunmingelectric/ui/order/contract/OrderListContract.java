/*
 * Declares the MVP contract for an order list screen. The Presenter fetches pages of orders from
 * an integer query map with a refresh flag, runs row actions and handles protocol, SMS, balance,
 * blacklist and payment steps. The View receives results through success callbacks, with list
 * loading failures reported apart from other failures.
 */
package com.example.kunmingelectric.ui.order.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.request.ConfirmPayDto;
import com.example.common.bean.response.me.UserDetailBean;
import com.example.common.bean.response.order.CheckBalanceBean;
import com.example.common.bean.response.order.OrderListBean;
import com.example.common.bean.response.order.PayResultBean;
import com.example.common.bean.response.order.ProtocolBean;
import com.example.common.bean.response.order.SendMsgBean;

import java.util.List;
import java.util.Map;

public interface OrderListContract {
    interface View extends BaseView{
        void getOrderListSuccess(OrderListBean orderListBeans);
        /**
         * List loading failures come here instead of failed(String), so a screen can treat a
         * failed page load differently from a failed action.
         */
        void getOrderListFailed(String msg);
        void failed(String msg);
        /**
         * Carries a flag beside the position, where the detail contract's orderActionSuccess takes
         * the position alone.
         */
        void orderActionSuccess(int flag,int position);
        void sendSmsSuccess(SendMsgBean sendMsgBean);
        void sendSmsFaided(String msg);
        void checkUserProtocolSuccess(int code);
        void getUserProtocolSuccess(ProtocolBean protocolBean);
        void accessProtocolSuccess();
        void getVerifySwitchSuccess(Boolean value);
        void getUserInfoSuccess(UserDetailBean userDetailBean);
        void checkBalanceSuccess(CheckBalanceBean balanceBean);
        void checkStoreIsBlackSuccess(int storeStatus);
        void paySuccess(PayResultBean payResultBean);
        void orderStopSuccess(String reason);
        void doConfirmPaySuccess();
    }
    interface Presenter{
        void getOrderList(Map<String,Integer> queryParam, boolean isRefresh);
        /**
         * Row-level actions such as this one take an int position next to the order data, and the
         * View's orderActionSuccess also receives a position.
         */
        void cancelOrder(List<String> orderId,int position);
        void deleteOrder(List<String> orderId,int position);
        void checkUserProtocol();
        void getUserProtocol();
        void accessProtocol(Map<String,String> params);
        void getVerifySwitch();
        void sendSms(String phone,String from);
        void pay(Map<String, Object> params);
        void getUserInfo();
        void stopOrder(Map<String,String> params,String id,int position);
        void endApplyOrder(Map<String,String> params,String id,int position,String endReason);
        void endRevokeOrder(Map<String,String> params,String id,int position);
        void pushBackOrder(String orderId,int position);
        void checkBalance(String orderSn);
        void checkStoreIsBlack(int storeId);
        void doConfirmPay(ConfirmPayDto confirmPayDto);
    }
}
