/*
 * Two public string fields carry a captcha image value and its key, with no checks.
 */
package com.example.common.bean.response.login;

public class CaptchaBean {

    public String img;
    public String key;

}
