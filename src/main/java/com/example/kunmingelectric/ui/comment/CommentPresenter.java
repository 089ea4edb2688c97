/*
 * Runs comment submits and image uploads for the comment screen through Retrofit on the IO
 * scheduler, and delivers results to mView on the Android main thread. Each network call shows a
 * progress dialog first and hides it on success or failure, except the upload call, which hides it
 * in onFinish instead. compressImage compresses the file off the main thread and reports through
 * CompressObserver. Both kinds of observer are given mView and mManager.
 */
package com.example.kunmingelectric.ui.comment;

import android.content.Context;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.UploadImageBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommentPresenter extends BasePresenter<CommentActivity> implements CommentContract.Presenter {
    @Override
    public void submitComment(Map<String, Object> map) {
        // Progress is shown before subscribing, so every outcome path below has to hide it.
        mView.showProgress("加载中...");
        RetrofitManager.getInstance().submitComment(CommonUtil.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult result) {
                        // Progress is hidden before the success callback, because the view's
                        // success handler may finish the screen.
                        mView.hideProgress();
                        mView.submitCommentSuccess();
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.failed(message);
                        mView.hideProgress();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    @Override
    public void submitChangeComment(Map<String, Object> map) {
        mView.showProgress("加载中...");
        // Follows the same flow as submitComment but posts to the update endpoint. Success reuses
        // submitCommentSuccess, so the view gets the same callback for a new comment and an edited
        // one.
        RetrofitManager.getInstance().updateCommentStore(CommonUtil.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult result) {
                        mView.hideProgress();
                        mView.submitCommentSuccess();
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.failed(message);
                        mView.hideProgress();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void uploadSingleImage(Map<String, RequestBody> params, MultipartBody.Part part, String img) {
        mView.showProgress("上传中...");
        RetrofitManager.getInstance().uploadSingleImage(params, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<UploadImageBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<UploadImageBean> result) {
                        // Progress is not hidden here; onFinish does that. img is passed back
                        // unchanged so the view can find the slot it recorded for this upload.
                        mView.uploadImageSuccess(result.getData(), img);
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.failed(message);
                        mView.hideProgress();
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });

    }

    @Override
    public void compressImage(Context context, String img) {
        // FileUtil.compressImage runs inside create, so an exception it throws reaches onFailed
        // through onError instead of escaping to the caller.
        Observable.create((ObservableEmitter<File> emitter) -> {
            File file = FileUtil.compressImage(context, img);
            // Only one item is emitted and onComplete is never signalled, which CompressObserver
            // ignores anyway.
            emitter.onNext(file);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompressObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(File file) {
                        // The CommentPresenter.this qualifier names the presenter's view. The
                        // picked path img travels along with the compressed file.
                        CommentPresenter.this.mView.compressImageSuccess(file, img);
                    }

                    @Override
                    public void onFailed(String message) {
                        CommentPresenter.this.mView.failed(message);
                    }
                });
    }

    @Override
    public void submitOldMealComment(Map<String, Object> map) {
    }
}
