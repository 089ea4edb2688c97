/*
 * Sends a store search request and passes the outcome to the view. searchStore builds an observer
 * tied to the presenter's mView and mManager. It applies CommonUtil's thread switching to the
 * request, then subscribes the observer. The observer forwards the data to searchStoreSuccess or
 * the message to searchStoreFailed.
 */
package com.example.kunmingelectric.ui.invitation.startinvitation.search;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.request.StoreListDto;
import com.example.common.bean.response.store.StoreListResultBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.utils.CommonUtil;

/**
 * 功能描述：搜索邀约店铺
 * @Title: SearchInvitationPresenter
 * @Package com.example.kunmingelectric.ui.invitation.startinvitation.search
 */
public class SearchInvitationPresenter extends BasePresenter<SearchInvitationContract.View>
        implements SearchInvitationContract.Presenter {
    /**
     * 功能描述：店铺查询
     * @Title: searchStore
     * @param dto 请求参数
     * @Return void
     */
    @Override
    public void searchStore(StoreListDto dto) {
        MyObserver<StoreListResultBean> observer = new MyObserver<StoreListResultBean>(
                mView, mManager) {
            @Override
            public void onSuccessed(BaseResult<StoreListResultBean> result) {
                // A null result is ignored, so the view gets neither callback in that case; a
                // non-null result still passes on its data even when that data is null.
                if (result != null) {
                    mView.searchStoreSuccess(result.getData());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.searchStoreFailed(msg);
            }

            // Nothing extra is done when the request ends.
            @Override
            public void onFinish() {

            }
        };
        // The request is only started by subscribe, after the thread switching has been applied.
        RetrofitManager.getInstance().searchInviteStore(dto)
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }
}
