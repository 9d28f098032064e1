/*
 * Holds one comment from a page of the live-scene comment reply (20017): nick, timestamp and text,
 * readable only through getters.
 */
package com.cyraren.entity;

/**
 * 现场评论, copied into CommentEntity for display.
 */
public class XcCommentEntity {
    private String uiNick;
    private String timestamp;
    private String scComment;

    public String getUiNick() {
        return uiNick;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getScComment() {
        return scComment;
    }
}
