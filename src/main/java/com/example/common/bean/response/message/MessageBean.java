/*
 * Models one page of the message centre's session list: pagination plus ResultBean rows. Each row
 * is a peer company with its logo, store name, last message, last chat time and unread count. Only
 * unreadQuantity has a setter, so it is the one field that can change after the page is read.
 */
package com.example.common.bean.response.message;

import com.example.common.bean.PaginationBean;

import java.util.List;

/**
 * One page of chat sessions in the message centre (not chat.MessageBean, which is one chat
 * message).
 */
public class MessageBean {

    private PaginationBean pagination;
    private List<ResultBean> result;

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * content is the last message; it may hold "&linebreaker&" for line breaks.
     */
    public static class ResultBean {
        private int companyId;
        private int customerType;
        private String companyLogoUrl;
        private String storeName;
        private String content;
        private String lastChatTime;
        /**
         * Writable through setUnreadQuantity; every other field of the row is read-only once
         * filled.
         */
        private int unreadQuantity;

        public int getCompanyId() {
            return companyId;
        }

        public int getCustomerType() {
            return customerType;
        }

        public String getCompanyLogoUrl() {
            return companyLogoUrl;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getContent() {
            return content;
        }

        public String getLastChatTime() {
            return lastChatTime;
        }

        public int getUnreadQuantity() {
            return unreadQuantity;
        }

        public void setUnreadQuantity(int unreadQuantity) {
            this.unreadQuantity = unreadQuantity;
        }
    }
}
