/*
 * Defines the all-meals screen's contract: the presenter starts a search from a parameter map, and
 * the view receives either the meal list or a failure message.
 */
package com.example.kunmingelectric.ui.meal.contract;

import com.example.common.bean.response.meal.MealListBean;

import java.util.Map;

/**
 * 通用套餐分类页
 */
public interface AllMealContract {

	interface View {
		void searchAllMealSuccess(MealListBean mealListBean);

		void searchAllMealFail(String msg);
	}

	interface Presenter {
		void searchAllMeals(Map<String, Object> map);
	}
}
