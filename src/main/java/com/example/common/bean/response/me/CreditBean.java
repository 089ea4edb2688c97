/*
 * Holds rating figures behind plain getters and setters: a float grade, an integer comment count,
 * and an integer rating code with its text description.
 */
package com.example.common.bean.response.me;

/**
 *  评分统计
 */

public class CreditBean {

    private String creditRatingDesc;

    /**
     * Being a float, grade can hold fractional averages. A value set here is never rounded or
     * range-checked.
     */
    private float grade;
    private int totalComment;
    /**
     * creditRating and creditRatingDesc are set separately, and nothing here keeps the text
     * matching the code.
     */
    private int creditRating;

    public String getCreditRatingDesc() {
        return creditRatingDesc;
    }

    public void setCreditRatingDesc(String creditRatingDesc) {
        this.creditRatingDesc = creditRatingDesc;
    }

    public float getGrade() {
        return grade;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public int getTotalComment() {
        return totalComment;
    }

    public void setTotalComment(int totalComment) {
        this.totalComment = totalComment;
    }

    public int getCreditRating() {
        return creditRating;
    }

    public void setCreditRating(int creditRating) {
        this.creditRating = creditRating;
    }
}
