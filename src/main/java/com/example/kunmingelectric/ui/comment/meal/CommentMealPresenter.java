/*
 * Sends the meal comment requests and does the image work for the meal comment screen. Each call
 * runs on an IO thread and delivers its callback on the Android main thread to the bound view. The
 * three submit methods share one pattern: show a progress dialog, turn the params map into a
 * request body and post it. On success they hide the dialog and tell the view; on failure they
 * report the message and hide the dialog. Images take two steps driven by the view: compressImage
 * returns the compressed file together with the original path, then the view builds the multipart
 * part and calls uploadSingleImage, which passes back the path it was given.
 */
package com.example.kunmingelectric.ui.comment.meal;

import android.content.Context;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.UploadImageBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.comment.CommentContract;
import com.example.kunmingelectric.ui.comment.CompressObserver;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Bound to CommentMealActivity as its view; the inherited mView and mManager are handed to every
 * observer.
 */
public class CommentMealPresenter extends BasePresenter<CommentMealActivity> implements CommentContract.Presenter {

    @Override
    public void submitComment(Map<String, Object> params) {
        // onFinish does nothing in the submit methods, so each result branch hides the dialog
        // itself.
        mView.showProgress("加载中...");
        RetrofitManager.getInstance().submitCommentMeal(CommonUtil.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Object>(mView, mManager) {

                    @Override
                    public void onSuccessed(BaseResult<Object> result) {
                        mView.hideProgress();
                        mView.submitCommentSuccess();
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.failed(msg);
                        mView.hideProgress();
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * 提交套餐修改评价
     */
    @Override
    public void submitChangeComment(Map<String, Object> params) {
        // Same flow as submitComment, but it posts to the update call, and success reuses
        // submitCommentSuccess so the view treats a new comment and an edited one alike.
        mView.showProgress("加载中...");
        RetrofitManager.getInstance().updateCommentMeal(CommonUtil.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Object>(mView, mManager) {

                    @Override
                    public void onSuccessed(BaseResult<Object> result) {
                        mView.hideProgress();
                        mView.submitCommentSuccess();
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.failed(msg);
                        mView.hideProgress();
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    @Override
    public void submitOldMealComment(Map<String, Object> params) {
        // Posts to the old-meal call; only this success path calls submitOldMealCommentSuccess, so
        // the view can tell it apart from the other two submits.
        mView.showProgress("加载中...");
        RetrofitManager.getInstance().oldMealComment(CommonUtil.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Object>(mView, mManager) {

                    @Override
                    public void onSuccessed(BaseResult<Object> result) {
                        mView.hideProgress();
                        mView.submitOldMealCommentSuccess();
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.failed(msg);
                        mView.hideProgress();
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * The path is not sent; it is only carried to the success callback so the view can tell which
     * local file the returned data belongs to when several uploads are under way.
     */
    @Override
    public void uploadSingleImage(Map<String, RequestBody> requestBodyMap, MultipartBody.Part file,
                                  final String path) {
        mView.showProgress("上传中...");
        RetrofitManager.getInstance().uploadSingleImage(requestBodyMap, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<UploadImageBean>(mView, mManager) {

                    @Override
                    public void onSuccessed(BaseResult<UploadImageBean> result) {
                        // The dialog is not hidden here; onFinish hides it.
                        mView.uploadImageSuccess(result.getData(), path);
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

    @Override
    public void compressImage(final Context context, final String path) {
        // Compression runs inside subscribe on the IO scheduler, which keeps it off the main
        // thread; RxJava routes an exception thrown there to the observer's error path instead of
        // the caller.
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                File file = FileUtil.compressImage(context, path);
                emitter.onNext(file);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompressObserver(mView, mManager) {

                    @Override
                    public void onSuccessed(File file) {
                        // The original path comes back with the new file so the view can match the
                        // compressed result to the picture it asked for.
                        mView.compressImageSuccess(file, path);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // No progress dialog was shown for compression, so none is hidden.
                        mView.failed(msg);
                    }
                });
    }
}
