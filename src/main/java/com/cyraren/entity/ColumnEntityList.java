/*
 * Wraps a status string and a list of ColumnEntity; the accessors are named getSTATUS and getDATA,
 * though the fields are lowercase.
 */
package com.cyraren.entity;

import java.util.List;

public class ColumnEntityList {
    private String status;
    private List<ColumnEntity> data;

    public String getSTATUS() {
        return status;
    }

    public void setSTATUS(String status) {
        this.status = status;
    }

    public List<ColumnEntity> getDATA() {
        return data;
    }

    public void setDATA(List<ColumnEntity> data) {
        this.data = data;
    }
}
