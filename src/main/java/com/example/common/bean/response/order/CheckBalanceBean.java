package com.example.common.bean.response.order;

/**
 * Balance check before paying an order: the account balance and whether it covers the amount.
 */
public class CheckBalanceBean {

    private String balance;
    private boolean balanceSufficient;

    public String getBalance() {
        return balance;
    }

    public boolean isBalanceSufficient() {
        return balanceSufficient;
    }
}
