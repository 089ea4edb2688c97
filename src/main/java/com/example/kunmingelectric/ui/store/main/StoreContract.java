/*
 * Defines the store screen's MVP contract as two halves. Presenter lists the requests the screen
 * can make. View lists the callbacks that answer them, with one success and one failure method per
 * request, the failure carrying a message string. StorePresenter implements the requests and
 * answers each one through the matching View pair.
 */
package com.example.kunmingelectric.ui.store.main;

import com.example.common.base.BaseView;
import com.example.common.bean.response.meal.MealListBean;
import com.example.common.bean.response.store.StoreDetailBean;
import com.example.common.bean.response.store.StoreRecommendBean;

import java.util.Map;

public interface StoreContract {
    interface View extends BaseView {
        void getStoreDetailSuccess(StoreDetailBean data);
        void getStoreDetailFailed(String msg);

        void getRecommendProductSuccess(StoreRecommendBean data);
        void getRecommendProductFailed(String msg);

        void doCollectStoreSuccess();
        void doCollectStoreFailed(String msg);

        void cancelCollectStoreSuccess();
        void cancelCollectStoreFailed(String msg);

        void searchAllMealsSuccess(MealListBean data);
        void searchAllMealsFailed(String msg);

        /**
         * type is the value the caller passed to isInBlack; StorePresenter hands it back unchanged
         * alongside the server's Integer.
         */
        void isInBlackSuccess(Integer data,int type);
        void isInBlackFailed(String msg);

        void findBlackSuccess(Integer blackStatus);
        void findBlackFailed(String msg);

        /**
         * Carries no data; only whether the request succeeded reaches the view.
         */
        void isLoginSuccess();
        void isLoginFailed(String msg);
    }

    interface Presenter {
        void getStoreDetail(int detailId);

        void getRecommendProduct(int detailId);

        void doCollectStore(int shopId);

        /**
         * Takes an array of ids, so several shops can be removed in one request, while
         * doCollectStore adds only one.
         */
        void cancelCollectStore(int[] shopIds);

        void searchAllMeals(Map<String,Object> params);

        void isInBlack(int storeId,int type);

        void findBlack();

        void isLogin();
    }
}
