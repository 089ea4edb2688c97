/*
 * Holds one comment for display: the constructor sets the author name, the text and the list of
 * replies, and there are no setters. SubComment holds one reply in the same way, with its sender,
 * its addressee and its text.
 */
package com.example.mall.bean;

import java.util.List;

/**
 * A user's comment shown by CommentView: author, text and the replies to it.
 */
public class CommentBean {

    private String name;
    private String comment;
    /**
     * Stored as passed, not copied; it is null if the caller passes null, and getSubComments
     * returns that same list.
     */
    private List<SubComment> subComments;

    public CommentBean(String name, String comment, List<SubComment> subComments) {
        this.name = name;
        this.comment = comment;
        this.subComments = subComments;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    public List<SubComment> getSubComments() {
        return subComments;
    }

    /**
     * A reply: from replies to @to with commentReply.
     */
    public static class SubComment {
        private String from;
        private String to;
        private String commentReply;

        public SubComment(String from, String to, String commentReply) {
            this.from = from;
            this.to = to;
            this.commentReply = commentReply;
        }

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }

        public String getCommentReply() {
            return commentReply;
        }
    }
}
