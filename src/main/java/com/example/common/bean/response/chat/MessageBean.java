/*
 * Holds one chat message: a ContentBean payload, sender and receiver ids, names and channels, time
 * strings, and a ChatUserInfoBean for each side. isOk starts as true and isNeedShow as false.
 */
package com.example.common.bean.response.chat;

public class MessageBean {

    /**
     * 内容
     */
    public ContentBean content;
    /**
     * 发送者账号
     */
    public int senderId;
    /**
     * 发送时间
     */
    public String sendTime;
    /**
     * 消息id
     */
    public String id;
    /**
     * 发送者名称
     */
    public String senderName;
    /**
     * 接收者的账号
     */
    public int receiverId;
    /**
     * 接收者的渠道
     */
    public int receiverChannel;
    /**
     * 消息类型
     */
    public int type;
    /**
     * 发送者的渠道
     */
    public int senderChannel;
    /**
     * 接收者的名称
     */
    public String receiverName;
    /**
     * customerId and companyId are long, while senderId and receiverId are int.
     */
    public long customerId;
    public long companyId;
    /**
     * datetime and timestamp are strings kept alongside sendTime; this class converts none of
     * them.
     */
    public String datetime;
    public String timestamp;
    /**
     * 是否发送成功 false为发送失败
     */
    public boolean isOk = true;

    /**
     * 该属性用于判断时间戳这条消息是否需要显示
     */
    public boolean isNeedShow = false;

    /**
     * Null until set; nothing here fills these from senderId or receiverId.
     */
    public ChatUserInfoBean senderUserInfo;
    public ChatUserInfoBean receiverUserInfo;
}
