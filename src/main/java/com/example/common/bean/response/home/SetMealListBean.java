/*
 * Flat, read-only record of one package in a list: the ids and texts to show, the price fields
 * picked by priceTypeId, a sales count and several int rule flags. A missing number in a reply
 * leaves its field at 0. For setFixedFee and depositKwh, 0 means something different from the
 * other flags, so a screen must compare each flag with the exact values given above.
 */
package com.example.common.bean.response.home;

/**
 * One package in a package list. priceTypeId 0 shows priceMin, otherwise priceName. The rule
 * flags read 1 for "yes"; setFixedFee 2 means no fixed fee and depositKwh 0 no deposit.
 */
public class SetMealListBean {

    private int id;
    private String picUrl;
    private String storeName;
    private String productName;
    private String address;
    private int priceTypeId;
    /**
     * A double, so a price such as 0.35 may print with many digits unless a screen formats it.
     */
    private double priceMin;
    private String priceName;
    private int sales;
    private int plusDeviationRules;
    private int minusDeviationRules;
    private int setFixedFee;
    /**
     * A double compared with 0; any value above 0, even 0.5, means a deposit applies.
     */
    private double depositKwh;
    private int allowDefault;
    private int userElectricityRequire;

    public int getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getProductName() {
        return productName;
    }

    public String getAddress() {
        return address;
    }

    public int getPriceTypeId() {
        return priceTypeId;
    }

    public double getPriceMin() {
        return priceMin;
    }

    public String getPriceName() {
        return priceName;
    }

    public int getSales() {
        return sales;
    }

    public int getPlusDeviationRules() {
        return plusDeviationRules;
    }

    public int getMinusDeviationRules() {
        return minusDeviationRules;
    }

    public int getSetFixedFee() {
        return setFixedFee;
    }

    public double getDepositKwh() {
        return depositKwh;
    }

    public int getAllowDefault() {
        return allowDefault;
    }

    public int getUserElectricityRequire() {
        return userElectricityRequire;
    }
}
