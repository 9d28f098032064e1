/*
 * Pairs a STATUS string with a DATA list of FtpUploadEntity items; both start as null until set.
 */
package com.cyraren.entity;

import java.util.List;

/**
 * Ftp上传
 */
public class FtpListEntity {

    private String STATUS;
    private List<FtpUploadEntity>DATA;

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String sTATUS) {
        STATUS = sTATUS;
    }

    public List<FtpUploadEntity> getDATA() {
        return DATA;
    }

    public void setDATA(List<FtpUploadEntity> dATA) {
        DATA = dATA;
    }

}
