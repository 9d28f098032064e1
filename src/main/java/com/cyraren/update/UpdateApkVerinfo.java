/*
 * Holds version details as strings: a title, description text, a download address, an update state
 * and two version codes, each with a getter and setter. Every field is null until its setter is
 * called. Numeric meanings such as the update state are carried only as text, so readers must
 * parse them and handle empty or malformed values themselves.
 */
package com.cyraren.update;

/**
 * UpdateApkVerinfo
 * 
 */
public class UpdateApkVerinfo {

    private String viTitle;
    private String viContent;
    private String viAppUrl;
    private String viUpdateState;
    private String viVerCode;
    private String viUpdateCode;

    public String getViTitle() {
        return viTitle;
    }

    public void setViTitle(String viTitle) {
        this.viTitle = viTitle;
    }

    public String getViContent() {
        return viContent;
    }

    public void setViContent(String viContent) {
        this.viContent = viContent;
    }

    public String getViAppUrl() {
        return viAppUrl;
    }

    public void setViAppUrl(String viAppUrl) {
        this.viAppUrl = viAppUrl;
    }

    public String getViUpdateState() {
        return viUpdateState;
    }

    public void setViUpdateState(String viUpdateState) {
        this.viUpdateState = viUpdateState;
    }

    public String getViVerCode() {
        return viVerCode;
    }

    public void setViVerCode(String viVerCode) {
        this.viVerCode = viVerCode;
    }

    public String getViUpdateCode() {
        return viUpdateCode;
    }

    public void setViUpdateCode(String viUpdateCode) {
        this.viUpdateCode = viUpdateCode;
    }
}
