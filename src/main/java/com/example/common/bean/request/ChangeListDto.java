package com.example.common.bean.request;

public class ChangeListDto {

    /**
     * convertApplyEnum : null
     * page : 0
     * retailApplyEnd : null
     * size : 10
     */

    public Object convertApplyEnum = null;
    public int page;
    public Object retailApplyEnd = null;
    /**
     * Ten per page unless changed; page starts at 0 unless set.
     */
    public int size = 10;
}
