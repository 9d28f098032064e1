package com.cyraren.entity;

import java.util.List;

/**
 * Reply of the news detail request (20006), filled by JsonParse: the article in data.
 */
public class NewsDetailListEntity {
    private String status;
    private List<NewsDetailEntity> data;

    public String getStatus() {
        return status;
    }

    public List<NewsDetailEntity> getData() {
        return data;
    }
}
