package com.example.common.bean.response.order;

/**
 * 退款详情. refundState 2 means refunded; anything else is pending.
 */
public class RefundBean {

    private String refundAmount;
    private int refundState;

    public String getRefundAmount() {
        return refundAmount;
    }

    public int getRefundState() {
        return refundState;
    }
}
