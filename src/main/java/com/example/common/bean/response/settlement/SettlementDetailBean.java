/*
 * Holds one settlement record as private fields with matching getters and setters that store and
 * return values unchanged and do no calculation. Amounts and electricity quantities are doubles;
 * times, month, names and identifiers are Strings; and status, type and the prompted and reported
 * markers are ints. No field is derived from another, so a total and its parts can disagree if
 * they were set that way.
 */
package com.example.common.bean.response.settlement;

public class SettlementDetailBean {
    /**
     * The component amounts (basicAmount, deviationAmount, differenceAmount, distributionAmount,
     * electricityAmount, factorAdjustedPowerAmount, fundAmount, lineLossAmount, powerGridAmount)
     * are each stored separately. Nothing here sums them or checks them against currentIncome or
     * saveAmount.
     */
    private double basicAmount;
    /**
     * The can flags start false and are independent of settlementStatus; this class does not
     * derive one from the other.
     */
    private boolean canConfirm;
    private boolean canPay;
    private boolean canPrompt;
    private boolean canReport;
    private String clientCompanyName;
    private String clientTxUnitNum;
    /**
     * consumedElectricityQuantity and purchasedElectricityQuantity are independent doubles, and no
     * relation between them is kept here. As doubles, sums of these values follow binary floating
     * point: 0.1 + 0.2 gives 0.30000000000000004 unless it is rounded.
     */
    private double consumedElectricityQuantity;
    private String createTime;
    private double currentIncome;
    private double deviationAmount;
    private double differenceAmount;
    private double distributionAmount;
    private double electricityAmount;
    private double factorAdjustedPowerAmount;
    private double fundAmount;
    /**
     * isPrompted and isReported are ints kept beside the boolean canPrompt and canReport. Their
     * accessors are getIsPrompted and getIsReported, so JavaBeans tools name the properties
     * isPrompted and isReported.
     */
    private int isPrompted;
    private int isReported;
    private double lineLossAmount;
    /**
     * month is a String with no format check.
     */
    private String month;
    /**
     * orderSn and sn are separate identifiers, and neither is checked for null or empty.
     */
    private String orderSn;
    /**
     * payTime is stored as given. It can be set while canPay is still true, because neither field
     * reads the other.
     */
    private String payTime;
    /**
     * payType, settlementStatus and settlementType default to 0 when unset, and this class gives
     * no meaning to any value.
     */
    private int payType;
    private double powerGridAmount;
    /**
     * promptedTime and reportedTime are plain Strings that are not checked against isPrompted or
     * isReported, so a time may be null while its marker is set.
     */
    private String promptedTime;
    private double purchasedElectricityQuantity;
    private String reportedTime;
    private double saveAmount;
    /**
     * sellerCompanyName and sellerTxUnitNum mirror the client pair and are likewise unchecked
     * Strings.
     */
    private String sellerCompanyName;
    private String sellerTxUnitNum;
    private int settlementStatus;
    private int settlementType;
    private String sn;

    public double getBasicAmount() {
        return basicAmount;
    }

    /**
     * The double setters accept any value, including negatives, NaN and infinity, and store it as
     * is.
     */
    public void setBasicAmount(double basicAmount) {
        this.basicAmount = basicAmount;
    }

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

    public double getCurrentIncome() {
        return currentIncome;
    }

    public void setCurrentIncome(double currentIncome) {
        this.currentIncome = currentIncome;
    }

    public double getDeviationAmount() {
        return deviationAmount;
    }

    public void setDeviationAmount(double deviationAmount) {
        this.deviationAmount = deviationAmount;
    }

    public double getDifferenceAmount() {
        return differenceAmount;
    }

    public void setDifferenceAmount(double differenceAmount) {
        this.differenceAmount = differenceAmount;
    }

    public double getDistributionAmount() {
        return distributionAmount;
    }

    public void setDistributionAmount(double distributionAmount) {
        this.distributionAmount = distributionAmount;
    }

    public double getElectricityAmount() {
        return electricityAmount;
    }

    public void setElectricityAmount(double electricityAmount) {
        this.electricityAmount = electricityAmount;
    }

    public double getFactorAdjustedPowerAmount() {
        return factorAdjustedPowerAmount;
    }

    public void setFactorAdjustedPowerAmount(double factorAdjustedPowerAmount) {
        this.factorAdjustedPowerAmount = factorAdjustedPowerAmount;
    }

    public double getFundAmount() {
        return fundAmount;
    }

    public void setFundAmount(double fundAmount) {
        this.fundAmount = fundAmount;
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

    public double getLineLossAmount() {
        return lineLossAmount;
    }

    public void setLineLossAmount(double lineLossAmount) {
        this.lineLossAmount = lineLossAmount;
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
