/*
 * Defines the meal class screen's contract: a search driven by a parameter map, answered with
 * either a meal list or a failure message.
 */
package com.example.kunmingelectric.ui.meal.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.response.meal.MealListBean;

import java.util.Map;

/**
 * 套餐分类页
 */
public interface MealClassContract {

	/**
	 * Extends BaseView, unlike the view in AllMealContract.
	 */
	interface View extends BaseView {
		void searchSetMealSuccess(MealListBean mealListBean);

		void searchSetMealFailed(String msg);
	}

	interface Presenter {
		void searchSetMeal(Map<String, Object> map);
	}
}
