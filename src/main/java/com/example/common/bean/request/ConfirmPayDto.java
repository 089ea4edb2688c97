/*
 * Payment confirmation request whose three public strings are set by one constructor taking code,
 * number, sn in that order.
 */
package com.example.common.bean.request;

public class ConfirmPayDto {

    /**
     * sn : fc5d8966f6754b80ab955faf
     * code : "" //挂账--空,验证码--001,支付密码009
     * number : 137328
     */

    public String code;
    public String number;
    public String sn;

    public ConfirmPayDto(String code, String number, String sn) {
        this.code = code;
        this.number = number;
        this.sn = sn;
    }
}
