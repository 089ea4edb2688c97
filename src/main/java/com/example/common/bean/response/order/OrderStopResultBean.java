package com.example.common.bean.response.order;

/**
 * Reply of stopping an order; message is shown to the user.
 */
public class OrderStopResultBean {

    private String message;

    public String getMessage() {
        return message;
    }
}
