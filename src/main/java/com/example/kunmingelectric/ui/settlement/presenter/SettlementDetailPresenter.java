/*
 * Loads one settlement's details for the detail screen. It shows a progress dialog, sends the
 * request for the serial number through CommonUtil.switchThread, and passes the outcome to the
 * activity. Success hands over the response data as is, and the activity treats a null body as
 * nothing to show. Failure hides progress and forwards the message.
 */
package com.example.kunmingelectric.ui.settlement.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.settlement.SettlementDetailBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.settlement.contract.SettlementDetailContract;
import com.example.kunmingelectric.ui.settlement.view.SettlementDetailActivity;
import com.example.kunmingelectric.utils.CommonUtil;

public class SettlementDetailPresenter extends BasePresenter<SettlementDetailActivity> implements SettlementDetailContract.Presenter {


    @Override
    public void getSettlementDetail(String settlementSn) {
        // Unlike the list presenter, this always shows progress, because the detail screen has
        // nothing to display until the request returns.
        mView.showProgress("加载中...");
        RetrofitManager.getInstance().getSettlementDetail(settlementSn)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<SettlementDetailBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<SettlementDetailBean> response) {
                        mView.getSettlementDetailSuccess(response.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Progress is hidden here as well as in onFinish, so the dialog goes away
                        // on failure whichever callback MyObserver runs. A repeated hide has to
                        // stay harmless.
                        mView.hideProgress();
                        mView.getSettlementDetailFailed(msg);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }
}
