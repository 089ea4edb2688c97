/*
 * Models one page of change records: a PaginationBean with the paging data and a list of
 * ChangeListResult rows. Each row holds date strings, int status codes, ids, a comment flag and
 * fields for an end request. Nothing here sorts, filters or validates the rows, and both the outer
 * list and each row keep whatever values are set.
 */
package com.example.common.bean.response.change;

import com.example.common.bean.PaginationBean;

import java.util.List;

public class ChangeListBean {

    /**
     * Null until set; the class never creates a default pagination or an empty list, so callers
     * reading either must handle null.
     */
    private PaginationBean pagination;
    private List<ChangeListResult> result;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public List<ChangeListResult> getResult() {
        return result;
    }

    public void setResult(List<ChangeListResult> result) {
        this.result = result;
    }

    /**
     * Static nested, so rows can be built without an outer ChangeListBean instance. Every field
     * except productId is public, so code may read or write them directly as well as through the
     * accessors.
     */
    public static class ChangeListResult {

        /**
         * The dates are plain strings with no parsing or ordering checks between begin, convert
         * and end.
         */
        public String beginDate;
        public String convertDate;
        public String endDate;
        public String retailRlatId;
        public String storeCompanyName;
        public String applyDate;
        /**
         * convertStatus and status are separate int codes with no constants defined here; both
         * read 0 when unset.
         */
        public int convertStatus;
        public int status;
        /**
         * isCanComment returns false for a row where this was never set.
         */
        public boolean canComment;
        /**
         * The only private field in the row, so it can be reached only through getProductId and
         * setProductId.
         */
        private int productId;
        public int id;
        public int revenueModelId;
        /**
         * The three applyEnd fields are independent; nothing here links the status to whether the
         * date or deadline is present.
         */
        public String applyEndDate;
        public int applyEndStatus;
        public String applyEndResponseDeadline;

        public String getApplyEndResponseDeadline() {
            return applyEndResponseDeadline;
        }

        public void setApplyEndResponseDeadline(String applyEndResponseDeadline) {
            this.applyEndResponseDeadline = applyEndResponseDeadline;
        }

        public String getApplyEndDate() {
            return applyEndDate;
        }

        public void setApplyEndDate(String applyEndDate) {
            this.applyEndDate = applyEndDate;
        }

        public int getApplyEndStatus() {
            return applyEndStatus;
        }

        public void setApplyEndStatus(int applyEndStatus) {
            this.applyEndStatus = applyEndStatus;
        }

        public String getStoreCompanyName() {
            return storeCompanyName;
        }

        public void setStoreCompanyName(String storeCompanyName) {
            this.storeCompanyName = storeCompanyName;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public void setApplyDate(String applyDate) {
            this.applyDate = applyDate;
        }

        public boolean isCanComment() {
            return canComment;
        }

        public void setCanComment(boolean canComment) {
            this.canComment = canComment;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRevenueModelId() {
            return revenueModelId;
        }

        public void setRevenueModelId(int revenueModelId) {
            this.revenueModelId = revenueModelId;
        }

        public String getRetailRlatId() {
            return retailRlatId;
        }

        public void setRetailRlatId(String retailRlatId) {
            this.retailRlatId = retailRlatId;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getConvertDate() {
            return convertDate;
        }

        public void setConvertDate(String convertDate) {
            this.convertDate = convertDate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getConvertStatus() {
            return convertStatus;
        }

        public void setConvertStatus(int convertStatus) {
            this.convertStatus = convertStatus;
        }
    }
}
