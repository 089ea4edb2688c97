package com.example.common.bean.request;

import java.util.List;

/**
 * Cart ids to delete: {"ids":[..]}.
 */
public class CartItemDeleteDto {

    private List<Integer> ids;

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
