/*
 * Wraps a STATUS string and a DATA list of ConvenientlyShootEntity items; both stay null until
 * their setters run.
 */
package com.cyraren.entity;

import java.util.List;

public class ConvenientlyShootListEntity {

    private String STATUS;
    private List<ConvenientlyShootEntity> DATA;

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String sTATUS) {
        STATUS = sTATUS;
    }

    public List<ConvenientlyShootEntity> getDATA() {
        return DATA;
    }

    public void setDATA(List<ConvenientlyShootEntity> dATA) {
        DATA = dATA;
    }

}
