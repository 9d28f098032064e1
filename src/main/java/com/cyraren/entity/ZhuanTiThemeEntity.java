/*
 * Topic header record carried in the data list of the 20014 reply; its fields are only read here,
 * never set.
 */
package com.cyraren.entity;

/**
 * 专题 header: image, title and subtitle.
 */
public class ZhuanTiThemeEntity {
    private String imgUrl;
    private String title;
    private String subTitle;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
