package com.example.common.bean.response.meal;

/**
 * One month of a bought package; electricNum is its amount (kWh).
 */
public class PackagePriceBean {

    private String electricNum;

    public String getElectricNum() {
        return electricNum;
    }
}
