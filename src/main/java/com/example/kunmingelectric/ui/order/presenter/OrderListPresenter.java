/*
 * Runs the order list screen's network work: each method starts one request through the
 * RetrofitManager singleton, runs it off the main thread, and turns the outcome into a callback on
 * the attached OrderListActivity held in mView. Both mView and mManager come from BasePresenter,
 * and every observer is handed mManager. The cancel, delete, end-apply, end-revoke and push-back
 * actions share one shape. Each shows a progress dialog, calls the server, reports a numeric
 * action code plus the list position through orderActionSuccess on success, and leaves the dialog
 * to be closed in onFinish. The payment, balance, protocol, SMS and user-detail calls follow the
 * same request-then-callback path, each with its own view method.
 */
package com.example.kunmingelectric.ui.order.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.request.ConfirmPayDto;
import com.example.common.bean.request.SendMsgDto;
import com.example.common.bean.response.me.UserDetailBean;
import com.example.common.bean.response.order.CheckBalanceBean;
import com.example.common.bean.response.order.OrderListBean;
import com.example.common.bean.response.order.OrderStopResultBean;
import com.example.common.bean.response.order.PayResultBean;
import com.example.common.bean.response.order.ProtocolBean;
import com.example.common.bean.response.order.SendMsgBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.order.contract.OrderListContract;
import com.example.kunmingelectric.ui.order.view.OrderListActivity;
import com.example.kunmingelectric.utils.CommonUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Binds BasePresenter to OrderListActivity, which is the view type that every callback in this
 * class invokes.
 */
public class OrderListPresenter extends BasePresenter<OrderListActivity> implements OrderListContract.Presenter {


    @Override
    public void getVerifySwitch() {

        // No progress dialog is shown for this lookup, so the empty onFinish has nothing to close.
        RetrofitManager.getInstance().getVerifySwitch()
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Boolean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Boolean> baseResult) {
                        // A null result is dropped silently, so neither the success nor the failed
                        // callback reaches the view.
                        if(baseResult != null){
                            mView.getVerifySwitchSuccess(baseResult.getData());
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Errors go to the shared failed callback, the same one most methods here
                        // use.
                        mView.failed(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * Unlike the other calls, this uses a plain Observer over the raw Response, so the result code
     * is read here from the body. Code 200 always reports 1 to the view. Code 402 passes the
     * server's Integer data through. Any other code shows the body's msg. onError shows the error message;
     * onSubscribe hands the call to mManager, so detachView cancels it.
     */
    @Override
    public void checkUserProtocol() {

        RetrofitManager.getInstance().checkLoginProtocol()
                .compose(CommonUtil.switchThread())
                .subscribe(new Observer<Response<BaseResult<Integer>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mManager.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<BaseResult<Integer>> baseResultResponse) {
                        // Keep 200 mapped to the constant 1: the view receives the same callback
                        // for both accepted codes and can tell them apart only by this value.
                        // A response without a body reports its HTTP message.
                        if(baseResultResponse.body() == null){
                            mView.failed(baseResultResponse.message());
                        }else if(baseResultResponse.body().getCode() == 200){
                            mView.checkUserProtocolSuccess(1);
                        }else if(baseResultResponse.body().getCode() == 402){
                            mView.checkUserProtocolSuccess(baseResultResponse.body().getData());
                        }else{
                            mView.failed(baseResultResponse.body().getMsg());
                        }
                    }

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

        // No progress is shown; the ProtocolBean payload is handed to the view unchanged.
        RetrofitManager.getInstance().loginProtocol()
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<ProtocolBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<ProtocolBean> baseResult) {

                        // As in getVerifySwitch, a null result produces no view callback at all.
                        if(baseResult != null){
                            mView.getUserProtocolSuccess(baseResult.getData());
                        }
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

    @Override
    public void accessProtocol(Map<String, String> params) {
        // Progress text is empty here, while the list and order actions show a loading label.
        mView.showProgress("");

        RetrofitManager.getInstance().accessProtocol(params)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Object>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Object> baseResult) {

                       // hideProgress runs on success, on failure and again in onFinish, so the
                       // view's hideProgress must tolerate being called when no dialog is showing.
                       mView.hideProgress();
                        if(baseResult != null){
                            // The response payload is ignored, and any non-null result counts as
                            // accepted.
                            mView.accessProtocolSuccess();
                        }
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
    public void getOrderList(Map<String, Integer> params,boolean isShowLoading) {

        // isShowLoading gates only the showing, while onFailed and onFinish hide progress
        // unconditionally, so a silent reload with false still reaches hideProgress.
        if(isShowLoading){
            mView.showProgress("加载中...");
        }

        // Threads are set inline rather than through CommonUtil.switchThread: the request
        // subscribes on the io scheduler and delivers results on the Android main thread, where
        // the view may be touched.
        RetrofitManager.getInstance().getOrderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<OrderListBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<OrderListBean> baseResult) {

                        mView.getOrderListSuccess(baseResult.getData());
                    }

                    @Override
                    public void onFailed(String msg) {

                        // List failures use getOrderListFailed instead of failed, which gives the
                        // view a list-specific failure hook.
                        mView.getOrderListFailed(msg);
                        mView.hideProgress();
                    }

                    @Override
                    public void onFinish() {

                        mView.hideProgress();
                    }
                });
    }

    /**
     * position is never sent to the server; it only travels to the success callback so the view
     * knows which row the action applied to.
     */
    @Override
    public void cancelOrder(List<String> params,int position) {

        // Progress opens before the request, and on success it is closed only by onFinish.
        mView.showProgress("加载中...");

        RetrofitManager.getInstance().cancelOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult baseResult) {

                        // Action code 1 marks a cancel, and the same position passed in comes back
                        // with it.
                        mView.orderActionSuccess(1,position);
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
    public void deleteOrder(List<String> params,int position) {

        mView.showProgress("加载中...");

        RetrofitManager.getInstance().deleteOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult baseResult) {

                        // Action code 4 marks a delete, distinct from cancel's 1, so the view can
                        // tell which action finished at that position.
                        mView.orderActionSuccess(4,position);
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

    /**
     * endReason and orderId are forwarded alongside the params map. Only the success code 7 and
     * position reach the view.
     */
    @Override
    public void endApplyOrder(Map<String, String> params, String orderId,int position,String endReason) {

        mView.showProgress("加载中...");

        // The threading here uses CommonUtil.switchThread, whereas the neighbouring order actions
        // set the io and main-thread schedulers inline.
        RetrofitManager.getInstance().endApplyOrder(params,orderId,endReason)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult baseResult) {

                        mView.orderActionSuccess(7, position);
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
    public void endRevokeOrder(Map<String, String> params, String orderId,int position) {

        mView.showProgress("加载中...");

        RetrofitManager.getInstance().endRevokeOrder(params,orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult baseResult) {

                        // Code 3 identifies end-revoke among the five action codes used in this
                        // class: 1, 3, 4, 6 and 7.
                        mView.orderActionSuccess(3,position);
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
    public void pushBackOrder(String orderId,int position) {

        mView.showProgress("加载中...");

        // Only orderId is sent; unlike end-revoke and stop, no params map accompanies it.
        RetrofitManager.getInstance().pushBackOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult baseResult) {

                        // Code 6 marks push-back.
                        mView.orderActionSuccess(6,position);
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
    public void stopOrder(Map<String, String> params, String orderId,int position) {

        mView.showProgress("加载中...");

        // The stop action differs from the other order actions. On success it passes the server's
        // message string from OrderStopResultBean to orderStopSuccess instead of an action code
        // and position.
        RetrofitManager.getInstance().stopOrder(params,orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<OrderStopResultBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<OrderStopResultBean> baseResult) {

                        // getData() is dereferenced to read the message, so a stop response must
                        // carry data for this callback to run.
                        mView.orderStopSuccess(baseResult.getData().getMessage());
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
    public void checkStoreIsBlack(int storeId) {
        // No progress is shown. The Integer data goes unchanged to checkStoreIsBlackSuccess, and
        // the view interprets its value.
        RetrofitManager.getInstance().checkStoreIsBlack(storeId)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Integer>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Integer> baseResult) {

                        mView.checkStoreIsBlackSuccess(baseResult.getData());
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

    @Override
    public void checkBalance(String orderId) {
        // The dialog is closed in onSuccessed and onFailed because onFinish is empty here.
        mView.showProgress("");
        RetrofitManager.getInstance().checkBalance(orderId)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<CheckBalanceBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<CheckBalanceBean> baseResult) {

                        mView.hideProgress();
                        // A null result still closes progress but skips checkBalanceSuccess, so
                        // the view gets no result callback.
                        if(baseResult!=null)
                            mView.checkBalanceSuccess(baseResult.getData());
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
    public void pay(Map<String, Object> params) {
        mView.showProgress("");
        // The params map is turned into a request body by CommonUtil.createRequestBody, while the
        // Map-taking order actions pass their maps straight to RetrofitManager.
        RetrofitManager.getInstance().pay(CommonUtil.createRequestBody(params))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<PayResultBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<PayResultBean> baseResult) {

                        mView.hideProgress();
                        // hideProgress comes before paySuccess, and since onFinish is empty, these
                        // two branches are the only places that close the dialog.
                        mView.paySuccess(baseResult.getData());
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
    public void getUserInfo() {

        // This method shows no progress itself, yet onFinish calls hideProgress, which closes any
        // dialog still open from another call.
        RetrofitManager.getInstance().getUserDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<UserDetailBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<UserDetailBean> baseResult) {

                        if(baseResult != null){

                            mView.getUserInfoSuccess(baseResult.getData());
                        }
                    }

                    @Override
                    public void onFailed(String msg) {

                        mView.failed(msg);
                    }

                    @Override
                    public void onFinish() {

                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void sendSms(String phone,String sign) {

        // phone and sign are packed into a SendMsgDto, and no progress dialog is used.
        RetrofitManager.getInstance().sendMsg(new SendMsgDto(phone,sign))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<SendMsgBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<SendMsgBean> baseResult) {

                        if(baseResult != null){
                            mView.sendSmsSuccess(baseResult.getData());
                        }
                    }

                    @Override
                    public void onFailed(String msg) {

                        // SMS failures go to sendSmsFaided rather than failed, which gives the
                        // view a separate error path for this step.
                        mView.sendSmsFaided(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void doConfirmPay(ConfirmPayDto dto) {

        // The returned String payload is discarded, and doConfirmPaySuccess only signals that a
        // non-null result arrived. Nothing here shows or hides progress.
        RetrofitManager.getInstance().doConfirmPay(dto)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<String>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<String> baseResult) {

                        if(baseResult != null){
                            mView.doConfirmPaySuccess();
                        }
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
