/*
 * Describes a chat user as public fields: id, companyId and channel as ints, name strings, a
 * company name and an online flag that defaults to false.
 */
package com.example.common.bean.response.chat;

public class ChatUserInfoBean {

    /**
     * 用户id
     */
    public int id;
    /**
     * 名称
     */
    public String nickname;
    /**
     * 渠道
     */
    public int channel;
    /**
     * 显示名称
     */
    public String displayName;
    public String username;
    public int companyId;
    public String companyName;
    //是否在线
    public boolean online;

}
