/*
 * Fetches store review data through RetrofitManager and hands each outcome to the view. Both
 * methods follow one pattern: an observer forwards a non-null result's data to the matching
 * success callback and any error message to getStoreCommentFailed. The request then goes through
 * CommonUtil.switchThread and is subscribed. The two requests are independent, so their answers
 * can reach the view in either order.
 */
package com.example.kunmingelectric.ui.store.comment;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.request.StoreCommentDto;
import com.example.common.bean.request.StoreCommentTopDto;
import com.example.common.bean.response.store.StoreCommentResultBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.utils.CommonUtil;

public class StoreCommentPresenter extends BasePresenter<StoreCommentContract.View> implements StoreCommentContract.Presenter {

    /**
     * 获取门店评价列表
     */
    @Override
    public void getStoreComment(StoreCommentDto dto) {
        MyObserver observer = new MyObserver<StoreCommentResultBean>(mView, mManager) {
            @Override
            public void onSuccessed(BaseResult<StoreCommentResultBean> baseResult) {
                // Only a non-null result reaches the view, and its getData value is passed on as
                // it is.
                if (baseResult != null) {
                    mView.getStoreCommentSuccess(baseResult.getData());
                }
            }

            @Override
            public void onFailed(String message) {
                mView.getStoreCommentFailed(message);
            }

            @Override
            public void onFinish() {

            }
        };

        RetrofitManager.getInstance()
                .getStoreComment(dto)
                .compose(CommonUtil.switchThread())
                .subscribe(observer);

    }

    @Override
    public void getStoreTopMsg(int storeId) {
        MyObserver observer = new MyObserver<StoreCommentTopDto>(mView, mManager) {
            @Override
            public void onSuccessed(BaseResult<StoreCommentTopDto> baseResult) {
                if (baseResult != null) {
                    mView.getStoreCommentTopSuccess(baseResult.getData());
                }
            }

            @Override
            public void onFailed(String message) {
                // A header failure uses the same callback as a list failure, so the view cannot
                // tell which request failed.
                mView.getStoreCommentFailed(message);
            }

            @Override
            public void onFinish() {

            }
        };

        RetrofitManager.getInstance()
                .getStoreCommentTop(storeId)
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }
}
