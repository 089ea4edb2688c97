package com.example.common.bean.response.web;

/**
 * Rich-text content: detail is an HTML body, title its heading.
 */
public class WebBean {
    public String title;
    public String detail;
}
