/*
 * Fetches guide types, paged guide lists and single guide details through RetrofitManager,
 * applying CommonUtil.switchThread before subscribing. Each request passes mView and mManager to a
 * MyObserver. Its onSuccessed hands the response data to the matching view callback, and its
 * onFailed hands the message to fail. The type and detail requests show a progress indicator
 * before the call and hide it on both outcomes. The list request shows none, and GuideFragment
 * ends its own refresh and load-more indicators in its callbacks.
 */
package com.example.kunmingelectric.ui.guide.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.guide.GuideBean;
import com.example.common.bean.response.guide.GuideDetailBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.guide.contract.GuideContract;
import com.example.kunmingelectric.utils.CommonUtil;

import java.util.Map;

public class GuidePresenter extends BasePresenter<GuideContract.View> implements GuideContract.Presenter {

    @Override
    public void getGuideType() {
        // Progress is shown before subscribing, so both onSuccessed and onFailed must hide it, or
        // it stays on screen.
        mView.showProgress("");
        RetrofitManager.getInstance()
                .getGuideType()
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Map<String, String>>(mView, mManager) {

                    @Override
                    public void onSuccessed(BaseResult<Map<String, String>> t) {
                        mView.hideProgress();
                        // The map is passed on as received, so its iteration order becomes the tab
                        // order in GuideActivity.
                        mView.getGuideTypeSuccess(t.getData());
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.hideProgress();
                        mView.fail(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void getGuideList(Map<String, Object> param) {
        // Only GuideFragment calls this, and it reuses one map that it clears and refills before
        // each call.
        RetrofitManager.getInstance()
                .getGuideList(CommonUtil.createRequestBody(param))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<GuideBean>(mView, mManager) {

                    @Override
                    public void onSuccessed(BaseResult<GuideBean> t) {
                        mView.getGuideListSuccess(t.getData());
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.fail(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void getGuideDetail(int guideId) {
        // Same progress pairing as getGuideType: shown here and hidden in whichever callback runs.
        mView.showProgress("");
        RetrofitManager.getInstance()
                .getGuideDetail(guideId)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<GuideDetailBean>(mView, mManager) {

                    @Override
                    public void onSuccessed(BaseResult<GuideDetailBean> t) {
                        mView.hideProgress();
                        mView.getGuideDetailSuccess(t.getData());
                    }

                    @Override
                    public void onFailed(String message) {
                        mView.hideProgress();
                        mView.fail(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
