package com.cyraren.entity;

import java.util.ArrayList;

/**
 * Reply of the live-scene report list (20010): status and one page of reports in data.
 */
public class XianChangDetailItemEntityList {
    private String status;
    private ArrayList<XianChangDetailItemEntity> data;

    public String getStatus() {
        return status;
    }

    public ArrayList<XianChangDetailItemEntity> getData() {
        return data;
    }
}
