/*
 * Serves DetailParameterConfigActivity with a package detail and a web content item. The detail
 * request goes to getProductDetail with the product id, yet its result is typed and delivered as a
 * CustomizePackageBean. It shows a dialog that onFailed and onFinish close. The web content
 * request runs without a dialog.
 */
package com.example.kunmingelectric.ui.invitation.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.invitation.CustomizePackageBean;
import com.example.common.bean.response.web.WebBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.invitation.contract.DetailParameterConfigContract;
import com.example.kunmingelectric.ui.invitation.view.DetailParameterConfigActivity;
import com.example.kunmingelectric.utils.CommonUtil;

public class DetailParameterConfigPresenter extends BasePresenter<DetailParameterConfigActivity> implements DetailParameterConfigContract.Presenter {
    @Override
    public void getCustomizePackageDetail(int productId) {
        mView.showProgress("加载中...");

        MyObserver myObserver = new MyObserver<CustomizePackageBean>(mView,mManager) {
            @Override
            public void onSuccessed(BaseResult<CustomizePackageBean> result) {
                // The success handler does not hide the dialog; that is left to onFinish.
                mView.getCustomizePackageDetailSuccess(result.getData());
            }

            @Override
            public void onFailed(String msg) {
                mView.hideProgress();
                mView.failed(msg);
            }

            @Override
            public void onFinish() {
                mView.hideProgress();
            }
        };
        // getProductDetail is used here, not getCustomizePackageDetail as in
        // DetailFragmentPresenter, although both views receive a CustomizePackageBean.
        RetrofitManager.getInstance().getProductDetail(productId)
                .compose(CommonUtil.switchThread())
                .subscribe(myObserver);
    }

    @Override
    public void getWebContent(int contentId) {
        // Like the fragment's version, this shows no progress dialog and only forwards the WebBean
        // or the error message.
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
