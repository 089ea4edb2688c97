/*
 * Pairs the personal-center presenter, which issues several independent requests (unread counts,
 * credit, collections, orders), with a view that has one success callback per request and a single
 * onFailed shared by all of them.
 */
package com.example.kunmingelectric.ui.me.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.request.OperationDto;
import com.example.common.bean.response.collectioin.CollectionStoreBean;
import com.example.common.bean.response.me.CreditBean;
import com.example.common.bean.response.message.UnReadBean;
import com.example.common.bean.response.order.OrderListBean;

import java.util.Map;

public interface MeContract {
    //View具备的行为
    interface View extends BaseView {

        void checkUnreadSuccess(UnReadBean unReadBean);

        void checkChatUnreadSuccess(int num);

        void getMyCreditSuccess(CreditBean creditBean);

        void getCollectedPackagesSuccess(int num);

        void getCollectedStoresSuccess(CollectionStoreBean collectionStoreBean);

        /**
         * orderStatus echoes the status the presenter read from its request map, so one view can
         * tell apart lists fetched for different statuses.
         */
        void getOrderListSuccess(OrderListBean orderListBean, int orderStatus);

        void onFailed(String msg);
    }

    //P层具备的行为
    interface Presenter {

        void checkUnread();

        void checkChatUnread();

        void getMyCredit();

        void getCollectedPackages();

        void getCollectedStores(OperationDto dto);

        void getOrderList(Map<String, Integer> map);
    }
}
