package com.cyraren.entity;

import java.util.List;

/**
 * Reply of the version request (10003): status and the version record in data.
 */
public class VersionEntityList {
    private String status;
    private List<VersionEntity> data;

    public String getStatus() {
        return status;
    }

    public List<VersionEntity> getData() {
        return data;
    }
}
