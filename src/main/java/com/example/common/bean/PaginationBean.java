/*
 * Read-only paging counters of a list reply: the current page, the item total and the page count.
 */
package com.example.common.bean;

/**
 * Paging part of list replies.
 */
public class PaginationBean {

    private int page;
    private int total;
    private int totalPage;

    public int getPage() {
        return page;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
