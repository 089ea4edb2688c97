/*
 * Carries one comment's changed state as public fields, so receivers read them directly. The
 * constructor sets only the id; score, text and the two picture lists come through setters before
 * posting, and any not set stay 0 or null.
 */
package com.example.common.bean.event;

import java.util.List;

/**
 * Posted when a comment is submitted or left; carries the comment's new state.
 */
public class CommentEvent {

    public int mCommentId;
    public int mScore;
    public String mCommentContent;
    public List<String> mPicUrlList;
    public List<String> mPicKeyList;

    /**
     * The id is the only value required up front; a receiver given just this event can still find
     * the comment, even with every other field unset.
     */
    public CommentEvent(int commentId) {
        this.mCommentId = commentId;
    }

    public void setScore(int score) {
        this.mScore = score;
    }

    public void setCommentContent(String commentContent) {
        this.mCommentContent = commentContent;
    }

    public void setPicUrlList(List<String> picUrlList) {
        this.mPicUrlList = picUrlList;
    }

    public void setPicKeyList(List<String> picKeyList) {
        this.mPicKeyList = picKeyList;
    }
}
