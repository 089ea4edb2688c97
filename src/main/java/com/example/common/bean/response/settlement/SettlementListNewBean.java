package com.example.common.bean.response.settlement;

import java.util.List;

/**
 * One page of settlements by month: list and the number of pages.
 */
public class SettlementListNewBean {

    private int pages;
    private List<ListDTO> list;

    public int getPages() {
        return pages;
    }

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * deliveryDate is "yyyyMM" (e.g. "202301"); id selects the PDFs.
     */
    public static class ListDTO {
        private int id;
        private String deliveryDate;
        private String businessName;

        public int getId() {
            return id;
        }

        public String getDeliveryDate() {
            return deliveryDate;
        }

        public String getBusinessName() {
            return businessName;
        }
    }
}
