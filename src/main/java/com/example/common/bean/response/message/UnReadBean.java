package com.example.common.bean.response.message;

/**
 * Unread flags: platform notices and service messages.
 */
public class UnReadBean {

    private boolean notice;
    private boolean serviceMessage;

    public boolean isNotice() {
        return notice;
    }

    public boolean isServiceMessage() {
        return serviceMessage;
    }
}
