/*
 * Turns login-screen actions into HTTP requests through the ServiceAPI from RetrofitManager and
 * reports each outcome to the LoginActivity held in mView. Single-request methods subscribe a
 * MyObserver built with mView and mManager. They pass a non-null reply's data to the matching View
 * callback and any failure message to fail. loginReal and accessProtocolReal instead chain several
 * requests with flatMap over retrofit2.Response objects, checking each body's code against 200 and
 * turning other codes into exceptions. LoginFail and LoginBreak let onError tell a rejected login
 * and a stop for the protocol apart from other errors. Both chains end in getUserAuthSuccess and
 * register their Disposable with mManager.
 */
package com.example.kunmingelectric.ui.login.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.request.LoginDto;
import com.example.common.bean.request.LoginPhoneDto;
import com.example.common.bean.response.login.CaptchaBean;
import com.example.common.bean.response.login.LoginUserBean;
import com.example.common.bean.response.login.PhoneVerifyCodeBean;
import com.example.common.bean.response.login.SignStatusBean;
import com.example.common.bean.response.login.UserAuthBean;
import com.example.common.bean.response.me.UserDetailBean;
import com.example.common.bean.response.order.ProtocolBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.http.api.ServiceAPI;
import com.example.kunmingelectric.ui.login.contract.LoginContract;
import com.example.kunmingelectric.ui.login.exception.LoginBreak;
import com.example.kunmingelectric.ui.login.exception.LoginFail;
import com.example.kunmingelectric.ui.login.view.LoginActivity;
import com.example.kunmingelectric.utils.CommonUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginActivity> implements LoginContract.Presenter {
    @Override
    public void getCaptcha() {
       // A null result produces no callback at all. Unlike getUserInfo, onFinish here leaves the
       // progress indicator alone.
       MyObserver observer = new MyObserver<CaptchaBean>(mView,mManager) {
           @Override
           public void onSuccessed(BaseResult<CaptchaBean> result) {
              if (result != null){
                  mView.getCaptchaSuccess(result.getData());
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
       // Threading comes from CommonUtil.switchThread, not from explicit subscribeOn and observeOn
       // calls as in getUserInfo.
       RetrofitManager.getInstance().getCaptcha().compose(CommonUtil.switchThread())
               .subscribe(observer);
    }

    @Override
    public void login(String account, String passWord, String code) {

    }

    @Override
    public void checkSignStatus() {
        // Same shape as getCaptcha: a null result gives no callback, a failure goes to fail, and
        // onFinish does nothing.
        RetrofitManager.getInstance().checkSignStatus().compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<SignStatusBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<SignStatusBean> result) {
                        if (result != null){
                            mView.checkSignStatusSuccess(result.getData());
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

    @Override
    public void loginUser() {

    }

    @Override
    public void loginProtocol() {

    }

    @Override
    public void checkLoginProtocol() {

    }

    /**
     * Runs the whole password login as one chain: login, then the protocol check, then either the
     * user or the protocol, then the user's authorities. Progress is shown first and hidden in
     * whichever of onError or onComplete ends the chain.
     */
    public void loginReal(LoginDto dto) {
        mView.showProgress("");
        ServiceAPI httpService = RetrofitManager.getInstance();
        // Each stage works on retrofit2.Response rather than the bare body, so the login reply's
        // headers can be read for the token.
        httpService.login(dto)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<retrofit2.Response<BaseResult<Object>>, ObservableSource<retrofit2.Response<BaseResult<Integer>>>>() {
                    @NonNull
                    @Override
                    public ObservableSource<retrofit2.Response<BaseResult<Integer>>> apply(@NonNull retrofit2.Response<BaseResult<Object>> response) throws Exception {
                        // Any code other than 200 becomes LoginFail, which onError routes to
                        // loginFail rather than fail. For example, a reply with code 401 and
                        // message m ends in loginFail(m), and no further request is made.
                        if (response.body().getCode() != 200) {
                            return Observable.error(new LoginFail(response.body().getMsg()));
                        }
                        // A missing or empty header does not stop the chain; the token is simply
                        // not saved.
                        String token = response.headers().get("x-auth-token");
                        if (token != null && !"".equals(token)) {
                            mView.saveToken(token);
                        }
                        return httpService.checkLoginProtocol();
                    }
                })
                .flatMap(new Function<retrofit2.Response<BaseResult<Integer>>, ObservableSource<? extends retrofit2.Response<? extends BaseResult<?>>>>() {
                    @Override
                    public ObservableSource<? extends retrofit2.Response<? extends BaseResult<?>>> apply(@NonNull retrofit2.Response<BaseResult<Integer>> response) throws Exception {
                        // Code 200 goes straight to loginUser. For code 402, the data integer is
                        // passed to setProtocolType. Data 0 or 2 then fetches the protocol; any
                        // other value, for example 1, still fetches the user. Every other code
                        // fails with the server's message.
                        if (response.body().getCode() != 200) {
                            if (response.body().getCode() == 402) { //协议
                                int loginResult = response.body().getData();
                                mView.setProtocolType(loginResult);
                                if (loginResult == 0 || loginResult == 2) {
                                    return httpService.loginProtocol();
                                }
                            } else {
                                return Observable.error(new RuntimeException(response.body().getMsg()));
                            }
                            return httpService.loginUser();
                        }
                        return httpService.loginUser();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<retrofit2.Response<? extends BaseResult<?>>>() {
                    @Override
                    public void accept(retrofit2.Response<? extends BaseResult<?>> response) throws Exception {
                        // The two possible reply types are told apart at runtime with instanceof,
                        // since the generic type is erased. A LoginUserBean goes to
                        // loginUserSuccess and a ProtocolBean to loginProtocolSuccess. Non-200
                        // replies pass through untouched to the next stage.
                        if (response.body().getCode() == 200) {
                            if (response.body().getData() instanceof LoginUserBean) {
                                mView.loginUserSuccess((LoginUserBean)response.body().getData());
                            } else if (response.body().getData() instanceof ProtocolBean){
                                mView.loginProtocolSuccess((ProtocolBean)response.body().getData());
                            }
                        }
                    }
                })
                .flatMap(new Function<retrofit2.Response<? extends BaseResult<?>>, ObservableSource<retrofit2.Response<BaseResult<List<UserAuthBean>>>>>() {
                    @Override
                    public ObservableSource<retrofit2.Response<BaseResult<List<UserAuthBean>>>> apply(@NonNull retrofit2.Response<? extends BaseResult<?>> baseResultResponse) throws Exception {
                        // Only a user reply goes on to the authority request. A protocol reply,
                        // already delivered by loginProtocolSuccess, ends the chain with
                        // LoginBreak. A non-200 code fails with its message.
                        if (baseResultResponse.body().getCode() != 200) {
                            return Observable.error(new RuntimeException(baseResultResponse.body().getMsg()));
                        }
                        if (baseResultResponse.body().getData() instanceof LoginUserBean) {
                            // The inner request is subscribed on io explicitly because this
                            // flatMap runs after observeOn(mainThread); without it the request
                            // would start on the main thread.
                            return httpService.getUserAuth().subscribeOn(Schedulers.io());
                        } else {
                            return Observable.error(new LoginBreak());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<retrofit2.Response<BaseResult<List<UserAuthBean>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The whole chain has one Disposable, and it is handed to mManager here.
                        mManager.addDisposable(d);
                    }

                    @Override
                    public void onNext(retrofit2.Response<BaseResult<List<UserAuthBean>>> authBeanResponse) {
                        // Reached only after a LoginUserBean reply; hideProgress follows in
                        // onComplete.
                        mView.getUserAuthSuccess(authBeanResponse.body().getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is hidden here because onComplete never runs after an error.
                        mView.hideProgress();
                        if (e instanceof LoginFail) {
                            mView.loginFail(((LoginFail) e).msg);
                        } else if (e instanceof LoginBreak) {
                            // the protocol has to be accepted first; nothing to report
                            ;
                        } else  {
                            mView.fail(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        mView.hideProgress();
                    }
                });
    }

    /**
     * Sends map through accessProtocol, then fetches the user and the user's authorities in one
     * chain. There is no LoginFail branch, so any non-200 code ends the chain with the server's
     * message through fail.
     */
    @Override
    public void accessProtocolReal(Map<String, String> map) {
        mView.showProgress("");
        ServiceAPI httpService = RetrofitManager.getInstance();
        httpService.accessProtocol(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<retrofit2.Response<BaseResult<Object>>, ObservableSource<retrofit2.Response<BaseResult<LoginUserBean>>>>() {
                    @Override
                    public ObservableSource<retrofit2.Response<BaseResult<LoginUserBean>>> apply(@NonNull retrofit2.Response<BaseResult<Object>> objectResponse) throws Exception {
                        if (objectResponse.body().getCode() != 200) {
                            return Observable.error(new RuntimeException(objectResponse.body().getMsg()));
                        }
                        return httpService.loginUser();
                    }
                })
                .doOnNext(new Consumer<retrofit2.Response<BaseResult<LoginUserBean>>>() {
                    @Override
                    public void accept(retrofit2.Response<BaseResult<LoginUserBean>> loginUserBeanBaseResult) throws Exception {
                        // After a 200 user reply the view gets the user and is told
                        // goToCheckSignStatus before the authorities are fetched.
                        if (loginUserBeanBaseResult.body().getCode() == 200) {
                            mView.loginUserSuccess(loginUserBeanBaseResult.body().getData());
                            mView.goToCheckSignStatus();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<retrofit2.Response<BaseResult<LoginUserBean>>, ObservableSource<retrofit2.Response<BaseResult<List<UserAuthBean>>>>>() {
                    @Override
                    public ObservableSource<retrofit2.Response<BaseResult<List<UserAuthBean>>>> apply(@NonNull retrofit2.Response<BaseResult<LoginUserBean>> baseResultResponse) throws Exception {
                        // A failed user fetch stops the chain here, so getUserAuth runs only after
                        // both earlier requests returned 200.
                        if (baseResultResponse.body().getCode() != 200) {
                            return Observable.error(new RuntimeException(baseResultResponse.body().getMsg()));
                        }
                        return httpService.getUserAuth().subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<retrofit2.Response<BaseResult<List<UserAuthBean>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mManager.addDisposable(d);
                    }

                    @Override
                    public void onNext(retrofit2.Response<BaseResult<List<UserAuthBean>>> authBeanResponse) {
                        mView.getUserAuthSuccess(authBeanResponse.body().getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is hidden here since onComplete does not follow an error; every
                        // error, whatever its type, goes to fail.
                        mView.hideProgress();
                        mView.fail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void findBlack() {

    }

    @Override
    public void getUserAuth() {

    }

    @Override
    public void getVerifySwitch() {
        RetrofitManager.getInstance().getVerifySwitch().compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Boolean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Boolean> result) {
                        if (result != null){
                            // The Boolean is passed on as it is, so a reply without data reaches
                            // getVerifySwitchSuccess as null.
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

    @Override
    public void getUserInfo() {
        // Threads are set explicitly here: the request on io, the callbacks on the main thread.
        // onFinish hides the progress indicator.
        RetrofitManager.getInstance().getUserDetail().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<UserDetailBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<UserDetailBean> result) {
                        if (result != null){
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

    @Override
    public void getVerifyPhoneNumber(LoginPhoneDto dto) {
        RetrofitManager.getInstance().getAccountPhone(dto).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult result) {
                        if (result != null){
                            mView.getPhoneSuccess(String.valueOf(result.getData()));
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

    @Override
    public void sendVerifyCode(LoginPhoneDto dto) {
        // Same shape as getVerifyPhoneNumber, but typed to PhoneVerifyCodeBean, so the bean
        // reaches the view unconverted.
        RetrofitManager.getInstance().getPhoneVerifyCode(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<PhoneVerifyCodeBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<PhoneVerifyCodeBean> result) {
                        if (result != null){
                            mView.getPhoneVerifyCodeSuccess(result.getData());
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
}
