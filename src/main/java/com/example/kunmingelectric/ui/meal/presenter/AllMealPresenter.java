/*
 * Runs the all-meals search: it turns the parameter map into a request body, sends it to the
 * searchGoodsMeal endpoint, and switches threads through CommonUtil. A MyObserver built with mView
 * and mManager routes the outcome, sending the payload to searchAllMealSuccess and the message to
 * searchAllMealFail.
 */
package com.example.kunmingelectric.ui.meal.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.meal.MealListBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.meal.contract.AllMealContract;
import com.example.kunmingelectric.ui.meal.view.AllMealActivity;
import com.example.kunmingelectric.utils.CommonUtil;

import java.util.Map;

/**
 * Typed to the concrete AllMealActivity rather than AllMealContract.View, so mView is that
 * activity.
 */
public class AllMealPresenter extends BasePresenter<AllMealActivity> implements AllMealContract.Presenter {


	@Override
	public void searchAllMeals(Map<String, Object> params) {
		RetrofitManager.getInstance()
				.searchGoodsMeal(CommonUtil.createRequestBody(params))
				.compose(CommonUtil.switchThread())
				.subscribe(new MyObserver<MealListBean>(mView,mManager) {
					@Override
					public void onSuccessed(BaseResult<MealListBean> data) {
						// Unwraps the BaseResult and passes only its data to the view.
						mView.searchAllMealSuccess(data.getData());
					}

					@Override
					public void onFailed(String msg) {
						mView.searchAllMealFail(msg);
					}

					// Left empty, so nothing extra runs here.
					@Override
					public void onFinish() {

					}
				});
	}
}
