/*
 * Fetches web content of a given type through RetrofitManager and hands the WebBean to the view,
 * or the error message to failed(msg). No progress indicator is shown and onFinish does nothing,
 * so the caller sees only the success or the failure callback.
 */
package com.example.kunmingelectric.ui.change.detail;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.web.WebBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.utils.CommonUtil;

public class ChangeDetailFragmentPresenter extends BasePresenter<ChangeDetailFragmentContract.View> implements ChangeDetailFragmentContract.Presenter {
    /**
     * 获取图文详情
     *
     * @param type
     */
    @Override
    public void getWebContent(int type) {
        RetrofitManager
                .getInstance()
                .getWebContent(type)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<WebBean>(mView,mManager) {
                    @Override
                    public void onSuccessed(BaseResult<WebBean> result) {
                        // The data is passed to the view without a null check on the result or its
                        // payload.
                        mView.getWebContentSuccess(result.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.failed(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
