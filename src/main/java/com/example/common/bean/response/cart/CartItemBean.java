/*
 * Holds one page of the cart as a two-level tree: the page count, then one ListBean per store,
 * each holding that store's ItemListBean rows. Server fields are reached only through getters.
 * Each row's store id, shop name and three selection flags have setters because the cart screen
 * writes them onto the rows, so a row read on its own still names its store and the list can mark
 * where each group starts.
 */
package com.example.common.bean.response.cart;

import java.util.List;

/**
 * One page of the cart, grouped by store.
 */
public class CartItemBean {

    /**
     * A count of pages, not of items; compare it with a page number, not with the size of a list.
     */
    private int totalPages;
    private List<ListBean> list;

    public int getTotalPages() {
        return totalPages;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One store group; itemList holds that store's rows in reply order.
     */
    public static class ListBean {
        private int storeId;
        private String storeName;
        private List<ItemListBean> itemList;

        public int getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        /**
         * statusType 1 valid, 2 left out of check-all, others invalid. priceTypeId 0 shows the
         * minPrice~maxPrice range, otherwise priceName. storeId, shopName and the chosen/first
         * flags are set by the cart screen.
         */
        public static class ItemListBean {
            private int cartId;
            private int productId;
            private String productName;
            private String picUrl;
            private String durationTime;
            private int priceTypeId;
            /**
             * Both ends of the range are strings and are shown as sent; with priceTypeId 0, a row
             * with minPrice "10" and maxPrice "20" reads as 10~20.
             */
            private String minPrice;
            private String maxPrice;
            private String priceName;
            private String totalElectric;
            /**
             * The field keeps the spelling used in the reply, so renaming it alone would stop it
             * being filled.
             */
            private String depoistTotal;
            private int statusType;
            /**
             * Copied down from the parent ListBean; until the cart screen does that it stays 0,
             * and shopName stays null.
             */
            private int storeId;
            private String shopName;
            /**
             * The three flags live only on the client and start false; a fresh reply builds new
             * rows, so any choices made earlier are gone after a reload.
             */
            private boolean chosen;
            private boolean groupChosen;
            private boolean first;

            public int getCartId() {
                return cartId;
            }

            public int getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getDurationTime() {
                return durationTime;
            }

            public int getPriceTypeId() {
                return priceTypeId;
            }

            public String getMinPrice() {
                return minPrice;
            }

            public String getMaxPrice() {
                return maxPrice;
            }

            public String getPriceName() {
                return priceName;
            }

            public String getTotalElectric() {
                return totalElectric;
            }

            public String getDepoistTotal() {
                return depoistTotal;
            }

            public int getStatusType() {
                return statusType;
            }

            public int getStoreId() {
                return storeId;
            }

            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public boolean isChosen() {
                return chosen;
            }

            public void setChosen(boolean chosen) {
                this.chosen = chosen;
            }

            public boolean isGroupChosen() {
                return groupChosen;
            }

            public void setGroupChosen(boolean groupChosen) {
                this.groupChosen = groupChosen;
            }

            public boolean isFirst() {
                return first;
            }

            public void setFirst(boolean first) {
                this.first = first;
            }
        }
    }
}
