package com.cyraren.entity;

/**
 * Reply of the captcha request (30002). data is the code when enabled is 0 (the screen fills it
 * in), otherwise a message.
 */
public class CheckCodeEntity {
    private String status;
    private String data;
    private int enabled;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    public int getEnabled() {
        return enabled;
    }
}
