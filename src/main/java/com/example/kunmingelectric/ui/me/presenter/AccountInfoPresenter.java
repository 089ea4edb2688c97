/*
 * Loads user details and performs logout for AccountInfoActivity, each as a RetrofitManager call
 * run on the io scheduler with results delivered on the Android main thread. Both methods show a
 * progress indicator before the request and route the result through a MyObserver built with the
 * view and mManager. Success goes to the matching view callback; failure hides the progress and
 * passes the message to failed.
 */
package com.example.kunmingelectric.ui.me.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.me.UserDetailBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.me.contract.AccountInfoContract;
import com.example.kunmingelectric.ui.me.view.AccountInfoActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AccountInfoPresenter extends BasePresenter<AccountInfoActivity> implements AccountInfoContract.Presenter {

    @Override
    public void getUserInfo() {
        mView.showProgress("加载中...");
        RetrofitManager.getInstance().getUserDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<UserDetailBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<UserDetailBean> baseResult) {
                        mView.getUserInfoSuccess(baseResult.getData());
                    }

                    @Override
                    public void onFailed(String detailMsg) {
                        mView.hideProgress();
                        mView.failed(detailMsg);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void logout() {
        mView.showProgress("加载中...");
        RetrofitManager.getInstance().logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(mView, mManager) {

                    @Override
                    public void onSuccessed(BaseResult baseResult) {
                        mView.hideProgress();
                        // The raw BaseResult is used, so the payload is cast to String; a null
                        // payload reaches the view as null.
                        mView.logoutSuccess((String) baseResult.getData());
                    }

                    @Override
                    public void onFailed(String detailMsg) {
                        mView.hideProgress();
                        mView.failed(detailMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
