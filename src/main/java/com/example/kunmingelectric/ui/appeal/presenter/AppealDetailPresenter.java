/*
 * Runs the appeal detail screen's network requests through RetrofitManager and reports each result
 * to the bound AppealDetailActivity. Every request is subscribed with a MyObserver built from
 * mView and mManager, both inherited from BasePresenter. Each observer maps success to one view
 * callback and failure to failed. Only getAppealDetail and getChatAvailable show a loading
 * indicator; the other requests run without one.
 */
package com.example.kunmingelectric.ui.appeal.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.appeal.AppealDetailBean;
import com.example.common.bean.response.appeal.AppealProblemBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.appeal.contract.AppealDetailContract;
import com.example.kunmingelectric.ui.appeal.view.AppealDetailActivity;
import com.example.kunmingelectric.utils.CommonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 申诉详情页 mvp 请求管理
 */

public class AppealDetailPresenter extends BasePresenter<AppealDetailActivity> implements AppealDetailContract.Presenter {

    // 获取申诉详情
    @Override
    public void getAppealDetail(String id) {
        // The indicator is hidden both in onFailed and in onFinish, so it goes away on failure
        // whether or not onFinish also runs afterwards.
        mView.showProgress("加载中...");
        RetrofitManager.getInstance()
                .getAppealDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<AppealDetailBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<AppealDetailBean> data) {
                        // Passes the payload taken out of BaseResult; the indicator is left for
                        // onFinish to hide.
                        mView.getAppealDetailSuccess(data.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.hideProgress();
                        mView.failed(msg);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    // 获取问题类型列表
    @Override
    public void getAppealProblem(String id) {
        // No progress is shown here and onFinish is empty, so nothing in this method touches the
        // loading indicator.
        RetrofitManager.getInstance()
                .getAppealProblem(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<AppealProblemBean>>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<List<AppealProblemBean>> data) {
                        mView.getAppealProblemSuccess(data.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Failures go to the same failed callback as the other requests, so the
                        // view cannot tell from the callback alone which request failed.
                        mView.failed(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    // 撤销申诉
    @Override
    public void revokeAppeal(int id) {
        // Runs without a loading indicator; on success the view only learns that the revoke
        // succeeded, as the response body is not read.
        RetrofitManager.getInstance()
                .revokeAppeal(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult data) {
                        mView.revokeAppealSuccess();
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

    // 是否有在线服务
    @Override
    public void getChatAvailable(int id) {
        // Unlike getAppealDetail, the indicator is hidden in onSuccessed and onFailed rather than
        // in onFinish, and it is hidden before the view callback runs.
        mView.showProgress("加载中...");
        // Threading comes from CommonUtil.switchThread here instead of explicit subscribeOn and
        // observeOn calls.
        RetrofitManager.getInstance()
                .chatAvailable(id)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Boolean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Boolean> data) {
                        mView.hideProgress();
                        mView.getChatAvailableSuccess(data.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                        mView.hideProgress();
                        mView.failed(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    // 检查是否是黑名单商户
    @Override
    public void checkStoreIsBlack(int storeId) {
        RetrofitManager.getInstance()
                .checkStoreIsBlack(storeId)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<Integer>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<Integer> data) {
                        // The response must carry a non-null data value, because intValue unboxes
                        // it and a null would throw NullPointerException inside onSuccessed.
                        mView.checkStoreIsBlackSuccess(data.getData().intValue());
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
