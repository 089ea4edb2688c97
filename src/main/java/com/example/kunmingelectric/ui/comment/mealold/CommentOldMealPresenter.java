/*
 * Sends meal comments and comment images to the server for the comment screen, reporting each
 * outcome back through callbacks on the view. Each request method shows a progress dialog, makes a
 * RetrofitManager call on the IO scheduler, and handles the result on the main thread through a
 * MyObserver that holds mView and mManager from the base class. Image compression runs the same
 * way through a CompressObserver. The presenter keeps no state of its own. The local image path is
 * passed through unchanged to the success callbacks, so the view can match each compressed or
 * uploaded result to the image it came from.
 */
package com.example.kunmingelectric.ui.comment.mealold;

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
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommentOldMealPresenter extends BasePresenter<CommentOldMealActivity> implements CommentContract.Presenter {
    /**
     * 提交评论
     */
    @Override
    public void submitComment(Map<String, Object> params) {
        // The progress dialog is hidden in both onSuccessed and onFailed, because onFinish is left
        // empty here.
        mView.showProgress("加载中...");
        RetrofitManager.getInstance().submitCommentMeal(CommonUtil.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult result) {
                        mView.hideProgress();
                        mView.submitCommentSuccess();
                    }

                    @Override
                    public void onFailed(String msg) {
                        // The message is shown first and the dialog is hidden afterwards. Failure
                        // never reaches submitCommentSuccess.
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
        mView.showProgress("加载中...");
        // This follows the same flow as submitComment, but uses the old-meal endpoint and calls
        // submitOldMealCommentSuccess.
        RetrofitManager.getInstance().oldMealComment(CommonUtil.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult result) {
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
     * 单张图片上传
     */
    @Override
    public void uploadSingleImage(Map<String, RequestBody> params, MultipartBody.Part file, String path) {
        // Unlike the submit methods, success does not hide the dialog here, so it stays up until
        // onFinish runs. onFailed hides it directly.
        mView.showProgress("上传中...");
        RetrofitManager.getInstance().uploadSingleImage(params, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<UploadImageBean>(mView, mManager) {

                    @Override
                    public void onSuccessed(BaseResult<UploadImageBean> result) {
                        // The uploaded image data is returned together with the original path, so
                        // the view knows which picture the upload belongs to.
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

    /**
     * 图片压缩
     */
    @Override
    public void compressImage(Context context, String path) {
        // FileUtil.compressImage runs inside the create lambda on the IO scheduler and emits one
        // File. An exception thrown there is delivered to the observer as an error, as RxJava's
        // create does. No progress dialog is shown for compression.
        Observable.create((ObservableOnSubscribe<File>) observableEmitter -> observableEmitter.onNext(FileUtil.compressImage(context, path))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompressObserver(mView, mManager) {

            @Override
            public void onSuccessed(File file) {
                mView.compressImageSuccess(file, path);
            }

            @Override
            public void onFailed(String msg) {
                // There is no hideProgress here, because compressImage never shows a dialog.
                mView.failed(msg);
            }
        });
    }


    @Override
    public void submitChangeComment(Map<String, Object> params) {

    }
}
