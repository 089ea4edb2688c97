/*
 * Runs the server calls behind the order protocol and payment screen. Each public method starts
 * one request through the RetrofitManager singleton and reports the result to the inherited mView,
 * either through a matching success method or through a failure method. Only accessProtocol,
 * getProtocol, orderPlace, checkBalance and pay show progress before their request. All but
 * getUserInfo apply CommonUtil.switchThread, and all but checkUserProtocol subscribe with a
 * MyObserver built from mView and mManager. The methods keep no state of their own, so they may be
 * called in any order.
 */
package com.example.kunmingelectric.ui.order.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.request.ConfirmPayDto;
import com.example.common.bean.request.SendMsgDto;
import com.example.common.bean.response.me.UserDetailBean;
import com.example.common.bean.response.order.CheckBalanceBean;
import com.example.common.bean.response.order.OrderBean;
import com.example.common.bean.response.order.PayResultBean;
import com.example.common.bean.response.order.ProtocolBean;
import com.example.common.bean.response.order.SendMsgBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.order.contract.OrderProtocolContract;
import com.example.kunmingelectric.ui.order.view.OrderProtocolActivity;
import com.example.kunmingelectric.utils.CommonUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Response;

/**
 * Bound to the concrete OrderProtocolActivity, so mView is that activity rather than the
 * contract's view interface.
 */
public class OrderProtocolPresenter extends BasePresenter<OrderProtocolActivity> implements OrderProtocolContract.Presenter {
    /**
     * Fetches a Boolean flag and hands its data to getVerifySwitchSuccess. If result is null, no
     * view method is called on this path, and no progress is shown or hidden.
     */
    @Override
    public void getVerifySwitch() {
        RetrofitManager.getInstance().getVerifySwitch()
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Boolean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Boolean> result) {
                        if (result != null) {
                            mView.getVerifySwitchSuccess(result.getData());
                        }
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

    /**
     * Subscribes with a plain Observer over the raw Retrofit Response so the body's code can be
     * branched on directly. This includes 402, which is reported through the success method rather
     * than as a failure.
     */
    @Override
    public void checkUserProtocol() {
        RetrofitManager.getInstance().checkLoginProtocol()
                .compose(CommonUtil.switchThread())
                .subscribe(new Observer<Response<BaseResult<Integer>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is added to mManager by hand, since this observer is
                        // not a MyObserver built with mManager.
                        mManager.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<BaseResult<Integer>> response) {
                        // Retrofit leaves body() null for a non-2xx HTTP reply, so that case is
                        // reported with the HTTP status message instead of a server msg.
                        if (response.body() == null) {
                            mView.fail(response.message());
                        } else if (response.body().getCode() == 200) {
                            // Code 200 maps to the constant 1 and ignores the body's data.
                            mView.checkUserProtocolSuccess(1);
                        } else if (response.body().getCode()==402){
                            // Code 402 forwards the body's Integer as is. A body with code 402 and
                            // data 0 yields checkUserProtocolSuccess(0), whereas code 200 with
                            // data 0 still yields 1.
                            mView.checkUserProtocolSuccess(response.body().getData());
                        }
                        else {
                            // Any other code, for example 500, surfaces the body's msg through
                            // fail.
                            mView.fail(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors end here, and fail receives the throwable's
                        // message, which may be null.
                        mView.fail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads protocol text as a ProtocolBean with no request data and no progress indicator.
     * Compare getProtocol, which posts store details and shows progress.
     */
    @Override
    public void getUserProtocol() {
        RetrofitManager.getInstance().loginProtocol()
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<ProtocolBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<ProtocolBean> result) {
                        if (result != null) {
                            mView.getUserProtocolSuccess(result.getData());
                        }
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

    /**
     * Sends the accessInfo string map as passed, unlike the Map<String, Object> methods, which
     * wrap theirs with CommonUtil.createRequestBody. Progress is shown first, and hideProgress is
     * called from all three callbacks below.
     */
    @Override
    public void accessProtocol(Map<String, String> accessInfo) {
        mView.showProgress("");
        RetrofitManager.getInstance().accessProtocol(accessInfo)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Object>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Object> result) {
                        mView.hideProgress();
                        // A null result still hides progress above but reports neither success nor
                        // failure to the view.
                        if (result != null) {
                            mView.accessProtocolSuccess();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.hideProgress();
                        mView.fail(msg);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    /**
     * Converts storeInfo into a request body before the call. Progress is hidden in both
     * onSuccessed and onFailed, while onFinish leaves it alone.
     */
    @Override
    public void getProtocol(Map<String, Object> storeInfo) {
        mView.showProgress("");
        RetrofitManager.getInstance().getOrderProtocol(CommonUtil.createRequestBody(storeInfo))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<ProtocolBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<ProtocolBean> result) {
                        mView.hideProgress();
                        mView.getProtocolSuccess(result.getData());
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

    /**
     * Posts orderInfo as a request body and passes the created OrderBean straight to
     * orderPlaceSuccess. Progress is hidden in the success and failure callbacks only.
     */
    @Override
    public void orderPlace(Map<String, Object> orderInfo) {
        mView.showProgress("");
        RetrofitManager.getInstance().placeOrder(CommonUtil.createRequestBody(orderInfo))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<OrderBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<OrderBean> result) {
                        mView.hideProgress();
                        mView.orderPlaceSuccess(result.getData());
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

    /**
     * Passes id to the request unchanged. The CheckBalanceBean reaches checkBalanceSuccess only
     * when result is non-null, but progress is hidden either way.
     */
    @Override
    public void checkBalance(String id) {
        mView.showProgress("");
        RetrofitManager.getInstance().checkBalance(id)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<CheckBalanceBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<CheckBalanceBean> result) {
                        mView.hideProgress();
                        if (result != null) {
                            mView.checkBalanceSuccess(result.getData());
                        }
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

    /**
     * payInfo becomes a request body, and the PayResultBean goes to paySuccess. Progress is hidden
     * before either outcome reaches the view.
     */
    @Override
    public void pay(Map<String, Object> payInfo) {
        mView.showProgress("");
        RetrofitManager.getInstance().pay(CommonUtil.createRequestBody(payInfo))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<PayResultBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<PayResultBean> result) {
                        mView.hideProgress();
                        mView.paySuccess(result.getData());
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

    /**
     * Shows no progress and discards the response data. The view learns only that the call
     * succeeded, or it receives the failure message.
     */
    @Override
    public void submitExcess(Map<String, Object> submitInfo) {
        RetrofitManager.getInstance().submitExcess(CommonUtil.createRequestBody(submitInfo))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Object>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Object> result) {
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

    /**
     * Sets the schedulers directly instead of using switchThread. subscribeOn(Schedulers.io())
     * runs the request off the main thread, and observeOn(AndroidSchedulers.mainThread()) delivers
     * the callbacks where the view can be touched. The method shows no progress itself, yet
     * onFinish calls hideProgress.
     */
    @Override
    public void getUserInfo() {
        RetrofitManager.getInstance().getUserDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<UserDetailBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<UserDetailBean> result) {
                        if (result != null) {
                            mView.getUserInfoSuccess(result.getData());
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.fail(msg);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    /**
     * Passes headers and previewOrderSn through unchanged. The response data is ignored, and only
     * a non-null result triggers confirmProtocolSuccess.
     */
    @Override
    public void confirmProtocol(Map<String, String> headers, String previewOrderSn) {
        // Only the failure path hides progress.
        RetrofitManager.getInstance().confirmProtocol(headers, previewOrderSn)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Object>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Object> result) {
                        if (result != null) {
                            mView.confirmProtocolSuccess();
                        }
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

    /**
     * Wraps idCard and phoneNum in a SendMsgDto in that order. Failures go to sendSmsFaided rather
     * than the shared fail, so the view can handle an SMS error on its own.
     */
    @Override
    public void sendSms(String idCard, String phoneNum) {
        RetrofitManager.getInstance().sendMsg(new SendMsgDto(idCard, phoneNum))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<SendMsgBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<SendMsgBean> result) {
                        if (result != null) {
                            mView.sendSmsSuccess(result.getData());
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.sendSmsFaided(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Ignores the String payload. A non-null result triggers doConfirmPaySuccess with no
     * arguments, and no progress is shown or hidden.
     */
    @Override
    public void doConfirmPay(ConfirmPayDto confirmPayDto) {
        RetrofitManager.getInstance().doConfirmPay(confirmPayDto)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<String>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<String> result) {
                        if (result != null) {
                            mView.doConfirmPaySuccess();
                        }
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
