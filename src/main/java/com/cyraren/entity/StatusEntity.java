package com.cyraren.entity;

/**
 * Plain reply: status "Success" or not, and data, the server's message (or, for a new head
 * image, its URL).
 */
public class StatusEntity {
    private String status;
    private String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
