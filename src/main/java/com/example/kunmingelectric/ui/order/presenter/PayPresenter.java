/*
 * Submits a deposit payment for PayDepositActivity: pay shows progress, sends payInfo as a request
 * body through the RetrofitManager singleton, and reports back through paySuccess or fail.
 */
package com.example.kunmingelectric.ui.order.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.order.PayResultBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.order.contract.PayContact;
import com.example.kunmingelectric.ui.order.view.PayDepositActivity;
import com.example.kunmingelectric.utils.CommonUtil;

import java.util.Map;

public class PayPresenter extends BasePresenter<PayDepositActivity> implements PayContact.Presenter{


    /**
     * Progress is hidden in both onSuccessed and onFailed before the outcome reaches the view. The
     * PayResultBean is passed to paySuccess without a null check, and onFinish does nothing.
     */
    @Override
    public void pay(Map<String, Object> payInfo) {
        mView.showProgress("");
        RetrofitManager.getInstance().pay(CommonUtil.createRequestBody(payInfo))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<PayResultBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<PayResultBean> result) {
                        mView.hideProgress();
                        mView.paySuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.hideProgress();
                        mView.fail(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
