package com.cyraren.entity;

/**
 * 广告. StartPageActivity checks the class by its simple name, so keep the name.
 */
public class AdvEntity {
    private String imgUrl;
    private String title;
    /** Ends with apk: a download; starts with http: a wap page; otherwise an Intent URI. */
    private String webUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
