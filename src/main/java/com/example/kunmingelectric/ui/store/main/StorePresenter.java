/*
 * Implements the store contract by sending each request through RetrofitManager, moving it onto
 * the threads set by CommonUtil.switchThread, and answering through an anonymous MyObserver. Each
 * observer forwards onSuccessed and onFailed to the matching StoreContract.View pair. mView and
 * mManager come from BasePresenter and are handed to every observer. Only getStoreDetail shows and
 * hides a progress indicator, and every onFinish is empty. isLogin uses the same findBlack
 * endpoint as findBlack, so the two differ only in which callback they reach.
 */
package com.example.kunmingelectric.ui.store.main;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.meal.MealListBean;
import com.example.common.bean.response.store.StoreDetailBean;
import com.example.common.bean.response.store.StoreRecommendBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.utils.CommonUtil;

import java.util.Map;

public class StorePresenter extends BasePresenter<StoreContract.View> implements StoreContract.Presenter {
    @Override
    public void getStoreDetail(int storeId) {
        // Shown before subscribing and hidden in both onSuccessed and onFailed, so it clears on
        // either outcome; onFinish does nothing, so it cannot be relied on to hide it.
        mView.showProgress("正在加载。。。");
        MyObserver<StoreDetailBean> observer = new MyObserver<StoreDetailBean>(mView, mManager) {
            @Override
            public void onSuccessed(BaseResult<StoreDetailBean> result) {
                // A null result skips the success callback, but hideProgress sits outside the
                // check and still runs.
                if (result != null) {
                    mView.getStoreDetailSuccess(result.getData());
                }
                mView.hideProgress();
            }

            @Override
            public void onFailed(String message) {
                mView.getStoreDetailFailed(message);
                mView.hideProgress();
            }

            @Override
            public void onFinish() {

            }
        };
        RetrofitManager.getInstance().getStoreDetail(storeId)
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }

    @Override
    public void getRecommendProduct(int storeId) {
        // No progress indicator here, unlike getStoreDetail, so the outcome reaches the view only
        // through these two callbacks.
        MyObserver<StoreRecommendBean> observer = new MyObserver<StoreRecommendBean>(mView,mManager) {
            @Override
            public void onSuccessed(BaseResult<StoreRecommendBean> result) {
                // When result is null, neither the success nor the failure callback runs, and the
                // view hears nothing.
                if (result != null)
                    mView.getRecommendProductSuccess(result.getData());
            }

            @Override
            public void onFailed(String message) {
                mView.getRecommendProductFailed(message);
            }

            @Override
            public void onFinish() {

            }
        };
        RetrofitManager.getInstance().getRecommendProduct(storeId)
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }

    @Override
    public void doCollectStore(int shopId) {
        // Typed as Object because only success matters; the response body is never read.
        MyObserver<Object> observer = new MyObserver<Object>(mView, mManager) {
            @Override
            public void onSuccessed(BaseResult<Object> result) {
                if (result!= null)
                    mView.doCollectStoreSuccess();
            }

            @Override
            public void onFailed(String message) {
                mView.doCollectStoreFailed(message);
            }

            @Override
            public void onFinish() {

            }
        };
        RetrofitManager.getInstance().doCollectStore(shopId)
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }

    @Override
    public void cancelCollectStore(int[] shopIds) {
        MyObserver<Object> observer = new MyObserver<Object>(mView,mManager) {
            @Override
            public void onSuccessed(BaseResult<Object> result) {
                if (result != null)
                    mView.cancelCollectStoreSuccess();
            }

            @Override
            public void onFailed(String message) {
                mView.cancelCollectStoreFailed(message);
            }

            @Override
            public void onFinish() {

            }
        };
        // The whole id array goes out in one request, and success or failure is reported once for
        // the batch, not once per id.
        RetrofitManager.getInstance().cancelCollectStore(shopIds)
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }

    @Override
    public void searchAllMeals(Map<String, Object> params) {
        MyObserver<MealListBean> observer = new MyObserver<MealListBean>(mView,mManager) {
            @Override
            public void onSuccessed(BaseResult<MealListBean> result) {
                mView.searchAllMealsSuccess(result.getData());
            }

            @Override
            public void onFailed(String message) {
                mView.searchAllMealsFailed(message);
            }

            @Override
            public void onFinish() {

            }
        };
        // The params map is turned into a request body by CommonUtil.createRequestBody, so its
        // keys and values decide which meals the search returns.
        RetrofitManager.getInstance().searchGoodsMeal(CommonUtil.createRequestBody(params))
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }

    @Override
    public void isInBlack(int storeId,int type) {
        // type is captured by this anonymous class and returned with the result, so the view knows
        // which isInBlack call the answer belongs to.
        MyObserver<Integer> observer = new MyObserver<Integer>(mView,mManager) {
            @Override
            public void onSuccessed(BaseResult<Integer> result) {
                if (result != null)
                    mView.isInBlackSuccess(result.getData(),type);
            }

            @Override
            public void onFailed(String message) {
                mView.isInBlackFailed(message);
            }

            @Override
            public void onFinish() {

            }
        };
        // Only storeId goes to the server; type stays on the client side.
        RetrofitManager.getInstance().checkStoreIsBlack(storeId)
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }

    @Override
    public void findBlack() {
        // Takes no arguments; the Integer from the response is passed on to the view as
        // blackStatus.
        MyObserver<Integer> observer = new MyObserver<Integer>(mView, mManager) {
            @Override
            public void onSuccessed(BaseResult<Integer> result) {
                if (result != null)
                    mView.findBlackSuccess(result.getData());
            }

            @Override
            public void onFailed(String message) {
                mView.findBlackFailed(message);
            }

            @Override
            public void onFinish() {

            }
        };
        RetrofitManager.getInstance().findBlack()
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }

    @Override
    public void isLogin() {
        // The Integer body is ignored; a non-null result reaching onSuccessed is reported as
        // isLoginSuccess, and a failure from MyObserver as isLoginFailed.
        MyObserver<Integer> observer = new MyObserver<Integer>(mView, mManager) {
            @Override
            public void onSuccessed(BaseResult<Integer> result) {
                if (result != null)
                    mView.isLoginSuccess();
            }

            @Override
            public void onFailed(String message) {
                mView.isLoginFailed(message);
            }

            @Override
            public void onFinish() {

            }
        };
        // The blacklist request doubles as the login check
        RetrofitManager.getInstance().findBlack()
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }
}
