/*
 * Holds one invitation's details, read and written through getters and setters, plus a list of
 * per-company entries typed by the nested static class. No method computes or checks anything:
 * each setter stores its argument and each getter returns it unchanged. Status, type and price
 * codes are bare ints, times and deadlines are unparsed strings, and the electricity total is a
 * double. Until set, ints read 0, the double reads 0.0, and the strings and the list read null.
 */
package com.example.common.bean.response.invitation;

import java.util.List;

public class InvitationDetailBean {

    /**
     * clientInvitationStatus is separate from each company entry's invitationStatus, and the class
     * never keeps the two in step.
     */
    private int clientInvitationStatus;

    private int clientProductId;

    private String createTime;

    private String invitationDescription;

    private String invitationNo;

    private int invitationType;

    /**
     * Stored exactly as given, with no rounding. Because it is a double, a total built elsewhere
     * from 0.1 plus 0.2 reads back as 0.30000000000000004, so round it before display or equality
     * checks.
     */
    private double prePurchaseTotalElectricity;

    private int priceType;

    /**
     * The deadline and validity times are plain strings with no format check. Nothing here tests
     * that validStartTime falls before validEndTime.
     */
    private String responseDeadline;

    private String validEndTime;

    private String validStartTime;

    /**
     * Null until setInvitationJoinCompanyVOList is called, so callers should null-check it before
     * iterating.
     */
    private List<InvitationJoinCompanyVOListBean> invitationJoinCompanyVOList;


    public int getClientInvitationStatus() {
        return clientInvitationStatus;
    }

    public void setClientInvitationStatus(int clientInvitationStatus) {
        this.clientInvitationStatus = clientInvitationStatus;
    }

    public int getClientProductId() {
        return clientProductId;
    }

    public void setClientProductId(int clientProductId) {
        this.clientProductId = clientProductId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getInvitationDescription() {
        return invitationDescription;
    }

    public void setInvitationDescription(String invitationDescription) {
        this.invitationDescription = invitationDescription;
    }

    public String getInvitationNo() {
        return invitationNo;
    }

    public void setInvitationNo(String invitationNo) {
        this.invitationNo = invitationNo;
    }

    public int getInvitationType() {
        return invitationType;
    }

    public void setInvitationType(int invitationType) {
        this.invitationType = invitationType;
    }

    public double getPrePurchaseTotalElectricity() {
        return prePurchaseTotalElectricity;
    }

    public void setPrePurchaseTotalElectricity(double prePurchaseTotalElectricity) {
        this.prePurchaseTotalElectricity = prePurchaseTotalElectricity;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getResponseDeadline() {
        return responseDeadline;
    }

    public void setResponseDeadline(String responseDeadline) {
        this.responseDeadline = responseDeadline;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public String getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(String validStartTime) {
        this.validStartTime = validStartTime;
    }


    public List<InvitationJoinCompanyVOListBean> getInvitationJoinCompanyVOList() {
        return invitationJoinCompanyVOList;
    }

    /**
     * Stores the caller's list reference, not a copy. Later changes to that list show through the
     * getter, and the reverse.
     */
    public void setInvitationJoinCompanyVOList(List<InvitationJoinCompanyVOListBean> invitationJoinCompanyVOList) {
        this.invitationJoinCompanyVOList = invitationJoinCompanyVOList;
    }

    /**
     * Being static and nested, it can be built without an InvitationDetailBean instance. Each
     * entry carries ids, two status codes and three text fields, again with plain accessors and no
     * checks.
     */
    public static class InvitationJoinCompanyVOListBean {
        private int companyId;
        private String companyName;
        /**
         * confirmDeadline is an unparsed string, and nothing compares it with the outer
         * responseDeadline.
         */
        private String confirmDeadline;
        private int invitationStatus;
        private int productId;
        /**
         * invitationStatus and productStatus are independent int codes that default to 0, with no
         * range check.
         */
        private int productStatus;
        private int storeId;
        /**
         * Held as text, so any leading zeros in the value are kept as given.
         */
        private String transactionUnitNum;

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getConfirmDeadline() {
            return confirmDeadline;
        }

        public void setConfirmDeadline(String confirmDeadline) {
            this.confirmDeadline = confirmDeadline;
        }

        public int getInvitationStatus() {
            return invitationStatus;
        }

        public void setInvitationStatus(int invitationStatus) {
            this.invitationStatus = invitationStatus;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getProductStatus() {
            return productStatus;
        }

        public void setProductStatus(int productStatus) {
            this.productStatus = productStatus;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getTransactionUnitNum() {
            return transactionUnitNum;
        }

        public void setTransactionUnitNum(String transactionUnitNum) {
            this.transactionUnitNum = transactionUnitNum;
        }
    }
}
