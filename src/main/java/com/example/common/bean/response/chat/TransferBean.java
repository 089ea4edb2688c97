/*
 * Records a handover from one supporter to another: both ids and names, plus the new supporter's
 * ChatUserInfoBean.
 */
package com.example.common.bean.response.chat;

public class TransferBean {

    /**
     * 原客服
     */
    public int oldSupporterId;
    /**
     * 原客服
     */
    public String oldSupporterName;
    /**
     * 新客服
     */
    public int newSupporterId;
    /**
     * 新客服
     */
    public String newSupporterName;

    public ChatUserInfoBean newSupporterUserInfo;
}
