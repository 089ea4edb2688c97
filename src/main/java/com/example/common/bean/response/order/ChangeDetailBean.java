package com.example.common.bean.response.order;

import java.util.List;

/**
 * A negotiated change of an order (also OrderDetailBean.orderChangeDetail): the months before
 * and after, and the attachment.
 */
public class ChangeDetailBean {

    private String attachmentName;
    private String attachmentUrl;
    private String attachmentKey;
    private boolean imageAttachment;
    private List<ElectricityListBean> electricityList;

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
     * One delivery month: quantity before and newQuantity after the change.
     */
    public static class ElectricityListBean {
        private String deliveryDate;
        private double quantity;
        private double newQuantity;

        public String getDeliveryDate() {
            return deliveryDate;
        }

        public double getQuantity() {
            return quantity;
        }

        public double getNewQuantity() {
            return newQuantity;
        }
    }
}
