package com.example.common.bean.response.order;

/**
 * Reply of placing an order: its serial number and the amount to pay. Passed to PayDepositActivity
 * as JSON.
 */
public class OrderBean {

    private String sn;
    private String totalAmount;

    public String getSn() {
        return sn;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
