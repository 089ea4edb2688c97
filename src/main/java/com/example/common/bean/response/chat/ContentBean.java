/*
 * Holds message content as public fields; implementing Serializable lets it go through Java object
 * serialization.
 */
package com.example.common.bean.response.chat;

import java.io.Serializable;

public class ContentBean implements Serializable {

    /**
     * 文件路径
     */
    public String path;
    /**
     * 文本消息
     */
    public String text;
    public long size;
    public String url;
    public String mediaName;
}
