/*
 * Models one stop or change operation on an order: its type, time, reasons, an optional attachment
 * and per-month quantities. Each row of electricityList gives the before and after amounts and a
 * stopped flag. One record can therefore show which delivery months were ended or resized.
 */
package com.example.common.bean.response.order;

import java.util.List;

/**
 * One stop or change record of an order. orderOperationType 1 stop, 2 change.
 */
public class ChangeRecordBean {

    /**
     * Primitive int: a missing type reads as 0, which matches neither 1 nor 2.
     */
    private int orderOperationType;
    private String operationTime;
    private String endReason;
    private String remark;
    private String attachmentName;
    private String attachmentUrl;
    private String attachmentKey;
    /**
     * Tells whether the attachment is an image; it is false when the reply leaves it out.
     */
    private boolean imageAttachment;
    private List<ElectricityListBean> electricityList;

    public int getOrderOperationType() {
        return orderOperationType;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public String getEndReason() {
        return endReason;
    }

    public String getRemark() {
        return remark;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public String getAttachmentKey() {
        return attachmentKey;
    }

    public boolean isImageAttachment() {
        return imageAttachment;
    }

    public List<ElectricityListBean> getElectricityList() {
        return electricityList;
    }

    /**
     * One delivery month: quantity before, newQuantity after (0 = unchanged), isEnded 1 when
     * stopped.
     */
    public static class ElectricityListBean {
        private String deliveryDate;
        private double quantity;
        /**
         * Read together with quantity. With quantity 100 and newQuantity 0, the month stays at 100
         * rather than being cut to zero.
         */
        private double newQuantity;
        /**
         * An int, not a boolean, so callers compare getIsEnded() with 1.
         */
        private int isEnded;

        public String getDeliveryDate() {
            return deliveryDate;
        }

        public double getQuantity() {
            return quantity;
        }

        public double getNewQuantity() {
            return newQuantity;
        }

        public int getIsEnded() {
            return isEnded;
        }
    }
}
