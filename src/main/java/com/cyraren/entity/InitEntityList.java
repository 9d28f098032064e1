package com.cyraren.entity;

import java.util.ArrayList;

/**
 * Reply of the init request (10001): status and the settings record in data.
 */
public class InitEntityList {
    private String status;
    private ArrayList<InitInfoEntity> data;

    public String getStatus() {
        return status;
    }

    public ArrayList<InitInfoEntity> getData() {
        return data;
    }
}
