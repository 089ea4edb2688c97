/*
 * SMS verification request with a business enum code, preview order sn, sn, uuid and verification
 * code, all at defaults until set.
 */
package com.example.common.bean.request;

public class VerifySmsDto {

    /**
     * businessEnum : 1
     * previewOrderSn : 20210224113630339210113350
     * sn : fc5d8966f6754b80ab955faf
     * uuid : 07ec85c3aac84ff8ae5fb6fb
     * verificationCode : 612926
     */

    public int businessEnum;
    public String previewOrderSn;
    public String sn;
    public String uuid;
    public String verificationCode;
}
