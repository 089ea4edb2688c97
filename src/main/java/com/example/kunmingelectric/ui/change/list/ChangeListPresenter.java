/*
 * Runs the change list's two network calls through CommonUtil.switchThread and reports the results
 * back to the view. getChangeMealList requests a page, with an optional progress dialog.
 * convertEnd posts the end-conversion map and always shows a dialog. Both hide the dialog in
 * onFailed and in onFinish, and both report failure through getChangeMealListFailed.
 */
package com.example.kunmingelectric.ui.change.list;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.request.ChangeListDto;
import com.example.common.bean.response.change.ChangeListBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.utils.CommonUtil;

import java.util.Map;

public class ChangeListPresenter extends BasePresenter<ChangeListContract.View> implements ChangeListContract.Presenter {


    @Override
    public void getChangeMealList(ChangeListDto listDto, boolean showDialog) {
        // Only refresh passes false; the first load, tab changes and load-more all show the
        // dialog.
        if (showDialog) {
            mView.showProgress("加载中...");
        }
        RetrofitManager.getInstance().getChangeMealList(listDto)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<ChangeListBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<ChangeListBean> t) {
                        // A null result reaches neither the success nor the failure callback of
                        // the view.
                        if (t != null) {
                            mView.getChangeMealListSuccess(t.getData());
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.hideProgress();
                        mView.getChangeMealListFailed(msg);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void convertEnd(Map<String, Object> map) {
        // The dialog is shown regardless of the caller; convertEndSuccess then reloads through
        // refresh, which opens no dialog of its own.
        mView.showProgress("加载中...");
        RetrofitManager.getInstance().convertEnd(map)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult result) {
                        mView.convertEndSuccess();
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.hideProgress();
                        // Routed to the list failure handler. When no next page is loading, that
                        // handler finishes the refresh header as failed and shows the message.
                        mView.getChangeMealListFailed(msg);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }
}
