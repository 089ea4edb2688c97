/*
 * Holds the outcome of an order-placement check, with a denial reason, a preview order serial,
 * excess details, signing state and a task link. Each private field has a getter and setter that
 * store and return values unchanged. No field is derived from another, so allowedPlaceOrder,
 * signed and the two sign status ints can disagree with one another.
 */
package com.example.common.bean.response.order;

/**
 * <pre>
 *     desc  : 校验是否可以下单及电子合同状态实体
 * </pre>
 */

public class VerifyInfoBean {
    /**
     * When allowedPlaceOrder is false, this class does not fill in deniedReason; it stays null
     * until set.
     */
    private boolean allowedPlaceOrder;
    private String deniedReason;
    private String previewOrderSn;
    private boolean excess;
    private String excessMessage;
    /**
     * The sign statuses are ints with default 0. The class gives no meaning to any value and
     * checks no range.
     */
    private int clientSignStatus;
    private int companySignStatus;
    /**
     * signed is a separate flag and is not computed from clientSignStatus or companySignStatus.
     */
    private boolean signed;
    private String taskUrl;

    public boolean isAllowedPlaceOrder() {
        return allowedPlaceOrder;
    }

    public void setAllowedPlaceOrder(boolean allowedPlaceOrder) {
        this.allowedPlaceOrder = allowedPlaceOrder;
    }

    public String getDeniedReason() {
        return deniedReason;
    }

    public void setDeniedReason(String deniedReason) {
        this.deniedReason = deniedReason;
    }

    public String getPreviewOrderSn() {
        return previewOrderSn;
    }

    public void setPreviewOrderSn(String previewOrderSn) {
        this.previewOrderSn = previewOrderSn;
    }

    public boolean isExcess() {
        return excess;
    }

    public void setExcess(boolean excess) {
        this.excess = excess;
    }

    public String getExcessMessage() {
        return excessMessage;
    }

    public void setExcessMessage(String excessMessage) {
        this.excessMessage = excessMessage;
    }

    public int getClientSignStatus() {
        return clientSignStatus;
    }

    public void setClientSignStatus(int clientSignStatus) {
        this.clientSignStatus = clientSignStatus;
    }

    public int getCompanySignStatus() {
        return companySignStatus;
    }

    public void setCompanySignStatus(int companySignStatus) {
        this.companySignStatus = companySignStatus;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public void setTaskUrl(String taskUrl) {
        this.taskUrl = taskUrl;
    }

}
