package com.cyraren.entity;

import java.util.ArrayList;

/**
 * Reply of the live-scene list (20009): status and one page of scenes in data.
 */
public class XianChangEntityList {
    private String status;
    private ArrayList<XianChangEntity> data;

    public String getStatus() {
        return status;
    }

    public ArrayList<XianChangEntity> getData() {
        return data;
    }
}
