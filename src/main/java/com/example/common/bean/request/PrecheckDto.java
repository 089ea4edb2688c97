/*
 * Request carrying a single product id, supplied through its only constructor.
 */
package com.example.common.bean.request;

public class PrecheckDto {

    /**
     * productId : 10001326
     */

    public int productId;

    public PrecheckDto(int productId) {
        this.productId = productId;
    }
}
