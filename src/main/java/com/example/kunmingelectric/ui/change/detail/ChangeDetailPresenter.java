/*
 * Loads a change package detail for the view and sends the reject, findBlack and verify requests
 * related to it. Each public method shows a loading message, sends one request through
 * RetrofitManager, applies CommonUtil.switchThread and subscribes a MyObserver built from the view
 * and mManager. Success results go to the view callback that matches the request. Failures hide
 * the progress and pass the message to failed. The methods share only the view and mManager, so
 * they can be called in any order, but each call shows its own progress.
 */
package com.example.kunmingelectric.ui.change.detail;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.change.ChangeMealDetailBean;
import com.example.common.bean.response.order.VerifyInfoBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.utils.CommonUtil;

import java.util.Map;

public class ChangeDetailPresenter extends BasePresenter<ChangeDetailContract.View> implements ChangeDetailContract.Presenter {
    @Override
    public void getChangeMealDetail(int packageId) {
        // The progress shown here is hidden only in onFailed or onFinish below, never in
        // onSuccessed.
        mView.showProgress("加载中...");
        RetrofitManager.getInstance().getChangeMealDetail(packageId)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<ChangeMealDetailBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<ChangeMealDetailBean> result) {
                        // A null result skips the view callback entirely. A non-null result whose
                        // data is null is still passed on as is.
                        if (result != null) {
                            ChangeDetailPresenter.this.mView.getChangeMealDetailSuccess(result.getData());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        // Hides the progress before reporting, so failed runs with the indicator
                        // already dismissed.
                        ChangeDetailPresenter.this.mView.hideProgress();
                        ChangeDetailPresenter.this.mView.failed(message);
                    }

                    @Override
                    public void onFinish() {
                        // The only place outside the failure path where this request hides its
                        // progress.
                        ChangeDetailPresenter.this.mView.hideProgress();
                    }
                });
    }

    @Override
    public void reject(String retailRlatId) {
        mView.showProgress("加载中...");
        RetrofitManager.getInstance().reject(retailRlatId)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult result) {
                        ChangeDetailPresenter.this.mView.rejectSuc();
                    }

                    @Override
                    public void onFailed(String message) {
                        ChangeDetailPresenter.this.mView.hideProgress();
                        ChangeDetailPresenter.this.mView.failed(message);
                    }

                    @Override
                    public void onFinish() {
                        ChangeDetailPresenter.this.mView.hideProgress();
                    }
                });
    }

    @Override
    public void findBlack() {
        mView.showProgress("加载中...");
        RetrofitManager.getInstance().findBlack()
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Integer>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Integer> result) {
                        // Passes the Integer from the response data straight to the view. This
                        // request carries no parameters.
                        ChangeDetailPresenter.this.mView.findBlackSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String message) {
                        ChangeDetailPresenter.this.mView.hideProgress();
                        ChangeDetailPresenter.this.mView.failed(message);
                    }

                    @Override
                    public void onFinish() {
                        ChangeDetailPresenter.this.mView.hideProgress();
                    }
                });
    }

    @Override
    public void verifyAndCheckExcess(Map<String, Object> map) {
        mView.showProgress("加载中...");
        RetrofitManager.getInstance().verifyAndExcess(CommonUtil.createRequestBody(map))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<VerifyInfoBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<VerifyInfoBean> result) {
                        ChangeDetailPresenter.this.mView.verifyAndCheckExcessSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String message) {
                        ChangeDetailPresenter.this.mView.hideProgress();
                        ChangeDetailPresenter.this.mView.failed(message);
                    }

                    @Override
                    public void onFinish() {
                        ChangeDetailPresenter.this.mView.hideProgress();
                    }
                });
    }
}
