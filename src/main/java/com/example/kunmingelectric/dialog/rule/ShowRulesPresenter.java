/*
 * Loads rules for the dialog. getRules builds an observer that forwards the payload or the failure
 * message to the view. It then subscribes that observer to the Retrofit request for the given
 * type, using the thread switch from CommonUtil.
 */
package com.example.kunmingelectric.dialog.rule;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.web.WebBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.utils.CommonUtil;

public class ShowRulesPresenter extends BasePresenter<ShowRulesContract.View> implements ShowRulesContract.Presenter {
    @Override
    public void getRules(int type) {

        MyObserver<WebBean> myObserver = new MyObserver<WebBean>(mView, mManager) {
            @Override
            public void onSuccessed(BaseResult<WebBean> result) {
                // A null result skips the callback. A result whose data is null is still passed
                // on, and the dialog ignores it.
                if (null != result ) {
                    mView.getRulesSuccess(result.getData());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.getRulesFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        };
        RetrofitManager.getInstance().getRules(type)
            .compose(CommonUtil.switchThread())
            .subscribe(myObserver);
    }

}
