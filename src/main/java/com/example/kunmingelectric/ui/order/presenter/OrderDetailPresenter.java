/*
 * Presenter for the order detail screen, turning each request from OrderDetailActivity into one
 * call on the shared RetrofitManager and routing the reply back to that view. Each method builds
 * one request, moves it off and back onto threads, and subscribes an observer whose callbacks call
 * a matching success method on mView or fall back to mView.failed. mView and mManager come from
 * BasePresenter and are passed to every observer, and the presenter keeps no fields of its own. No
 * method here calls another, so any order of steps, such as checking a balance before paying or
 * sending an SMS before confirming a payment, is left to the view. Order actions that change state
 * all report through orderActionSuccess with a distinct integer code, except stopOrder, which
 * returns the server's message text instead.
 */
package com.example.kunmingelectric.ui.order.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.request.ConfirmPayDto;
import com.example.common.bean.request.SendMsgDto;
import com.example.common.bean.response.me.UserDetailBean;
import com.example.common.bean.response.order.CheckBalanceBean;
import com.example.common.bean.response.order.OrderDetailBean;
import com.example.common.bean.response.order.OrderStopResultBean;
import com.example.common.bean.response.order.PayResultBean;
import com.example.common.bean.response.order.ProtocolBean;
import com.example.common.bean.response.order.SendMsgBean;
import com.example.kunmingelectric.http.api.FileDownloadObserver;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.order.contract.OrderDetailContract;
import com.example.kunmingelectric.ui.order.view.OrderDetailActivity;
import com.example.kunmingelectric.utils.CommonUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Bound to OrderDetailActivity as its view type. The class is stateless beyond the inherited mView
 * and mManager, so every method can be called again at any time, and each call starts a separate
 * request.
 */
public class OrderDetailPresenter extends BasePresenter<OrderDetailActivity> implements OrderDetailContract.Presenter {

    @Override
    public void getVerifySwitch() {
        // Runs without a progress indicator. A null result is dropped silently, so in that case
        // the view receives neither success nor failure.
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
                    public void onFailed(String message) {
                        mView.failed(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void checkUserProtocol() {
        // Uses a plain RxJava Observer over the raw Retrofit Response rather than MyObserver,
        // because the method reads the body's code itself and treats code 402 as a result and not
        // as an error.
        RetrofitManager.getInstance().checkLoginProtocol()
                .compose(CommonUtil.<Response<BaseResult<Integer>>>switchThread())
                .subscribe(new Observer<Response<BaseResult<Integer>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the disposable to mManager ties this hand-written observer to the
                        // same subscription manager that every MyObserver below receives through
                        // its constructor.
                        mManager.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<BaseResult<Integer>> baseResultResponse) {
                        // Code 200 is reported to the view as 1, while code 402 passes the
                        // server's integer data through unchanged. Any other code shows the
                        // message from the body. A response without a body reports its HTTP message.
                        if (baseResultResponse.body() == null) {
                            mView.failed(baseResultResponse.message());
                        } else if (baseResultResponse.body().getCode() == 200) {
                            // The body's data is ignored on this branch: a response with code 200
                            // and data 5 still reaches the view as 1.
                            mView.checkUserProtocolSuccess(1);
                        } else if (baseResultResponse.body().getCode() == 402) {
                            // With code 402 and data 0 the view receives 0, so only the 200 branch
                            // is guaranteed to yield exactly 1.
                            mView.checkUserProtocolSuccess(baseResultResponse.body().getData());
                        } else {
                            mView.failed(baseResultResponse.body().getMsg());
                        }
                    }

                    // Transport errors are forwarded to the view as a failure.
                    @Override
                    public void onError(Throwable e) {
                        mView.failed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getUserProtocol() {
        // Fetches the login protocol content without showing progress. A null result is ignored,
        // and a failure is reported through failed.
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
                    public void onFailed(String message) {
                        mView.failed(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void accessProtocol(Map<String, String> params) {
        // The progress label is empty here. hideProgress is called in every callback, including
        // onFinish, so the indicator is closed on whichever of them MyObserver invokes.
        mView.showProgress("");
        RetrofitManager.getInstance().accessProtocol(params)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Object>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Object> result) {
                        mView.hideProgress();
                        // Only the fact of success reaches the view; the response body's data is
                        // not passed on.
                        if (result != null) {
                            mView.accessProtocolSuccess();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.hideProgress();
                        mView.failed(message);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void getOrderDetail(String orderSn) {
        mView.showProgress("加载中...");
        // Subscribes on the io scheduler and observes on the Android main thread, so the callbacks
        // below update the view on the main thread.
        RetrofitManager.getInstance().getOrderDetail(orderSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<OrderDetailBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<OrderDetailBean> result) {
                        // Unlike accessProtocol, success does not close the progress here;
                        // onFinish and onFailed are the only places that hide it for this request.
                        mView.getOrderDetailSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.hideProgress();
                        mView.failed(message);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void getTransactionProtocol(String id) {
        mView.showProgress("加载中...");
        // The id is wrapped by CommonUtil.createRequestBody before it is sent. Progress is closed
        // in onSuccessed and onFailed because onFinish below is empty.
        RetrofitManager.getInstance().getOrderProtocol(CommonUtil.createRequestBody(id))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<ProtocolBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<ProtocolBean> result) {
                        mView.hideProgress();
                        mView.getTransactionProtocolSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.hideProgress();
                        mView.failed(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    @Override
    public void cancelOrder(List<String> snList) {
        mView.showProgress("加载中...");
        // The whole list of order numbers is sent in one request, so cancelling one order or
        // several takes a single round trip.
        RetrofitManager.getInstance().cancelOrder(snList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult result) {
                        // Each order action passes its own code: cancel 1, end revoke 3, delete 4,
                        // confirm change 5, push back 6, end apply 7, refuse change 10. Because
                        // these are distinct, one view callback can tell which action completed.
                        mView.orderActionSuccess(1);
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.hideProgress();
                        mView.failed(message);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void confirmChangeOrder(Map<String, String> params, String orderSn) {
        mView.showProgress("加载中...");
        // Sends both the form parameters and the order number. Success reports code 5, and
        // progress is closed from onFinish or onFailed.
        RetrofitManager.getInstance().confirmChangeOrder(params, orderSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult result) {
                        mView.orderActionSuccess(5);
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.hideProgress();
                        mView.failed(message);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void deleteOrder(List<String> snList) {
        mView.showProgress("加载中...");
        // Unlike the other order actions, deleteOrder closes progress inside onSuccessed and
        // onFailed, and its onFinish is empty.
        RetrofitManager.getInstance().deleteOrder(snList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult result) {
                        mView.hideProgress();
                        mView.orderActionSuccess(4);
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.hideProgress();
                        mView.failed(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * endReason is sent as its own argument alongside params and orderSn.
     */
    @Override
    public void endApplyOrder(Map<String, String> params, String orderSn, String endReason) {
        mView.showProgress("加载中...");
        // Success reports code 7 with no payload, and progress is hidden from onFinish or
        // onFailed.
        RetrofitManager.getInstance().endApplyOrder(params, orderSn, endReason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult result) {
                        mView.orderActionSuccess(7);
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.hideProgress();
                        mView.failed(message);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void endRevokeOrder(Map<String, String> params, String orderSn) {
        mView.showProgress("加载中...");
        // Success reports code 3. Like endApplyOrder, it sends a parameter map together with the
        // order number.
        RetrofitManager.getInstance().endRevokeOrder(params, orderSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult result) {
                        mView.orderActionSuccess(3);
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.hideProgress();
                        mView.failed(message);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void pushBackOrder(String orderSn) {
        mView.showProgress("加载中...");
        // Only the order number is sent. Success reports code 6.
        RetrofitManager.getInstance().pushBackOrder(orderSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult result) {
                        mView.orderActionSuccess(6);
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.hideProgress();
                        mView.failed(message);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void stopOrder(Map<String, String> params, String orderSn) {
        mView.showProgress("加载中...");
        // Unlike the other order actions, success forwards the message inside the returned
        // OrderStopResultBean to orderStopSuccess instead of an integer code, so the view shows
        // text chosen by the server.
        RetrofitManager.getInstance().stopOrder(params, orderSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<OrderStopResultBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<OrderStopResultBean> result) {
                        mView.orderStopSuccess(result.getData().getMessage());
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.hideProgress();
                        mView.failed(message);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void refuseChange(Map<String, String> params, String orderSn) {
        mView.showProgress("加载中...");
        // Calls the orderChangeReject endpoint and reports code 10 on success. It uses
        // CommonUtil.switchThread instead of the explicit schedulers used by the neighbouring
        // order actions.
        RetrofitManager.getInstance().orderChangeReject(params, orderSn)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult result) {
                        mView.orderActionSuccess(10);
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.hideProgress();
                        mView.failed(message);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    /**
     * Progress is shown while chat availability for companyId is checked. onFinish is empty, so both
     * outcomes close the progress explicitly.
     */
    @Override
    public void getChatAvailable(int companyId) {
        mView.showProgress("加载中...");
        RetrofitManager.getInstance().chatAvailable(companyId)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Boolean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Boolean> result) {
                        mView.hideProgress();
                        // The Boolean from the response body is passed through unchanged, so the
                        // view decides what an unavailable chat means.
                        mView.getChatAvailableSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.hideProgress();
                        mView.failed(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void checkStoreIsBlack(int storeId) {
        // Runs without progress. The server's Integer is forwarded as is, and no null check guards
        // the result, unlike getVerifySwitch.
        RetrofitManager.getInstance().checkStoreIsBlack(storeId)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Integer>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Integer> result) {
                        mView.checkStoreIsBlackSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.failed(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void downloadFile(String url, String path) {
        // The target path goes to FileDownloadObserver, whose onSuccessed receives the saved File
        // rather than a BaseResult. The file is handed to the view while progress is closed in
        // onFailed and onFinish.
        mView.showProgress("下载中...");

        RetrofitManager.getInstance().download(url)
                .compose(CommonUtil.switchThread())
                .subscribe(new FileDownloadObserver(path, mView, mManager) {
                    @Override
                    public void onSuccessed(File result) {
                        mView.downloadSuccess(result);
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.hideProgress();
                        mView.failed(message);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void getUserInfo() {
        // Shows no progress before the request. Success is forwarded only for a non-null result,
        // and failures go to failed.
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
                    public void onFailed(String message) {
                        mView.failed(message);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void checkBalance(String orderSn) {
        // Shows progress with an empty label. It is closed in onSuccessed and onFailed because
        // onFinish is empty, and the balance data reaches the view only for a non-null result.
        mView.showProgress("");
        RetrofitManager.getInstance().checkBalance(orderSn)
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
                    public void onFailed(String message) {
                        mView.hideProgress();
                        mView.failed(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void pay(Map<String, Object> params) {
        mView.showProgress("");
        // The parameter map, whose values may be any objects, is turned into a request body by the
        // same CommonUtil.createRequestBody helper that getTransactionProtocol uses for a single
        // id. The PayResultBean is passed straight to paySuccess.
        RetrofitManager.getInstance().pay(CommonUtil.createRequestBody(params))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<PayResultBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<PayResultBean> result) {
                        mView.hideProgress();
                        mView.paySuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.hideProgress();
                        mView.failed(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void sendSms(String mobile, String key) {
        // Wraps mobile and key in a SendMsgDto. Failures go to sendSmsFaided rather than failed,
        // so the view can handle SMS errors apart from the screen's other errors.
        RetrofitManager.getInstance().sendMsg(new SendMsgDto(mobile, key))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<SendMsgBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<SendMsgBean> result) {
                        if (result != null) {
                            mView.sendSmsSuccess(result.getData());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.sendSmsFaided(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void doConfirmPay(ConfirmPayDto dto) {
        // Runs without progress. The String data in the reply is not used, so the view learns only
        // that the confirmation succeeded, and only when the result is non-null.
        RetrofitManager.getInstance().doConfirmPay(dto)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<String>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<String> result) {
                        if (result != null) {
                            mView.doConfirmPaySuccess();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.failed(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
