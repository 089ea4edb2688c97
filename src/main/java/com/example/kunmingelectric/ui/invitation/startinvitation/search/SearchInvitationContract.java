package com.example.kunmingelectric.ui.invitation.startinvitation.search;

import com.example.common.base.BaseView;
import com.example.common.bean.request.StoreListDto;
import com.example.common.bean.response.store.StoreListResultBean;

/**
 * 功能描述：搜索邀约店铺
 * @Title: SearchInvitationContract
 * @Package com.example.kunmingelectric.ui.invitation.startinvitation.search
 */
public interface SearchInvitationContract {

    // P层
    interface Presenter {

        /**
         * 功能描述：店铺查询
         * @Title: searchStore
         * @param dto
         * @Return void
         */
        void searchStore(StoreListDto dto);
    }

    // V层
    interface View extends BaseView {

        /**
         * 功能描述：店铺查询成功
         * @Title: searchStoreSuccess
         * @param result 店铺查询结果
         * @Return void
         */
        void searchStoreSuccess(StoreListResultBean result);

        /**
         * 功能描述：店铺查询失败
         * @Title: searchStoreFailed
         * @param msg 失败原因
         * @Return void
         */
        void searchStoreFailed(String msg);
    }
}
