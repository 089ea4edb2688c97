/*
 * Holds one page of collected packages: the page counters and one ResultBean per collected
 * package. Each row carries the product, its store and price, a status and label ids, all
 * reachable only through getters. The one exception is a client-side choice flag with a setter,
 * which a list screen can flip while the row is on screen.
 */
package com.example.common.bean.response.collectioin;

import com.example.common.bean.PaginationBean;

import java.util.List;

/**
 * One page of collected packages.
 */
public class CollectionPackageBean {

    private PaginationBean pagination;
    private List<ResultBean> result;

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * status 2 means the package is no longer valid. salePrice may be text that is not a number.
     * productLabels holds label ids 1..6 and must be sent, empty when there is none.
     */
    public static class ResultBean {
        private int id;
        private int productId;
        private String productName;
        private String productPic;
        private List<Integer> productLabels;
        /**
         * Kept as a string, so text that is not a number still loads; code that needs a number
         * must guard the parse, because Double.parseDouble on such text throws
         * NumberFormatException.
         */
        private String salePrice;
        private int sales;
        /**
         * An int, so a reply without it leaves 0, which is neither the invalid value 2 nor any
         * other code the comment above names.
         */
        private int status;
        private int storeId;
        private String storeName;
        private String address;
        /**
         * 本地选中状态
         */
        private boolean choosed;

        public int getId() {
            return id;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductPic() {
            return productPic;
        }

        public List<Integer> getProductLabels() {
            return productLabels;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public int getSales() {
            return sales;
        }

        public int getStatus() {
            return status;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getAddress() {
            return address;
        }

        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }
    }
}
