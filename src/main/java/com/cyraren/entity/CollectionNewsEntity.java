/*
 * Maps one saved news item to a row of the CollectionNewsEntity table, each annotated field to a
 * column of the same name; CollectionDao reads and writes it.
 */
package com.cyraren.entity;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Table;

@Table(name = "CollectionNewsEntity")
public class CollectionNewsEntity {

    /**
     * CollectionDao uses this as the key for lookup and delete, matched as an exact string.
     */
    @Column(name = "newsId")
    private String newsId;

    /**
     * Holds the whole image URL list in a single string column; the code that writes it decides
     * how entries are joined.
     */
    @Column(name = "imgUrlList")
    private String imgUrlList;

    /**
     * Holds the code strings that CollectionDao filters on with exact matches, so a row whose code
     * matches none of the filtered values is left out of findNews, findAtlasNews and
     * findVideoNews.
     */
    @Column(name = "attributeOfNew")
    private String attributeOfNew;

    @Column(name = "releaseDate")
    private String releaseDate;

    @Column(name = "linkUrl")
    private String linkUrl;

    @Column(name = "newsTag")
    private String newsTag;

    @Column(name = "subTitle")
    private String subTitle;

    /**
     * Stored as a string and used as the sort key, so rows are ordered by text comparison; a
     * format whose text order differs from time order, such as unpadded day numbers, sorts out of
     * time order.
     */
    @Column(name = "collectionDate")
    private String collectionDate;

    @Column(name = "homeThumb")
    private String homeThumb;

    /**
     * An int here, unlike the string comment in NewsDetailEntity, so copying between the two needs
     * a conversion.
     */
    @Column(name = "comment")
    private int comment;

    @Column(name = "relid")
    private String relid;

    @Column(name = "weboPath")
    private String weboPath;

    @Column(name = "shortTitle")
    private String shortTitle;

    @Column(name = "newsType")
    private String newsType;

    public String getCollectionDate() {
        return collectionDate;
    }

    public void setCollectionDate(String collectionDate) {
        this.collectionDate = collectionDate;
    }


    public String getHomeThumb() {
        return homeThumb;
    }

    public void setHomeThumb(String homeThumb) {
        this.homeThumb = homeThumb;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public String getRelid() {
        return relid;
    }

    public void setRelid(String relid) {
        this.relid = relid;
    }

    public String getWeboPath() {
        return weboPath;
    }

    public void setWeboPath(String weboPath) {
        this.weboPath = weboPath;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getAttributeOfNew() {
        return attributeOfNew;
    }

    public void setAttributeOfNew(String attributeOfNew) {
        this.attributeOfNew = attributeOfNew;
    }

    public String getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(String imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getNewsTag() {
        return newsTag;
    }

    public void setNewsTag(String newsTag) {
        this.newsTag = newsTag;
    }
}
