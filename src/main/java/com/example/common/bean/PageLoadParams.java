package com.example.common.bean;

/**
 * Page-visit event sent by OkhttpManager.setPageLoad: screen title, event name ("PageLoad" or
 * "ProductSearch"), user id and an optional free value (the search text).
 */
public class PageLoadParams {

    private String title;
    private String event;
    private String uuid;
    private String customized;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public void setCustomized(String customized) {
        this.customized = customized;
    }
}
