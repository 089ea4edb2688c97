/*
 * Serializable product summary with id, price label and type, sales, picture URL and a boxed price
 * that can be null.
 */
package com.example.common.bean.response.store;

import java.io.Serializable;

public class RecommendProductBean implements Serializable {
    public int id;
    public String priceName;
    public int priceTypeId;
    public int sales;
    public String picUrl;
    public Double price;
}
