/*
 * One page of store summaries: the store list plus its pagination data.
 */
package com.example.common.bean.response.store;

import com.example.common.bean.PaginationBean;

import java.util.List;

public class StoreListResultBean {
    public List<StoreListBean> result;
    public PaginationBean pagination;
}
