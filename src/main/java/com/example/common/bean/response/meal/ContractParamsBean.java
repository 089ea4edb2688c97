/*
 * Public fields pair a title string with a detail string, and both are null until assigned.
 */
package com.example.common.bean.response.meal;

public class ContractParamsBean {

    public String title;
    public String detail;

}
