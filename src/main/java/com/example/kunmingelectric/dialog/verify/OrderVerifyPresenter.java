package com.example.kunmingelectric.dialog.verify;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.request.SendSmsDto;
import com.example.common.bean.request.SignQrDto;
import com.example.common.bean.request.VerifySmsDto;
import com.example.common.bean.response.order.VerifySmsBean;
import com.example.common.bean.response.wechat.SignQrBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.utils.CommonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Presenter for the order verification dialog. Each request hands its subscription to mManager
 * through MyObserver and reports its result to mView.
 */
public class OrderVerifyPresenter extends BasePresenter<OrderVerifyContract.View> implements OrderVerifyContract.Presenter{

    @Override
    public void getQrCode(SignQrDto dto) {
        // The progress shown here is hidden in both onSuccessed and onFailed.
        mView.showProgress("");
        RetrofitManager.getInstance().getQrCode(dto)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<SignQrBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<SignQrBean> result) {
                        mView.hideProgress();
                        // A non-null result can still carry null data, which is passed to the view
                        // as is.
                        if (result!=null){
                            mView.getQrCodeSuccess(result.getData());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.hideProgress();
                        mView.fail(message);
                    }

                    // Called after the single response completes normally, never after onError.
                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * repeatWhen resubscribes two seconds after each completed request. takeUntil passes the
     * matching response on and then completes, which ends the loop. Every poll reaches MyObserver,
     * so an error reply, which also ends the loop, goes to onFailed (or to login) once.
     */
    @Override
    public void checkQr(String qr) {
        // poll every 2 seconds until the QR code is confirmed or the server answers with an error
        RetrofitManager.getInstance().checkQr(qr)
                .repeatWhen(object -> object.delay(2, TimeUnit.SECONDS))
                .subscribeOn(Schedulers.io())
                .takeUntil(booleanResponse -> (booleanResponse.code()!=200||booleanResponse.body().getCode()!=200||Boolean.TRUE.equals(booleanResponse.body().getData())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Boolean>(mView,mManager) {
                    // Runs once per poll with server code 200. False or no data means the scan is
                    // not yet confirmed, and polling goes on.
                    @Override
                    public void onSuccessed(BaseResult<Boolean> result) {
                        // the loading dialog stays up while the scan is not yet confirmed
                        if (result != null && Boolean.TRUE.equals(result.getData())) mView.hideProgress();
                        if (result!=null&&result.getData()!=null){
                            mView.checkQrSuccess(result.getData());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        // Reached on the error reply that stops polling, or on a stream error,
                        // which also ends it.
                        mView.hideProgress();
                        mView.checkQrFailed();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void sendSms(SendSmsDto dto) {
        // No progress is shown here, so neither callback hides one. Failures go to sendSmsFailed
        // instead of fail.
        RetrofitManager.getInstance().sendSms(dto)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<String>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<String> result) {
                        if (result!=null){
                            mView.sendSmsSuccess(result.getData());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.sendSmsFailed(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    @Override
    public void verifySms(VerifySmsDto dto) {
        // Hidden again in both onSuccessed and onFailed.
        mView.showProgress("");
        RetrofitManager.getInstance().verifySms(dto)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<VerifySmsBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<VerifySmsBean> result) {
                        mView.hideProgress();
                        if (result!=null){
                            mView.verifySmsSuccess(result.getData());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.hideProgress();
                        mView.fail(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
