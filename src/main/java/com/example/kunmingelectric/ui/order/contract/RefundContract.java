package com.example.kunmingelectric.ui.order.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.response.order.RefundBean;

/**
 * checkStoreIsBlack takes a store id, but its success callback hands the view an int named
 * position.
 */
public interface RefundContract {
    interface View extends BaseView{
        void getRefundDetailSuccess(RefundBean refundBean);
        void failed(String msg);
        void checkStoreIsBlackSuccess(int position);
    }
    interface Presenter{
        void getRefundDetail(String orderId);
        void checkStoreIsBlack(int storeId);
    }
}
