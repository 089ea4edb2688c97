/*
 * Holds one page of my comments on stores: the page counters and one ResultDTO per comment. A row
 * carries the store, the comment text and pictures, the reply to it, a month string, a list of
 * dimension scores and a modify flag. MineCommentActivity copies each row into
 * ReceiveBean.ResultBean so one comment list can show both kinds. Every member here is a getter.
 */
package com.example.common.bean.response.me;

import com.example.common.bean.PaginationBean;

import java.util.List;

/**
 * One page of my comments on stores. MineCommentActivity maps each row into
 * ReceiveBean.ResultBean.
 */
public class ReceiveToShopBean {

    private PaginationBean pagination;
    private List<ResultDTO> result;

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<ResultDTO> getResult() {
        return result;
    }

    /**
     * orderId may be null. evaluationDimensionVOS: the first entry's score is the store score.
     */
    public static class ResultDTO {
        private int id;
        /**
         * Boxed, so a missing orderId stays null; passing it straight to
         * ReceiveBean.ResultBean.setOrderId(int) unboxes it and throws NullPointerException when
         * it is null, so check it first.
         */
        private Integer orderId;
        private int storeId;
        private String storeName;
        private String storePic;
        private String commentContent;
        private String[] commentPic;
        /**
         * Parallel to commentPic: entry 0 of each array describes the same picture, so the two
         * arrays are expected to match in length.
         */
        private String[] commentPicKey;
        private String createTime;
        private String month;
        /**
         * Taking the first entry's score means get(0), which throws IndexOutOfBoundsException on
         * an empty list and NullPointerException when the list is null, so check both first.
         */
        private List<EvaluationDimensionVOSDTO> evaluationDimensionVOS;
        private String replyContent;
        private String replyCommentTime;
        /**
         * The reply fields stay null when there is no reply, so a row without one shows no reply
         * text, time or pictures.
         */
        private String[] replyPicList;
        /**
         * Sent by the server; a copy into ReceiveBean.ResultBean must pass it on with
         * setCanModify, since the default there is false.
         */
        private boolean canModify;

        public int getId() {
            return id;
        }

        public Integer getOrderId() {
            return orderId;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStorePic() {
            return storePic;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String[] getCommentPic() {
            return commentPic;
        }

        public String[] getCommentPicKey() {
            return commentPicKey;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMonth() {
            return month;
        }

        public List<EvaluationDimensionVOSDTO> getEvaluationDimensionVOS() {
            return evaluationDimensionVOS;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getReplyCommentTime() {
            return replyCommentTime;
        }

        public String[] getReplyPicList() {
            return replyPicList;
        }

        public boolean isCanModify() {
            return canModify;
        }

        public static class EvaluationDimensionVOSDTO {
            private int score;

            public int getScore() {
                return score;
            }
        }
    }
}
