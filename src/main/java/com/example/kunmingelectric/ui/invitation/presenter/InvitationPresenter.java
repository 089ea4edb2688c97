/*
 * Fetches the invitation list and rolls back an invitation for the InvitationActivity held in
 * mView, through RetrofitManager calls composed with CommonUtil.switchThread(). The list request
 * shows a progress dialog only when isLocalRequest is true, and it reports errors through
 * getInvitationListFailed. Rollback always shows the dialog, hides it in both onSuccessed and
 * onFailed, and keeps onFinish empty.
 */
package com.example.kunmingelectric.ui.invitation.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.invitation.InvitationBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.invitation.contract.InvitationContract;
import com.example.kunmingelectric.ui.invitation.view.InvitationActivity;
import com.example.kunmingelectric.utils.CommonUtil;

import java.util.Map;

public class InvitationPresenter extends BasePresenter<InvitationActivity> implements InvitationContract.Presenter {
    @Override
    public void getInvitationList(Map<String, Object> map,boolean isLocalRequest) {
        // With isLocalRequest false no dialog is opened, yet onFailed and onFinish still call
        // hideProgress.
        if (isLocalRequest){
            mView.showProgress("加载中...");
        }
        RetrofitManager.getInstance().getInvitationList(map)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<InvitationBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<InvitationBean> result) {
                        // The InvitationBean payload is passed on as received; the dialog is left
                        // for onFinish to close.
                        mView.getInvitationListSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        // List errors use getInvitationListFailed rather than the general
                        // failed(msg) used by rollback.
                        mView.hideProgress();
                        mView.getInvitationListFailed(msg);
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
        // Like the detail screen's rollback, this one reports errors through failed(msg).
        RetrofitManager.getInstance().rollBackInvitation(id)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult result) {
                        // hideProgress is called here because this observer's onFinish does
                        // nothing.
                        mView.hideProgress();
                        mView.rollBackInvitationSuccess();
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
}
