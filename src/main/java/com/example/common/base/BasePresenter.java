/*
 * Holds the attached view and a new RxManager for each attach; detachView drops the view and
 * clears that manager.
 */
package com.example.common.base;

import com.example.common.http.api.RxManager;

public class BasePresenter<T extends BaseView> {

    protected T mView;

    protected RxManager mManager;

    public void attachView(T mView) {
        this.mView = mView;
        mManager = new RxManager();
    }

    public void detachView() {
        this.mView = null;
        mManager.clear();
    }
}
