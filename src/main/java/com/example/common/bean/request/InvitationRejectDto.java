/*
 * Request holder for rejecting an invitation, with an invitation number, a product id and a
 * transaction unit number behind plain getters and setters. Only the implicit constructor exists,
 * so productId stays 0 and the strings stay null until set.
 */
package com.example.common.bean.request;

public class InvitationRejectDto {

    private String invitationNo;
    private int productId;
    private String transactionUnitNum;

    public String getInvitationNo() {
        return invitationNo;
    }

    public void setInvitationNo(String invitationNo) {
        this.invitationNo = invitationNo;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getTransactionUnitNum() {
        return transactionUnitNum;
    }

    public void setTransactionUnitNum(String transactionUnitNum) {
        this.transactionUnitNum = transactionUnitNum;
    }
}
