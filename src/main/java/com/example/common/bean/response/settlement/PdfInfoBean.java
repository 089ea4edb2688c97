package com.example.common.bean.response.settlement;

/**
 * A PDF to download: its file name (with extension) and url.
 */
public class PdfInfoBean {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
