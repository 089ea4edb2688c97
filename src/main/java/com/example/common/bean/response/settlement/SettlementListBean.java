/*
 * Holds one page of settlement records: a PaginationBean for page information and a list of
 * ResultBean rows, each behind plain getters and setters. ResultBean repeats the names and types
 * of SettlementDetailBean's fields except for eight amounts: basicAmount, currentIncome,
 * deviationAmount, distributionAmount, electricityAmount, factorAdjustedPowerAmount, fundAmount
 * and lineLossAmount. Nothing here checks that the list size agrees with the pagination data, and
 * both fields stay null until set.
 */
package com.example.common.bean.response.settlement;

import com.example.common.bean.PaginationBean;

import java.util.List;

public class SettlementListBean {

    /**
     * pagination and result are set independently, so a page can carry pagination data alongside
     * an empty or null result.
     */
    private PaginationBean pagination;
    /**
     * The getter returns the stored list itself, not a copy, so adding or removing rows through it
     * changes this bean. A null list comes back as null, not as an empty list.
     */
    private List<ResultBean> result;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Declared static, so rows can be created on their own without an enclosing SettlementListBean
     * instance.
     */
    public static class ResultBean {

        /**
         * The flags start false and are not tied to settlementStatus; each holds only what was
         * last set.
         */
        private boolean canConfirm;
        private boolean canPay;
        private boolean canPrompt;
        private boolean canReport;
        private String clientCompanyName;
        private String clientTxUnitNum;
        /**
         * Quantities and amounts are doubles, so 0.1 + 0.2 computed from them yields
         * 0.30000000000000004, and rounding is left to callers.
         */
        private double consumedElectricityQuantity;
        private String createTime;
        private double differenceAmount;
        /**
         * isPrompted and isReported are ints kept beside the boolean canPrompt and canReport, with
         * no link between the two kinds.
         */
        private int isPrompted;
        private int isReported;
        /**
         * month, createTime, payTime, promptedTime and reportedTime are Strings stored as given,
         * with no format or order check.
         */
        private String month;
        /**
         * orderSn and sn are kept separately and are not checked for null, empty or duplicate
         * values across rows.
         */
        private String orderSn;
        private String payTime;
        /**
         * payType, settlementStatus and settlementType default to 0, and this class defines no
         * meaning or range for them.
         */
        private int payType;
        private double powerGridAmount;
        private String promptedTime;
        private double purchasedElectricityQuantity;
        private String reportedTime;
        private double saveAmount;
        /**
         * The seller and client name and number pairs are independent Strings.
         */
        private String sellerCompanyName;
        private String sellerTxUnitNum;
        private int settlementStatus;
        private int settlementType;
        private String sn;

        /**
         * The accessors share their names with SettlementDetailBean's, so code reading a row can
         * call the same getters for the fields the two classes have in common.
         */
        public boolean isCanConfirm() {
            return canConfirm;
        }

        public void setCanConfirm(boolean canConfirm) {
            this.canConfirm = canConfirm;
        }

        public boolean isCanPay() {
            return canPay;
        }

        public void setCanPay(boolean canPay) {
            this.canPay = canPay;
        }

        public boolean isCanPrompt() {
            return canPrompt;
        }

        public void setCanPrompt(boolean canPrompt) {
            this.canPrompt = canPrompt;
        }

        public boolean isCanReport() {
            return canReport;
        }

        public void setCanReport(boolean canReport) {
            this.canReport = canReport;
        }

        public String getClientCompanyName() {
            return clientCompanyName;
        }

        public void setClientCompanyName(String clientCompanyName) {
            this.clientCompanyName = clientCompanyName;
        }

        public String getClientTxUnitNum() {
            return clientTxUnitNum;
        }

        public void setClientTxUnitNum(String clientTxUnitNum) {
            this.clientTxUnitNum = clientTxUnitNum;
        }

        public double getConsumedElectricityQuantity() {
            return consumedElectricityQuantity;
        }

        public void setConsumedElectricityQuantity(double consumedElectricityQuantity) {
            this.consumedElectricityQuantity = consumedElectricityQuantity;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getDifferenceAmount() {
            return differenceAmount;
        }

        public void setDifferenceAmount(double differenceAmount) {
            this.differenceAmount = differenceAmount;
        }

        public int getIsPrompted() {
            return isPrompted;
        }

        public void setIsPrompted(int isPrompted) {
            this.isPrompted = isPrompted;
        }

        public int getIsReported() {
            return isReported;
        }

        public void setIsReported(int isReported) {
            this.isReported = isReported;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public double getPowerGridAmount() {
            return powerGridAmount;
        }

        public void setPowerGridAmount(double powerGridAmount) {
            this.powerGridAmount = powerGridAmount;
        }

        public String getPromptedTime() {
            return promptedTime;
        }

        public void setPromptedTime(String promptedTime) {
            this.promptedTime = promptedTime;
        }

        public double getPurchasedElectricityQuantity() {
            return purchasedElectricityQuantity;
        }

        public void setPurchasedElectricityQuantity(double purchasedElectricityQuantity) {
            this.purchasedElectricityQuantity = purchasedElectricityQuantity;
        }

        public String getReportedTime() {
            return reportedTime;
        }

        public void setReportedTime(String reportedTime) {
            this.reportedTime = reportedTime;
        }

        public double getSaveAmount() {
            return saveAmount;
        }

        public void setSaveAmount(double saveAmount) {
            this.saveAmount = saveAmount;
        }

        public String getSellerCompanyName() {
            return sellerCompanyName;
        }

        public void setSellerCompanyName(String sellerCompanyName) {
            this.sellerCompanyName = sellerCompanyName;
        }

        public String getSellerTxUnitNum() {
            return sellerTxUnitNum;
        }

        public void setSellerTxUnitNum(String sellerTxUnitNum) {
            this.sellerTxUnitNum = sellerTxUnitNum;
        }

        public int getSettlementStatus() {
            return settlementStatus;
        }

        public void setSettlementStatus(int settlementStatus) {
            this.settlementStatus = settlementStatus;
        }

        public int getSettlementType() {
            return settlementType;
        }

        public void setSettlementType(int settlementType) {
            this.settlementType = settlementType;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }
}
