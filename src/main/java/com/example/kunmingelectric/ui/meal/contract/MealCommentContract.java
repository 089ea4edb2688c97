/*
 * Defines the meal comment list contract: the presenter requests comments with a parameter map,
 * and the view gets either the comment list or a failure message.
 */
package com.example.kunmingelectric.ui.meal.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.response.meal.MealCommentListBean;

import java.util.Map;

/**
 * 套餐评价列表
 */
public interface MealCommentContract {

	/**
	 * Extends BaseView in addition to its two result callbacks.
	 */
	interface View extends BaseView{
		void getMealCommentSuccess(MealCommentListBean mealCommentListBean);

		void getMealCommentFailed(String msg);
	}

	interface Presenter{
		void getMealComment(Map<String, Object> map);
	}
}
