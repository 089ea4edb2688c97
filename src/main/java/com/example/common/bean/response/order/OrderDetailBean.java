/*
 * Holds the full detail of one electricity order as a mutable data holder. It covers identity and
 * status codes, company and store contacts, product and price terms, deposit and payment amounts,
 * deviation pricing, permitted actions and per-date quantity rows. Every method in the file only
 * reads or replaces a single field, so nothing here computes, validates or keeps two fields in
 * step; whoever fills the bean decides every value. Nested static types hold the grouped parts and
 * are reached through the outer bean's getters. Unset fields keep Java defaults: 0 for numbers,
 * false for booleans, null for strings, boxed numbers, lists and nested beans.
 */
package com.example.common.bean.response.order;

import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists. An instance starts with
 * every field at its default and is filled field by field through the setters, in any order.
 */
public class OrderDetailBean {

    /**
     * Kept apart from productStartDate. Setting either one leaves the other unchanged, so a caller
     * that needs both values filled must set both.
     */
    private String productStartDateD;
    /**
     * Pairs with productEndDate in the same way as the field above: the two end-date strings are
     * separate and the bean never copies one into the other.
     */
    private String productEndDateD;
    // flag
    private int flag;
    // 统一线上线下
    private String retailRlatId;//	询价单号
    // 变更信息，线上订单用
    private ChangeDetailBean orderChangeDetail;
    //委托书编号
    private String agentNumber;

    //是否取消默认服务时长，0-不需要 1-需要
    private int allowDefault;

    //营业执照统一代码
    private String businessLicenseNumber;

    //订单更改原因:
    private String changeReason;

    //是否发生订单更改
    private boolean changed;

    /**
     * Separate from changed even though the names match. isChanged() and setChanged() read and
     * write changed, while getIsChanged() and setIsChanged() read and write this field. Under
     * JavaBeans naming they are two properties, "changed" and "isChanged", and they can hold
     * different values.
     */
    private boolean isChanged;

    //通路：1-线下，2-线上
    private int channel;

    //公司地址
    private String companyAddress;

    //公司ID
    private int companyId;

    //公司名称
    private String companyName;

    //是否到期自动结束订单
    private boolean consumingWithEnding;

    //创建时间
    private String createTime;

    //履约保证金额度
    private Double deposit;

    //保证金抵扣度数
    private String depositKWH;

    //是否使用保证金特权：1-是，0-否
    private double depositPayment;

    //每千瓦时协议品种价差范围
    private String contractFeeStandard;

    //每千瓦时协议品种价差范围（下限）
    private String contractFeeMin;

    //协议时长
    private int durationTime;

    //电量
    private double electricityQuantity;

    //结束时间
    private String endTime;

    //固定费用
    private String fixedFee;

    //订单ID
    private int id;

    //是否是异常订单 1=异常 2=正常
    private int isAbnormal;

    //用户是否点评，0-否，1-是
    private int isClientCommented;

    //公司是否点评:0-否，1-是
    private int isCompanyCommented;

    //是否删除，1-是，0-否
    private int isDeleted;

    //是否结束订单，1-是，0-否
    private int isEnding;

    //电子邮箱
    private String legalPersonMail;

    //姓名
    private String legalPersonName;

    //手机号
    private String legalPersonPhone;

    //负偏差执行规则，1-执行分段规则，0-不执行
    private int minusDeviationRules;

    //监控方式，1-云南监控，2-攀枝花监控
    private int monitorType;

    //本月累计负偏差电量
    private double negativeQuantity;

    //本月累计负偏差比例
    private int negativeRatio;

    //本月累计正偏差电量
    private double positiveQuantity;

    //本月累计正偏差比例
    private int positiveRatio;

    //负偏差分段定价
    private NegativeDeviationVOBean negativeDeviationVO;

    //操作
    private OperationBean operation;

    //运营状态，1-正常,2-异常
    private int operationStatus;

    //订单状态，1-待确认「已响应」，2-代付款，3-已付款「已成交」，4-执行中，5-待结单，6-已结单，7-待更改，8-已取消，9-已结束
    private int orderStatus;

    //已付款时间
    private String payTime;

    //支付方式:  0-无,2-微信支付 3-支付宝支付
    private int paymentType;

    //下单时间
    private String placeTime;

    //正偏差执行规则，1-执行分段规则，0-不执行
    private int plusDeviationRules;

    //正偏差计算方式
    private PositiveDeviationVOBean positiveDeviationVO;

    //允许浮动范围上限
    private double priceMax;

    //允许浮动范围下限
    private double priceMin;

    //价格协议名称
    private String priceName;

    //	产品编码
    private String productCode;

    //产品有效结束时间
    private String productEndDate;

    //产品ID
    private int productId;

    //产品名称
    private String productName;

    //产品图片
    private String productPicUrl;

    //产品价格方式：1=协议价格，3=固定点段
    private int productPriceType;

    //产品有效开始时间
    private String productStartDate;

    //处理意见
    private String reviewRemark;

    //测算时间
    private String settleTime;

    //结算单号
    private String settlementOrderSn;

    //订单编号
    private String sn;

    //解约失败原因
    private String endReason;

    //是否强制结束订单
    private boolean forceEnded;

    //强制结束订单责任方,成功失败都有值
    private int responsibleParty;


    //被拒原因
    private String endRejectReason;

    //订单是否已结束
    private boolean ended;

    //快照ID
    private int snapshotId;

    //企业ID
    private int storeId;

    //客服电话
    private String storePhone;

    //下单服务电话
    private String servicePhone;

    //企业名称
    private String storeName;

    //交易账户
    private String tradeAccount;

    //交易单位
    private String transactionUnit;

    //	交易有效结束时间
    private String validEndTime;

    //交易有效开始时间
    private String validStartTime;

    //电量明细
    private List<OrderElectricityListBean> orderElectricityList;

    // 总货款	合同货款 1
    private String contractAmount;

    // 总保证金	保证金 0.1
    private String depositAmount;

    // 总金额	合计 1.1
    private String totalAmount;

    /**
     * Held as a string like contractAmount, depositAmount and totalAmount. Any numeric comparison
     * with those needs parsing by the caller, and nothing here links it to balanceSufficient.
     */
    private String balance;

    // 用户交易单元余额是否足以支付该订单:true-充足,false-不足
    private boolean balanceSufficient;

    private String taskUrl;

    private String verifyPhone;

    /**
     * Stored independently of orderStatus, whose codes 2 and 3 also describe payment, and of
     * paymentType. The bean keeps all three as given, with no cross-check.
     */
    private int orderPayStatus;

    public String getProductStartDateD() {
        return productStartDateD;
    }

    public void setProductStartDateD(String productStartDateD) {
        this.productStartDateD = productStartDateD;
    }

    public String getProductEndDateD() {
        return productEndDateD;
    }

    public void setProductEndDateD(String productEndDateD) {
        this.productEndDateD = productEndDateD;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getRetailRlatId() {
        return retailRlatId;
    }

    public void setRetailRlatId(String retailRlatId) {
        this.retailRlatId = retailRlatId;
    }

    /**
     * Returns null until setOrderChangeDetail is called. The shown code assigns this field nowhere
     * else.
     */
    public ChangeDetailBean getOrderChangeDetail() {
        return orderChangeDetail;
    }

    public void setOrderChangeDetail(ChangeDetailBean orderChangeDetail) {
        this.orderChangeDetail = orderChangeDetail;
    }

    public String getAgentNumber() {
        return agentNumber;
    }

    public void setAgentNumber(String agentNumber) {
        this.agentNumber = agentNumber;
    }

    public int getAllowDefault() {
        return allowDefault;
    }

    public void setAllowDefault(int allowDefault) {
        this.allowDefault = allowDefault;
    }

    public String getBusinessLicenseNumber() {
        return businessLicenseNumber;
    }

    public void setBusinessLicenseNumber(String businessLicenseNumber) {
        this.businessLicenseNumber = businessLicenseNumber;
    }

    public String getChangeReason() {
        return changeReason;
    }

    public void setChangeReason(String changeReason) {
        this.changeReason = changeReason;
    }

    /**
     * Reads the changed field, not isChanged. A call to setIsChanged(true) alone leaves this
     * returning false.
     */
    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void setIsChanged(boolean isChanged) {
        this.isChanged = isChanged;
    }

    /**
     * Reads the isChanged field only. After setChanged(true) with no setIsChanged call, this still
     * returns false, while isChanged() returns true.
     */
    public boolean getIsChanged() {
        return this.isChanged;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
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

    public boolean isConsumingWithEnding() {
        return consumingWithEnding;
    }

    public void setConsumingWithEnding(boolean consumingWithEnding) {
        this.consumingWithEnding = consumingWithEnding;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Boxed, so it returns null when deposit was never set. Assigning the result to a primitive
     * double unboxes it and throws NullPointerException in that case.
     */
    public Double getDeposit() {
        return deposit;
    }

    public void setDeposit(Double deposit) {
        this.deposit = deposit;
    }

    public String getDepositKWH() {
        return depositKWH;
    }

    public void setDepositKWH(String depositKWH) {
        this.depositKWH = depositKWH;
    }

    /**
     * The 1/0 flag is held as a double, so a stored 1 comes back as 1.0. Callers testing it should
     * compare numerically rather than as an int.
     */
    public double getDepositPayment() {
        return depositPayment;
    }

    public void setDepositPayment(double depositPayment) {
        this.depositPayment = depositPayment;
    }

    public String getContractFeeStandard() {
        return contractFeeStandard;
    }

    public void setContractFeeStandard(String contractFeeStandard) {
        this.contractFeeStandard = contractFeeStandard;
    }

    public String getContractFeeMin() {
        return contractFeeMin;
    }

    public void setContractFeeMin(String contractFeeMin) {
        this.contractFeeMin = contractFeeMin;
    }

    public int getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(int durationTime) {
        this.durationTime = durationTime;
    }

    public double getElectricityQuantity() {
        return electricityQuantity;
    }

    public void setElectricityQuantity(double electricityQuantity) {
        this.electricityQuantity = electricityQuantity;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFixedFee() {
        return fixedFee;
    }

    public void setFixedFee(String fixedFee) {
        this.fixedFee = fixedFee;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * An unset bean returns 0, which matches neither 1 (abnormal) nor 2 (normal). A check for "not
     * 1" therefore also treats an unset value as normal.
     */
    public int getIsAbnormal() {
        return isAbnormal;
    }

    public void setIsAbnormal(int isAbnormal) {
        this.isAbnormal = isAbnormal;
    }

    public int getIsClientCommented() {
        return isClientCommented;
    }

    public void setIsClientCommented(int isClientCommented) {
        this.isClientCommented = isClientCommented;
    }

    public int getIsCompanyCommented() {
        return isCompanyCommented;
    }

    public void setIsCompanyCommented(int isCompanyCommented) {
        this.isCompanyCommented = isCompanyCommented;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Independent of ended: this int flag and the boolean read by isEnded() are separate fields,
     * and setting one does not change the other.
     */
    public int getIsEnding() {
        return isEnding;
    }

    public void setIsEnding(int isEnding) {
        this.isEnding = isEnding;
    }

    public String getLegalPersonMail() {
        return legalPersonMail;
    }

    public void setLegalPersonMail(String legalPersonMail) {
        this.legalPersonMail = legalPersonMail;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public void setLegalPersonName(String legalPersonName) {
        this.legalPersonName = legalPersonName;
    }

    public String getLegalPersonPhone() {
        return legalPersonPhone;
    }

    public void setLegalPersonPhone(String legalPersonPhone) {
        this.legalPersonPhone = legalPersonPhone;
    }

    public int getMinusDeviationRules() {
        return minusDeviationRules;
    }

    public void setMinusDeviationRules(int minusDeviationRules) {
        this.minusDeviationRules = minusDeviationRules;
    }

    /**
     * Returns null until set. A chained call such as getNegativeDeviationVO().getRules() throws
     * NullPointerException on a bean where this part was never filled.
     */
    public NegativeDeviationVOBean getNegativeDeviationVO() {
        return negativeDeviationVO;
    }

    public void setNegativeDeviationVO(NegativeDeviationVOBean negativeDeviationVO) {
        this.negativeDeviationVO = negativeDeviationVO;
    }

    /**
     * Returns null until setOperation is called. For example, getOperation().isCanPay() throws
     * NullPointerException on a fresh bean instead of returning false.
     */
    public OperationBean getOperation() {
        return operation;
    }

    public void setOperation(OperationBean operation) {
        this.operation = operation;
    }

    public int getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(int operationStatus) {
        this.operationStatus = operationStatus;
    }

    /**
     * Returns the raw code with no mapping. For example, 4 means executing according to the list
     * on the field, while a bean never given a status returns 0, which matches none of the codes 1
     * to 9.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * The default 0 is also the "none" code. An unset bean and one explicitly set to no payment
     * method read the same.
     */
    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getPlaceTime() {
        return placeTime;
    }

    public void setPlaceTime(String placeTime) {
        this.placeTime = placeTime;
    }

    public int getPlusDeviationRules() {
        return plusDeviationRules;
    }

    public void setPlusDeviationRules(int plusDeviationRules) {
        this.plusDeviationRules = plusDeviationRules;
    }

    /**
     * Returns null until set, like the negative counterpart. Callers must check for null before
     * reading calculation, rules or the tier list.
     */
    public PositiveDeviationVOBean getPositiveDeviationVO() {
        return positiveDeviationVO;
    }

    public void setPositiveDeviationVO(PositiveDeviationVOBean positiveDeviationVO) {
        this.positiveDeviationVO = positiveDeviationVO;
    }

    /**
     * The setters for priceMax and priceMin accept any values in any order. Nothing here ensures
     * the lower limit is at or below the upper one.
     */
    public double getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(double priceMax) {
        this.priceMax = priceMax;
    }

    public double getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(double priceMin) {
        this.priceMin = priceMin;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductEndDate() {
        return productEndDate;
    }

    public void setProductEndDate(String productEndDate) {
        this.productEndDate = productEndDate;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPicUrl() {
        return productPicUrl;
    }

    public void setProductPicUrl(String productPicUrl) {
        this.productPicUrl = productPicUrl;
    }

    /**
     * Only codes 1 and 3 are listed for this field. An unset bean returns 0, and any other int is
     * stored and returned unchanged.
     */
    public int getProductPriceType() {
        return productPriceType;
    }

    public void setProductPriceType(int productPriceType) {
        this.productPriceType = productPriceType;
    }

    public String getProductStartDate() {
        return productStartDate;
    }

    public void setProductStartDate(String productStartDate) {
        this.productStartDate = productStartDate;
    }

    public String getReviewRemark() {
        return reviewRemark;
    }

    public void setReviewRemark(String reviewRemark) {
        this.reviewRemark = reviewRemark;
    }

    public String getSettleTime() {
        return settleTime;
    }

    public void setSettleTime(String settleTime) {
        this.settleTime = settleTime;
    }

    public String getSettlementOrderSn() {
        return settlementOrderSn;
    }

    public void setSettlementOrderSn(String settlementOrderSn) {
        this.settlementOrderSn = settlementOrderSn;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getSnapshotId() {
        return snapshotId;
    }

    public void setSnapshotId(int snapshotId) {
        this.snapshotId = snapshotId;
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

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getTradeAccount() {
        return tradeAccount;
    }

    public void setTradeAccount(String tradeAccount) {
        this.tradeAccount = tradeAccount;
    }

    public String getTransactionUnit() {
        return transactionUnit;
    }

    public void setTransactionUnit(String transactionUnit) {
        this.transactionUnit = transactionUnit;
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

    /**
     * Returns the stored list reference itself, or null if none was set. Changes the caller makes
     * to the returned list show up in this bean.
     */
    public List<OrderElectricityListBean> getOrderElectricityList() {
        return orderElectricityList;
    }

    /**
     * Stores the given reference without copying. Later changes to the caller's list are seen
     * through getOrderElectricityList, and null is accepted.
     */
    public void setOrderElectricityList(List<OrderElectricityListBean> orderElectricityList) {
        this.orderElectricityList = orderElectricityList;
    }

    public String getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(String contractAmount) {
        this.contractAmount = contractAmount;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    /**
     * Returned exactly as stored. Following the field's own example, contract 1 plus deposit 0.1
     * gives 1.1, but that sum is not worked out here, and changing contractAmount or depositAmount
     * leaves this value as it was.
     */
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

    /**
     * Set independently of balance and totalAmount, so it need not agree with them. The default
     * false reads the same as "insufficient".
     */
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

    public String getVerifyPhone() {
        return verifyPhone;
    }

    public void setVerifyPhone(String verifyPhone) {
        this.verifyPhone = verifyPhone;
    }

    public int getOrderPayStatus() {
        return orderPayStatus;
    }

    public void setOrderPayStatus(int orderPayStatus) {
        this.orderPayStatus = orderPayStatus;
    }

    /**
     * Codes 1 and 2 are listed on the field. A bean never given a channel returns 0, which is
     * neither.
     */
    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getMonitorType() {
        return monitorType;
    }

    public void setMonitorType(int monitorType) {
        this.monitorType = monitorType;
    }

    public double getNegativeQuantity() {
        return negativeQuantity;
    }

    public void setNegativeQuantity(double negativeQuantity) {
        this.negativeQuantity = negativeQuantity;
    }

    /**
     * The ratio is an int, so a fractional ratio cannot be held; 12.5 would have to be rounded or
     * truncated before calling the setter.
     */
    public int getNegativeRatio() {
        return negativeRatio;
    }

    public void setNegativeRatio(int negativeRatio) {
        this.negativeRatio = negativeRatio;
    }

    public double getPositiveQuantity() {
        return positiveQuantity;
    }

    public void setPositiveQuantity(double positiveQuantity) {
        this.positiveQuantity = positiveQuantity;
    }

    public int getPositiveRatio() {
        return positiveRatio;
    }

    public void setPositiveRatio(int positiveRatio) {
        this.positiveRatio = positiveRatio;
    }

    /**
     * Separate from the int isEnding flag. An order can read true here while getIsEnding() returns
     * 0, since nothing syncs the two.
     */
    public boolean isEnded() {
        return ended;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    /**
     * Independent of responsibleParty. The field comment says that value is filled on success and
     * on failure, so a nonzero party does not imply this is true.
     */
    public boolean isForceEnded() {
        return forceEnded;
    }

    public void setForceEnded(boolean forceEnded) {
        this.forceEnded = forceEnded;
    }

    public int getResponsibleParty() {
        return responsibleParty;
    }

    public void setResponsibleParty(int responsibleParty) {
        this.responsibleParty = responsibleParty;
    }

    /**
     * Separate from endRejectReason. The two reason strings are set by different setters, and
     * either can be null while the other holds text.
     */
    public String getEndReason() {
        return endReason;
    }

    public void setEndReason(String endReason) {
        this.endReason = endReason;
    }

    public String getEndRejectReason() {
        return endRejectReason;
    }

    public void setEndRejectReason(String endRejectReason) {
        this.endRejectReason = endRejectReason;
    }

    /**
     * Groups the actions allowed on the order. It is static, so it can be created on its own as
     * new OrderDetailBean.OperationBean(). All boolean flags default to false, so a freshly
     * created instance reports every action as not allowed.
     */
    public static class OperationBean {
        //是否可申请解约 true-可以，false-不可以
        private boolean canApplyEnd;
        //是否可取消 true-可以，false-不可以
        private boolean canCancel;
        //是否可点评 true-可以，false-不可以
        private boolean canComment;
        //是否可以点评产品
        private boolean canCommentProduct;
        //是否可以确认改单 true-可以，false-不可以
        private boolean canConfirmChange;
        //是否可以删除 true-可以，false-不可以
        private boolean canDelete;
        //是否可以支付 true-可以，false-不可以
        private boolean canPay;
        //是否可撤销解约 true-可以，false-不可以
        private boolean canRevokeEnd;
        //是否可以停止交易 true-可以，false-不可以
        private boolean canStopTransaction;
        //是否可催退款 true-可以，false-不可以
        private boolean canUrgeRefund;
        //是否可查看退款 true-可以，false-不可以
        private boolean canViewRefund;
        //支付截止时间
        private String payDeadline;
        //剩余时间(毫秒)
        private long remainingPayTime;
        //服务器时间
        private String serverTime;

        public boolean isCanCommentProduct() {
            return canCommentProduct;
        }

        public void setCanCommentProduct(boolean canCommentProduct) {
            this.canCommentProduct = canCommentProduct;
        }

        public boolean isCanApplyEnd() {
            return canApplyEnd;
        }

        public void setCanApplyEnd(boolean canApplyEnd) {
            this.canApplyEnd = canApplyEnd;
        }

        public boolean isCanCancel() {
            return canCancel;
        }

        public void setCanCancel(boolean canCancel) {
            this.canCancel = canCancel;
        }

        public boolean isCanComment() {
            return canComment;
        }

        public void setCanComment(boolean canComment) {
            this.canComment = canComment;
        }

        public boolean isCanConfirmChange() {
            return canConfirmChange;
        }

        public void setCanConfirmChange(boolean canConfirmChange) {
            this.canConfirmChange = canConfirmChange;
        }

        public boolean isCanDelete() {
            return canDelete;
        }

        public void setCanDelete(boolean canDelete) {
            this.canDelete = canDelete;
        }

        public boolean isCanPay() {
            return canPay;
        }

        public void setCanPay(boolean canPay) {
            this.canPay = canPay;
        }

        public boolean isCanRevokeEnd() {
            return canRevokeEnd;
        }

        public void setCanRevokeEnd(boolean canRevokeEnd) {
            this.canRevokeEnd = canRevokeEnd;
        }

        public boolean isCanStopTransaction() {
            return canStopTransaction;
        }

        public void setCanStopTransaction(boolean canStopTransaction) {
            this.canStopTransaction = canStopTransaction;
        }

        public boolean isCanUrgeRefund() {
            return canUrgeRefund;
        }

        public void setCanUrgeRefund(boolean canUrgeRefund) {
            this.canUrgeRefund = canUrgeRefund;
        }

        public boolean isCanViewRefund() {
            return canViewRefund;
        }

        public void setCanViewRefund(boolean canViewRefund) {
            this.canViewRefund = canViewRefund;
        }

        public String getPayDeadline() {
            return payDeadline;
        }

        public void setPayDeadline(String payDeadline) {
            this.payDeadline = payDeadline;
        }

        /**
         * Returns the stored count of milliseconds; for example 90000 means 90 seconds, or 1.5
         * minutes. It is not recalculated from payDeadline or serverTime, so it stays at whatever
         * value was set, however much time has passed.
         */
        public long getRemainingPayTime() {
            return remainingPayTime;
        }

        public void setRemainingPayTime(long remainingPayTime) {
            this.remainingPayTime = remainingPayTime;
        }

        public String getServerTime() {
            return serverTime;
        }

        public void setServerTime(String serverTime) {
            this.serverTime = serverTime;
        }
    }

    /**
     * Pairs the positive-deviation calculation code with its list of tiers. Nothing here checks
     * that the list is filled when calculation is 1 or empty when it is 0.
     */
    public static class PositiveDeviationVOBean {
        //正偏差计算方式:0-无分段定价，1-分段定价
        private int calculation;

        /**
         * Null until set. The getter returns the stored reference itself, so edits to the returned
         * list change this bean's content.
         */
        private List<PositiveDeviationListBean> positiveDeviationList;

        public int getCalculation() {
            return calculation;
        }

        public void setCalculation(int calculation) {
            this.calculation = calculation;
        }

        /**
         * The rules field is declared below its accessors. Java allows that, because field
         * declaration order does not affect access from methods.
         */
        public int getRules() {
            return rules;
        }

        public void setRules(int rules) {
            this.rules = rules;
        }

        //正偏差计算规则
        private int rules;

        public List<PositiveDeviationListBean> getPositiveDeviationList() {
            return positiveDeviationList;
        }

        public void setPositiveDeviationList(List<PositiveDeviationListBean> positiveDeviationList) {
            this.positiveDeviationList = positiveDeviationList;
        }

        /**
         * Describes one tier of positive deviation. Its proportion bounds are ints and its
         * electricity bounds are doubles, and no setter checks that a start value lies at or below
         * its end value.
         */
        public static class PositiveDeviationListBean {
            //浮动范围（后）
            private double beyondElectricityEnd;
            //浮动范围（先）
            private double beyondElectricityStart;
            //正偏差梯次结束值
            private int beyondProportionEnd;
            //正偏差梯次开始值
            private int beyondProportionStart;
            //百分比值，浮动比例百分比
            private float fixedValue;
            //线下对应的联动类型：1-上 2-下 3-升降
            private int linkType;
            //联动类型描述，1-价格上浮 2-价格下浮 3-价格升降
            private String linkTypeDesc;
            //倍数
            private float multiple;
            //正偏差分段计费序号，从1开始，最小值1，最大值5
            private int num;
            //正偏差梯次计费方式:分段定价
            private int priceType;
            //价格协议名称
            private String priceName;

            public double getBeyondElectricityEnd() {
                return beyondElectricityEnd;
            }

            public void setBeyondElectricityEnd(double beyondElectricityEnd) {
                this.beyondElectricityEnd = beyondElectricityEnd;
            }

            public double getBeyondElectricityStart() {
                return beyondElectricityStart;
            }

            public void setBeyondElectricityStart(double beyondElectricityStart) {
                this.beyondElectricityStart = beyondElectricityStart;
            }

            public int getBeyondProportionEnd() {
                return beyondProportionEnd;
            }

            public void setBeyondProportionEnd(int beyondProportionEnd) {
                this.beyondProportionEnd = beyondProportionEnd;
            }

            public int getBeyondProportionStart() {
                return beyondProportionStart;
            }

            public void setBeyondProportionStart(int beyondProportionStart) {
                this.beyondProportionStart = beyondProportionStart;
            }

            /**
             * Stored as a float, so a decimal percentage such as 0.1 is kept only approximately.
             * Exact decimal arithmetic on it needs conversion first.
             */
            public float getFixedValue() {
                return fixedValue;
            }

            public void setFixedValue(float fixedValue) {
                this.fixedValue = fixedValue;
            }

            public int getLinkType() {
                return linkType;
            }

            public void setLinkType(int linkType) {
                this.linkType = linkType;
            }

            public String getLinkTypeDesc() {
                return linkTypeDesc;
            }

            public void setLinkTypeDesc(String linkTypeDesc) {
                this.linkTypeDesc = linkTypeDesc;
            }

            /**
             * A float, like fixedValue, with the same approximation for decimal multiples such as
             * 1.1.
             */
            public float getMultiple() {
                return multiple;
            }

            public void setMultiple(float multiple) {
                this.multiple = multiple;
            }

            /**
             * The 1-to-5 range given on the field is not enforced. The setter stores 0, 6 or
             * negatives as given, and an unset tier returns 0.
             */
            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getPriceType() {
                return priceType;
            }

            public void setPriceType(int priceType) {
                this.priceType = priceType;
            }

            public String getPriceName() {
                return priceName;
            }

            public void setPriceName(String priceName) {
                this.priceName = priceName;
            }
        }
    }

    /**
     * One dated quantity row of the order, kept in the outer bean's orderElectricityList. It is
     * static, so a row is created without an outer instance.
     */
    public static class OrderElectricityListBean {
        //交货日期
        private String deliveryDate;
        /**
         * A separate field from the outer bean's id: the names match but they belong to different
         * classes and are set independently.
         */
        private int id;
        //申请电量
        private double newQuantity;
        //订单编号
        private String orderSn;
        //申报电量
        private double originQuantity;
        //价格
        private Double price;
        //电量
        private double quantity;
        //状态
        private int status;
        private String txUnitNum;

        public String getDeliveryDate() {
            return deliveryDate;
        }

        public void setDeliveryDate(String deliveryDate) {
            this.deliveryDate = deliveryDate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getNewQuantity() {
            return newQuantity;
        }

        public void setNewQuantity(double newQuantity) {
            this.newQuantity = newQuantity;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public double getOriginQuantity() {
            return originQuantity;
        }

        public void setOriginQuantity(double originQuantity) {
            this.originQuantity = originQuantity;
        }

        /**
         * Boxed, so it returns null for a row whose price was never set. Unboxing that into a
         * double throws NullPointerException.
         */
        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        /**
         * A primitive double, unlike price, so an unset quantity reads 0.0 and cannot be told
         * apart from an explicit zero. The same holds for newQuantity and originQuantity.
         */
        public double getQuantity() {
            return quantity;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTxUnitNum() {
            return txUnitNum;
        }

        public void setTxUnitNum(String txUnitNum) {
            this.txUnitNum = txUnitNum;
        }
    }

    /**
     * Mirrors the positive-deviation group: a calculation code, a rules value and a tier list. Its
     * tiers carry a price string instead of link type, multiple and fixed value.
     */
    public static class NegativeDeviationVOBean {
        //负偏差分段定价:0-无分段定价，1-分段定价
        private int calculation;

        private List<NegativeDeviationListBean> negativeDeviationList;

        public int getCalculation() {
            return calculation;
        }

        public void setCalculation(int calculation) {
            this.calculation = calculation;
        }

        /**
         * As in the positive group, the rules field sits below its accessors. Declaration order
         * makes no difference in Java.
         */
        public int getRules() {
            return rules;
        }

        public void setRules(int rules) {
            this.rules = rules;
        }

        //负偏差分段规则
        private int rules;

        public List<NegativeDeviationListBean> getNegativeDeviationList() {
            return negativeDeviationList;
        }

        public void setNegativeDeviationList(List<NegativeDeviationListBean> negativeDeviationList) {
            this.negativeDeviationList = negativeDeviationList;
        }

        /**
         * One tier of negative deviation. The start and end bounds are stored without any ordering
         * check, and the tier number is not checked against the 1-to-5 range either.
         */
        public static class NegativeDeviationListBean {
            //浮动范围（后）
            private double beyondElectricityEnd;
            //浮动范围（先）
            private double beyondElectricityStart;
            //负偏差梯次结束值
            private int beyondProportionEnd;
            //负偏差梯次开始值
            private int beyondProportionStart;
            //负偏差分段计费序号，从1开始，最小值1，最大值5
            private int num;
            //负偏差计价
            private String price;

            public double getBeyondElectricityEnd() {
                return beyondElectricityEnd;
            }

            public void setBeyondElectricityEnd(double beyondElectricityEnd) {
                this.beyondElectricityEnd = beyondElectricityEnd;
            }

            public double getBeyondElectricityStart() {
                return beyondElectricityStart;
            }

            public void setBeyondElectricityStart(double beyondElectricityStart) {
                this.beyondElectricityStart = beyondElectricityStart;
            }

            public int getBeyondProportionEnd() {
                return beyondProportionEnd;
            }

            public void setBeyondProportionEnd(int beyondProportionEnd) {
                this.beyondProportionEnd = beyondProportionEnd;
            }

            public int getBeyondProportionStart() {
                return beyondProportionStart;
            }

            public void setBeyondProportionStart(int beyondProportionStart) {
                this.beyondProportionStart = beyondProportionStart;
            }

            /**
             * Any int is stored and returned as given. The default 0 lies outside the 1-to-5 range
             * stated on the field.
             */
            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            /**
             * Returned as a string, unlike the Double price on quantity rows. Callers must parse
             * it before doing arithmetic, and it is null when unset.
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
