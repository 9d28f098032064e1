package com.cyraren.entity;

import java.util.List;

/**
 * Reply of the live-scene comment list (20017): status and one page of comments in data.
 */
public class XcCommentEntityList {
    private String status;
    private List<XcCommentEntity> data;

    public String getStatus() {
        return status;
    }

    public List<XcCommentEntity> getData() {
        return data;
    }
}
