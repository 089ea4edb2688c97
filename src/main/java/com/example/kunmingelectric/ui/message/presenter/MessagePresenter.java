package com.example.kunmingelectric.ui.message.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.message.MessageBean;
import com.example.common.bean.response.message.PlatformNoticeBean;
import com.example.common.bean.response.message.UnReadBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.message.contract.MessageContract;
import com.example.kunmingelectric.utils.CommonUtil;

import java.util.Map;

public class MessagePresenter extends BasePresenter<MessageContract.View> implements MessageContract.Presenter {
    @Override
    public void getNotificationList(Map<String, Object> requestSet) {
        Map<String, Object> params = requestSet;
        RetrofitManager.getInstance()
                .getNotificationList(CommonUtil.createRequestBody(params))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<PlatformNoticeBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<PlatformNoticeBean> bean) {
                        mView.getNotificationSuccess(bean.getData());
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
    public void getServerNotificationList(Map<String, Object> requestSet) {
        Map<String, Object> params = requestSet;
        RetrofitManager.getInstance()
                .getServerNotificationList(CommonUtil.createRequestBody(params))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<PlatformNoticeBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<PlatformNoticeBean> bean) {
                        mView.getServerNotificationSuccess(bean.getData());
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
    public void delNotification(int id, int position) {
        RetrofitManager.getInstance().delNotification(id)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Boolean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Boolean> bean) {
                        mView.delNotificationSuccess(position,bean.getData());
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
    public void getUnReadNotice() {
        RetrofitManager.getInstance().checkUnread()
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<UnReadBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<UnReadBean> bean) {
                        mView.checkUnReadSuccess(bean.getData());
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
    public void getMessageList(int page, int size) {
        RetrofitManager.getInstance().getMessageList(page, size)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<MessageBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<MessageBean> bean) {
                        mView.getMessageListSuccess(bean.getData());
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
    public void closeChat(int companyId) {
        RetrofitManager.getInstance().closeChat(companyId)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Boolean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Boolean> bean) {
                        mView.closeChatSuccess(bean.getData() == null ? false : bean.getData());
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
