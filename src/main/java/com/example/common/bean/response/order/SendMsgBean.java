/*
 * Carries phone and number as public String fields that are read and written directly; both start
 * null.
 */
package com.example.common.bean.response.order;

public class SendMsgBean {
    public String phone;
    public String number;
}
