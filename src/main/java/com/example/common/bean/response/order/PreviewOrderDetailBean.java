/*
 * Holds the data of an order preview as a plain mutable bean. Each private field has a matching
 * getter and setter that store and return the value unchanged, with no checks, conversions or
 * derived values. Money, quantity, price and time values are kept as Strings, so their text passes
 * through untouched and any parsing or arithmetic happens outside this class. Nested types from
 * MealDetailBean carry the picture and deviation details, and a PackagePriceBean list carries the
 * transaction price entries. Fields that are never set keep Java defaults: false for booleans, 0
 * for ints, and null for Strings, objects and the list.
 */
package com.example.common.bean.response.order;

import com.example.common.bean.response.meal.MealDetailBean;
import com.example.common.bean.response.meal.PackagePriceBean;

import java.util.List;

/**
 * <pre>
 *     desc  : 订单预览详情实体
 * </pre>
 */
public class PreviewOrderDetailBean {

    /**
     * Boolean flags start false and int codes start 0 when nothing sets them, so a missing value
     * can't be told apart from an explicit false or 0.
     */
    private boolean allowUnilateral;
    private String brokerNumber;
    private int companyId;
    private String companyName;
    /**
     * Kept as a String, like the other amount, quantity and price fields here. A null or
     * non-numeric value reaches callers as it is, and parsing it with BigDecimal or
     * Double.parseDouble throws on such text.
     */
    private String electricityQuantity;
    private String fixedFee;
    private String productCode;
    private String productName;
    /**
     * The start and end times are separate Strings with no ordering check between them, so an end
     * earlier than the start is stored without complaint.
     */
    private String validEndTime;
    private String validStartTime;
    /**
     * Typed with a nested class of MealDetailBean, so this bean follows that class's layout and
     * shares whatever object the setter receives.
     */
    private MealDetailBean.PicUrlBean picUrl;
    private String deliveryStartTime;
    private String priceName;
    /**
     * priceTypeId, storeId, durationTime and snapshotId are ints. They default to 0, cannot hold
     * values beyond the int range, and have no range checked here.
     */
    private int priceTypeId;
    private int storeId;
    private String transactionUnit;
    /**
     * priceMax and priceMin are independent Strings, and nothing here keeps priceMin at or below
     * priceMax.
     */
    private String priceMax;
    private String priceMin;
    private int durationTime;
    /**
     * depositAmount, contractAmount, totalAmount and balance are stored separately. totalAmount is
     * not computed from the others, so its getter returns exactly what was last set.
     */
    private String depositAmount;
    private String contractAmount;
    private String totalAmount;
    private String balance;
    private String taskUrl;
    private String depositKWH;
    /**
     * This is its own flag and is not derived from balance and totalAmount. Changing balance
     * through its setter leaves this flag as it was.
     */
    private boolean balanceSufficient;
   /**
    * Each deviation rule code and its detail object are independent fields. Setting
    * plusDeviationRules neither sets nor clears positiveDeviationVO, and the same holds for
    * minusDeviationRules and negativeDeviationVO, so a code and its object can disagree.
    */
   private  int plusDeviationRules;
   private MealDetailBean.ProductAttrVOBean.PositiveDeviationVOBean positiveDeviationVO;
   private  int minusDeviationRules;
   private MealDetailBean.ProductAttrVOBean.NegativeDeviationVOBean negativeDeviationVO;
   private  int monitorType;
    /**
     * These four Strings sit beside the deviation detail objects and are not kept in step with
     * them.
     */
    private String positiveQuantity;
    private String positiveRatio;
    private String negativeQuantity;
    private String negativeRatio;
    private int snapshotId;

    /**
     * excess and excessMessage are set separately, so excess can be true while the message is
     * null, or the reverse.
     */
    private boolean excess;
    private String excessMessage;
    private String phone;
    private String verifyPhone;

    /**
     * The setter stores the caller's list reference and the getter returns that same reference.
     * Edits to the list by either side show through in the bean.
     */
    private List<PackagePriceBean> transactionElectricInfo;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getMonitorType() {
        return monitorType;
    }

    public void setMonitorType(int monitorType) {
        this.monitorType = monitorType;
    }

    public String getPositiveQuantity() {
        return positiveQuantity;
    }

    public void setPositiveQuantity(String positiveQuantity) {
        this.positiveQuantity = positiveQuantity;
    }

    public String getPositiveRatio() {
        return positiveRatio;
    }

    public void setPositiveRatio(String positiveRatio) {
        this.positiveRatio = positiveRatio;
    }

    public String getNegativeQuantity() {
        return negativeQuantity;
    }

    public void setNegativeQuantity(String negativeQuantity) {
        this.negativeQuantity = negativeQuantity;
    }

    public String getNegativeRatio() {
        return negativeRatio;
    }

    public void setNegativeRatio(String negativeRatio) {
        this.negativeRatio = negativeRatio;
    }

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

    public MealDetailBean.PicUrlBean getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(MealDetailBean.PicUrlBean picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Boolean getters use the is prefix, so JavaBeans-based tools see these properties as
     * allowUnilateral, balanceSufficient, excess and orderAmountOverflow.
     */
    public boolean isAllowUnilateral() {
        return allowUnilateral;
    }

    public void setAllowUnilateral(boolean allowUnilateral) {
        this.allowUnilateral = allowUnilateral;
    }

    public String getBrokerNumber() {
        return brokerNumber;
    }

    public void setBrokerNumber(String brokerNumber) {
        this.brokerNumber = brokerNumber;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(String validStartTime) {
        this.validStartTime = validStartTime;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public int getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(int durationTime) {
        this.durationTime = durationTime;
    }

    public String getFixedFee() {
        return fixedFee;
    }

    public void setFixedFee(String fixedFee) {
        this.fixedFee = fixedFee;
    }

    public String getDepositKWH() {
        return depositKWH;
    }

    public void setDepositKWH(String depositKWH) {
        this.depositKWH = depositKWH;
    }

    public String getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(String priceMin) {
        this.priceMin = priceMin;
    }

    public String getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(String priceMax) {
        this.priceMax = priceMax;
    }

    public String getElectricityQuantity() {
        return electricityQuantity;
    }

    public void setElectricityQuantity(String electricityQuantity) {
        this.electricityQuantity = electricityQuantity;
    }

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public void setDeliveryStartTime(String deliveryStartTime) {
        this.deliveryStartTime = deliveryStartTime;
    }


    public String getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(String contractAmount) {
        this.contractAmount = contractAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public boolean isBalanceSufficient() {
        return balanceSufficient;
    }

    public void setBalanceSufficient(boolean balanceSufficient) {
        this.balanceSufficient = balanceSufficient;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public void setTaskUrl(String taskUrl) {
        this.taskUrl = taskUrl;
    }

    public int getPlusDeviationRules() {
        return plusDeviationRules;
    }

    public void setPlusDeviationRules(int plusDeviationRules) {
        this.plusDeviationRules = plusDeviationRules;
    }

    public MealDetailBean.ProductAttrVOBean.PositiveDeviationVOBean getPositiveDeviationVO() {
        return positiveDeviationVO;
    }

    public void setPositiveDeviationVO(MealDetailBean.ProductAttrVOBean.PositiveDeviationVOBean positiveDeviationVO) {
        this.positiveDeviationVO = positiveDeviationVO;
    }

    public int getMinusDeviationRules() {
        return minusDeviationRules;
    }

    public void setMinusDeviationRules(int minusDeviationRules) {
        this.minusDeviationRules = minusDeviationRules;
    }

    public MealDetailBean.ProductAttrVOBean.NegativeDeviationVOBean getNegativeDeviationVO() {
        return negativeDeviationVO;
    }

    public void setNegativeDeviationVO(MealDetailBean.ProductAttrVOBean.NegativeDeviationVOBean negativeDeviationVO) {
        this.negativeDeviationVO = negativeDeviationVO;
    }

    public String getTransactionUnit() {
        return transactionUnit;
    }

    public void setTransactionUnit(String transactionUnit) {
        this.transactionUnit = transactionUnit;
    }

    public int getPriceTypeId() {
        return priceTypeId;
    }

    public void setPriceTypeId(int priceTypeId) {
        this.priceTypeId = priceTypeId;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public int getSnapshotId() {
        return snapshotId;
    }

    public void setSnapshotId(int snapshotId) {
        this.snapshotId = snapshotId;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVerifyPhone() {
        return verifyPhone;
    }

    public void setVerifyPhone(String verifyPhone) {
        this.verifyPhone = verifyPhone;
    }

    public List<PackagePriceBean> getTransactionElectricInfo() {
        return transactionElectricInfo;
    }

    public void setTransactionElectricInfo(List<PackagePriceBean> transactionElectricInfo) {
        this.transactionElectricInfo = transactionElectricInfo;
    }

    /**
     * 订单超标
     */
    private boolean orderAmountOverflow;

    /**
     * orderAmountOverflow is declared after the other accessors but behaves like every other
     * field. It is a flag separate from excess, and this class never sets either one from the
     * other.
     */
    public boolean isOrderAmountOverflow() {
        return orderAmountOverflow;
    }

    public void setOrderAmountOverflow(boolean orderAmountOverflow) {
        this.orderAmountOverflow = orderAmountOverflow;
    }

}
