/*
 * Serializable detail record for one store: contact and company data, banner URLs, credit, a
 * storeUrl, flags for supporter and collection, and an int userElectricityRequire. It also holds
 * two lists of nested records, for categories and evaluations.
 */
package com.example.common.bean.response.store;

import java.io.Serializable;
import java.util.List;

public class StoreDetailBean implements Serializable {
    public int companyId;
    public String storeName;
    public String storeIntroduction;
    public String phone;
    public String address;
    public String companyName;
    public List<StoreKindVOS> storeKindVOS;
    public List<Evaluation> evaluation;
    public List<String> banner;
    public int credit;
    public String storeUrl;
    public boolean existsSupporter;
    public boolean isCollect;
    public int userElectricityRequire;


    /**
     * One category of the store, with its store id, sort order and creation record.
     */
    public class StoreKindVOS implements Serializable{
        public int id;
        public String kindName;
        public int storeId;
        public int sort;
        public String createTime;
        public String createMan;
    }

    /**
     * One evaluation entry pairing a fractional score with an integer value.
     */
    public class Evaluation implements Serializable{
        public float score;
        public int value;
    }
}
