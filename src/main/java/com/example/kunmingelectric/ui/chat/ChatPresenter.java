/*
 * Runs the chat screen's background work and reports each result to the view. Compression is
 * wrapped in an Observable so that FileUtil.compressImage runs on the threads chosen by
 * CommonUtil.switchThread, and its outcome reaches compressImageSuccess or compressImageFailed.
 * Each upload method shows a progress dialog and sends a multipart request through the shared
 * RetrofitManager. It then passes the server's UploadImageBean to the view, or reports failure
 * with a toast. onFailed and onFinish both hide the dialog.
 */
package com.example.kunmingelectric.ui.chat;

import android.content.Context;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.UploadImageBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.comment.CompressObserver;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChatPresenter extends BasePresenter<ChatContract.View> implements ChatContract.Presenter {

    @Override
    public void compressImage(Context context, String path) {
       Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                // Only one value is emitted. If the compression throws, Observable.create passes
                // the exception on as an error instead of letting it reach the caller, and
                // CompressObserver decides how that error is reported.
                e.onNext(FileUtil.compressImage(context, path));
            }
        }).compose(CommonUtil.<File>switchThread())
                .subscribe(new CompressObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(File file) {
                        mView.compressImageSuccess(file);
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.compressImageFailed();
                    }
                });
    }

    @Override
    public void uploadSingleImage(Map<String, RequestBody> map, MultipartBody.Part image) {
        mView.showProgress("上传中...");
        MyObserver<UploadImageBean> observer = new MyObserver<UploadImageBean>(mView, mManager) {
            @Override
            public void onSuccessed(BaseResult<UploadImageBean> data) {
                mView.uploadImageSuccess(data.getData());
            }

            @Override
            public void onFailed(String message) {
                mView.uploadImageFailed();
                mView.showToast(message);
                mView.hideProgress();
            }

            @Override
            public void onFinish() {
                mView.hideProgress();
            }
        };
        RetrofitManager.getInstance().uploadSingleImage(map,image)
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }

    @Override
    public void uploadSingleFile(Map<String, RequestBody> map, final File file) {
        mView.showProgress("上传中...");
        // uploadSingleImage takes a ready-made part, but this method takes a plain File and builds
        // the part itself. It uses the form field name "file" and the file's own name.
        MultipartBody.Part part  = MultipartBody.Part.createFormData("file", file.getName(), CommonUtil.toRequestBodyOfImage(file));
        MyObserver<UploadImageBean> observer = new MyObserver<UploadImageBean>(mView, mManager) {
            @Override
            public void onSuccessed(BaseResult<UploadImageBean> data) {
                // The file parameter is final so that this callback, which runs after the upload,
                // can still read its size. The size is passed along with the server's data so the
                // view can show both.
                long size = FileUtil.getFileSize(file)*1024L;
                mView.uploadSingleFileSuccess(data.getData(),size);
            }

            @Override
            public void onFailed(String message) {
                mView.uploadSingleFileFailed();
                mView.showToast(message);
                mView.hideProgress();
            }

            @Override
            public void onFinish() {
                mView.hideProgress();
            }
        };
        RetrofitManager.getInstance().uploadSingleFile(map, part)
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }
}
