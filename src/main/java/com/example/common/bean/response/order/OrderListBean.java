/*
 * Models one page of order records as a tree of plain mutable holders: the outer bean keeps a
 * pagination object and a list of ResultBean rows. Each row keeps an order's identifiers, amounts,
 * times and status codes, and nests a NegativeDeviationVOBean, a PositiveDeviationVOBean (each
 * with its own list of tier rows) and an OperationBean of permission flags. No class here has
 * logic: every getter returns its field and every setter overwrites it, with no checks, no copying
 * and no derived values. Nothing requires a call order, and any field read before it is set gives
 * null, 0 or false according to its type.
 */
package com.example.common.bean.response.order;

import com.example.common.bean.PaginationBean;

import java.util.List;

/**
 * Keeps pagination and result side by side with no link between them, so nothing here checks that
 * the row count matches the size or total reported in pagination; the pagination sample reads
 * total 7 over 1 page of size 10.
 */
public class OrderListBean {

    /**
     * pagination : {"total":7,"totalPage":1,"size":10,"current":1}
     */

    private PaginationBean pagination;
    /**
     * Rows of the current page; this stays null until setResult is called, so code that loops over
     * it needs a null check first.
     */
    private List<ResultBean> result;

    /**
     * Returns the same PaginationBean reference that was passed to setPagination, or null if it
     * was never set.
     */
    public PaginationBean getPagination() {
        return pagination;
    }

    /**
     * Overwrites any earlier value outright and accepts null; no fields of the old and new objects
     * are merged.
     */
    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * Hands back the stored list itself, not a copy, so adding or removing through the returned
     * list changes what every later getResult call sees.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Keeps the caller's list reference, so changes the caller later makes to that list show
     * through this bean; null is stored without complaint.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One order row. Money values such as balance, contractAmount, depositAmount, fixedFee and
     * totalAmount are Strings, as are time and date fields such as createTime, payTime and
     * productStartDate, so any arithmetic or date comparison needs parsing by the caller. Fields
     * such as deposit, depositKWH, depositPayment, electricityQuantity, priceMax and priceMin are
     * numeric.
     */
    public static class ResultBean {

        private String agentNumber;
        /**
         * Held as an int rather than a boolean; this class gives its values no meaning and does no
         * range check, so any int is accepted.
         */
        private int allowDefault;
        /**
         * Text form of the balance; parse it before comparing it with a numeric field such as
         * depositPayment.
         */
        private String balance;
        /**
         * Stored on its own and never recomputed from balance, so the two can disagree if only one
         * of them is set.
         */
        private boolean balanceSufficient;
        private int channel;
        private int companyId;
        private String companyName;
        private boolean consumingWithEnding;
        private String contractAmount;
        private String createTime;
        /**
         * Boxed Double, so absence shows as null, whereas the primitive depositPayment cannot be
         * null and reads 0.0 when unset.
         */
        private Double deposit;
        private String depositAmount;
        /**
         * Also a boxed Double, with the same null rule as deposit.
         */
        private Double depositKWH;
        /**
         * An unset value reads as 0.0, which cannot be told apart from a real zero payment.
         */
        private double depositPayment;
        /**
         * Plain int with no unit defined in this class.
         */
        private int durationTime;
        private double electricityQuantity;
        private String endTime;
        private String fixedFee;
        /**
         * Order id as an int, while OrderStatusBean keeps its id as a long; values above
         * 2147483647 cannot be held in this field.
         */
        private int id;
        /**
         * isAbnormal through isEnding are int flags, not booleans. Their getters keep the getIs
         * prefix, so their JavaBeans property names are isAbnormal and so on, unlike the boolean
         * fields, which are read through isX getters.
         */
        private int isAbnormal;
        private int isClientCommented;
        private int isCompanyCommented;
        private int isDeleted;
        private int isEnding;
        /**
         * Kept apart from negativeDeviationVO.rules; setting one leaves the other unchanged, so
         * the two can differ.
         */
        private int minusDeviationRules;
        /**
         * Null until set, so code reading negativeDeviationVO.getRules() must check it first.
         */
        private NegativeDeviationVOBean negativeDeviationVO;
        /**
         * Null until set; the can* permission flags can only be reached through this object.
         */
        private OperationBean operation;
        /**
         * operationStatus, orderStatus and orderPayStatus are three separate int codes, and none
         * of them is derived from another here.
         */
        private int operationStatus;
        private int orderStatus;
        private String payTime;
        private String placeTime;
        /**
         * Counterpart of minusDeviationRules for positiveDeviationVO, with the same independence
         * from the nested rules field.
         */
        private int plusDeviationRules;
        private PositiveDeviationVOBean positiveDeviationVO;
        /**
         * Nothing keeps priceMin at or below priceMax; both read 0.0 when unset.
         */
        private double priceMax;
        private double priceMin;
        private String priceName;
        private String productCode;
        /**
         * productEndDate and productEndDateD, and likewise the start pair, are separate strings;
         * setting one never updates the other.
         */
        private String productEndDate;
        private int productId;
        private String productName;
        private String productPicUrl;
        private int productPriceType;
        private String productStartDate;
        private String settleTime;
        private String settlementOrderSn;
        /**
         * Order number as a String, the same type as the sn field of OrderStatusBean.
         */
        private String sn;
        private int snapshotId;
        private int storeId;
        private String storeName;
        private String transactionUnit;
        /**
         * The validity bounds are strings, and there is no ordering check between start and end.
         */
        private String validEndTime;
        private String validStartTime;

        /**
         * Defined above the flag field it returns; Java resolves instance fields regardless of
         * declaration order, so this position has no effect.
         */
        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        private int flag;

        private String productEndDateD;
        private String productStartDateD;
        private String retailRlatId;
        private String taskUrl;
        private String verifyPhone;
        /**
         * Pay status code, kept separately from orderStatus and named differently from the
         * payStatus field of OrderStatusBean.
         */
        private int orderPayStatus;
        private boolean needShowProgress;
        /**
         * ended and forceEnded are independent booleans; both may be true at once, because nothing
         * here makes them exclusive.
         */
        private boolean ended;
        private boolean forceEnded;
        /**
         * Int code with no meaning defined in this class; it reads 0 when unset.
         */
        private int responsibleParty;

        public String getProductEndDateD() {
            return productEndDateD;
        }

        public void setProductEndDateD(String productEndDateD) {
            this.productEndDateD = productEndDateD;
        }

        public String getProductStartDateD() {
            return productStartDateD;
        }

        public void setProductStartDateD(String productStartDateD) {
            this.productStartDateD = productStartDateD;
        }

        public String getRetailRlatId() {
            return retailRlatId;
        }

        public void setRetailRlatId(String retailRlatId) {
            this.retailRlatId = retailRlatId;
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

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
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
         * Returns the boxed value as is, so double d = getDeposit() throws NullPointerException
         * when deposit was never set or was set to null; test for null before unboxing.
         */
        public Double getDeposit() {
            return deposit;
        }

        public void setDeposit(Double deposit) {
            this.deposit = deposit;
        }

        public Double getDepositKWH() {
            return depositKWH;
        }

        public void setDepositKWH(Double depositKWH) {
            this.depositKWH = depositKWH;
        }

        public double getDepositPayment() {
            return depositPayment;
        }

        public void setDepositPayment(double depositPayment) {
            this.depositPayment = depositPayment;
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

        public int getIsEnding() {
            return isEnding;
        }

        public void setIsEnding(int isEnding) {
            this.isEnding = isEnding;
        }

        public int getMinusDeviationRules() {
            return minusDeviationRules;
        }

        public void setMinusDeviationRules(int minusDeviationRules) {
            this.minusDeviationRules = minusDeviationRules;
        }

        public NegativeDeviationVOBean getNegativeDeviationVO() {
            return negativeDeviationVO;
        }

        public void setNegativeDeviationVO(NegativeDeviationVOBean negativeDeviationVO) {
            this.negativeDeviationVO = negativeDeviationVO;
        }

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

        public PositiveDeviationVOBean getPositiveDeviationVO() {
            return positiveDeviationVO;
        }

        public void setPositiveDeviationVO(PositiveDeviationVOBean positiveDeviationVO) {
            this.positiveDeviationVO = positiveDeviationVO;
        }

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

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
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

        public String getPriceName() {
            return priceName;
        }

        public void setPriceName(String priceName) {
            this.priceName = priceName;
        }

        public String getContractAmount() {
            return contractAmount;
        }

        public void setContractAmount(String contractAmount) {
            this.contractAmount = contractAmount;
        }

        /**
         * Reads totalAmount, which is declared further down; where the field sits does not affect
         * the accessor.
         */
        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getDepositAmount() {
            return depositAmount;
        }

        public void setDepositAmount(String depositAmount) {
            this.depositAmount = depositAmount;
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

        public boolean isNeedShowProgress() {
            return needShowProgress;
        }

        public void setNeedShowProgress(boolean needShowProgress) {
            this.needShowProgress = needShowProgress;
        }

        public boolean isEnded() {
            return ended;
        }

        public void setEnded(boolean ended) {
            this.ended = ended;
        }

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
         * Like the other amount strings, this is never derived here from contractAmount,
         * depositAmount or balance.
         */
        private String totalAmount;

        /**
         * Holds a rules code, an optional calculation code and a list of tier rows. The sample
         * shows rules 2, calculation null and an empty list, so readers must handle a null
         * calculation and an empty or null list.
         */
        public static class NegativeDeviationVOBean {
            /**
             * calculation : null
             * negativeDeviationList : []
             * rules : 2
             */

            private Integer calculation;
            /**
             * Primitive, so a missing value reads as 0 rather than null.
             */
            private int rules;
            /**
             * Null until set; the sample value [] means an empty list is also a normal case.
             */
            private List<NegativeDeviationListBean> negativeDeviationList;

            /**
             * May return null. A check written as getCalculation() == 1 unboxes and throws
             * NullPointerException in that case, so compare with
             * Integer.valueOf(1).equals(getCalculation()) or test for null first.
             */
            public Integer getCalculation() {
                return calculation;
            }

            public void setCalculation(Integer calculation) {
                this.calculation = calculation;
            }

            public int getRules() {
                return rules;
            }

            public void setRules(int rules) {
                this.rules = rules;
            }

            /**
             * Returns the stored list itself, so edits made through it change this bean.
             */
            public List<NegativeDeviationListBean> getNegativeDeviationList() {
                return negativeDeviationList;
            }

            public void setNegativeDeviationList(List<NegativeDeviationListBean> negativeDeviationList) {
                this.negativeDeviationList = negativeDeviationList;
            }

            /**
             * One tier row with range bounds, num and price. It lacks the priceType, linkType,
             * linkTypeDesc, multiple and fixedValue fields of PositiveDeviationListBean, so the
             * two row types are not interchangeable and share no base type.
             */
            public static class NegativeDeviationListBean {
                /**
                 * beyondElectricityEnd : 0
                 * beyondElectricityStart : 0
                 * beyondProportionEnd : 0
                 * beyondProportionStart : 0
                 * num : 0
                 * price : 0
                 */

                private double beyondElectricityEnd;
                /**
                 * Each range start and end are stored separately, with no check that start is at
                 * most end; the sample has all of them at 0.
                 */
                private double beyondElectricityStart;
                /**
                 * Proportion bounds are ints while the electricity bounds are doubles, so a
                 * proportion such as 1.5 cannot be held exactly and would have to be truncated or
                 * rounded before being set.
                 */
                private int beyondProportionEnd;
                private int beyondProportionStart;
                /**
                 * Plain int with no meaning defined here; the sample gives 0.
                 */
                private int num;
                private double price;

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

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }
            }
        }

        /**
         * Permission flags plus payment timing for one order. Each can* value is set from outside,
         * and nothing here derives one flag from another or from the order's status codes.
         */
        public static class OperationBean {
            /**
             * canApplyEnd : false
             * canCancel : false
             * canComment : false
             * canConfirmChange : true
             * canDelete : false
             * canPay : true
             * canRevokeEnd : false
             * canStopTransaction : false
             * canUrgeRefund : false
             * canViewRefund : false
             * remainingPayTime : 294000
             */

            private String payDeadline;
            /**
             * A long holding a count with no unit defined in this class, 294000 in the sample.
             * Nothing here counts it down, so it stays at the value last set.
             */
            private long remainingPayTime;
            /**
             * serverTime and payDeadline are strings; this class does not compare them or compute
             * remainingPayTime from them.
             */
            private String serverTime;
            /**
             * Not in the sample list above and separate from canComment, so the two flags can hold
             * different values.
             */
            private boolean canCommentProduct;

            public boolean isCanCommentProduct() {
                return canCommentProduct;
            }

            public void setCanCommentProduct(boolean canCommentProduct) {
                this.canCommentProduct = canCommentProduct;
            }

            /**
             * All of these default to false, so an OperationBean whose flags were never set
             * reports every one of them as false.
             */
            private boolean canApplyEnd;
            private boolean canCancel;
            private boolean canComment;
            private boolean canConfirmChange;
            private boolean canDelete;
            private boolean canPay;
            private boolean canRevokeEnd;
            private boolean canStopTransaction;
            private boolean canUrgeRefund;
            private boolean canViewRefund;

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
         * Same shape as NegativeDeviationVOBean but with its own row type; the two classes share
         * no base type, so code that handles both needs separate paths.
         */
        public static class PositiveDeviationVOBean {
            /**
             * calculation : null
             * positiveDeviationList : []
             * rules : 2
             */

            private Integer calculation;
            /**
             * Primitive int, 0 when unset; the sample shows 2.
             */
            private int rules;
            private List<PositiveDeviationListBean> positiveDeviationList;

            /**
             * Same null rule as the negative calculation code: this may return null.
             */
            public Integer getCalculation() {
                return calculation;
            }

            public void setCalculation(Integer calculation) {
                this.calculation = calculation;
            }

            public int getRules() {
                return rules;
            }

            public void setRules(int rules) {
                this.rules = rules;
            }

            /**
             * Returns the live list; the sample's [] shows that an empty list is an expected
             * value.
             */
            public List<PositiveDeviationListBean> getPositiveDeviationList() {
                return positiveDeviationList;
            }

            public void setPositiveDeviationList(List<PositiveDeviationListBean> positiveDeviationList) {
                this.positiveDeviationList = positiveDeviationList;
            }

            /**
             * Tier row with extra pricing fields. The sample pairs linkType 1 with linkTypeDesc
             * ALL, and because the text is stored separately, changing linkType alone leaves
             * linkTypeDesc as it was.
             */
            public static class PositiveDeviationListBean {
                /**
                 * beyondElectricityEnd : 0
                 * beyondElectricityStart : 0
                 * beyondProportionEnd : 0
                 * beyondProportionStart : 0
                 * fixedValue : 0
                 * linkType : 1
                 * linkTypeDesc :ALL
                 * multiple : 0
                 * num : 2
                 * priceType : 1
                 */

                private int beyondProportionEnd;    //附加产品包电量特殊算法使用时，用户实际使用该附加产品包电量/包含在产品包电量范围内的倍数超过该值后不收更多附加费
                private int beyondProportionStart;  //附加产品包电量特殊算法使用时，用户实际使用该附加产品包电量/包含在产品包电量范围内的倍数超过该值后开始收取附加费
                private double beyondElectricityStart;//依照差值算法使用时，用户实际使用电量-包含在产品包电量范围内的电量值超过该数值后开始收取附加费
                private double beyondElectricityEnd;//依照差值算法使用时，用户实际使用电量-包含在产品包电量范围内的电量值超过该数值后不收取更多附加费
                /**
                 * Plain int, 2 in the sample; no meaning is defined for it in this class.
                 */
                private int num;
                private int priceType; //电价类型 1：统一电价 2：平谷
                private int linkType;//电价细节比对关联条件 1：单边 2：平时段 3：谷时段
                private String linkTypeDesc;//电价细节关联条件中文描述
                private double multiple;//特殊算法使用时的倍数，单位/度差
                private double fixedValue;//固定单价值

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
                 * fixedValue and multiple are doubles that default to 0.0; nothing here selects
                 * between them or applies them to any amount.
                 */
                public double getFixedValue() {
                    return fixedValue;
                }

                public void setFixedValue(double fixedValue) {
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

                public double getMultiple() {
                    return multiple;
                }

                public void setMultiple(double multiple) {
                    this.multiple = multiple;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                /**
                 * The priceType and linkType getters return raw codes with no check against the
                 * values listed at their fields, so any int that is set comes back unchanged.
                 */
                public int getPriceType() {
                    return priceType;
                }

                public void setPriceType(int priceType) {
                    this.priceType = priceType;
                }
            }
        }
    }
}
