/*
 * Paged store comment query with four public ints: a comment filter, page, size and store id.
 */
package com.example.common.bean.request;

public class StoreCommentDto {

    /**
     * haveComment : 0
     * page : 1
     * size : 20
     * storeId : 2
     */

    public int haveComment;
    public int page;
    public int size;
    public int storeId;
}
