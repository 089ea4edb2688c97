/*
 * Version code as a string, an int type, an app URL and a description.
 */
package com.example.common.bean.response.home;

public class UpdateBean {

    public String versionCode;
    public int type;
    public String appUrl;
    public String description;
}
