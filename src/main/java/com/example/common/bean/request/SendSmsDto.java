/*
 * SMS request holding a business enum code, phone, preview order sn and sn, all public and
 * mutable.
 */
package com.example.common.bean.request;

public class SendSmsDto {

    /**
     * businessEnum : 1
     * previewOrderSn : 20210224143236545415990739
     * sn : 36a9be2a4f5543b3a28a4ada
     */

    public int businessEnum;
    public String phone;
    public String previewOrderSn;
    public String sn;
}
