/*
 * Models one page of platform or service notices: pagination plus rows with title, content, time,
 * and a linked number whose kind is given by orderNumberType. Each row also keeps an openState
 * flag that setOpenState flips, so a list can track which rows are expanded.
 */
package com.example.common.bean.response.message;

import com.example.common.bean.PaginationBean;

import java.util.List;

/**
 * One page of platform or service notices.
 */
public class PlatformNoticeBean {

    private PaginationBean pagination;
    private List<ResultBean> result;

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * orderNumberType says what orderNumber is: 1 order, 2 invitation, 3 appeal, 4 settlement.
     */
    public static class ResultBean {
        private String title;
        private String content;
        private String notificationTime;
        private int orderNumberType;
        private String orderNumber;
        /**
         * 本地展开状态
         */
        private boolean openState;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getNotificationTime() {
            return notificationTime;
        }

        public int getOrderNumberType() {
            return orderNumberType;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        /**
         * Starts false, because boolean fields default to false.
         */
        public boolean getOpenState() {
            return openState;
        }

        /**
         * Toggles the expanded state.
         */
        public void setOpenState() {
            // Each call inverts the flag: the first call sets true, the second sets false again.
            // There is no argument, so a caller cannot force a fixed value and must know the
            // current state.
            this.openState = !openState;
        }
    }
}
