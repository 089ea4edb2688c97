/*
 * Pairs a set-meal search request, taking a parameter map, with the success and failure callbacks
 * the view receives.
 */
package com.example.kunmingelectric.ui.search.fragment;

import com.example.common.base.BaseView;
import com.example.common.bean.response.meal.MealListBean;

import java.util.Map;

public interface SetMealListContract {
  interface View extends BaseView {
    void searchSetMealSuccess(MealListBean response);

    void searchSetMealFailed(String msg);
  }

  interface Presenter {
    void searchSetMeal(Map<String, Object> param);
  }
}
