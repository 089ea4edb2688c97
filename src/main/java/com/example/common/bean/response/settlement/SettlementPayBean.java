/*
 * Holds three Strings, orderSettlementSn, orderSn and taskUrl, behind plain getters and setters.
 * Each is null until set and is stored without checks or links to the others.
 */
package com.example.common.bean.response.settlement;

public class SettlementPayBean {

    private String orderSettlementSn;
    private String orderSn;
    private String taskUrl;

    public String getOrderSettlementSn() {
        return orderSettlementSn;
    }

    public void setOrderSettlementSn(String orderSettlementSn) {
        this.orderSettlementSn = orderSettlementSn;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public void setTaskUrl(String taskUrl) {
        this.taskUrl = taskUrl;
    }
}
