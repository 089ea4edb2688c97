/*
 * Turns each Retrofit Response carrying a BaseResult into one of three callbacks and sends the
 * user to the login or maintenance screen where the status calls for it. onNext checks the HTTP
 * status first and then the code inside the body, while onError maps the exception type to a
 * localized message. The Observer methods are final, so subclasses only see the callbacks plus the
 * dealResponse hook that runs just before onSuccessed.
 */
package com.example.kunmingelectric.http.api;

import android.content.Context;

import com.example.common.base.BaseApplication;
import com.example.common.base.BaseResult;
import com.example.common.base.BaseView;
import com.example.common.http.api.RxManager;
import com.example.kunmingelectric.R;
import com.google.gson.JsonParseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class MyObserver<T> implements Observer<Response<BaseResult<T>>> {


    /**
     * Application context, used only to look up the string resources for the failure messages.
     */
    private Context mContext = BaseApplication.getContext();
    private BaseView mView;
    private RxManager mRxManager;

    public MyObserver(BaseView view, RxManager rxManager) {
        mView = view;
        mRxManager = rxManager;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        mRxManager.addDisposable(d);
    }

    @Override
    public final void onNext(Response<BaseResult<T>> value) {

        switch (value.code()) {
            case 200:
                // Both codes must be 200 to reach onSuccessed. For example, HTTP 200 with body
                // code 401 calls onFailed with the server's own message, then goToLogin.
                if (value.body().getCode() != 200) {
                    onFailed(value.body().getMsg());
                    if (value.body().getCode() == 301||value.body().getCode() == 401) {
                        //未登录 跳转登录页
                        if (mView!=null){
                            mView.goToLogin();
                        }
                    }
                } else {
                    dealResponse(value);
                    onSuccessed(value.body());
                }
                break;
            case 301:
            case 401:
                onFailed(mContext.getString(R.string.not_login));
                if (mView!=null){
                    mView.goToLogin();
                }
                break;
            // A 403 opens the maintenance screen and calls no callback, so a subclass's onFailed
            // does not run and any progress it shows stays up.
            case 403:
                if (mView!=null){
                    mView.goToFixing();
                }
                break;
            case 502:
                onFailed(mContext.getString(R.string.bad_network));
                break;
            default:
                onFailed(mContext.getString(R.string.unknown_error));
                break;
        }
    }

    @Override
    public final void onError(Throwable e) {
        // Only a 401 sends the user to login here; every other HTTP error status is reported as a
        // bad network.
        if (e instanceof HttpException) {
            if (((HttpException)e).response().code()==401){
                onFailed(mContext.getString(R.string.not_login));
                if (mView!=null){
                    mView.goToLogin();
                }
            }else{
                onFailed(mContext.getString(R.string.bad_network));
            }
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {//   连接网络错误
            onFailed(mContext.getString(R.string.connect_error));
        } else if (e instanceof InterruptedIOException) {//  连接超时
            onFailed(mContext.getString(R.string.connect_timeout));
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {//  解析错误
            onFailed(mContext.getString(R.string.parse_error));
        } else {
            onFailed(mContext.getString(R.string.unknown_error));
        }
    }

    /**
     * onFinish runs only on normal completion; an error ends with onFailed alone.
     */
    @Override
    public final void onComplete() {
        onFinish();
    }

    /**
     * Empty by default; a subclass can override it to inspect the full Response before onSuccessed
     * receives the body.
     */
    protected void dealResponse(Response<BaseResult<T>> value){

    }

    public abstract void onSuccessed(BaseResult<T> result);
    public abstract void onFailed(String errorMsg);
    public abstract void onFinish();

}
