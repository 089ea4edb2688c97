/*
 * Serializable summary of one store in a list: identity, picture, introduction, counts for
 * products, sales and subscriptions, credit and a supporter flag. It also carries a list of
 * recommended products reusing RecommendProductBean.
 */
package com.example.common.bean.response.store;

import java.io.Serializable;
import java.util.List;

public class StoreListBean implements Serializable {
    public String companyId;
    public int id;
    public boolean isChecked;
    public String storeName;
    public String picUrl;
    public String storeIntroduction;
    public int productAmount;
    public int salesVolume;
    public int subscriptionNum;
    public int credit;
    public List<RecommendProductBean> storeRecommendProductVOS;  //商品列表
    public boolean existsSupporter;
}
