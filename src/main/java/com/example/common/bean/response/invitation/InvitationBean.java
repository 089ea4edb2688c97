/*
 * Holds one page of my invitations: the page counters and one ResultBean per invitation. Each row
 * gives its number, type and status codes, times as strings and the pre-purchased electricity
 * total. Every member is a getter, so rows are only read.
 */
package com.example.common.bean.response.invitation;

import com.example.common.bean.PaginationBean;

import java.util.List;

/**
 * One page of my invitations (要约邀请).
 */
public class InvitationBean {

    private PaginationBean pagination;
    private List<ResultBean> result;

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * invitationType 1 public, 2 personal, 3 store; clientInvitationStatus 1..7. The valid times
     * may be null.
     */
    public static class ResultBean {
        /**
         * The invitation number is a string key, so it is compared with equals, not ==.
         */
        private String invitationNo;
        private int invitationType;
        private int clientInvitationStatus;
        private String createTime;
        /**
         * A double, so totals such as 1000.1 are not stored exactly and need rounding before
         * display.
         */
        private double prePurchaseTotalElectricity;
        /**
         * Times are strings as sent; comparing them as dates means parsing them first.
         */
        private String responseDeadline;
        private String validStartTime;
        private String validEndTime;

        public String getInvitationNo() {
            return invitationNo;
        }

        public int getInvitationType() {
            return invitationType;
        }

        public int getClientInvitationStatus() {
            return clientInvitationStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getPrePurchaseTotalElectricity() {
            return prePurchaseTotalElectricity;
        }

        public String getResponseDeadline() {
            return responseDeadline;
        }

        public String getValidStartTime() {
            return validStartTime;
        }

        public String getValidEndTime() {
            return validEndTime;
        }
    }
}
