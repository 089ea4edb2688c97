/*
 * Sends the customize-package screen's three requests through RetrofitManager and routes each
 * result back to the CustomizePackageActivity held in mView. Every method follows the same order:
 * show the progress dialog, build a MyObserver bound to mView and mManager, compose the request
 * with CommonUtil.switchThread(), then subscribe. Success handlers pass only the payload to the
 * view. Failure handlers hide the dialog and forward the message to failed(msg), and onFinish also
 * calls hideProgress.
 */
package com.example.kunmingelectric.ui.invitation.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.request.InvitationRejectDto;
import com.example.common.bean.response.order.VerifyInfoBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.invitation.contract.CustomizePackageContract;
import com.example.kunmingelectric.ui.invitation.view.CustomizePackageActivity;
import com.example.kunmingelectric.utils.CommonUtil;

import java.util.Map;

public class CustomizePackagePresenter extends BasePresenter<CustomizePackageActivity> implements CustomizePackageContract.Presenter  {
    @Override
    public void rejectPackage(InvitationRejectDto invitationRejectDto) {
        // The dialog opens before subscribing. The success handler does not close it; only
        // onFailed and onFinish call hideProgress.
        mView.showProgress("加载中...");

        MyObserver myObserver = new MyObserver<Object>(mView,mManager) {
            @Override
            public void onSuccessed(BaseResult<Object> result) {
                // Only a completion signal reaches the view; the Object-typed response body is
                // ignored.
                mView.rejectPackageSuccess();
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
        // Calls the same RetrofitManager method that InvitationDetailPresenter uses to reject an
        // invitation, passing the DTO as given.
        RetrofitManager.getInstance().rejectInvitation(invitationRejectDto)
                .compose(CommonUtil.switchThread())
                .subscribe(myObserver);
    }

    @Override
    public void findBlack() {
        mView.showProgress("加载中...");

        MyObserver myObserver = new MyObserver<Integer>(mView,mManager) {
            @Override
            public void onSuccessed(BaseResult<Integer> result) {
                // getData() is an Integer unboxed into findBlackSuccess(int), so a null payload
                // throws NullPointerException at this call.
                mView.findBlackSuccess(result.getData());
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
        RetrofitManager.getInstance().findBlack()
                .compose(CommonUtil.switchThread())
                .subscribe(myObserver);
    }

    @Override
    public void verifyAndCheckExcess(Map<String, Object> map) {
        mView.showProgress("加载中...");
        // CommonUtil.createRequestBody turns the map into the body sent to verifyAndExcess. Here
        // the observer is passed inline rather than kept in a local variable.
        RetrofitManager.getInstance().verifyAndExcess(CommonUtil.createRequestBody(map))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<VerifyInfoBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<VerifyInfoBean> result) {
                        mView.verifyAndCheckExcessSuccess(result.getData());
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
                });
    }
}
