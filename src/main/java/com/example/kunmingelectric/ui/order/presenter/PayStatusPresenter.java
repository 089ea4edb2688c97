/*
 * Polls the server for an order's payment status and tells the view once the status settles.
 * getOrderStatus resubscribes to the single status request after each completion and stops through
 * takeUntil once a final status arrives. It then maps that status to orderPaySuccess or
 * orderPayFailed on the main thread.
 */
package com.example.kunmingelectric.ui.order.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.order.OrderStatusBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.order.contract.PayStatusContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PayStatusPresenter extends BasePresenter<PayStatusContract.View> implements PayStatusContract.Presenter {

    @Override
    public void getOrderStatus(String orderSn) {
        // poll every 2 seconds until the order is paid (1) or failed (4)
        RetrofitManager.getInstance().getOrderStatus(orderSn)
                .repeatWhen(objectObservable -> objectObservable
                        .delay(2L, TimeUnit.SECONDS))
                .subscribeOn(Schedulers.io())
                .takeUntil(orderStatusBeanResponse -> {
                    // takeUntil passes the matching response downstream before completing, so the
                    // final status still reaches onSuccessed and the repeat ends. The operator
                    // sits before observeOn, so this check runs off the main thread.
                    OrderStatusBean orderStatusBean = orderStatusBeanResponse.body().getData();
                    return orderStatusBean.payStatus == 1 || orderStatusBean.payStatus == 4;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<OrderStatusBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<OrderStatusBean> result) {
                        if (result != null) {
                            // An intermediate status, for example payStatus 2, reaches here but
                            // calls neither view method. The view keeps waiting while the next
                            // request is scheduled 2 seconds later.
                            if (result.getData().payStatus == 1) {
                                mView.orderPaySuccess();
                            } else if (result.getData().payStatus == 4) {
                                mView.orderPayFailed();
                            }
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.Failed(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
