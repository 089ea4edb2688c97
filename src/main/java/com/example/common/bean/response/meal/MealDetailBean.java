/*
 * Holds one product's detail record as plain mutable data. The top-level class carries product,
 * store, company, price-range and status fields. Nested static classes carry the attribute block,
 * its positive and negative deviation tiers, the price linkage with power-package entries, the log
 * entries and the picture reference. Every method is a getter or setter that reads or writes
 * exactly one field, with no validation, conversion or copying, so what a caller puts in is what
 * later readers get back. No call order is required: unset references stay null and unset
 * primitives stay 0, except for the two fields initialised at declaration.
 */
package com.example.common.bean.response.meal;

import java.util.List;

/**
 * The nested beans below are all static, so each can be created on its own, for example by
 * reflection, without an enclosing MealDetailBean instance.
 */
public class MealDetailBean {

    /**
     * failureStatus: 0 失败  1 交易
     */

    private String productCode;
    /**
     * Starts at 1 rather than the int default of 0, so an instance whose setFailureStatus is never
     * called reports 1 from getFailureStatus.
     */
    private int failureStatus = 1;
    /**
     * Defaults to true. Its accessors are isExist and setExist, so by JavaBeans naming the
     * property is called exist while the field is called isExist. Code that goes by field name and
     * code that goes by accessor therefore see different names, which matters if either one is
     * renamed.
     */
    private boolean isExist = true;//是否包含品则


    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    /**
     * This field is declared after its accessors. Java resolves fields anywhere in the class body,
     * so moving these declarations has no effect on behavior.
     */
    private String priceName;
    private int sales;

    public boolean isExist() {
        return isExist;
    }

    public void setExist(boolean exist) {
        isExist = exist;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getStoreBlackType() {
        return storeBlackType;
    }

    public void setStoreBlackType(int storeBlackType) {
        this.storeBlackType = storeBlackType;
    }

    private int storeBlackType;

    private int monitorType;          //1=接入

    private int abnormal;

    public int getMonitorType() {
        return monitorType;
    }

    public void setMonitorType(int monitorType) {
        this.monitorType = monitorType;
    }

    public int getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(int abnormal) {
        this.abnormal = abnormal;
    }

    /**
     * From here on, most scalar fields are primitives or Strings. An int that is never set reads 0
     * and cannot be told apart from a real 0, while a String that is never set reads null.
     */
    private String address;
    private int cateId;
    private int companyId;
    private String companyName;
    /**
     * Times such as createTime, onSaleTime and timingTime are kept as text; nothing in this class
     * parses or orders them.
     */
    private String createTime;
    private String detailHtml;
    private String failureReason;
    private int id;
    private String inventoryElectricity;
    private int inventoryState;
    private String link;
    private String onSaleTime;
    /**
     * The price bounds are stored as text. Nothing here parses them or checks that min is at most
     * max, and String comparison is lexical, so "9" compares greater than "10"; parse both to
     * numbers before comparing.
     */
    private String priceMax;
    private String priceMin;

    /**
     * The attribute block stays null until it is set, so readers must null-check it before
     * drilling into the price or deviation data inside it.
     */
    private ProductAttrVOBean productAttrVO;
    private String productName;
    private int productState;
    private int snapshotId;
    private int storeCategory;
    private String storeCategoryName;
    private int storeId;
    private String storeName;
    private String storePic;
    /**
     * A structured picture reference with key, mediaName and url, held separately from storePic,
     * which is only a plain String.
     */
    private PicUrlBean picUrl;


    private int credit;//信用可认证等级

    private String timingTime;

    /**
     * Held as a double, so fractional quantities survive, but arithmetic on it can pick up binary
     * rounding error; for example, 0.1 + 0.2 yields 0.30000000000000004.
     */
    private double totalTransactionQuantity;//总量
    /**
     * Any int is stored as given; nothing checks that it is one of the listed modes.
     */
    private int userElectricityRequire;//电量模式(1.电量上下,调整2报量不报价,3.报量报价)
    /**
     * This field is independent of contractFeeStandard and contractFeeMin in ProductAttrVOBean,
     * and nothing here keeps them consistent with it.
     */
    private String contractFee;//合同费

    /**
     * The list is stored as received, in whatever order the setter was given; nothing here sorts
     * it by createTime or removes duplicates.
     */
    private List<ProductLogsBean> productLogs;


    public String getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(String priceMax) {
        this.priceMax = priceMax;
    }

    public String getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(String priceMin) {
        this.priceMin = priceMin;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDetailHtml() {
        return detailHtml;
    }

    public void setDetailHtml(String detailHtml) {
        this.detailHtml = detailHtml;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public int getFailureStatus() {
        return failureStatus;
    }

    /**
     * Overwrites the declared default of 1 with any int, including values outside the two
     * documented states, because no range check is made.
     */
    public void setFailureStatus(int status) {
        this.failureStatus = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInventoryElectricity() {
        return inventoryElectricity;
    }

    public void setInventoryElectricity(String inventoryElectricity) {
        this.inventoryElectricity = inventoryElectricity;
    }

    public int getInventoryState() {
        return inventoryState;
    }

    public void setInventoryState(int inventoryState) {
        this.inventoryState = inventoryState;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getOnSaleTime() {
        return onSaleTime;
    }

    public void setOnSaleTime(String onSaleTime) {
        this.onSaleTime = onSaleTime;
    }

    public PicUrlBean getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(PicUrlBean picUrl) {
        this.picUrl = picUrl;
    }


    public ProductAttrVOBean getProductAttrVO() {
        return productAttrVO;
    }

    public void setProductAttrVO(ProductAttrVOBean productAttrVO) {
        this.productAttrVO = productAttrVO;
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

    public int getProductState() {
        return productState;
    }

    public void setProductState(int productState) {
        this.productState = productState;
    }

    public int getSnapshotId() {
        return snapshotId;
    }

    public void setSnapshotId(int snapshotId) {
        this.snapshotId = snapshotId;
    }

    public int getStoreCategory() {
        return storeCategory;
    }

    public void setStoreCategory(int storeCategory) {
        this.storeCategory = storeCategory;
    }

    public String getStoreCategoryName() {
        return storeCategoryName;
    }

    public void setStoreCategoryName(String storeCategoryName) {
        this.storeCategoryName = storeCategoryName;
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

    public String getStorePic() {
        return storePic;
    }

    public void setStorePic(String storePic) {
        this.storePic = storePic;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public String getTimingTime() {
        return timingTime;
    }

    public void setTimingTime(String timingTime) {
        this.timingTime = timingTime;
    }

    public double getTotalTransactionQuantity() {
        return totalTransactionQuantity;
    }

    public void setTotalTransactionQuantity(double totalTransactionQuantity) {
        this.totalTransactionQuantity = totalTransactionQuantity;
    }

    public int getUserElectricityRequire() {
        return userElectricityRequire;
    }

    public void setUserElectricityRequire(int userElectricityRequire) {
        this.userElectricityRequire = userElectricityRequire;
    }

    public String getContractFee() {
        return contractFee;
    }

    public void setContractFee(String contractFee) {
        this.contractFee = contractFee;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or clearing the returned
     * list changes this bean's contents. The same holds for the list passed to setProductLogs.
     */
    public List<ProductLogsBean> getProductLogs() {
        return productLogs;
    }

    public void setProductLogs(List<ProductLogsBean> productLogs) {
        this.productLogs = productLogs;
    }

    /**
     * Purchase limits, deposit, validity window, fees, price settings and the two deviation rule
     * sets for the product. Amount-like values such as allowedBuyMax, allowedBuyMin, depositMin
     * and fixedFee are Strings, so parsing and range checks are left to whoever reads them.
     */
    public static class ProductAttrVOBean {
        private int allowDefault;
        private String allowedBuyMax;
        private String allowedBuyMin;
        private int buyerScope;
        private String buyerScopeDesc;
        private String confirmDeadline;
        private String depositKWH;
        private String depositMin;
        private int durationTime;
        private String fixedFee;
        private String inventoryWarning;
        private String limitTime;
        /**
         * These int rule fields sit beside the rules field inside each deviation object. The two
         * are stored separately, and nothing here keeps them equal.
         */
        private int minusDeviationRules;
        private NegativeDeviationVOBean negativeDeviationVO;
        private int plusDeviationRules;
        private PositiveDeviationVOBean positiveDeviationVO;
        private PriceBean price;
        private String priceType;
        private String priceTypeDesc;
        private int priceTypeId;
        private int productType;
        private String purchaseTimeLimit;
        private int setFixedFee;
        /**
         * The validity window is stored as text, with no parsing and no check that the start comes
         * before the end.
         */
        private String validEndTime;
        private String validStartTime;
        private int electricityPriceType;
        private String contractFeeStandard;
        private String contractFeeMin;
        /**
         * These flat quantity and ratio strings for each direction are held apart from
         * positiveDeviationVO and negativeDeviationVO. Setting one does not update the other.
         */
        private String positiveQuantity;
        private String positiveRatio;
        private String negativeQuantity;
        private String negativeRatio;

        public String getDepositMin() {
            return depositMin;
        }

        public void setDepositMin(String depositMin) {
            this.depositMin = depositMin;
        }

        public int getElectricityPriceType() {
            return electricityPriceType;
        }

        public void setElectricityPriceType(int electricityPriceType) {
            this.electricityPriceType = electricityPriceType;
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

        public int getAllowDefault() {
            return allowDefault;
        }

        public void setAllowDefault(int allowDefault) {
            this.allowDefault = allowDefault;
        }

        public String getAllowedBuyMax() {
            return allowedBuyMax;
        }

        public void setAllowedBuyMax(String allowedBuyMax) {
            this.allowedBuyMax = allowedBuyMax;
        }

        public String getAllowedBuyMin() {
            return allowedBuyMin;
        }

        public void setAllowedBuyMin(String allowedBuyMin) {
            this.allowedBuyMin = allowedBuyMin;
        }

        public int getBuyerScope() {
            return buyerScope;
        }

        public void setBuyerScope(int buyerScope) {
            this.buyerScope = buyerScope;
        }

        public String getBuyerScopeDesc() {
            return buyerScopeDesc;
        }

        public void setBuyerScopeDesc(String buyerScopeDesc) {
            this.buyerScopeDesc = buyerScopeDesc;
        }

        public String getConfirmDeadline() {
            return confirmDeadline;
        }

        public void setConfirmDeadline(String confirmDeadline) {
            this.confirmDeadline = confirmDeadline;
        }

        public String getDepositKWH() {
            return depositKWH;
        }

        public void setDepositKWH(String depositKWH) {
            this.depositKWH = depositKWH;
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

        public String getInventoryWarning() {
            return inventoryWarning;
        }

        public void setInventoryWarning(String inventoryWarning) {
            this.inventoryWarning = inventoryWarning;
        }

        public String getLimitTime() {
            return limitTime;
        }

        public void setLimitTime(String limitTime) {
            this.limitTime = limitTime;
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

        public PriceBean getPrice() {
            return price;
        }

        public void setPrice(PriceBean price) {
            this.price = price;
        }

        public String getPriceType() {
            return priceType;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public String getPriceTypeDesc() {
            return priceTypeDesc;
        }

        public void setPriceTypeDesc(String priceTypeDesc) {
            this.priceTypeDesc = priceTypeDesc;
        }

        public int getPriceTypeId() {
            return priceTypeId;
        }

        public void setPriceTypeId(int priceTypeId) {
            this.priceTypeId = priceTypeId;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public String getPurchaseTimeLimit() {
            return purchaseTimeLimit;
        }

        public void setPurchaseTimeLimit(String purchaseTimeLimit) {
            this.purchaseTimeLimit = purchaseTimeLimit;
        }

        /**
         * The property itself is named setFixedFee, so bean naming produces the doubled
         * getSetFixedFee and setSetFixedFee. Renaming the field means renaming both accessors to
         * match.
         */
        public int getSetFixedFee() {
            return setFixedFee;
        }

        public void setSetFixedFee(int setFixedFee) {
            this.setFixedFee = setFixedFee;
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
         * Negative-side settings: a nullable calculation value, a rules int and a list of tier
         * entries. Compared with the positive side, its entries carry only ranges, num and price.
         */
        public static class NegativeDeviationVOBean {
            /**
             * This field is boxed, so null marks a value that was never supplied, unlike rules,
             * which reads 0 when unset. Unboxing a null calculation into an int throws
             * NullPointerException.
             */
            private Integer calculation;
            private int rules;
            private List<NegativeDeviationListBean> negativeDeviationList;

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

            public List<NegativeDeviationListBean> getNegativeDeviationList() {
                return negativeDeviationList;
            }

            public void setNegativeDeviationList(List<NegativeDeviationListBean> negativeDeviationList) {
                this.negativeDeviationList = negativeDeviationList;
            }

            /**
             * One tier, made of an electricity range and a proportion range, each held as start
             * and end strings, plus num and price. Nothing checks that start is at most end or
             * that tiers in the list do not overlap.
             */
            public static class NegativeDeviationListBean {

                private String beyondElectricityEnd;
                private String beyondElectricityStart;
                private String beyondProportionEnd;
                private String beyondProportionStart;
                /**
                 * Boxed like calculation, so a caller that unboxes an unset num gets a
                 * NullPointerException rather than 0.
                 */
                private Integer num;
                private String price;


                public String getBeyondElectricityEnd() {
                    return beyondElectricityEnd;
                }

                public void setBeyondElectricityEnd(String beyondElectricityEnd) {
                    this.beyondElectricityEnd = beyondElectricityEnd;
                }

                public String getBeyondElectricityStart() {
                    return beyondElectricityStart;
                }

                public void setBeyondElectricityStart(String beyondElectricityStart) {
                    this.beyondElectricityStart = beyondElectricityStart;
                }

                public String getBeyondProportionEnd() {
                    return beyondProportionEnd;
                }

                public void setBeyondProportionEnd(String beyondProportionEnd) {
                    this.beyondProportionEnd = beyondProportionEnd;
                }

                public String getBeyondProportionStart() {
                    return beyondProportionStart;
                }

                public void setBeyondProportionStart(String beyondProportionStart) {
                    this.beyondProportionStart = beyondProportionStart;
                }


                public Integer getNum() {
                    return num;
                }

                public void setNum(Integer num) {
                    this.num = num;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }

        /**
         * Same shape as the negative side, but its tier entries add linkType, linkTypeDesc,
         * multiple, priceType, priceName and fixedValue.
         */
        public static class PositiveDeviationVOBean {
            private Integer calculation;
            private int rules;
            private List<PositiveDeviationListBean> positiveDeviationList;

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

            public List<PositiveDeviationListBean> getPositiveDeviationList() {
                return positiveDeviationList;
            }

            public void setPositiveDeviationList(List<PositiveDeviationListBean> positiveDeviationList) {
                this.positiveDeviationList = positiveDeviationList;
            }

            /**
             * One positive tier. Its linkType, num and priceType are boxed Integers that read null
             * when unset, while the range bounds, multiple and fixedValue are Strings that are
             * never parsed here.
             */
            public static class PositiveDeviationListBean {

                private String beyondElectricityEnd;
                private String beyondElectricityStart;
                private String beyondProportionEnd;
                private String beyondProportionStart;
                private Integer linkType;
                private String multiple;
                private Integer num;
                private Integer priceType;
                private String priceName;

                public String getPriceName() {
                    return priceName;
                }

                public void setPriceName(String priceName) {
                    this.priceName = priceName;
                }

                private String fixedValue;


                public String getBeyondElectricityEnd() {
                    return beyondElectricityEnd;
                }

                public void setBeyondElectricityEnd(String beyondElectricityEnd) {
                    this.beyondElectricityEnd = beyondElectricityEnd;
                }

                public String getBeyondElectricityStart() {
                    return beyondElectricityStart;
                }

                public void setBeyondElectricityStart(String beyondElectricityStart) {
                    this.beyondElectricityStart = beyondElectricityStart;
                }

                public String getBeyondProportionEnd() {
                    return beyondProportionEnd;
                }

                public void setBeyondProportionEnd(String beyondProportionEnd) {
                    this.beyondProportionEnd = beyondProportionEnd;
                }

                public String getBeyondProportionStart() {
                    return beyondProportionStart;
                }

                public void setBeyondProportionStart(String beyondProportionStart) {
                    this.beyondProportionStart = beyondProportionStart;
                }

                public Integer getLinkType() {
                    return linkType;
                }

                public void setLinkType(Integer linkType) {
                    this.linkType = linkType;
                }

                /**
                 * Reads linkTypeDesc, which is declared at the end of the class. Nothing derives
                 * it from linkType, so the two can disagree unless whoever fills the bean sets
                 * both.
                 */
                public String getLinkTypeDesc() {
                    return linkTypeDesc;
                }

                public void setLinkTypeDesc(String linkTypeDesc) {
                    this.linkTypeDesc = linkTypeDesc;
                }

                public String getMultiple() {
                    return multiple;
                }

                public void setMultiple(String multiple) {
                    this.multiple = multiple;
                }

                public Integer getNum() {
                    return num;
                }

                public void setNum(Integer num) {
                    this.num = num;
                }

                public Integer getPriceType() {
                    return priceType;
                }

                public void setPriceType(Integer priceType) {
                    this.priceType = priceType;
                }

                public String getFixedValue() {
                    return fixedValue;
                }

                public void setFixedValue(String fixedValue) {
                    this.fixedValue = fixedValue;
                }

                private String linkTypeDesc;

            }
        }

        /**
         * Price linkage settings plus a power-package list. linkageType is a primitive int that
         * reads 0 when unset, while linkageFixedValue and linkageMultiples are text left for the
         * reader to parse.
         */
        public static class PriceBean {

            private String linkageFixedValue;
            private String linkageMultiples;
            private int linkageType;
            private List<PowerPackageBean> powerPackage;

            public String getLinkageFixedValue() {
                return linkageFixedValue;
            }

            public void setLinkageFixedValue(String linkageFixedValue) {
                this.linkageFixedValue = linkageFixedValue;
            }

            public String getLinkageMultiples() {
                return linkageMultiples;
            }

            public void setLinkageMultiples(String linkageMultiples) {
                this.linkageMultiples = linkageMultiples;
            }

            public int getLinkageType() {
                return linkageType;
            }

            public void setLinkageType(int linkageType) {
                this.linkageType = linkageType;
            }

            /**
             * Returns the stored list reference, not a copy, so changes made through it show up in
             * this bean; the list is null until setPowerPackage is called.
             */
            public List<PowerPackageBean> getPowerPackage() {
                return powerPackage;
            }

            public void setPowerPackage(List<PowerPackageBean> powerPackage) {
                this.powerPackage = powerPackage;
            }

            /**
             * One power-package entry, holding date and price as unparsed text and eletric as a
             * double amount.
             */
            public static class PowerPackageBean {

                private String date;
                /**
                 * Because this is a primitive double, an entry whose value was never set reads 0.0
                 * rather than null.
                 */
                private double eletric;
                private String price;

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public double getEletric() {
                    return eletric;
                }

                public void setEletric(double eletric) {
                    this.eletric = eletric;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }

    /**
     * One log entry whose creation time, remark and user id are all Strings with no format checks.
     * Note that userId is text here, whereas companyId and storeId above are ints.
     */
    public static class ProductLogsBean {
        private String createTime;
        private String nodeRemark;
        private String userId;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getNodeRemark() {
            return nodeRemark;
        }

        public void setNodeRemark(String nodeRemark) {
            this.nodeRemark = nodeRemark;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }


    /**
     * A picture reference made of key, mediaName and url strings. Nothing ties url to key, so each
     * one must be set explicitly.
     */
    public static class PicUrlBean {

        private String key;
        private String mediaName;
        private String url;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getMediaName() {
            return mediaName;
        }

        public void setMediaName(String mediaName) {
            this.mediaName = mediaName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
