package com.cyraren.entity;

import java.util.List;

/**
 * Reply of the news comment list (20011): status and one page of comments in data.
 */
public class CommentListEntity {
    private String status;
    private List<CommentEntity> data;

    public String getStatus() {
        return status;
    }

    public List<CommentEntity> getData() {
        return data;
    }
}
