/*
 * Declares the view and presenter pair for the collection screen. The presenter loads collected
 * packages and stores, deletes them by lists of ids, checks whether chat is available for a
 * company and checks a store's status. The view receives each outcome through a matching success
 * callback, or through one of two failure callbacks.
 */
package com.example.kunmingelectric.ui.collection;

import com.example.common.base.BaseView;
import com.example.common.bean.request.OperationDto;
import com.example.common.bean.response.collectioin.CollectionPackageBean;
import com.example.common.bean.response.collectioin.CollectionStoreBean;

import java.util.List;

public interface CollectionContract {

    interface View extends BaseView {

        void getCollectedPackagesSuccess(CollectionPackageBean packageBean);

        void getCollectedStoresSuccess(CollectionStoreBean storeBean);

        void deleteCollectedPackagesSuccess();

        void deleteCollectedStoresSuccess();

        /**
         * The companyId passed to getChatAvailable comes back with the result, so the view knows
         * which company the answer is for.
         */
        void getChatAvailableSuccess(Boolean aBoolean, int companyId);

        void getCollectionFailed(String msg);

        void failed(String msg);

        void checkStoreIsBlackSuccess(int storeStatus);
    }

    interface Presenter {
        void getCollectedPackages(OperationDto operationDto);

        void getCollectedStores(OperationDto operationDto);

        void deleteCollectedPackages(List<Integer> list);

        void deleteCollectedStores(List<Integer> list);

        void getChatAvailable(int companyId);

        void checkStoreIsBlack(int storeId);
    }
}
