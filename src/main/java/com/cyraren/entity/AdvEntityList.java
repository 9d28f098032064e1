package com.cyraren.entity;

import java.util.ArrayList;

/**
 * Reply of the ad request (10006): status and the ads in data.
 */
public class AdvEntityList {
    private String status;
    private ArrayList<AdvEntity> data;

    public String getStatus() {
        return status;
    }

    public ArrayList<AdvEntity> getData() {
        return data;
    }
}
