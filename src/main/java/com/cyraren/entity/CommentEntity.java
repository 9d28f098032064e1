package com.cyraren.entity;

/**
 * 评论. CommentActivity's adapter binds the fields by name: keep nickname, timestamp, comment.
 */
public class CommentEntity {
    private String nickname;
    private String timestamp;
    private String comment;

    public CommentEntity() {
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
