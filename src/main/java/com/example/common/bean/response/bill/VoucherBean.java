/*
 * Holds a list of voucher URL strings behind a plain getter and setter, with no copying or
 * validation.
 */
package com.example.common.bean.response.bill;

import java.util.List;

public class VoucherBean {

    private List<String> voucherUrls;

    public List<String> getVoucherUrls() {
        return voucherUrls;
    }

    public void setVoucherUrls(List<String> voucherUrls) {
        this.voucherUrls = voucherUrls;
    }
}
