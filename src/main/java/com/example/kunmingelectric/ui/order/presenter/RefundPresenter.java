/*
 * Loads refund details for RefundActivity and checks a store's status through the RetrofitManager
 * singleton. getRefundDetail shows a loading message and reports through getRefundDetailSuccess or
 * failed, while checkStoreIsBlack runs without progress.
 */
package com.example.kunmingelectric.ui.order.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.order.RefundBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.order.contract.RefundContract;
import com.example.kunmingelectric.ui.order.view.RefundActivity;
import com.example.kunmingelectric.utils.CommonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Bound to the concrete RefundActivity, so mView exposes that activity's callbacks.
 */
public class RefundPresenter extends BasePresenter<RefundActivity> implements RefundContract.Presenter {
    /**
     * Sets the io and main-thread schedulers directly. Progress is hidden in onFailed and again in
     * onFinish but not in onSuccessed, so on success hiding the indicator is left to onFinish.
     */
    @Override
    public void getRefundDetail(String id) {
        mView.showProgress("加载中...");
        RetrofitManager.getInstance().getRefundDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<RefundBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<RefundBean> result) {
                        mView.getRefundDetailSuccess(result.getData());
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

    @Override
    public void checkStoreIsBlack(int storeId) {
        // No progress is shown for this check. storeId is passed through unchanged, and the
        // Integer returned is given to the view without interpretation.
        RetrofitManager.getInstance().checkStoreIsBlack(storeId)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Integer>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Integer> result) {
                        mView.checkStoreIsBlackSuccess(result.getData());
                    }

                    // Failure reports through the same failed callback as getRefundDetail, with no
                    // progress to hide.
                    @Override
                    public void onFailed(String msg) {
                        mView.failed(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
