/*
 * Loads an order's change records and downloads files for ChangeRecordsActivity through Rx streams
 * from the RetrofitManager singleton. Each method shows a progress message, then subscribes an
 * observer built with the inherited mView and mManager. The observer forwards the result to a
 * success callback on the activity or to failed(String). mView must be non-null when either method
 * runs, since both use it at once.
 */
package com.example.kunmingelectric.ui.order.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.order.ChangeRecordBean;
import com.example.kunmingelectric.http.api.FileDownloadObserver;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.order.contract.ChangeRecordsContract;
import com.example.kunmingelectric.ui.order.view.ChangeRecordsActivity;
import com.example.kunmingelectric.utils.CommonUtil;

import java.io.File;
import java.util.List;

public class ChangeRecordsPresenter extends BasePresenter<ChangeRecordsActivity>
        implements ChangeRecordsContract.Presenter {
    @Override
    public void getChangeRecords(String orderId) {
        // Hidden again only in onFailed or onFinish; onSuccessed does not hide it.
        mView.showProgress("加载中...");
        RetrofitManager.getInstance().getChangedRecords(orderId)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<List<ChangeRecordBean>> (mView,mManager){
                    @Override
                    public void onSuccessed(BaseResult<List<ChangeRecordBean>> data) {
                        // Passes the list unwrapped from BaseResult straight to the activity, with
                        // no null or empty check here.
                        mView.getChangeRecordsSuccess(data.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Progress is hidden before the error message is passed to the activity.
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
    public void downloadFile(String urlStr, String path) {
        mView.showProgress("下载中...");
        RetrofitManager.getInstance().download(urlStr)
                .compose(CommonUtil.switchThread())
                .subscribe(new FileDownloadObserver(path,mView, mManager) {
                    @Override
                    public void onSuccessed(File file) {
                        mView.downloadSuccess(file);
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        mView.hideProgress();
                        mView.failed(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        // As in getChangeRecords, the success path relies on this callback to
                        // remove the progress message.
                        mView.hideProgress();
                    }
                });
    }
}
