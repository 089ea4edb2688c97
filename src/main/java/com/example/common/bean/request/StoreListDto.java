/*
 * Store list query with public filter and paging fields, and a toString that prints every field on
 * one brace-wrapped line.
 */
package com.example.common.bean.request;

public class StoreListDto {

    /**
     * buy : true
     * collect : true
     * credit : 5
     * page : 1
     * searchMethod : 1
     * size : 20
     */

    public boolean buy;
    public boolean collect;
    public int searchMethod;
    /**
     * Boxed, so it can stay null when unset, which toString prints as credit=null.
     */
    public Integer credit;
    public String storeName;
    public int page;
    public int size;

    /**
     * Only storeName is wrapped in quotes, so a null name prints as storeName='null'.
     */
    @Override
    public String toString() {
        return "{" +
                "buy=" + buy +
                ", collect=" + collect +
                ", searchMethod=" + searchMethod +
                ", credit=" + credit +
                ", storeName='" + storeName + '\'' +
                ", page=" + page +
                ", size=" + size +
                '}';
    }
}
