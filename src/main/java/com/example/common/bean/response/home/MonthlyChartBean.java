/*
 * A month string with price and electricity as float values for a chart point.
 */
package com.example.common.bean.response.home;

public class MonthlyChartBean {

    public String month;
    public float price;
    public float electricity;
}
