/*
 * Runs the appeal list screen's requests: loading appeals from a parameter map, revoking an appeal
 * and checking a store's blacklist status. Results go to AppealListActivity through MyObserver
 * callbacks built with mView and mManager from BasePresenter.
 */
package com.example.kunmingelectric.ui.appeal.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.appeal.AppealListBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.appeal.contract.AppealListContract;
import com.example.kunmingelectric.ui.appeal.view.AppealListActivity;
import com.example.kunmingelectric.utils.CommonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 申诉列表页管理
 */

public class AppealListPresenter extends BasePresenter<AppealListActivity> implements AppealListContract.Presenter {

    // 获取申诉列表
    @Override
    public void getAppealList(Map<String, Object> params, boolean isShow) {
        // isShow only decides whether the indicator is shown; hideProgress still runs on failure
        // and in onFinish either way.
        if (isShow) {
            mView.showProgress("加载中...");
        }

        RetrofitManager.getInstance()
                .getAppealList(CommonUtil.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<AppealListBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<AppealListBean> data) {
                        mView.getAppealListSuccess(data.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        // List failures use getAppealListFailed rather than failed, so the view
                        // can handle a failed load apart from other errors.
                        mView.getAppealListFailed(msg);
                        mView.hideProgress();
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });

    }

    // 撤销申诉
    @Override
    public void revokeAppeal(int id) {
        // Unlike the detail screen's revoke, this one shows the indicator and hides it on failure
        // and in onFinish.
        mView.showProgress("加载中...");
        RetrofitManager.getInstance()
                .revokeAppeal(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult data) {
                        // The indicator is left for onFinish to hide.
                        mView.revokeAppealSuccess();
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.hideProgress();
                        mView.failed(msg);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    // 检查是否是黑名单商户
    @Override
    public void checkStoreIsBlack(int storeId) {
        RetrofitManager.getInstance()
                .checkStoreIsBlack(storeId)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Integer>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Integer> data) {
                        // intValue unboxes the payload, so the response must carry a non-null data
                        // value or onSuccessed throws NullPointerException.
                        mView.checkStoreIsBlackSuccess(data.getData().intValue());
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Blacklist check failures share the generic failed callback, not
                        // getAppealListFailed.
                        mView.failed(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
