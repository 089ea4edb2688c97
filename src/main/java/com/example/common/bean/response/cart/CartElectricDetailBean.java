/*
 * Carries one cart entry's electricity details: a broker number, cart and product ids, a date
 * range and unit kept as plain strings, and a list of PackagePriceBean price entries. The setters
 * store values exactly as given, with no parsing or checks.
 */
package com.example.common.bean.response.cart;

import com.example.common.bean.response.meal.PackagePriceBean;

import java.util.List;

public class CartElectricDetailBean {

    private String brokerNumber;
    /**
     * The int ids default to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int cartId;
    private int productId;
    /**
     * The start and end dates stay as strings; nothing here parses them or checks that the start
     * comes before the end.
     */
    private String startItemDate;
    private String endItemDate;
    private String transactionUnit;
    /**
     * Null until set; the getter returns the same list reference, so changes made through it show
     * up in this bean.
     */
    private List<PackagePriceBean> transactionElectricInfo;

    public String getBrokerNumber() {
        return brokerNumber;
    }

    public void setBrokerNumber(String brokerNumber) {
        this.brokerNumber = brokerNumber;
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getStartItemDate() {
        return startItemDate;
    }

    public void setStartItemDate(String startItemDate) {
        this.startItemDate = startItemDate;
    }

    public String getEndItemDate() {
        return endItemDate;
    }

    public void setEndItemDate(String endItemDate) {
        this.endItemDate = endItemDate;
    }

    public String getTransactionUnit() {
        return transactionUnit;
    }

    public void setTransactionUnit(String transactionUnit) {
        this.transactionUnit = transactionUnit;
    }

    public List<PackagePriceBean> getTransactionElectricInfo() {
        return transactionElectricInfo;
    }

    public void setTransactionElectricInfo(List<PackagePriceBean> transactionElectricInfo) {
        this.transactionElectricInfo = transactionElectricInfo;
    }

}
