/*
 * Holds a package's comment reply: product name, average score, comment count, and a nested page
 * of comments with pagination. Each comment row carries the commenter's company name, text,
 * picture list, time, an integer overall rating and a month. Only getters exist, so outside code
 * can read the values but not change them.
 */
package com.example.common.bean.response.meal;

import com.example.common.bean.PaginationBean;

import java.util.List;

/**
 * Comments of a package: the average score, the count and one page of comments.
 */
public class MealCommentListBean {

    private String productName;
    /**
     * Boxed: callers take intValue(), so it must be sent.
     */
    private Double comprehensiveAvgScore;
    /**
     * Primitive int, so a reply without it reads as 0, which cannot be told apart from a real
     * count of zero.
     */
    private int amount;
    private CommentListVODTO commentListVO;

    public String getProductName() {
        return productName;
    }

    public Double getComprehensiveAvgScore() {
        return comprehensiveAvgScore;
    }

    public int getAmount() {
        return amount;
    }

    public CommentListVODTO getCommentListVO() {
        return commentListVO;
    }

    public static class CommentListVODTO {
        private PaginationBean pagination;
        private List<ResultDTO> result;

        public PaginationBean getPagination() {
            return pagination;
        }

        public List<ResultDTO> getResult() {
            return result;
        }

        public static class ResultDTO {
            private String userCompanyName;
            private String commentContent;
            /**
             * Stays null when no list was set, so code that walks it has to handle null.
             */
            private List<String> commentPic;
            private String commentTime;
            /**
             * Primitive int: a missing rating reads as 0.
             */
            private int comprehensiveEvaluation;
            private String month;

            public String getUserCompanyName() {
                return userCompanyName;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public List<String> getCommentPic() {
                return commentPic;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public int getComprehensiveEvaluation() {
                return comprehensiveEvaluation;
            }

            public String getMonth() {
                return month;
            }
        }
    }
}
