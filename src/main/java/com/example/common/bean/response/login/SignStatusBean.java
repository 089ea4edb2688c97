/*
 * Public fields carry an integer sign status, which is 0 by default, and a task URL string.
 */
package com.example.common.bean.response.login;

public class SignStatusBean {

    public int signStatus;
    public String taskUrl;

}
