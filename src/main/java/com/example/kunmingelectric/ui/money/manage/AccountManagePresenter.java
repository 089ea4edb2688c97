/*
 * Fetches the sign detail through RetrofitManager and hands it to the view. A progress message is
 * shown first, and the request runs on threads chosen by CommonUtil.switchThread. The observer
 * passes a non-null result's data to getSignDetailSuccess or a failure message to fail.
 */
package com.example.kunmingelectric.ui.money.manage;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.money.AccountManageBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.utils.CommonUtil;

public class AccountManagePresenter extends BasePresenter<AccountManageContract.View> implements AccountManageContract.Presenter {
    @Override
    public void getSignDetail() {
        // The observer's failure and finish paths call hideProgress.
        mView.showProgress("加载中...");
        MyObserver<AccountManageBean> observer = new MyObserver<AccountManageBean>(mView, mManager) {
            @Override
            public void onSuccessed(BaseResult<AccountManageBean> t) {
                // A null result is ignored, so the view gets neither success nor fail; getData
                // itself may still be null, which the view checks.
                if (t != null) {
                    mView.getSignDetailSuccess(t.getData());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.hideProgress();
                mView.fail(msg);
            }

            @Override
            public void onFinish() {
                mView.hideProgress();
            }
        };
        RetrofitManager.getInstance().getSignDetail()
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }
}
