package com.example.common.bean.response.order;

/**
 * 是否超发: the same two fields as VerifyInfoBean.excess/excessMessage.
 */
public class ExcessBean {

    private boolean excess;
    private String excessMessage;

    public boolean isExcess() {
        return excess;
    }

    public String getExcessMessage() {
        return excessMessage;
    }
}
