/*
 * Generic chat wrapper holding a code, a description, a success flag and a timestamp around a
 * payload of type T.
 */
package com.example.common.bean.response.chat;

public class BaseChatBean<T> {

    /**
     * 状态码
     */
    public int code;
    /**
     * 消息
     */
    public String description;
    /**
     * 成功标志
     */
    public boolean success;
    /**
     * 成功时的数据
     */
    public T data;
    /**
     * 时间戳
     */
    public long timestamp;
}
