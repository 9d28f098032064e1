package com.cyraren.entity;

import java.util.List;

/**
 * Reply of the topic header request (20014): status and the topic in data.
 */
public class ZhuanTiThemeEntityList {
    private String status;
    private List<ZhuanTiThemeEntity> data;

    public String getStatus() {
        return status;
    }

    public List<ZhuanTiThemeEntity> getData() {
        return data;
    }
}
