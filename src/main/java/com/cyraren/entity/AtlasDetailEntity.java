/*
 * Holds one atlas picture entry as strings: image URL, intro, title and related fields. Three
 * fields carry name tags through the ImgUrl, Intro and Title annotations; the rest are plain
 * properties.
 */
package com.cyraren.entity;

import com.app.annotation.ImgUrl;
import com.app.annotation.Intro;
import com.app.annotation.Title;

public class AtlasDetailEntity {

    /**
     * Every field except id starts as an empty string, so its getter returns "" rather than null
     * until it is set; id stays null by default.
     */
    @ImgUrl(name = "imgUrl")
    private String imgUrl = "";

    @Intro(name = "intro")
    private String intro = "";

    /**
     * The getter and setter use the name mainTitle, while the annotation tags this field as title.
     */
    @Title(name = "title")
    private String mainTitle = "";

    private String id;

    private String mainComment = "";

    private String mainWeibopath = "";

    private String mainNewstype = "";


    public String getMainNewstype() {
        return mainNewstype;
    }

    public void setMainNewstype(String mainNewstype) {
        this.mainNewstype = mainNewstype;
    }

    public String getMainWeibopath() {
        return mainWeibopath;
    }

    public void setMainWeibopath(String mainWeibopath) {
        this.mainWeibopath = mainWeibopath;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getMainComment() {
        return mainComment;
    }

    public void setMainComment(String mainComment) {
        this.mainComment = mainComment;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
