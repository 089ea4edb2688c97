package com.example.common.bean.response.guide;

/**
 * One guide: name, update time and its HTML content.
 */
public class GuideDetailBean {

    private String name;
    private String content;
    private String updateTime;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
