package com.cyraren.entity;

import java.util.ArrayList;

/**
 * Reply of the news list requests: status and one page of news in data.
 */
public class NewsListEntity {
    private String status;
    private ArrayList<NewsEntity> data;

    public String getStatus() {
        return status;
    }

    public ArrayList<NewsEntity> getData() {
        return data;
    }
}
