package com.quanevan.qingshuomentor.module.discover.bean;

/**
 * A comment on a journal, with the comment it answers (comment) when it is a reply.
 */
public class JournalCommentBean {

    public long id;
    public long userId;
    public String nickname;
    public String photoUrl;
    public String createdAtStr;
    public String content;
    public int likeCount;
    public boolean hasLike;
    public Comment comment;

    /** The answered comment: who wrote it and what. */
    public static class Comment {
        public String nickname;
        public String content;
    }
}
