/*
 * Contract for the store review page. The presenter fetches a review page from a request body or a
 * header summary by store id. The view receives each result, or a single failure callback shared
 * by both requests.
 */
package com.example.kunmingelectric.ui.store.comment;

import com.example.common.base.BaseView;
import com.example.common.bean.request.StoreCommentDto;
import com.example.common.bean.request.StoreCommentTopDto;
import com.example.common.bean.response.store.StoreCommentResultBean;

public interface StoreCommentContract {

    interface View extends BaseView {
        void getStoreCommentSuccess(StoreCommentResultBean bean);
        void getStoreCommentTopSuccess(StoreCommentTopDto bean);

        void getStoreCommentFailed(String msg);
    }

    interface Presenter {
        void getStoreComment(StoreCommentDto dto);
        void getStoreTopMsg(int storeId);
    }
}
