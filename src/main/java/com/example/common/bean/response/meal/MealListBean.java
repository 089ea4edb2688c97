/*
 * Holds one page of list results: pagination data alongside a list of SetMealListBean entries,
 * each exposed through a plain getter and setter that store and return the same reference.
 */
package com.example.common.bean.response.meal;

import com.example.common.bean.PaginationBean;
import com.example.common.bean.response.home.SetMealListBean;

import java.util.List;

public class MealListBean {

    private PaginationBean pagination;
    private List<SetMealListBean> result;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public List<SetMealListBean> getResult() {
        return result;
    }

    public void setResult(List<SetMealListBean> result) {
        this.result = result;
    }

}
