package com.example.common.bean.response.order;

/**
 * Reply of a payment. Passed between the pay screens as JSON.
 */
public class PayResultBean {

    private String sn;
    private String createTime;
    private String payTime;

    public String getSn() {
        return sn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayTime() {
        return payTime;
    }
}
