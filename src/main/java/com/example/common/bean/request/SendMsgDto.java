/*
 * Request pairing a phone type string with an sn, both filled by its only constructor in that
 * order.
 */
package com.example.common.bean.request;

public class SendMsgDto {

    /**
     * phoneType : 未成年工时改签预览
     * sn : fc5d8966f6754b80ab955faf
     */

    public String phoneType;
    public String sn;

    public SendMsgDto(String phoneType, String sn) {
        this.phoneType = phoneType;
        this.sn = sn;
    }
}
