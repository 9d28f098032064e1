package com.cyraren.entity;

/**
 * Reply of login (30001) and register (30004). data is an ArrayList of UserInfoEntity on
 * "Success" and the server's message String otherwise, so it is kept as an Object.
 */
public class UserInfoEntityList {
    private String status;
    private Object data;

    public UserInfoEntityList() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
