/*
 * Request holder for a cart listing query: cart and seller id lists, a chose status, page number,
 * product name filter and page size, each behind a plain getter and setter pair. It has only the
 * implicit no-argument constructor, so unset int fields stay 0 and unset lists and the name stay
 * null until a caller sets them before sending.
 */
package com.example.common.bean.request;

import java.util.List;

public class CartListDto {

    private List<Integer> cartIds;
    private int choseStatus;
    private int page;
    private String productName;
    private List<Integer> sellerIds;
    private int size;

    public void setCartIds(List<Integer> cartIds) {
        this.cartIds = cartIds;
    }

    public List<Integer> getCartIds() {
        return cartIds;
    }

    public void setChoseStatus(int choseStatus) {
        this.choseStatus = choseStatus;
    }

    public int getChoseStatus() {
        return choseStatus;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setSellerIds(List<Integer> sellerIds) {
        this.sellerIds = sellerIds;
    }

    public List<Integer> getSellerIds() {
        return sellerIds;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
