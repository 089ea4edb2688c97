/*
 * Models a paged electricity result: a PaginationBean and a list of ResultBean rows, each with a
 * month, a unit number, a quantity and a fee.
 */
package com.example.common.bean.response.electric;

import com.example.common.bean.PaginationBean;

import java.util.List;

public class ElectricTaxBean {

    /**
     * Both fields stay null until set.
     */
    private PaginationBean pagination;
    private List<ResultBean> result;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }



    /**
     * Static nested, so rows can be created without an outer ElectricTaxBean.
     */
    public static class ResultBean {

        private String txUnitNum;
        /**
         * Quantity and fee are held as strings, so any arithmetic on them needs parsing first, and
         * a value that is not a number will only fail at that step.
         */
        private String electricityQuantity;
        private String month;
        private String electricityFee;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getTxUnitNum() {
            return txUnitNum;
        }

        public void setTxUnitNum(String txUnitNum) {
            this.txUnitNum = txUnitNum;
        }

        public String getElectricityQuantity() {
            return electricityQuantity;
        }

        public void setElectricityQuantity(String electricityQuantity) {
            this.electricityQuantity = electricityQuantity;
        }

        public String getElectricityFee() {
            return electricityFee;
        }

        public void setElectricityFee(String electricityFee) {
            this.electricityFee = electricityFee;
        }
    }
}
