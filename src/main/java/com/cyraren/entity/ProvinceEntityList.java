package com.cyraren.entity;

import java.util.List;

/**
 * Reply of the province request (20008): status and the provinces in data.
 */
public class ProvinceEntityList {
    private String status;
    private List<ProvinceEntity> data;

    public String getStatus() {
        return status;
    }

    public List<ProvinceEntity> getData() {
        return data;
    }
}
