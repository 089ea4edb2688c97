/*
 * Paged appeal list response: a PaginationBean with the page counts and a list of ResultBean rows,
 * each a flat record of one appeal with its processing, company and store fields behind plain
 * getters and setters. The rows share field names with AppealDetailBean.AppealVOBean, but
 * processStatus, customerLevel, communicationLevel and processState are boxed Integer here, so the
 * nulls in the sample stay null instead of becoming numbers. No method computes anything; reading
 * a page means taking getResult() alongside the counts in getPagination().
 */
package com.example.common.bean.response.appeal;

import com.example.common.bean.PaginationBean;

import java.util.List;

public class AppealListBean {

    /**
     * pagination : {"currentPage":1,"itemsPerPage":10,"totalItems":8,"totalPage":1}
     */

    private PaginationBean pagination;
    /**
     * Rows of one page only; with the sample counts of 8 total items and 10 per page, the single
     * page holds all 8 rows.
     */
    private List<ResultBean> result;

    /**
     * PaginationBean is a shared type; this bean only stores and returns the reference.
     */
    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * Returns the held list itself, so sorting or removing through it changes this bean's rows.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested row type, creatable as new AppealListBean.ResultBean() with no enclosing
     * instance.
     */
    public static class ResultBean {
        /**
         * id : 8
         * sn : 20210223170323265410447169
         * appealId : 202102375265
         * appealContent : 5623
         * appealImages : []
         * appealType : 2
         * createTime : 2021-02-23 17:03:25
         * updateTime : 2021-02-23 17:04:51
         * processStatus : null
         * processingScheme : null
         * processingResult : null
         * pendingTime : 2021-02-23T09:04:08.851+0000
         * companyProcessedTime : null
         * centerProcessedTime : null
         * undoTime : null
         * productName : yard29377uwdq
         * sellerCompanyId : 293
         * storeId : 1
         * clientCompanyId : 297
         * picUrl : null
         * customerLevel : null
         * communicationLevel : null
         * processingAccount : null
         * processState : null
         * responsibility : 799500
         * remarks : 35
         * responsibilityDesc : 332
         * appealStatus : 1
         */

        private int id;
        /**
         * A String, since the 26-digit sample sn is too long for a long.
         */
        private String sn;
        /**
         * A String too; the 12-digit sample exceeds the int limit of 2147483647.
         */
        private String appealId;
        private String appealPhone;
        private String appealContent;
        private int appealType;
        /**
         * Times are unparsed strings; createTime and updateTime use a space-separated form while
         * pendingTime carries an offset, so they cannot be compared as plain text.
         */
        private String createTime;
        private String updateTime;
        /**
         * Boxed Integer so the null shown in the sample survives; unboxing it into an int, as in
         * int s = getProcessStatus(), throws NullPointerException when it is null.
         */
        private Integer processStatus;
        private String processingScheme;
        private String processingResult;
        private String pendingTime;
        private String companyProcessedTime;
        private String centerProcessedTime;
        private String undoTime;
        private String productName;
        /**
         * A primitive int, unlike the boxed fields here, so an absent value reads as 0.
         */
        private int sellerCompanyId;
        /**
         * Not in the sample row; like the other unlisted fields it stays null until set.
         */
        private String sellerCompanyName;
        private int storeId;
        private int clientCompanyId;
        private String clientCompanyName;
        private String clientUser;
        private String column1txUnitNum;
        /**
         * Null in the sample; callers must check it before using it as an image address.
         */
        private String picUrl;
        /**
         * Boxed for the same reason as processStatus: the sample value is null.
         */
        private Integer customerLevel;
        private Integer communicationLevel;
        private String processingAccount;
        /**
         * Separate from processStatus; both are boxed and either may be null on its own.
         */
        private Integer processState;
        /**
         * Text although the sample holds 799500; parse it before doing arithmetic.
         */
        private String responsibility;
        /**
         * Also numeric-looking text in the sample, kept as a String.
         */
        private String remarks;
        private String responsibilityDesc;
        /**
         * Primitive, unlike processStatus, so it always reads as a number; the sample has 1.
         */
        private int appealStatus;
        /**
         * Empty in the sample; an empty list and null are distinct, so check both before indexing.
         */
        private List<String> appealImages;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getAppealId() {
            return appealId;
        }

        /**
         * The parameter is named appealNo, but the value goes into appealId.
         */
        public void setAppealId(String appealNo) {
            this.appealId = appealNo;
        }

        public String getAppealPhone() {
            return appealPhone;
        }

        public void setAppealPhone(String appealPhone) {
            this.appealPhone = appealPhone;
        }

        public String getAppealContent() {
            return appealContent;
        }

        public void setAppealContent(String appealContent) {
            this.appealContent = appealContent;
        }

        public int getAppealType() {
            return appealType;
        }

        public void setAppealType(int appealType) {
            this.appealType = appealType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * May return null; check for null before unboxing into an int.
         */
        public Integer getProcessStatus() {
            return processStatus;
        }

        /**
         * Accepts null, which puts the status back into the no-value state.
         */
        public void setProcessStatus(Integer processStatus) {
            this.processStatus = processStatus;
        }

        public String getProcessingScheme() {
            return processingScheme;
        }

        public void setProcessingScheme(String processingScheme) {
            this.processingScheme = processingScheme;
        }

        public String getProcessingResult() {
            return processingResult;
        }

        public void setProcessingResult(String processingResult) {
            this.processingResult = processingResult;
        }

        public String getPendingTime() {
            return pendingTime;
        }

        public void setPendingTime(String pendingTime) {
            this.pendingTime = pendingTime;
        }

        public String getCompanyProcessedTime() {
            return companyProcessedTime;
        }

        public void setCompanyProcessedTime(String companyProcessedTime) {
            this.companyProcessedTime = companyProcessedTime;
        }

        public String getCenterProcessedTime() {
            return centerProcessedTime;
        }

        public void setCenterProcessedTime(String centerProcessedTime) {
            this.centerProcessedTime = centerProcessedTime;
        }

        public String getUndoTime() {
            return undoTime;
        }

        public void setUndoTime(String undoTime) {
            this.undoTime = undoTime;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getSellerCompanyId() {
            return sellerCompanyId;
        }

        public void setSellerCompanyId(int sellerCompanyId) {
            this.sellerCompanyId = sellerCompanyId;
        }

        public String getSellerCompanyName() {
            return sellerCompanyName;
        }

        public void setSellerCompanyName(String sellerCompanyName) {
            this.sellerCompanyName = sellerCompanyName;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public int getClientCompanyId() {
            return clientCompanyId;
        }

        public void setClientCompanyId(int clientCompanyId) {
            this.clientCompanyId = clientCompanyId;
        }

        public String getClientCompanyName() {
            return clientCompanyName;
        }

        public void setClientCompanyName(String clientCompanyName) {
            this.clientCompanyName = clientCompanyName;
        }

        public String getClientUser() {
            return clientUser;
        }

        public void setClientUser(String clientUser) {
            this.clientUser = clientUser;
        }

        public String getColumn1txUnitNum() {
            return column1txUnitNum;
        }

        public void setColumn1txUnitNum(String column1txUnitNum) {
            this.column1txUnitNum = column1txUnitNum;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        /**
         * Can return null like the other boxed getters; test it before using it as an int.
         */
        public Integer getCustomerLevel() {
            return customerLevel;
        }

        public void setCustomerLevel(Integer customerLevel) {
            this.customerLevel = customerLevel;
        }

        public Integer getCommunicationLevel() {
            return communicationLevel;
        }

        public void setCommunicationLevel(Integer communicationLevel) {
            this.communicationLevel = communicationLevel;
        }

        public String getProcessingAccount() {
            return processingAccount;
        }

        public void setProcessingAccount(String processingAccount) {
            this.processingAccount = processingAccount;
        }

        public Integer getProcessState() {
            return processState;
        }

        public void setProcessState(Integer processState) {
            this.processState = processState;
        }

        /**
         * Raw text, possibly null, with no numeric conversion done here.
         */
        public String getResponsibility() {
            return responsibility;
        }

        public void setResponsibility(String responsibility) {
            this.responsibility = responsibility;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getResponsibilityDesc() {
            return responsibilityDesc;
        }

        public void setResponsibilityDesc(String responsibilityDesc) {
            this.responsibilityDesc = responsibilityDesc;
        }

        public int getAppealStatus() {
            return appealStatus;
        }

        public void setAppealStatus(int appealStatus) {
            this.appealStatus = appealStatus;
        }

        /**
         * Returns the stored list, not a copy, so edits through it change this row.
         */
        public List<String> getAppealImages() {
            return appealImages;
        }

        /**
         * Stores the caller's list as given; later edits to it appear in this row.
         */
        public void setAppealImages(List<String> appealImages) {
            this.appealImages = appealImages;
        }
    }
}
