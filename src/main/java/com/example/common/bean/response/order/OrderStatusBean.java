/*
 * Holds an order's long id, sn string and integer pay status.
 */
package com.example.common.bean.response.order;

public class OrderStatusBean {
    public long id;
    public String sn;
    public int payStatus;
}
