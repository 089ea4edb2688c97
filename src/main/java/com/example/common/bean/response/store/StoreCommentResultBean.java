/*
 * One page of store comments: the comment list plus its pagination data.
 */
package com.example.common.bean.response.store;

import com.example.common.bean.PaginationBean;

import java.util.List;

public class StoreCommentResultBean  {
    public List<StoreCommentBean> result;
    public PaginationBean pagination;
}
