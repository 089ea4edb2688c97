/*
 * Price range, price and electricity as doubles, with the deal date kept as a string.
 */
package com.example.common.bean.response.home;

/**
 * 日价格详情
 */
public class DailyPriceBean {

    public double priceMin;
    public double priceMax;
    public double price;
    public double electricity;
    public String dealDate;
}
