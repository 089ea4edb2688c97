/*
 * Sends the collect and cancel-collect requests for a store through RetrofitManager and turns each
 * response into a call on the view. Each method builds a MyObserver with mView and mManager,
 * composes the request with CommonUtil.switchThread and subscribes. A non-null result triggers the
 * matching success callback, and a failure message goes to the matching failed callback.
 */
package com.example.kunmingelectric.ui.store.impression;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.utils.CommonUtil;

public class StoreImpressionPresenter extends BasePresenter<StoreImpressionContract.View> implements StoreImpressionContract.Presenter
{
    @Override
    public void doCollectStore(int storeId) {
        MyObserver<Object> observer = new MyObserver<Object>(mView, mManager) {
            @Override
            public void onSuccessed(BaseResult<Object> baseResult)
            {
                // A null result calls neither the success nor the failure callback, so the view's
                // collected state stays unchanged.
                if (baseResult != null)
                {
                    mView.doCollectStoreSuccess();
                }
            }

            @Override
            public void onFailed(String failedMsg)
            {
                mView.doCollectStoreFailed(failedMsg);
            }

            // Nothing extra is done once the request ends.
            @Override
            public void onFinish()
            {

            }
        };
        RetrofitManager.getInstance().doCollectStore(storeId)
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }

    @Override
    public void cancelCollectStore(int[] ids)
    {
        MyObserver<Object> observer = new MyObserver<Object>(mView, mManager) {
            @Override
            public void onSuccessed(BaseResult<Object> result) {
                if (result != null)
                {
                    mView.cancelCollectStoreSuccess();
                }
            }

            @Override
            public void onFailed(String message) {
                mView.cancelCollectStoreFailed(message);
            }

            @Override
            public void onFinish() {

            }
        };
        // All ids go in one request; the profile screen passes a one-element array.
        RetrofitManager.getInstance().cancelCollectStore(ids)
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }
}
