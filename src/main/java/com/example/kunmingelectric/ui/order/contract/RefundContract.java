/*
 * Contract for a refund detail screen: the presenter loads refund data by order id and checks a
 * store's blacklist status, reporting results or failed(String).
 */
package com.example.kunmingelectric.ui.order.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.response.order.RefundBean;

public interface RefundContract {
    interface View extends BaseView{
        void getRefundDetailSuccess(RefundBean refundBean);
        void failed(String msg);
        void checkStoreIsBlackSuccess(int storeStatus);
    }
    interface Presenter{
        void getRefundDetail(String orderId);
        void checkStoreIsBlack(int storeId);
    }
}
