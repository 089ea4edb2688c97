/*
 * One store's id, name, picture and int credit value, as public fields.
 */
package com.example.common.bean.response.home;

public class CreditListBean {

    public int storeId;
    public String storeName;
    public String storePic;
    public int credit;
}
