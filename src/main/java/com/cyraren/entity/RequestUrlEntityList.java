package com.cyraren.entity;

import java.util.ArrayList;

/**
 * Reply of the server address request: status and the address record in data.
 */
public class RequestUrlEntityList {
    private String status;
    private ArrayList<RequestUrlEntity> data;

    public String getStatus() {
        return status;
    }

    public ArrayList<RequestUrlEntity> getData() {
        return data;
    }
}
