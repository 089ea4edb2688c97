/*
 * Pairs the store profile screen with its presenter: the presenter takes a single id to collect a
 * store or an id array to cancel, and reports back through one success and one failure callback
 * per request.
 */
package com.example.kunmingelectric.ui.store.impression;

import com.example.common.base.BaseView;

public interface StoreImpressionContract {

    interface View extends BaseView {
        void doCollectStoreSuccess();//收藏店铺成功回调
        void cancelCollectStoreSuccess();//取消店铺收藏成功回调
        void doCollectStoreFailed(String failedMsg);
        void cancelCollectStoreFailed(String failedMsg);
    }

    interface Presenter {
        void doCollectStore(int storeId);
        void cancelCollectStore(int[] ids);
    }

}
