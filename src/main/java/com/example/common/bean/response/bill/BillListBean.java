/*
 * Holds one page of fund-flow rows: a PaginationBean with the page counters and a list of
 * ResultBean rows. Each row is a flat record of one flow, with its type code, time, outgoing and
 * incoming amounts, serial numbers and counterparty fields. Every member is a getter, so the
 * object is only read once a reply has filled it.
 */
package com.example.common.bean.response.bill;

import com.example.common.bean.PaginationBean;

import java.util.List;

/**
 * One page of fund flows (收支明细).
 */
public class BillListBean {

    private PaginationBean pagination;
    private List<ResultBean> result;

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * type 1..9 picks the label and whether exitMoney or entryMoney is shown. Passed to the detail
     * screen as JSON.
     */
    public static class ResultBean {
        private int type;
        private String accountTime;
        /**
         * Both amounts are doubles, so decimal values are not exact: 0.1 + 0.2 gives
         * 0.30000000000000004, and a screen showing sums must round before printing.
         */
        private double exitMoney;
        private double entryMoney;
        /**
         * The serial numbers are strings and are shown as sent, so leading zeros or letters are
         * kept.
         */
        private String flowSn;
        private String orderSn;
        private String companyName;
        private String txUnitNum;
        private String productName;

        public int getType() {
            return type;
        }

        public String getAccountTime() {
            return accountTime;
        }

        public double getExitMoney() {
            return exitMoney;
        }

        public double getEntryMoney() {
            return entryMoney;
        }

        public String getFlowSn() {
            return flowSn;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getTxUnitNum() {
            return txUnitNum;
        }

        public String getProductName() {
            return productName;
        }
    }
}
