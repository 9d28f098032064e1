package com.cyraren.entity;

import java.util.ArrayList;

/**
 * Reply of the live-scene header request (20016): status and the header in data.
 */
public class XianChangDetialEntityList {
    private String status;
    private ArrayList<XianChangDetailEntity> data;

    public String getStatus() {
        return status;
    }

    public ArrayList<XianChangDetailEntity> getData() {
        return data;
    }
}
