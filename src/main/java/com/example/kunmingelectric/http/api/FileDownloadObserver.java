/*
 * Saves a downloaded response body to a file and reports the outcome through abstract callbacks
 * that a subclass fills in. Each subscription is handed to the RxManager so it can be disposed
 * with the screen. A stream error goes to onFailed and normal completion goes to onFinish, so
 * onFinish is not called after an error.
 */
package com.example.kunmingelectric.http.api;

import com.example.common.base.BaseView;
import com.example.common.http.api.RxManager;
import com.example.kunmingelectric.utils.FileUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.ResponseBody;

public abstract class FileDownloadObserver implements Observer<ResponseBody> {

    private RxManager mRxManager;
    private BaseView mView;
    private String fileName;

    public FileDownloadObserver(String fileName, BaseView view, RxManager rxManager) {
        this.fileName = fileName;
        mView = view;
        mRxManager = rxManager;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mRxManager.addDisposable(d);
    }

    @Override
    public void onNext(ResponseBody value) {
        // FileUtil.saveFile writes the body under fileName; a null return and a file that is not
        // on disk both end in onFailed instead of onSuccessed.
        File file = FileUtil.saveFile(fileName,value);
        if(file!=null&&file.exists()){
            onSuccessed(file);
        }else {
            onFailed("file is null or file do not exists!!!!");
        }

    }

    @Override
    public void onError(Throwable e) {
        onFailed(e.toString());
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onSuccessed(File result);
    public abstract void onFailed(String errorMsg);
    public abstract void onFinish();
}
