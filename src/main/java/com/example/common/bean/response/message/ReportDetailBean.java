package com.example.common.bean.response.message;

import java.util.List;

/**
 * A report's content: its page images in order.
 */
public class ReportDetailBean {

    private List<String> urlList;

    public List<String> getUrlList() {
        return urlList;
    }
}
