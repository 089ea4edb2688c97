/*
 * Drives the appeal submission screen. It loads problem types, order details and the user's
 * profile, compresses a picked image off the main thread, uploads it and submits the appeal. Each
 * network call goes through RetrofitManager with a MyObserver built from mView and mManager, and
 * reports to AppealActivity through one success callback and failed. The compressed File comes
 * back through compressImageSuccess, and the upload returns the server's UploadImageBean together
 * with the caller's path.
 */
package com.example.kunmingelectric.ui.appeal.presenter;

import android.content.Context;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.UploadImageBean;
import com.example.common.bean.response.appeal.AppealProblemBean;
import com.example.common.bean.response.me.UserDetailBean;
import com.example.common.bean.response.order.OrderDetailBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.appeal.contract.AppealContract;
import com.example.kunmingelectric.ui.appeal.view.AppealActivity;
import com.example.kunmingelectric.ui.comment.CompressObserver;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 申诉页面逻辑
 */

public class AppealPresenter extends BasePresenter<AppealActivity> implements AppealContract.Presenter {

    // 获取问题类型列表
    @Override
    public void getAppealProblem(String id) {
        // Loads without a loading indicator; onFinish is empty, so the indicator state is left as
        // it was.
        RetrofitManager.getInstance()
                .getAppealProblem(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<AppealProblemBean>>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<List<AppealProblemBean>> data) {
                        mView.getAppealProblemSuccess(data.getData());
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

    // 获取工单详情
    @Override
    public void getOrderDetail(String orderId) {
        // The indicator is hidden in both onFailed and onFinish, so a failure clears it even if
        // onFinish does not follow.
        mView.showProgress("加载中...");
        RetrofitManager.getInstance()
                .getOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<OrderDetailBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<OrderDetailBean> data) {
                        mView.getOrderDetailSuccess(data.getData());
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

    // 压缩图片
    @Override
    public void compressImage(Context context, String path) {
        // The lambda runs on the io scheduler, so FileUtil.compressImage does not block the main
        // thread; an exception thrown inside it is passed by RxJava to the observer as an error
        // instead of escaping.
        Observable.create((ObservableOnSubscribe<File>) observable -> {
            File file = FileUtil.compressImage(context, path);
            // One file is emitted per call and observed on the main thread.
            observable.onNext(file);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompressObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(File t) {
                        mView.compressImageSuccess(t);
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.failed(msg);
                    }
                });
    }

    // 上传图片
    @Override
    public void uploadSingleImage(Map<String, RequestBody> bodyMap, MultipartBody.Part part, String path) {
        // path is not sent to the server; it is kept only so uploadImageSuccess can tell the view
        // which local image the result belongs to.
        mView.showProgress("上传中...");
        RetrofitManager.getInstance()
                .uploadSingleImage(bodyMap, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<UploadImageBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<UploadImageBean> data) {
                        mView.uploadImageSuccess(data.getData(), path);
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.failed(msg);
                        mView.hideProgress();
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    // 提交申诉
    @Override
    public void submitAppeal(Map<String, Object> params) {
        // Here the indicator is hidden in onSuccessed and onFailed, ahead of the view callback,
        // and onFinish does nothing.
        mView.showProgress("加载中...");
        RetrofitManager.getInstance()
                .submitAppeal(CommonUtil.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult data) {
                        mView.hideProgress();
                        mView.submitAppealSuccess();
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

    // 获取个人信息
    @Override
    public void getUserDetail() {
        // Runs with no indicator, and onFailed is empty, so a failed profile load produces no view
        // callback at all.
        RetrofitManager.getInstance()
                .getUserDetail()
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<UserDetailBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<UserDetailBean> result) {
                        mView.getUserDetailSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String message) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
