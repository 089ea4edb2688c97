/*
 * Write-only request body for a paged collection list. Each field is an int, so one that is never
 * set stays 0 rather than being absent.
 */
package com.example.common.bean.request;

/**
 * Paging body of the collection lists: {"page":1,"size":10,"state":1}.
 */
public class OperationDto {

    private int page;
    private int size;
    private int state;

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setState(int state) {
        this.state = state;
    }
}
