package com.example.common.bean.response.order;

/**
 * One delivery month that may be bought. inventory is what is left (null when unlimited),
 * quantity last year's use, positive/negativeQuantity the deviation warning bounds (nullable).
 * electric is the amount the user types; it and price go back in the order body. Compared by
 * identity: do not add equals.
 */
public class AvailableTimeBean {

    private String date;
    private boolean available;
    private String price;
    private String inventory;
    private String quantity;
    private Double positiveQuantity;
    private Double negativeQuantity;
    private String electric;

    public String getDate() {
        return date;
    }

    public boolean isAvailable() {
        return available;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getInventory() {
        return inventory;
    }

    public String getQuantity() {
        return quantity;
    }

    public Double getPositiveQuantity() {
        return positiveQuantity;
    }

    public Double getNegativeQuantity() {
        return negativeQuantity;
    }

    public String getElectric() {
        return electric;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }
}
