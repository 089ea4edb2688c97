/*
 * Response holder that pairs one appeal record with an OrderDetailBean, each behind a plain getter
 * and setter. The appeal record is the static nested AppealVOBean, a flat set of private fields
 * for the appeal, its processing outcome and the companies, store and phones involved, all reached
 * through matching accessors with no logic. Times stay strings and counts and ids are primitive
 * ints, so nothing here parses, validates or reports a missing value; an unset reference reads
 * back as null and an unset int as 0.
 */
package com.example.common.bean.response.appeal;

import com.example.common.bean.response.order.OrderDetailBean;

import java.util.List;

public class AppealDetailBean {

    /**
     * Null until setAppealVO is called, so getAppealVO can return null and callers reading nested
     * fields must check it first.
     */
    private AppealVOBean appealVO;
    /**
     * Reuses the order package's OrderDetailBean type rather than a nested copy, so order fields
     * are read through that class.
     */
    private OrderDetailBean userOrderDetailVO;

    /**
     * Returns the held reference itself, so changes made through the result are visible in this
     * bean.
     */
    public AppealVOBean getAppealVO() {
        return appealVO;
    }

    public void setAppealVO(AppealVOBean appealVO) {
        this.appealVO = appealVO;
    }

    public OrderDetailBean getUserOrderDetailVO() {
        return userOrderDetailVO;
    }

    public void setUserOrderDetailVO(OrderDetailBean userOrderDetailVO) {
        this.userOrderDetailVO = userOrderDetailVO;
    }

    /**
     * Static nested, so it can be built with new AppealDetailBean.AppealVOBean() without an
     * enclosing AppealDetailBean.
     */
    public static class AppealVOBean {
        /**
         * id : 1
         * sn : 20210102154309825782699010
         * appealId : 202101657294
         * appealContent : 2731
         * appealImages : []
         * appealType : 2
         * createTime : 2021-01-05 18:33:01
         * updateTime : 2021-01-22 11:27:14
         * pendingTime : 2021-01-20T14:51:35.677+0000
         */

        private int id;
        /**
         * A String rather than a number, because the 26-digit sample value is past the 19-digit
         * range of long.
         */
        private String sn;
        /**
         * Also a String; the 12-digit sample would overflow int, whose limit is 2147483647.
         */
        private String appealId;
        /**
         * Absent from the sample blocks, as are several other fields below; any such field simply
         * stays null or 0 when not supplied.
         */
        private String appealPhone;
        private String appealContent;
        private int appealType;
        /**
         * Separate from appealType and from processStatus and processState below; each is its own
         * int with no link between them here.
         */
        private int appealStatus;
        /**
         * Times are kept as text with no parsing; the sample mixes a space-separated form here
         * with an offset-bearing form for pendingTime and the processed times, so comparing them
         * as strings does not order them reliably.
         */
        private String createTime;
        private String updateTime;
        private String pendingTime;
        /**
         * An empty list, as in the sample, and null are different states; check for both before
         * indexing.
         */
        private List<String> appealImages;
        /**
         * centerProcessedTime : 2021-01-19T14:39:32.840+0000
         * clientCompanyId : 297
         * companyProcessedTime : 2021-01-18T14:20:12.921+0000
         * customerLevel : 32247
         * processStatus : 8
         * processingResult : 完成吗
         * processingScheme : 客套客气客套
         * productName : yard75219hudad
         * remarks : 有没有？
         * responsibility : 80
         * responsibilityDesc : 铁道大学多跟洒的
         * sellerCompanyId : 298
         * storeId : 2
         * undoTime : 2021-01-20T14:46:49.869+0000
         */

        private String centerProcessedTime;
        /**
         * A plain int, so an id that was never set reads as 0.
         */
        private int clientCompanyId;
        private String clientCompanyName;
        private String clientUser;
        private String column1txUnitNum;
        private int communicationLevel;
        private String companyProcessedTime;
        /**
         * An int here but an Integer in AppealListBean.ResultBean, so this copy cannot carry the
         * null that the list sample shows for customerLevel.
         */
        private int customerLevel;
        private String picUrl;
        /**
         * A primitive int: where the list bean's Integer processStatus can be null, this one reads
         * 0 when unset.
         */
        private int processStatus;
        private String processingResult;
        private String processingScheme;
        private String productName;
        private String remarks;
        /**
         * Text even though the sample holds the number 80, so arithmetic needs an explicit parse
         * first.
         */
        private String responsibility;
        private String responsibilityDesc;
        private int sellerCompanyId;
        private String sellerCompanyName;
        private String servicePhone;
        private int storeId;
        private String storePhone;
        private String undoTime;
        /**
         * processingAccount : 80晚上
         * processState : 82
         */

        private String processingAccount;
        /**
         * A distinct field from processStatus despite the similar name; setting one leaves the
         * other unchanged.
         */
        private int processState;

        /**
         * Like every accessor in this class, a direct read or write of one field with no checks.
         */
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

        public void setAppealId(String appealId) {
            this.appealId = appealId;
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

        public int getAppealStatus() {
            return appealStatus;
        }

        public void setAppealStatus(int appealStatus) {
            this.appealStatus = appealStatus;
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

        public String getPendingTime() {
            return pendingTime;
        }

        public void setPendingTime(String pendingTime) {
            this.pendingTime = pendingTime;
        }

        /**
         * Returns the stored list itself, not a copy, so edits through it change this bean.
         */
        public List<String> getAppealImages() {
            return appealImages;
        }

        /**
         * Keeps the caller's list reference as given, so later changes to that list show up here
         * too.
         */
        public void setAppealImages(List<String> appealImages) {
            this.appealImages = appealImages;
        }

        public String getCenterProcessedTime() {
            return centerProcessedTime;
        }

        public void setCenterProcessedTime(String centerProcessedTime) {
            this.centerProcessedTime = centerProcessedTime;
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

        public int getCommunicationLevel() {
            return communicationLevel;
        }

        public void setCommunicationLevel(int communicationLevel) {
            this.communicationLevel = communicationLevel;
        }

        public String getCompanyProcessedTime() {
            return companyProcessedTime;
        }

        public void setCompanyProcessedTime(String companyProcessedTime) {
            this.companyProcessedTime = companyProcessedTime;
        }

        public int getCustomerLevel() {
            return customerLevel;
        }

        public void setCustomerLevel(int customerLevel) {
            this.customerLevel = customerLevel;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        /**
         * Returns 0 both when the status was never set and when it was set to 0.
         */
        public int getProcessStatus() {
            return processStatus;
        }

        public void setProcessStatus(int processStatus) {
            this.processStatus = processStatus;
        }

        public String getProcessingResult() {
            return processingResult;
        }

        public void setProcessingResult(String processingResult) {
            this.processingResult = processingResult;
        }

        public String getProcessingScheme() {
            return processingScheme;
        }

        public void setProcessingScheme(String processingScheme) {
            this.processingScheme = processingScheme;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        /**
         * Returns the raw text, possibly null; convert it before treating it as a number.
         */
        public String getResponsibility() {
            return responsibility;
        }

        public void setResponsibility(String responsibility) {
            this.responsibility = responsibility;
        }

        public String getResponsibilityDesc() {
            return responsibilityDesc;
        }

        public void setResponsibilityDesc(String responsibilityDesc) {
            this.responsibilityDesc = responsibilityDesc;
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

        public String getServicePhone() {
            return servicePhone;
        }

        public void setServicePhone(String servicePhone) {
            this.servicePhone = servicePhone;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getStorePhone() {
            return storePhone;
        }

        public void setStorePhone(String storePhone) {
            this.storePhone = storePhone;
        }

        public String getUndoTime() {
            return undoTime;
        }

        public void setUndoTime(String undoTime) {
            this.undoTime = undoTime;
        }

        public String getProcessingAccount() {
            return processingAccount;
        }

        public void setProcessingAccount(String processingAccount) {
            this.processingAccount = processingAccount;
        }

        public int getProcessState() {
            return processState;
        }

        /**
         * Stores the value without range checks; any int is accepted.
         */
        public void setProcessState(int processState) {
            this.processState = processState;
        }
    }
}
