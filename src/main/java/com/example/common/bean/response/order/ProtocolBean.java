package com.example.common.bean.response.order;

/**
 * A protocol text (user protocol or transaction protocol); content is HTML.
 */
public class ProtocolBean {

    private String content;

    public String getContent() {
        return content;
    }
}
