/*
 * Requests the electricity tax list and the user's credit rating through RetrofitManager, with
 * threading applied by CommonUtil.switchThread. Each result's data, or its failure message, is
 * passed straight to the activity. Both requests report failure through the same fail callback,
 * and neither shows a progress dialog. Empty onFinish overrides mean all handling happens in the
 * success and failure paths.
 */
package com.example.kunmingelectric.ui.electricity;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.electric.ElectricTaxBean;
import com.example.common.bean.response.me.CreditBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.utils.CommonUtil;

import java.util.Map;

public class ElectricTaxPresenter extends BasePresenter<ElectricTaxActivity> implements ElectricTaxContract.Presenter {

    @Override
    public void getElectricTaxList(Map<String, Object> params) {
        // The activity's month, page and size map is turned into the request body without changes.
        RetrofitManager.getInstance().getElectricList(CommonUtil.createRequestBody(params))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<ElectricTaxBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<ElectricTaxBean> result) {
                        // The response data is passed through as is, and the activity reads its
                        // pagination and result rows.
                        mView.getElectricSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.fail(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    @Override
    public void getCredit() {
        RetrofitManager.getInstance().getMyCredit()
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<CreditBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<CreditBean> result) {
                        mView.getCreditSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Credit failures go to the same fail callback as list failures, so the
                        // activity also ends its refresh and load-more state and shows the toast.
                        mView.fail(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }
}
