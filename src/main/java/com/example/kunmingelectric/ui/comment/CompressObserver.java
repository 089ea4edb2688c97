/*
 * Adapts an RxJava Observer of File into two callbacks: each emitted file goes to onSuccessed, and
 * an error's message goes to onFailed, while completion is ignored.
 */
package com.example.kunmingelectric.ui.comment;

import android.content.Context;

import com.example.common.base.BaseApplication;
import com.example.common.base.BaseView;
import com.example.common.http.api.RxManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public abstract class CompressObserver implements Observer<File> {
	private Context mContext = BaseApplication.getContext();
	private BaseView mView;
	private RxManager mRxManager;

	public CompressObserver(BaseView view, RxManager rxManager) {
		mView = view;
		mRxManager = rxManager;
	}

	@Override
	public void onSubscribe(Disposable d) {
		// Hands the subscription to the RxManager passed to the constructor, which therefore must
		// not be null.
		mRxManager.addDisposable(d);
	}

	@Override
	public void onNext(File file) {
		onSuccessed(file);
	}

	@Override
	public void onError(Throwable e) {
		// The message may be null when the exception was built without one.
		onFailed(e.getMessage());
	}

	@Override
	public void onComplete() {

	}

	public abstract void onSuccessed(File file);

	public abstract void onFailed(String message);

}
