/*
 * Describes one product change history entry: an apply date, a product name and id, a
 * retailRelatId string and an int code in convertApplyEnum. Each field sits behind a plain getter
 * and setter.
 */
package com.example.common.bean.response.change;

public class ChangeHistoryBean {

    private String applyDate;
    private String productName;
    private String retailRelatId;
    /**
     * Kept as a raw int; this class defines no constants or mapping for its values, and it reads 0
     * when unset.
     */
    private int convertApplyEnum;
    private int productId;

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRetailRelatId() {
        return retailRelatId;
    }

    public void setRetailRelatId(String retailRelatId) {
        this.retailRelatId = retailRelatId;
    }

    public int getConvertApplyEnum() {
        return convertApplyEnum;
    }

    public void setConvertApplyEnum(int convertApplyEnum) {
        this.convertApplyEnum = convertApplyEnum;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
