/*
 * Wraps the list of recommended products returned for a store.
 */
package com.example.common.bean.response.store;

import java.util.List;

public class StoreRecommendBean {
    public List<RecommendProduct> recommendProducts;


    /**
     * Compared with RecommendProductBean, adds product code, name and store id, and holds a
     * primitive minimum price that cannot be null.
     */
    public class RecommendProduct {
        public String productCode;
        public String productName;
        public String priceName;
        public int sales;
        public int id;
        public int priceTypeId;
        public int storeId;
        public String picUrl;
        public double priceMin;
    }
}
