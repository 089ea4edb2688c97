/*
 * Carries out both contract requests by subscribing a MyObserver to a RetrofitManager call and
 * passing the outcome to the view. Each method creates its observer with mView and mManager from
 * BasePresenter, runs the request through CommonUtil.switchThread(), and subscribes. A non-null
 * result leads to the success callback, a failure message leads to the failed callback, and
 * onFinish does nothing.
 */
package com.example.kunmingelectric.ui.invitation.startinvitation.main;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.request.StartInviteDto;
import com.example.common.bean.response.invitation.AllowDateBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.utils.CommonUtil;

public class StartInvitationPresenter extends BasePresenter<StartInvitationContract.View> implements StartInvitationContract.Presenter {
    @Override
    public void startInvitation(StartInviteDto dto) {
        // Object is the type argument because only the fact of success is used here, never the
        // payload.
        MyObserver<Object> observer = new MyObserver<Object>(mView, mManager) {
            @Override
            public void onSuccessed(BaseResult<Object> result) {
                // A null result triggers neither startInvitationSuccess nor startInvitationFailed,
                // so the view gets no callback in that case.
                if (result != null) {
                    mView.startInvitationSuccess();
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.startInvitationFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        };
        // The observer is attached only after the stream has passed through switchThread(), so
        // that transformer decides which thread the callbacks above run on.
        RetrofitManager.getInstance().startInvitation(dto).compose(CommonUtil.switchThread()).subscribe(observer);
    }

    @Override
    public void getAllowTime() {
        MyObserver<AllowDateBean> observer = new MyObserver<AllowDateBean>(mView, mManager) {
            @Override
            public void onSuccessed(BaseResult<AllowDateBean> result) {
                // result.getData() is passed through unchecked, so getAllowTimeSuccess can receive
                // a null bean even when result is non-null.
                if (result != null) {
                    mView.getAllowTimeSuccess(result.getData());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.getAllowTimeFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        };
        RetrofitManager.getInstance().getAllowTime().compose(CommonUtil.switchThread()).subscribe(observer);
    }
}
