/*
 * Maps the detail of a news article, from title and body to media URLs, source and author, onto
 * the NewsDetailEntity table, with one column per field named after that field.
 */
package com.cyraren.entity;

/**
 * The ORM annotations are written fully qualified instead of imported; they work the same as in
 * CollectionNewsEntity.
 */
@com.ab.db.orm.annotation.Table(name = "NewsDetailEntity")
public class NewsDetailEntity {

    @com.ab.db.orm.annotation.Column(name = "id")
	private String id;

    @com.ab.db.orm.annotation.Column(name = "shortTitle")
	private String shortTitle;

    @com.ab.db.orm.annotation.Column(name = "imgUrl")
	private String imgUrl;

    @com.ab.db.orm.annotation.Column(name = "iphoneVodUrl")
	private String iphoneVodUrl;

    /**
     * Keeps the full article body in a single string column.
     */
    @com.ab.db.orm.annotation.Column(name = "newsContent")
	private String newsContent;

    /**
     * A string here but an int in CollectionNewsEntity, so copying a detail into a saved item
     * needs parsing, which fails on non-numeric text.
     */
    @com.ab.db.orm.annotation.Column(name = "comment")
	private String comment;

    /**
     * The column name is the same as in CollectionNewsEntity, so the code values that
     * CollectionDao filters on can be copied across unchanged.
     */
    @com.ab.db.orm.annotation.Column(name = "attributeOfNew")
	private String attributeOfNew;

    @com.ab.db.orm.annotation.Column(name = "releaseDate")
	private String releaseDate;

    /**
     * newsSource, admName and author are separate free-text columns; nothing here sets a format
     * for them.
     */
    @com.ab.db.orm.annotation.Column(name = "newsSource")
	private String newsSource;

    @com.ab.db.orm.annotation.Column(name = "admName")
	private String admName;

    @com.ab.db.orm.annotation.Column(name = "weboPath")
	private String weboPath;

	@com.ab.db.orm.annotation.Column(name = "newsType")
	private String newsType;

	@com.ab.db.orm.annotation.Column(name = "author")
	private String author;

	/**
	 * Holds the whole image list in one string column, like imgUrlList in CollectionNewsEntity.
	 */
	@com.ab.db.orm.annotation.Column(name = "imgList")
	private String imgList;

	public String getImgList() {
		return imgList;
	}

	public void setImgList(String imgList) {
		this.imgList = imgList;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShortTitle() {
		return shortTitle;
	}

	public void setShortTitle(String shortTitle) {
		this.shortTitle = shortTitle;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getIphoneVodUrl() {
		return iphoneVodUrl;
	}

	public void setIphoneVodUrl(String iphoneVodUrl) {
		this.iphoneVodUrl = iphoneVodUrl;
	}

	public String getNewsContent() {
		return newsContent;
	}

	public void setNewsContent(String newsContent) {
		this.newsContent = newsContent;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getAttributeOfNew() {
		return attributeOfNew;
	}

	public void setAttributeOfNew(String attributeOfNew) {
		this.attributeOfNew = attributeOfNew;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public String getNewsSource() {
		return newsSource;
	}

	public void setNewsSource(String newsSource) {
		this.newsSource = newsSource;
	}

	public String getAdmName() {
		return admName;
	}

	public void setAdmName(String admName) {
		this.admName = admName;
	}

	public String getWeboPath() {
		return weboPath;
	}

	public void setWeboPath(String weboPath) {
		this.weboPath = weboPath;
	}

	public String getNewsType() {
		return newsType;
	}

	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}
}
