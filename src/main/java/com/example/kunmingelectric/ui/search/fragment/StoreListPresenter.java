/*
 * Runs the store search and the login check for StoreListContract.View. Each builds a MyObserver
 * that forwards success or failure to the view, then subscribes it to a RetrofitManager call
 * composed with CommonUtil.switchThread, so the request starts when subscribe is called.
 */
package com.example.kunmingelectric.ui.search.fragment;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.request.StoreListDto;
import com.example.common.bean.response.store.StoreListResultBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.utils.CommonUtil;

public class StoreListPresenter extends BasePresenter<StoreListContract.View> implements StoreListContract.Presenter {

    @Override
    public void searchStore(StoreListDto dto) {
        MyObserver<StoreListResultBean> observer = new MyObserver<StoreListResultBean>(mView, mManager) {
            @Override
            public void onSuccessed(BaseResult<StoreListResultBean> data) {
                // A null wrapper triggers neither callback, so the fragment's refresh and
                // load-more indicators are not finished.
                if (data != null) {
                    mView.searchStoreSuccess(data.getData());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                mView.searchStoreFailed(errorMsg);
            }

            @Override
            public void onFinish() {

            }
        };

        RetrofitManager.getInstance().searchStore(dto)
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }

    @Override
    public void isLogin(final String companyId) {
        MyObserver<Integer> observer = new MyObserver<Integer>(mView, mManager) {
            @Override
            public void onSuccessed(BaseResult<Integer> data) {
                if (data != null) {
                    mView.isLoginSuccess(companyId);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                mView.isLoginFailed(errorMsg);
            }

            @Override
            public void onFinish() {

            }
        };

        // The login check is this findBlack call itself: any non-null result that reaches
        // onSuccessed leads to isLoginSuccess.
        RetrofitManager.getInstance().findBlack()
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }
}
