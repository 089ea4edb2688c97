/*
 * Loads a customized package's detail and a web content item for the DetailFragment held in mView.
 * Both requests go through RetrofitManager, are composed with CommonUtil.switchThread() and are
 * subscribed with a MyObserver tied to mView and mManager. Only the package request shows a
 * progress dialog, and each of its handlers closes the dialog itself.
 */
package com.example.kunmingelectric.ui.invitation.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.invitation.CustomizePackageBean;
import com.example.common.bean.response.web.WebBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.invitation.contract.DetailFragmentContract;
import com.example.kunmingelectric.ui.invitation.view.DetailFragment;
import com.example.kunmingelectric.utils.CommonUtil;

public class DetailFragmentPresenter extends BasePresenter<DetailFragment> implements DetailFragmentContract.Presenter {
    @Override
    public void getCustomizePackageDetail(int id) {
        mView.showProgress("加载中...");

        MyObserver myObserver = new MyObserver<CustomizePackageBean>(mView,mManager) {
            @Override
            public void onSuccessed(BaseResult<CustomizePackageBean> result) {
                // The dialog is hidden here before the data is delivered, because onFinish below
                // does nothing.
                mView.hideProgress();
                mView.getCustomizePackageDetailSuccess(result.getData());
            }

            @Override
            public void onFailed(String msg) {
                mView.hideProgress();
                mView.failed(msg);
            }

            // Left empty: onSuccessed and onFailed each call hideProgress already.
            @Override
            public void onFinish() {

            }
        };
        // The id goes unchanged to the customize-package detail endpoint.
        RetrofitManager.getInstance().getCustomizePackageDetail(id)
                .compose(CommonUtil.switchThread())
                .subscribe(myObserver);
    }

    @Override
    public void getWebContent(int contentId) {
        // No progress dialog is shown for web content, and no handler here hides one.
        RetrofitManager.getInstance().getWebContent(contentId).compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<WebBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<WebBean> result) {
                        mView.getWebContentSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.failed(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
