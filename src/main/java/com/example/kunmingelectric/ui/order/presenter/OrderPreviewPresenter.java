/*
 * Runs the order preview screen: each method makes one RetrofitManager request threaded through
 * CommonUtil.switchThread and reports to the attached OrderPreviewActivity. Map parameters are
 * turned into request bodies with CommonUtil.createRequestBody before sending. Every failure goes
 * to the view's single fail callback. Only getPreviewOrder shows and hides a progress dialog; the
 * other calls run without one.
 */
package com.example.kunmingelectric.ui.order.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.order.PreviewOrderDetailBean;
import com.example.common.bean.response.web.WebBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.order.contract.OrderPreviewContract;
import com.example.kunmingelectric.ui.order.view.OrderPreviewActivity;
import com.example.kunmingelectric.utils.CommonUtil;

import java.util.Map;

public class OrderPreviewPresenter extends BasePresenter<OrderPreviewActivity> implements OrderPreviewContract.Presenter {


    @Override
    public void getPreviewOrder(Map<String, Object> params) {
        // The dialog is closed in both onSuccessed and onFailed because onFinish is empty.
        mView.showProgress("");
        RetrofitManager.getInstance().getPreviewOrder(CommonUtil.createRequestBody(params))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<PreviewOrderDetailBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<PreviewOrderDetailBean> baseResult) {

                        mView.hideProgress();
                        mView.getPreviewOrderSuccess(baseResult.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.hideProgress();
                        mView.fail(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    @Override
    public void submitExcess(Map<String, Object> params) {
        // No progress is shown, and the result payload is ignored, so submitExcessSuccess only
        // signals completion.
        RetrofitManager.getInstance().submitExcess(CommonUtil.createRequestBody(params))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Object>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Object> baseResult) {

                        mView.submitExcessSuccess();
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
    public void isInBlack(int storeId) {

        // The observer is built first and subscribed afterwards, and it is declared with the raw
        // MyObserver type.
        MyObserver myObserver = new MyObserver<Integer>(mView,mManager) {
            @Override
            public void onSuccessed(BaseResult<Integer> baseResult) {

                // A null result produces no view callback at all.
                if(baseResult != null){

                    mView.isInBlackSuccess(baseResult.getData());
                }
            }

            @Override
            public void onFailed(String msg) {

                mView.fail(msg);
            }

            @Override
            public void onFinish() {

            }
        };
        // This is the same checkStoreIsBlack endpoint the order list screen uses, but here it
        // reports through isInBlackSuccess.
        RetrofitManager.getInstance().checkStoreIsBlack(storeId)
                .compose(CommonUtil.switchThread())
                .subscribe(myObserver);
    }

    @Override
    public void findBlack() {
        // findBlack takes no store id, unlike isInBlack, and its Integer data is forwarded
        // unchanged to findBlackSuccess.
        RetrofitManager.getInstance().findBlack()
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Integer>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Integer> baseResult) {

                        mView.findBlackSuccess(baseResult.getData());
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
    public void getWebContent(int id) {

        // The WebBean for the given numeric id is handed whole to getWebContentSuccess, with no
        // null check and no progress dialog.
        RetrofitManager.getInstance().getWebContent(id)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<WebBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<WebBean> baseResult) {

                        mView.getWebContentSuccess(baseResult.getData());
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
}
