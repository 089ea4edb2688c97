/*
 * Holds one page of collected stores: the page counters and one ResultBean per store. Each row
 * gives the store's name, picture, company, credit grade, product count, status and a black-list
 * flag, all read-only. A client-side choice flag is the one field a screen can write.
 */
package com.example.common.bean.response.collectioin;

import com.example.common.bean.PaginationBean;

import java.util.List;

/**
 * One page of collected stores.
 */
public class CollectionStoreBean {

    private PaginationBean pagination;
    private List<ResultBean> result;

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * status 1 normal, 2 closed. credit is the 0..5 credit grade.
     */
    public static class ResultBean {
        private int storeId;
        private String storeName;
        private String storePic;
        private int companyId;
        /**
         * Kept as an int, so a screen drawing the 0..5 grade gets whole steps only, never a half
         * grade.
         */
        private int credit;
        private int productQuantity;
        private int status;
        /**
         * Its getter is named isIsBlack, which adds the usual prefix to the field name as it
         * stands.
         */
        private boolean isBlack;
        /**
         * 本地选中状态
         */
        private boolean choosed;

        public int getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStorePic() {
            return storePic;
        }

        public int getCompanyId() {
            return companyId;
        }

        public int getCredit() {
            return credit;
        }

        public int getProductQuantity() {
            return productQuantity;
        }

        public int getStatus() {
            return status;
        }

        public boolean isIsBlack() {
            return isBlack;
        }

        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }
    }
}
