/*
 * Runs the availability request through RetrofitManager and forwards the outcome to the splash
 * view. A result goes to checkCanUsedSuccess with the returned Boolean, and an error goes to fail
 * with its message.
 */
package com.example.kunmingelectric.ui.splash;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.utils.CommonUtil;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {
    @Override
    public void checkCanUsed() {
        MyObserver o = new MyObserver<Boolean>(mView, mManager) {
            @Override
            public void onSuccessed(BaseResult<Boolean> baseResult) {
                // Only a non-null result reaches the view.
                if (baseResult != null) {
                    mView.checkCanUsedSuccess(baseResult.getData());
                }
            }

            @Override
            public void onFailed(String message) {
                mView.fail(message);
            }

            // Completion needs no handling, because the view is notified only from the success and
            // failure callbacks.
            @Override
            public void onFinish() {

            }
        };
        RetrofitManager.getInstance().checkCanUsed()
                .compose(CommonUtil.switchThread())
                .subscribe(o);
    }
}
