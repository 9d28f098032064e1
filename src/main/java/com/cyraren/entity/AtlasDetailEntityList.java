package com.cyraren.entity;

import java.util.List;

/**
 * Reply of the atlas request (20007), filled by JsonParse: one item per picture in data.
 */
public class AtlasDetailEntityList {
    private String status;
    private List<AtlasDetailEntity> data;

    public String getStatus() {
        return status;
    }

    public List<AtlasDetailEntity> getData() {
        return data;
    }
}
