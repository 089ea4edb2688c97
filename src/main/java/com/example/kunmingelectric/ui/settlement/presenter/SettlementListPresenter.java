package com.example.kunmingelectric.ui.settlement.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.settlement.PdfInfoBean;
import com.example.common.bean.response.settlement.SettlementListBean;
import com.example.common.bean.response.settlement.SettlementListNewBean;
import com.example.common.bean.response.settlement.SettlementPayBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.settlement.contract.SettlementListContract;
import com.example.kunmingelectric.ui.settlement.view.SettlementListActivity;
import com.example.kunmingelectric.utils.CommonUtil;

import java.util.Map;

/**
 * Drives the settlement list screen's requests. Each method may show a progress dialog, then runs
 * one RetrofitManager call through CommonUtil.switchThread. A MyObserver sends the response data
 * to the matching activity callback. Failures call hideProgress in both onFailed and onFinish. The
 * list, new-list and PDF calls all report errors through getSettlementListFailed, while payment
 * reports through failed.
 */
public class SettlementListPresenter extends BasePresenter<SettlementListActivity> implements SettlementListContract.Presenter {


    @Override
    public void getSettlementList(String type, Map<String, Object> map, boolean showLoading) {
        // When showLoading is false no dialog is shown, but the callbacks below still call
        // hideProgress, so hiding must be harmless when nothing is showing.
        if(showLoading)
            mView.showProgress("加载中...");
        // The parameter map is serialised by CommonUtil.createRequestBody, and the first argument
        // goes along as a separate path or query value.
        RetrofitManager.getInstance().getSettlementList(type, CommonUtil.createRequestBody(map))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<SettlementListBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<SettlementListBean> response) {
                        mView.getSettlementListSuccess(response.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.getSettlementListFailed(msg);
                        mView.hideProgress();
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void paySettlement(String settlementType, String settlementSn) {
        // Payment always shows progress, whatever the caller wants, so the user cannot act again
        // while the request is in flight.
        mView.showProgress("支付中...");
        RetrofitManager.getInstance().paySettlement(settlementType, settlementSn)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<SettlementPayBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<SettlementPayBean> response) {
                        mView.paySettlementSuccess(response.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.hideProgress();
                        // Payment errors use the generic failed callback rather than the list
                        // failure one, which lets the screen handle them differently.
                        mView.failed(msg);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void getSettlementListNew(String settlementType, Map<String, Object> map, boolean showLoading) {
        if(showLoading)
            mView.showProgress("加载中...");
        // Same flow as getSettlementList, but against the newer endpoint keyed by settlement type.
        // Success goes to getSettlementListNewSuccess, and failure shares the old list's failure
        // callback.
        RetrofitManager.getInstance().getSettlementListNew(settlementType, CommonUtil.createRequestBody(map))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<SettlementListNewBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<SettlementListNewBean> response) {
                        mView.getSettlementListNewSuccess(response.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.getSettlementListFailed(msg);
                        mView.hideProgress();
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void getSettlementPdf(int type,String settlementSn, boolean showLoading) {
        if(showLoading)
            mView.showProgress("加载中...");
        // The type int is passed through unchanged to choose the document variant. On success the
        // PdfInfoBean goes to getSettlementPdfSuccess.
        RetrofitManager.getInstance().getSettlementPdf(type,settlementSn)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<PdfInfoBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<PdfInfoBean> response) {
                        mView.getSettlementPdfSuccess(response.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.getSettlementListFailed(msg);
                        mView.hideProgress();
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void getInformationPdf(int type, String settlementSn, boolean showLoading) {
        if(showLoading)
            mView.showProgress("加载中...");
        // Mirrors getSettlementPdf against a different endpoint. Its success goes to
        // getInformationPdfSuccess, so the screen can tell the two PDFs apart, while failures
        // still share getSettlementListFailed.
        RetrofitManager.getInstance().getInformationPdf(type,settlementSn)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<PdfInfoBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<PdfInfoBean> response) {
                        mView.getInformationPdfSuccess(response.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.getSettlementListFailed(msg);
                        mView.hideProgress();
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }



}
