/*
 * Event object carrying one error message string, set by its only constructor.
 */
package com.example.common.bean.event;

public class ChatErrorEvent {

    public String mError;

    public ChatErrorEvent(String error) {
        mError = error;
    }
}
