/*
 * Runs the set-meal search for the view. The filter map is turned into a request body and sent,
 * and the outcome is routed back to the view's success or failure callback.
 */
package com.example.kunmingelectric.ui.search.fragment;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.meal.MealListBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.utils.CommonUtil;

import java.util.Map;

public class SetMealListPresenter extends BasePresenter<SetMealListContract.View> implements SetMealListContract.Presenter {

    @Override
    public void searchSetMeal(Map<String, Object> dto) {
        MyObserver<MealListBean> observer = new MyObserver<MealListBean>(mView, mManager) {
            @Override
            public void onSuccessed(BaseResult<MealListBean> data) {
                // A null wrapper reaches neither view callback, so the view hears nothing for that
                // call.
                if (data != null) {
                    mView.searchSetMealSuccess(data.getData());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                mView.searchSetMealFailed(errorMsg);
            }

            @Override
            public void onFinish() {

            }
        };

        // The request starts only when subscribe attaches the observer, and the entries of dto
        // become the body's search filter.
        RetrofitManager.getInstance().searchGoodsMeal(CommonUtil.createRequestBody(dto))
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }


}
