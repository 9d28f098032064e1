package com.cyraren.entity;

import java.util.ArrayList;

/**
 * Reply of the push message list (10004): status and one page of messages in data.
 */
public class MsgEntityList {
    private String status;
    private ArrayList<MsgEntity> data;

    public String getStatus() {
        return status;
    }

    public ArrayList<MsgEntity> getData() {
        return data;
    }
}
