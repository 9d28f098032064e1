package com.cyraren.entity;

import java.util.List;

/**
 * Reply of the start image request: status and the images in data.
 */
public class StartImgEntityList {
    private String status;
    private List<StartImgEntity> data;

    public String getStatus() {
        return status;
    }

    public List<StartImgEntity> getData() {
        return data;
    }
}
