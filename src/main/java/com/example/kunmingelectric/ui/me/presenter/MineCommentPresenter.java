/*
 * Serves the my-comments screen with four requests: credit, received comments, sent comments and
 * meal comments. Each call goes through RetrofitManager and CommonUtil.switchThread and reports
 * its data to its own view callback; the two map-based methods first turn their map into a request
 * body with CommonUtil.createRequestBody. The three list methods show a progress indicator only
 * when showLoading is true, while getMineCredit shows none. Progress is hidden in the onFinish and
 * onFailed of each observer.
 */
package com.example.kunmingelectric.ui.me.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.me.CreditBean;
import com.example.common.bean.response.me.ReceiveBean;
import com.example.common.bean.response.me.ReceiveToShopBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.me.contract.MineCommentContract;
import com.example.kunmingelectric.ui.me.view.MineCommentActivity;
import com.example.kunmingelectric.utils.CommonUtil;

import java.util.Map;

/**
 * @Description: 我的评价页面
 */
public class MineCommentPresenter extends BasePresenter<MineCommentActivity> implements MineCommentContract.Presenter {

    @Override
    public void getMineCredit() {
        RetrofitManager.getInstance().getMyCredit()
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<CreditBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<CreditBean> baseResult) {
                        mView.getMineCreditSuccess(baseResult.getData());
                    }

                    @Override
                    public void onFailed(String detailMsg) {
                        mView.hideProgress();
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void getMineReceive(int maxScore, int minScore, int page, int size, boolean showLoading) {
        // When showLoading is false no indicator appears, but the callbacks below still call
        // hideProgress.
        if (showLoading) mView.showProgress("加载中...");
        RetrofitManager.getInstance().mineCommentReceive(maxScore, minScore, page, size)
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<ReceiveBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<ReceiveBean> baseResult) {
                        mView.getReceiveSuccess(baseResult.getData());
                    }

                    @Override
                    public void onFailed(String detailMsg) {
                        mView.hideProgress();
                        mView.failed(detailMsg);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    /**
     * jsonMap is converted with CommonUtil.createRequestBody before sending. A failure hides the
     * progress and calls failed, as getMineReceive does.
     */
    @Override
    public void getMineSendComment(Map<String, Object> jsonMap, boolean showLoading) {
        if (showLoading) mView.showProgress("加载中...");
        RetrofitManager.getInstance().mineSendComment(CommonUtil.createRequestBody(jsonMap))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<ReceiveToShopBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<ReceiveToShopBean> baseResult) {
                        mView.getMineSendCommentSuccess(baseResult.getData());
                    }

                    @Override
                    public void onFailed(String detailMsg) {
                        mView.hideProgress();
                        mView.failed(detailMsg);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void getMineMealAllComment(Map<String, Object> jsonMap, boolean showLoading) {
        if (showLoading) mView.showProgress("加载中...");
        RetrofitManager.getInstance().mineSendMealComment(CommonUtil.createRequestBody(jsonMap))
                .compose(CommonUtil.switchThread())
                .subscribe(new MyObserver<ReceiveBean>(mView, mManager) {
                    @Override
                    public void onSuccessed(BaseResult<ReceiveBean> baseResult) {
                        mView.getMineMealAllCommentSuccess(baseResult.getData());
                    }

                    @Override
                    public void onFailed(String detailMsg) {
                        // A failure hides the indicator and forwards the message to failed, the
                        // same way both other list methods do.
                        mView.hideProgress();
                        mView.failed(detailMsg);
                    }

                    @Override
                    public void onFinish() {
                        mView.hideProgress();
                    }
                });
    }
}
