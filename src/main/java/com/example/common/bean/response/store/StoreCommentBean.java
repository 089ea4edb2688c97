/*
 * Holds one store comment with its pictures and the merchant's reply. It also carries an
 * evaluation object and a month string, which are private and reached through accessors. Each of
 * these two is annotated with the JSON key it reads from.
 */
package com.example.common.bean.response.store;

import com.google.gson.annotations.SerializedName;

public class StoreCommentBean {
    public int productId;//产品id
    public String productName;
    public String commentContent;//评论内容
    public String commentTime;//评论时间
    public String[] commentPic;//评论图片列表
    public String commentPeople;//评论人
    public String replyContent;//商家回复内容
    public String replyCommentTime;//商家回复时间
    public String[] replyPicList;//商家回复图片列表

    public boolean isEmpty;

    /**
     * Unlike the public fields, these two are private and are read and written only through the
     * getters and setters below.
     */
    @SerializedName("evaluation")
    private EvaluationDTO evaluation;
    @SerializedName("month")
    private String month;


    public EvaluationDTO getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(EvaluationDTO evaluation) {
        this.evaluation = evaluation;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * Maps a JSON object keyed "1" onto value1, because 1 is not a legal Java field name; the
     * accessors use $1 in their names for the same reason.
     */
    public static class EvaluationDTO {
        @SerializedName("1")
        private Integer value1;

        public Integer get$1() {
            return value1;
        }

        public void set$1(Integer integer) {
            this.value1 = integer;
        }

    }
}
