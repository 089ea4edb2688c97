package com.example.common.bean.response;

/**
 * Reply of an image/file upload: the stored key, its url, the file name and a thumbnail url.
 */
public class UploadImageBean {

    private String key;
    private String url;
    private String mediaName;
    private String thumbUrl;

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
