package com.example.common.bean.response.bill;

/**
 * 资金余额. A string, shown as sent.
 */
public class BalanceBean {

    private String balance;

    public String getBalance() {
        return balance;
    }
}
