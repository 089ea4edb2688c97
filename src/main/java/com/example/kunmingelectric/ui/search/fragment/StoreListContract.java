/*
 * Pairs the store-search screen with its presenter. The presenter runs a store search and a login
 * check, and reports each result through the matching success or failure method on the view.
 */
package com.example.kunmingelectric.ui.search.fragment;

import com.example.common.base.BaseView;
import com.example.common.bean.request.StoreListDto;
import com.example.common.bean.response.store.StoreListResultBean;

public interface StoreListContract {
    interface View extends BaseView {
        void searchStoreSuccess(StoreListResultBean data);
        void searchStoreFailed(String errorMsg);

        void isLoginSuccess(String companyId);
        void isLoginFailed(String errorMsg);
    }

    interface Presenter {
        void searchStore(StoreListDto dto);

        void isLogin(String companyId);
    }
}
