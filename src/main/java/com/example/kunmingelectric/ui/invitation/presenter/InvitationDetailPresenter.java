/*
 * Runs every network request of the invitation detail screen and reports each result to the
 * InvitationDetailActivity held in mView. Each method calls a RetrofitManager endpoint, composes
 * it with CommonUtil.switchThread() and subscribes a MyObserver tied to mView and mManager. Dialog
 * handling comes in two patterns. Most methods show the dialog, leave success open, and call
 * hideProgress in onFailed and onFinish. getChatAvailable and rollbackInvitation hide it in both
 * onSuccessed and onFailed and keep onFinish empty. checkStoreIsBlack shows no dialog at all.
 * Every failure, whichever request raised it, reaches the view through failed(msg).
 */
package com.example.kunmingelectric.ui.invitation.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.request.InvitationRejectDto;
import com.example.common.bean.response.invitation.CustomizePackageBean;
import com.example.common.bean.response.invitation.InvitationDetailBean;
import com.example.common.bean.response.order.VerifyInfoBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.invitation.contract.InvitationDetailContract;
import com.example.kunmingelectric.ui.invitation.view.InvitationDetailActivity;
import com.example.kunmingelectric.utils.CommonUtil;

import java.util.Map;

public class InvitationDetailPresenter extends BasePresenter<InvitationDetailActivity> implements InvitationDetailContract.Presenter {
    @Override
    public void getInvitationDetail(String invitationId) {
        // The dialog opened here is closed by onFailed or onFinish; onSuccessed does not touch it.
        mView.showProgress("加载中...");

        RetrofitManager.getInstance().getInvitationDetail(invitationId)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<InvitationDetailBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<InvitationDetailBean> result) {
                        // The whole InvitationDetailBean payload is passed on as received.
                        mView.getInvitationDetailSuccess(result.getData());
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

    @Override
    public void getCustomizePackageDetail(int id) {
        mView.showProgress("加载中...");
        // Mirrors getInvitationDetail: the dialog is opened first and closed in onFailed or
        // onFinish, not in onSuccessed.
        RetrofitManager.getInstance().getCustomizePackageDetail(id)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<CustomizePackageBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<CustomizePackageBean> result) {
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
                });

    }

    @Override
    public void getChatAvailable(int companyId) {
        // Here the dialog is closed inside onSuccessed and onFailed, and onFinish is left empty.
        mView.showProgress("加载中...");
        RetrofitManager.getInstance().chatAvailable(companyId)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Boolean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Boolean> result) {
                        mView.hideProgress();
                        // companyId is captured from the method argument, which is effectively
                        // final, so the view gets back the id it asked about together with the
                        // Boolean flag.
                        mView.getChatAvailableSuccess(result.getData(),companyId);
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.hideProgress();
                        mView.failed(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void rejectInvitation(InvitationRejectDto invitationRejectDto,int position) {
        mView.showProgress("加载中...");
        // The raw MyObserver and BaseResult types mean the response body is not typed; only
        // position, captured from the argument, goes back to the view.
        RetrofitManager.getInstance().rejectInvitation(invitationRejectDto)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult result) {
                        mView.rejectInvitationSuccess(position);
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

    @Override
    public void rollbackInvitation(String id) {
        mView.showProgress("加载中...");
        // The rollback endpoint takes the invitation id as a String. Success and failure both hide
        // the dialog themselves because onFinish is empty.
        RetrofitManager.getInstance().rollBackInvitation(id)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult result) {
                        mView.hideProgress();
                        mView.rollBackInvitationSuccess();
                    }

                    // The dialog is hidden here, and the view gets failed(msg) for a
                    // rollback error.
                    @Override
                    public void onFailed(String msg) {
                        mView.hideProgress();
                        mView.failed(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    @Override
    public void verifyAndCheckExcess(Map<String, Object> map) {
        mView.showProgress("加载中...");
        // Same flow as CustomizePackagePresenter.verifyAndCheckExcess: the map becomes a request
        // body through CommonUtil.createRequestBody, and the VerifyInfoBean goes to the view.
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

    @Override
    public void findBlack() {
        mView.showProgress("加载中...");

        MyObserver myObserver = new MyObserver<Integer>(mView,mManager) {
            @Override
            public void onSuccessed(BaseResult<Integer> result) {
                // The Integer payload is unboxed into an int, so a null getData() throws
                // NullPointerException here.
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
    public void checkStoreIsBlack(int storeId) {
        // No progress dialog is shown for this check, so no handler hides one.
        MyObserver myObserver = new MyObserver<Integer>(mView,mManager) {
            @Override
            public void onSuccessed(BaseResult<Integer> result) {
                // The store status is unboxed from Integer to int, which throws
                // NullPointerException if the payload is null.
                mView.checkStoreIsBlackSuccess(result.getData());
            }

            @Override
            public void onFailed(String msg) {

                // The error goes to the same failed(msg) callback used by every other request on
                // this screen.
                mView.failed(msg);
            }

            @Override
            public void onFinish() {

            }
        };
        // storeId is sent as is to the endpoint.
        RetrofitManager.getInstance().checkStoreIsBlack(storeId)
                .compose(CommonUtil.switchThread())
                .subscribe(myObserver);
    }
}
