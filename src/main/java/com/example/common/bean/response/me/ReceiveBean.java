/*
 * Holds one page of comment rows and is shared by several comment lists. A reply can fill it
 * directly, or a screen can assemble it from another comment bean through the setters, which is
 * why the page and list have them too. Each ResultBean mixes public fields, which list code writes
 * directly, with private fields reached through accessors; several public fields also have
 * setters, which write the same field. Rows go between screens through Java serialization, so
 * every field type they hold must itself be serializable.
 */
package com.example.common.bean.response.me;

import com.example.common.bean.PaginationBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of comments (received, or my package comments). The screens also build it from other
 * comment beans, so it has setters.
 */
public class ReceiveBean {

    private PaginationBean pagination;
    private List<ResultBean> result;

    /**
     * May be null when a screen builds the page and never sets it, so readers must check it before
     * use.
     */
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
     * Serializable: passed to the comment screens as the "oldCommentBean" extra. The public
     * fields are filled directly by the comment lists; isEmpty marks the placeholder row.
     */
    public static class ResultBean implements Serializable {
        /**
         * Every field is a primitive, a String or a String array, so serializing a row works; a
         * field of a non-Serializable type such as PaginationBean would make that fail.
         */
        public boolean isEmpty;
        /**
         * Written either directly or through setCanModify; both set the same field, and there is
         * no getter, so readers use the field.
         */
        public boolean canModify;
        public String userCompanyName;
        public String evaluationContent;
        /**
         * Arrays, not lists, so a row built from a reply with List fields needs a toArray copy; a
         * missing list stays null, not empty.
         */
        public String[] evaluationPicList;
        public String commentTime;
        /**
         * Read through getScore or directly; a row assembled by a screen gets its score here.
         */
        public int score;
        public String month;
        public String replyContent;
        public String replyCommentTime;
        public String[] replyPicList;

        /**
         * From here on the fields are private and reached only through accessors; the ones below
         * id and orderId are filled by a reply or by the setters when a screen copies another
         * bean's row in.
         */
        private int id;
        private int orderId;
        private int storeId;
        private String storeName;
        private String productName;
        private String productPic;
        private String commentContent;
        private String[] commentPic;
        /**
         * Holds the stored keys for the pictures in commentPic; it has a setter but no getter in
         * this class.
         */
        private String[] commentPicKey;
        /**
         * Has no setter, so a row assembled by a screen keeps 0 here and its score sits in the
         * public score field instead.
         */
        private int comprehensiveEvaluation;
        /**
         * A string, like commentTime above; the two are separate fields, and setting one leaves
         * the other null.
         */
        private String createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public String[] getCommentPic() {
            return commentPic;
        }

        public void setCommentPic(String[] commentPic) {
            this.commentPic = commentPic;
        }

        public void setCommentPicKey(String[] commentPicKey) {
            this.commentPicKey = commentPicKey;
        }

        public int getComprehensiveEvaluation() {
            return comprehensiveEvaluation;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCanModify(boolean canModify) {
            this.canModify = canModify;
        }

        public String getUserCompanyName() {
            return userCompanyName;
        }

        public void setUserCompanyName(String userCompanyName) {
            this.userCompanyName = userCompanyName;
        }

        public void setEvaluationContent(String evaluationContent) {
            this.evaluationContent = evaluationContent;
        }

        public String[] getEvaluationPicList() {
            return evaluationPicList;
        }

        public void setEvaluationPicList(String[] evaluationPicList) {
            this.evaluationPicList = evaluationPicList;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public void setReplyCommentTime(String replyCommentTime) {
            this.replyCommentTime = replyCommentTime;
        }

        public void setReplyPicList(String[] replyPicList) {
            this.replyPicList = replyPicList;
        }
    }
}
