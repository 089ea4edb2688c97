/*
 * Public fields pair an authority name with its URL string, and both are null until assigned.
 */
package com.example.common.bean.response.login;

public class UserAuthBean {

    public String authorityName;
    public String authorityUrl;


}
