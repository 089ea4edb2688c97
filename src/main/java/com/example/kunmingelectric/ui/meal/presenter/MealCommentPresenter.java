package com.example.kunmingelectric.ui.meal.presenter;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.meal.MealCommentListBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.ui.meal.contract.MealCommentContract;
import com.example.kunmingelectric.utils.CommonUtil;

import java.util.Map;

/**
 * Loads a meal's comment list by turning the parameter map into a request body for
 * getMealCommentList, then switching threads via CommonUtil. Results reach the view through a
 * MyObserver built with mView and mManager. The payload goes to getMealCommentSuccess and errors
 * to getMealCommentFailed.
 */
public class MealCommentPresenter extends BasePresenter<MealCommentContract.View> implements MealCommentContract.Presenter {

	@Override
	public void getMealComment(Map<String, Object> params) {
		RetrofitManager.getInstance()
				.getMealCommentList(CommonUtil.createRequestBody(params))
				.compose(CommonUtil.switchThread())
				.subscribe(new MyObserver<MealCommentListBean>(mView, mManager) {
					@Override
					public void onSuccessed(BaseResult<MealCommentListBean> data) {
						// A null wrapper produces no view callback at all, so the view gets
						// neither success nor failure for that case.
						if (data != null) {
							mView.getMealCommentSuccess(data.getData());
						}
					}

					@Override
					public void onFailed(String msg) {
						mView.getMealCommentFailed(msg);
					}

					@Override
					public void onFinish() {

					}
				});
	}
}
