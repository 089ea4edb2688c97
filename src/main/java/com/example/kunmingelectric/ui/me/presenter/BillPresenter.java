/*
 * Loads bills for BillListActivity: the caller's params map is sent to
 * RetrofitManager.getBillList, results arrive through CommonUtil.switchThread, and a MyObserver
 * routes the BillListBean to getBillListSuccess or the message to failed.
 */
package com.example.kunmingelectric.ui.me.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.bill.BillListBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.me.contract.BillContract;
import com.example.kunmingelectric.ui.me.view.BillListActivity;
import com.example.kunmingelectric.utils.CommonUtil;

import java.util.Map;

/**
 * @Description: 账单页面
 */
public class BillPresenter extends BasePresenter<BillListActivity> implements BillContract.Presenter {

    @Override
    public void getBillList(Map<String, Object> params, boolean showLoading) {
        if (showLoading) mView.showProgress("加载中...");
        // params is handed over as is, so its keys and values must match what getBillList expects.
        RetrofitManager.getInstance().getBillList(params)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<BillListBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<BillListBean> baseResult) {
                        mView.getBillListSuccess(baseResult.getData());
                    }

                    @Override
                    public void onFailed(String detailMsg) {
                        mView.hideProgress();
                        mView.failed(detailMsg);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }
}
