/*
 * Carries one parsed record as a tree of plain beans: top-level fields on the outer class, a
 * picture bean, an attribute bean, and a list of log rows. The attribute bean holds two deviation
 * beans, each with a list of band rows, and a price bean with a list of package rows. Every method
 * only reads or writes its own single field, so no call order is required and no state is shared
 * beyond the object graph itself. The only key-mapping rule is the Gson @SerializedName on the
 * package rows. Every class implements Serializable, so the whole tree can be written with Java
 * serialization.
 */
package com.example.common.bean.response.invitation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CustomizePackageBean implements Serializable {
    /**
     * A missing key leaves this at 0, so an id of 0 cannot be told apart from an absent one.
     */
    private int id;
    private int storeId;
    private int cateId;
    /**
     * These three int codes have no constants or checks here, so any int from the input is kept as
     * it is.
     */
    private int productState;
    private int failureStatus;
    private int inventoryState;
    private String productCode;
    private String productName;
    /**
     * The bean is null when the input lacks it, so callers must null-check before calling getUrl
     * or getKey.
     */
    private PicUrlBean picUrl;
    /**
     * Because the field is typed Object, Gson builds a value from the JSON shape itself. A string
     * arrives as String, a number as Double, true or false as Boolean, an array as a List and an
     * object as a Map.
     */
    private Object detailHtml;
    /**
     * The double keeps about 15 to 17 significant digits, but inventoryElectricity below is a
     * float with about 7. For example, 16777217 stored in the float comes back as 16777216.
     */
    private double contractFee;
    private float inventoryElectricity;
    /**
     * Quantity and time values are kept as the raw text received; nothing here parses or validates
     * them.
     */
    private String totalTransactionQuantity;
    private String createTime;
    private String onSaleTime;
    private String timingTime;
    /**
     * When this is null, every nested attribute, deviation and price value is unreachable, so
     * callers check it before going deeper.
     */
    private ProductAttrVOBean productAttrVO;
    private String companyName;
    private int companyId;
    private String storeName;
    private String address;
    private String link;
    private int monitorType;
    private int storeCategory;
    private String storeCategoryName;
    private int snapshotId;
    private String settlement;
    private int abnormal;
    private String failureReason;
    /**
     * The minimum and maximum are text and nothing keeps them ordered. To compare them, parse
     * first, because string order differs from numeric order: "9".compareTo("10") is positive.
     */
    private String priceMin;
    private String priceMax;
    private int sales;
    /**
     * A separate priceName also exists on the attribute bean and on each positive deviation row.
     * The copies are independent fields, and setting one does not change the others.
     */
    private String priceName;
    private int userElectricityRequire;
    /**
     * The list is kept in the order received and is null when the key is absent.
     */
    private List<ProductLogsBean> productLogs;

    public double getContractFee() {
        return contractFee;
    }

    public void setContractFee(double contractFee) {
        this.contractFee = contractFee;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public int getProductState() {
        return productState;
    }

    public void setProductState(int productState) {
        this.productState = productState;
    }

    public int getFailureStatus() {
        return failureStatus;
    }

    public void setFailureStatus(int failureStatus) {
        this.failureStatus = failureStatus;
    }

    public int getInventoryState() {
        return inventoryState;
    }

    public void setInventoryState(int inventoryState) {
        this.inventoryState = inventoryState;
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

    public PicUrlBean getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(PicUrlBean picUrl) {
        this.picUrl = picUrl;
    }

    public Object getDetailHtml() {
        return detailHtml;
    }

    public void setDetailHtml(Object detailHtml) {
        this.detailHtml = detailHtml;
    }

    /**
     * Widening the returned float to double exposes its binary value. For example, 0.1f becomes
     * 0.10000000149011612, so format or round before display.
     */
    public float getInventoryElectricity() {
        return inventoryElectricity;
    }

    public void setInventoryElectricity(float inventoryElectricity) {
        this.inventoryElectricity = inventoryElectricity;
    }

    public String getTotalTransactionQuantity() {
        return totalTransactionQuantity;
    }

    public void setTotalTransactionQuantity(String totalTransactionQuantity) {
        this.totalTransactionQuantity = totalTransactionQuantity;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOnSaleTime() {
        return onSaleTime;
    }

    public void setOnSaleTime(String onSaleTime) {
        this.onSaleTime = onSaleTime;
    }

    public String getTimingTime() {
        return timingTime;
    }

    public void setTimingTime(String timingTime) {
        this.timingTime = timingTime;
    }

    public ProductAttrVOBean getProductAttrVO() {
        return productAttrVO;
    }

    public void setProductAttrVO(ProductAttrVOBean productAttrVO) {
        this.productAttrVO = productAttrVO;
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

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(int abnormal) {
        this.abnormal = abnormal;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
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

    public int getSnapshotId() {
        return snapshotId;
    }

    public void setSnapshotId(int snapshotId) {
        this.snapshotId = snapshotId;
    }

    public String getSettlement() {
        return settlement;
    }

    public void setSettlement(String settlement) {
        this.settlement = settlement;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * bean. It may be null.
     */
    public List<ProductLogsBean> getProductLogs() {
        return productLogs;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list are seen through
     * getProductLogs.
     */
    public void setProductLogs(List<ProductLogsBean> productLogs) {
        this.productLogs = productLogs;
    }

    public int getMonitorType() {
        return monitorType;
    }

    public void setMonitorType(int monitorType) {
        this.monitorType = monitorType;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public int getUserElectricityRequire() {
        return userElectricityRequire;
    }

    public void setUserElectricityRequire(int userElectricityRequire) {
        this.userElectricityRequire = userElectricityRequire;
    }

    /**
     * Holds three text fields, read from the keys mediaName, url and key. Any of them may be null
     * when its key is missing.
     */
    public static class PicUrlBean implements Serializable {
        private String mediaName;

        public String getMediaName() {
            return mediaName;
        }

        public void setMediaName(String mediaName) {
            this.mediaName = mediaName;
        }

        /**
         * The field is declared among the methods, but it still maps to the key url like the
         * others.
         */
        private String url;

        private String key;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Groups the attribute values: int codes and flags, amounts and times kept as text, float
     * purchase limits, and the nested deviation and price beans. Like the outer class, it applies
     * no defaults or checks beyond Java's zero and null values.
     */
    public static class ProductAttrVOBean implements Serializable {
        private int productType;
        private String priceType;
        private int priceTypeId;
        private String priceTypeDesc;
        private String priceName;
        private String limitTime;
        /**
         * The field name itself begins with "set", so its JSON key is setDeposit and its accessors
         * are getSetDeposit and setSetDeposit. setFixedFee below follows the same pattern.
         */
        private int setDeposit;
        /**
         * Deposit and fee amounts are text, so arithmetic needs parsing by the caller, which must
         * also handle null and non-numeric values.
         */
        private String depositMin;
        private String depositKWH;
        private String contractFeeStandard;
        private String contractFeeMin;
        /**
         * The start and end values are independent strings; nothing here checks that one comes
         * before the other.
         */
        private String validStartTime;
        private String validEndTime;
        private String durationTime;
        private int allowDefault;
        private int setFixedFee;
        private String fixedFee;
        private int electricityPriceType;
        /**
         * This int is stored apart from the rules field inside positiveDeviationVO. Nothing ties
         * the two values together, and minusDeviationRules with negativeDeviationVO works the same
         * way.
         */
        private int plusDeviationRules;
        private PositiveDeviationVOBean positiveDeviationVO;
        private int minusDeviationRules;
        private NegativeDeviationVOBean negativeDeviationVO;
        private PriceBean price;
        /**
         * Nothing keeps allowedBuyMin at or below allowedBuyMax, and all three floats keep only
         * about 7 significant digits.
         */
        private float allowedBuyMin;
        private float allowedBuyMax;
        private float inventoryWarning;
        private String purchaseTimeLimit;
        private String confirmDeadline;
        private int buyerScope;
        private String buyerScopeDesc;
        /**
         * The ratios are ints, so Gson rejects a fractional input such as 2.5 here with a parse
         * error. The matching quantities are doubles and accept it.
         */
        private int positiveRatio;
        private double positiveQuantity;
        private int negativeRatio;
        private double negativeQuantity;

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

        public String getContractFeeMin() {
            return contractFeeMin;
        }

        public void setContractFeeMin(String contractFeeMin) {
            this.contractFeeMin = contractFeeMin;
        }

        public String getContractFeeStandard() {
            return contractFeeStandard;
        }

        public void setContractFeeStandard(String contractFeeStandard) {
            this.contractFeeStandard = contractFeeStandard;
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

        public String getDurationTime() {
            return durationTime;
        }

        public void setDurationTime(String durationTime) {
            this.durationTime = durationTime;
        }

        public int getAllowDefault() {
            return allowDefault;
        }

        public void setAllowDefault(int allowDefault) {
            this.allowDefault = allowDefault;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public String getPriceType() {
            return priceType;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public int getPriceTypeId() {
            return priceTypeId;
        }

        public void setPriceTypeId(int priceTypeId) {
            this.priceTypeId = priceTypeId;
        }

        public String getPriceTypeDesc() {
            return priceTypeDesc;
        }

        public void setPriceTypeDesc(String priceTypeDesc) {
            this.priceTypeDesc = priceTypeDesc;
        }

        public String getPriceName() {
            return priceName;
        }

        public void setPriceName(String priceName) {
            this.priceName = priceName;
        }

        public String getLimitTime() {
            return limitTime;
        }

        public void setLimitTime(String limitTime) {
            this.limitTime = limitTime;
        }

        public int getSetDeposit() {
            return setDeposit;
        }

        public void setSetDeposit(int setDeposit) {
            this.setDeposit = setDeposit;
        }

        public String getDepositKWH() {
            return depositKWH;
        }

        public void setDepositKWH(String depositKWH) {
            this.depositKWH = depositKWH;
        }

        public int getSetFixedFee() {
            return setFixedFee;
        }

        public void setSetFixedFee(int setFixedFee) {
            this.setFixedFee = setFixedFee;
        }

        public String getFixedFee() {
            return fixedFee;
        }

        public void setFixedFee(String fixedFee) {
            this.fixedFee = fixedFee;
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

        public float getAllowedBuyMin() {
            return allowedBuyMin;
        }

        public void setAllowedBuyMin(float allowedBuyMin) {
            this.allowedBuyMin = allowedBuyMin;
        }

        public float getAllowedBuyMax() {
            return allowedBuyMax;
        }

        public void setAllowedBuyMax(float allowedBuyMax) {
            this.allowedBuyMax = allowedBuyMax;
        }

        public float getInventoryWarning() {
            return inventoryWarning;
        }

        public void setInventoryWarning(float inventoryWarning) {
            this.inventoryWarning = inventoryWarning;
        }

        public String getPurchaseTimeLimit() {
            return purchaseTimeLimit;
        }

        public void setPurchaseTimeLimit(String purchaseTimeLimit) {
            this.purchaseTimeLimit = purchaseTimeLimit;
        }

        public String getConfirmDeadline() {
            return confirmDeadline;
        }

        public void setConfirmDeadline(String confirmDeadline) {
            this.confirmDeadline = confirmDeadline;
        }

        public PriceBean getPrice() {
            return price;
        }

        public void setPrice(PriceBean price) {
            this.price = price;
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

        public double getNegativeQuantity() {
            return negativeQuantity;
        }

        public void setNegativeQuantity(double negativeQuantity) {
            this.negativeQuantity = negativeQuantity;
        }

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
         * Holds two int codes and an ordered list of band rows for the positive side; the negative
         * bean below has the same outer shape.
         */
        public static class PositiveDeviationVOBean implements Serializable {
            private int rules;
            private int calculation;
            /**
             * Rows stay in input order; the num field of each row is separate from its list index,
             * and nothing re-sorts by it.
             */
            private List<PositiveDeviationListBean> positiveDeviationList;

            public int getRules() {
                return rules;
            }

            public void setRules(int rules) {
                this.rules = rules;
            }

            public int getCalculation() {
                return calculation;
            }

            public void setCalculation(int calculation) {
                this.calculation = calculation;
            }

            public List<PositiveDeviationListBean> getPositiveDeviationList() {
                return positiveDeviationList;
            }

            public void setPositiveDeviationList(List<PositiveDeviationListBean> positiveDeviationList) {
                this.positiveDeviationList = positiveDeviationList;
            }

            /**
             * Describes one band with proportion bounds as ints, electricity bounds as doubles,
             * and price fields kept as codes and text.
             */
            public static class PositiveDeviationListBean implements Serializable {
                private int num;
                private int priceType;
                /**
                 * The multiple and fixedValue amounts are text and are never parsed here.
                 */
                private String multiple;
                private int linkType;
                private String linkTypeDesc;
                private String fixedValue;
                /**
                 * Each start and end pair is stored as given; no code here checks that start is at
                 * most end or that bands do not overlap.
                 */
                private int beyondProportionStart;
                private int beyondProportionEnd;
                private double beyondElectricityStart;
                private double beyondElectricityEnd;
                private String priceName;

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

                public String getMultiple() {
                    return multiple;
                }

                public void setMultiple(String multiple) {
                    this.multiple = multiple;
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

                public String getFixedValue() {
                    return fixedValue;
                }

                public void setFixedValue(String fixedValue) {
                    this.fixedValue = fixedValue;
                }

                public int getBeyondProportionStart() {
                    return beyondProportionStart;
                }

                public void setBeyondProportionStart(int beyondProportionStart) {
                    this.beyondProportionStart = beyondProportionStart;
                }

                public int getBeyondProportionEnd() {
                    return beyondProportionEnd;
                }

                public void setBeyondProportionEnd(int beyondProportionEnd) {
                    this.beyondProportionEnd = beyondProportionEnd;
                }

                public double getBeyondElectricityStart() {
                    return beyondElectricityStart;
                }

                public void setBeyondElectricityStart(double beyondElectricityStart) {
                    this.beyondElectricityStart = beyondElectricityStart;
                }

                public double getBeyondElectricityEnd() {
                    return beyondElectricityEnd;
                }

                public void setBeyondElectricityEnd(double beyondElectricityEnd) {
                    this.beyondElectricityEnd = beyondElectricityEnd;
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
         * Has the same rules, calculation and row-list layout as the positive bean, with fewer
         * fields per row.
         */
        public static class NegativeDeviationVOBean implements Serializable {
            private int rules;
            private int calculation;
            private List<NegativeDeviationListBean> negativeDeviationList;

            public int getRules() {
                return rules;
            }

            public void setRules(int rules) {
                this.rules = rules;
            }

            public int getCalculation() {
                return calculation;
            }

            public void setCalculation(int calculation) {
                this.calculation = calculation;
            }

            public List<NegativeDeviationListBean> getNegativeDeviationList() {
                return negativeDeviationList;
            }

            public void setNegativeDeviationList(List<NegativeDeviationListBean> negativeDeviationList) {
                this.negativeDeviationList = negativeDeviationList;
            }

            /**
             * Keeps a row number, a price as text, and the same two start and end band pairs as
             * the positive rows, with no ordering checks.
             */
            public static class NegativeDeviationListBean implements Serializable {
                private int num;
                /**
                 * Gson writes this field directly through reflection, so the name of its setter
                 * has no effect on parsing.
                 */
                private String price;
                private int beyondProportionStart;
                private int beyondProportionEnd;
                private double beyondElectricityStart;
                private double beyondElectricityEnd;

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public String getPrice() {
                    return price;
                }

                // Setter for price, named "String" rather than "setPrice".
                public void String(String price) {
                    this.price = price;
                }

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
            }
        }

        /**
         * Holds an int linkage code, two float linkage values and a list of package rows; nothing
         * here combines them into a price.
         */
        public static class PriceBean implements Serializable {
            private int linkageType;
            /**
             * Both values are floats, so inputs with more than about 7 significant digits are
             * rounded when parsed.
             */
            private float linkageMultiples;
            private float linkageFixedValue;
            /**
             * The list keeps input order and is null when the key is absent; its getter returns
             * the same reference it holds.
             */
            private List<PowerPackageBean> powerPackage;

            public int getLinkageType() {
                return linkageType;
            }

            public void setLinkageType(int linkageType) {
                this.linkageType = linkageType;
            }

            public float getLinkageMultiples() {
                return linkageMultiples;
            }

            public void setLinkageMultiples(float linkageMultiples) {
                this.linkageMultiples = linkageMultiples;
            }

            public float getLinkageFixedValue() {
                return linkageFixedValue;
            }

            public void setLinkageFixedValue(float linkageFixedValue) {
                this.linkageFixedValue = linkageFixedValue;
            }

            public List<PowerPackageBean> getPowerPackage() {
                return powerPackage;
            }

            public void setPowerPackage(List<PowerPackageBean> powerPackage) {
                this.powerPackage = powerPackage;
            }

            /**
             * This is the only class here that maps keys explicitly. Input
             * {"date":"a","eletric":"b","price":"c"} and input
             * {"startMonth":"a","electricNum":"b","price":"c"} both fill date, eletric and price
             * with a, b and c. Either way, serializing back writes startMonth, electricNum and
             * price.
             */
            public static class PowerPackageBean implements Serializable {
                /**
                 * The value name is used for both reading and writing, while the alternate is
                 * accepted only when reading.
                 */
                @SerializedName(value = "startMonth", alternate = "date")
                private String date;
                /**
                 * The field keeps its own spelling; only the JSON keys are set by the annotation.
                 */
                @SerializedName(value = "electricNum", alternate = "eletric")
                private String eletric;
                /**
                 * Without an annotation, this maps to the key price.
                 */
                private String price;

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getEletric() {
                    return eletric;
                }

                public void setEletric(String eletric) {
                    this.eletric = eletric;
                }
            }
        }
    }

    /**
     * Each row holds three strings as received; its createTime is independent of the outer
     * record's createTime field.
     */
    public static class ProductLogsBean implements Serializable {
        private String userId;
        private String nodeRemark;
        /**
         * The time stays as raw text, so sorting or comparing rows needs parsing by the caller.
         */
        private String createTime;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNodeRemark() {
            return nodeRemark;
        }

        public void setNodeRemark(String nodeRemark) {
            this.nodeRemark = nodeRemark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
