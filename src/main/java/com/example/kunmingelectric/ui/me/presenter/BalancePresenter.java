/*
 * Fetches the fund balance for BalanceActivity: a progress indicator is shown, the request runs
 * through CommonUtil.switchThread, and a MyObserver passes the BalanceBean to
 * getFundBalanceSuccess.
 */
package com.example.kunmingelectric.ui.me.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.bill.BalanceBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.me.contract.BalanceContract;
import com.example.kunmingelectric.ui.me.view.BalanceActivity;
import com.example.kunmingelectric.utils.CommonUtil;

/**
 * @Description: 余额页面
 */
public class BalancePresenter extends BasePresenter<BalanceActivity> implements BalanceContract.Presenter {

    @Override
    public void getFundBalance() {
        mView.showProgress("加载中...");
        RetrofitManager.getInstance().getFundBalance()
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<BalanceBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<BalanceBean> baseResult) {
                        mView.getFundBalanceSuccess(baseResult.getData());
                    }

                    @Override
                    public void onFailed(String detailMsg) {
                        mView.hideProgress();
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }
}
