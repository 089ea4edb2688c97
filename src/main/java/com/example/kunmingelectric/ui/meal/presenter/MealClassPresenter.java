package com.example.kunmingelectric.ui.meal.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.meal.MealListBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.meal.contract.MealClassContract;
import com.example.kunmingelectric.utils.CommonUtil;

import java.util.Map;

/**
 * Runs a meal search for the meal class screen through the same searchGoodsMeal endpoint and
 * request-body conversion as AllMealPresenter. Only the view callbacks differ, and here the view
 * is the contract interface rather than a concrete activity.
 */
public class MealClassPresenter extends BasePresenter<MealClassContract.View> implements MealClassContract.Presenter {
	@Override
	public void searchSetMeal(Map<String, Object> params) {
		RetrofitManager.getInstance()
				.searchGoodsMeal(CommonUtil.createRequestBody(params))
				.compose(CommonUtil.switchThread())
				.subscribe(new MyObserver<MealListBean>(mView,mManager) {
					@Override
					public void onSuccessed(BaseResult<MealListBean> data) {
						// Skips the success callback only when the wrapper itself is null; a
						// non-null wrapper whose data is null is still forwarded as null.
						if (data != null) {
							mView.searchSetMealSuccess(data.getData());
						}
					}

					@Override
					public void onFailed(String msg) {
						mView.searchSetMealFailed(msg);
					}

					@Override
					public void onFinish() {

					}
				});
	}
}
