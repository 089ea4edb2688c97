/*
 * Declares the MVP contract for an order detail screen. The Presenter takes the actions offered
 * there, such as loading the order, cancelling, deleting, stopping, pushing back, answering a
 * change, ending, protocol signing, SMS, balance and blacklist checks, payment, file download and
 * chat availability. The View receives outcomes through the matching success callbacks or a shared
 * failed(String). Since View extends BaseView, implementations also carry BaseView's members.
 */
package com.example.kunmingelectric.ui.order.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.request.ConfirmPayDto;
import com.example.common.bean.response.me.UserDetailBean;
import com.example.common.bean.response.order.CheckBalanceBean;
import com.example.common.bean.response.order.OrderDetailBean;
import com.example.common.bean.response.order.PayResultBean;
import com.example.common.bean.response.order.ProtocolBean;
import com.example.common.bean.response.order.SendMsgBean;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Unlike OrderListContract, presenter calls here take no list position, yet orderActionSuccess
 * still returns an int position.
 */
public interface OrderDetailContract {
    interface View extends BaseView{
        void failed(String msg);
        void getOrderDetailSuccess(OrderDetailBean orderDetailBean);
        void orderActionSuccess(int position);
        void sendSmsSuccess(SendMsgBean sendMsgBean);
        /**
         * SMS sending has its own failure callback apart from failed(String), so an implementation
         * must handle both paths.
         */
        void sendSmsFaided(String msg);
        void checkUserProtocolSuccess(int isSign);
        void getUserProtocolSuccess(ProtocolBean protocolBean);
        void accessProtocolSuccess();
        void getVerifySwitchSuccess(Boolean value);
        void getUserInfoSuccess(UserDetailBean userDetailBean);
        void checkBalanceSuccess(CheckBalanceBean balanceBean);
        void checkStoreIsBlackSuccess(int storeStatus);
        void paySuccess(PayResultBean payResultBean);
        void getTransactionProtocolSuccess(ProtocolBean bean);
        void getChatAvailableSuccess(Boolean flag);
        void downloadSuccess(File file);
        void orderStopSuccess(String reason);
        void doConfirmPaySuccess();
    }
    interface Presenter {
        void getOrderDetail(String orderId);
        /**
         * cancelOrder and deleteOrder take a list of order ids, so one call can cover several
         * orders.
         */
        void cancelOrder(List<String> orderIds);
        void deleteOrder(List<String> orderIds);
        /**
         * stopOrder, confirmChangeOrder, refuseChange, endApplyOrder and endRevokeOrder take a
         * request parameter map plus the order id as a separate argument.
         */
        void stopOrder(Map<String,String> params,String id);
        void pushBackOrder(String orderId);
        void checkUserProtocol();
        void getUserProtocol();
        void accessProtocol(Map<String,String> params);
        void getVerifySwitch();
        void sendSms(String phone,String from);
        void pay(Map<String, Object> params);
        void getUserInfo();
        void confirmChangeOrder(Map<String,String> params,String id);
        void refuseChange(Map<String,String> params,String id);
        /**
         * endReason is passed beside params rather than inside the map, as in
         * OrderListContract.endApplyOrder.
         */
        void endApplyOrder(Map<String,String> params,String id,String endReason);
        void endRevokeOrder(Map<String,String> params,String id);
        void checkBalance(String orderSn);
        void checkStoreIsBlack(int storeId);
        void getTransactionProtocol(String orderId);
        void downloadFile(String urlStr, String path);
        /**
         * doConfirmPay takes a ConfirmPayDto object where pay takes a map, and its success
         * callback doConfirmPaySuccess carries no data.
         */
        void doConfirmPay(ConfirmPayDto confirmPayDto);
        void getChatAvailable(int companyId);
    }
}
