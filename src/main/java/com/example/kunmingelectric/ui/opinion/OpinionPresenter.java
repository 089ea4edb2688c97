/*
 * Runs the feedback screen's background work and sends each result back to the view on the main
 * thread. compressImage compresses one picked image on the io scheduler and hands the file and
 * original path to compressImageSuccess. uploadSingleImage posts the multipart form and returns
 * the server data with that same path, so the view can match the result to its image.
 * submitOpinion sends the finished form and reports either success or the error message.
 */
package com.example.kunmingelectric.ui.opinion;

import android.content.Context;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.request.OpinionDto;
import com.example.common.bean.response.UploadImageBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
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

public class OpinionPresenter extends BasePresenter<OpinionContract.View> implements OpinionContract.Presenter {

    @Override
    public void compressImage(Context context, final String path) {
        // FileUtil.compressImage runs on an io thread, and only the emitted file is moved to the
        // main thread for the observer.
        Observable.create((ObservableOnSubscribe<File>) emitter ->
                emitter.onNext(FileUtil.compressImage(context, path))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompressObserver(mView, mManager) {
                    // A failed compression is reported to the view, and no upload starts for
                    // that image.
                    @Override
                    public void onFailed(final String msg) {
                        mView.failed(msg);
                    }

                    @Override
                    public void onSuccessed(final File file) {
                        mView.compressImageSuccess(file, path);
                    }
                });
    }

    @Override
    public void uploadSingleImage(final Map<String, RequestBody> partMap,
                                  final MultipartBody.Part body, final String path) {
        // Progress shown here is hidden in onFinish, or in onFailed together with the error.
        mView.showProgress("上传中...");
        RetrofitManager.getInstance()
                .uploadOpinionImage(partMap, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<UploadImageBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(final BaseResult<UploadImageBean> result) {
                        // The data may be null; in that case the view records no key for this
                        // image.
                        mView.uploadImageSuccess(result.getData(), path);
                    }

                    @Override
                    public void onFailed(final String msg) {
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
    public void submitOpinion(OpinionDto opinionDto) {
        // onFinish is empty here. On error this progress is hidden by the view's failed, and on
        // success the view closes the screen.
        mView.showProgress("提交中...");

        MyObserver<Object> myObserver = new MyObserver<Object>(mView,mManager) {
            @Override
            public void onSuccessed(BaseResult<Object> result) {
                mView.submitOpinionSuccess();
            }

            @Override
            public void onFailed(String msg) {
                mView.failed(msg);
            }

            @Override
            public void onFinish() {

            }
        };
        RetrofitManager.getInstance().submitOpinion(opinionDto).compose(CommonUtil.switchThread()).subscribe(myObserver);
    }

}
