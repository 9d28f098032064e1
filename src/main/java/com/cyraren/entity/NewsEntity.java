/*
 * Holds one item of a news list as plain strings plus an int comment count. Each field is tagged
 * with an @Column annotation from com.ab.db.orm whose name matches the field name. The getters and
 * setters only read and write the fields, with no checks or conversion, so whatever a caller
 * stores comes back unchanged.
 */
package com.cyraren.entity;

import com.ab.db.orm.annotation.Column;

/**
 * @ClassName: NewsEntity
 * @Description: 头条列表
 */
public class NewsEntity {

	/**
	 * The column names given here are exactly the field names, so renaming a field without its
	 * annotation, or the reverse, makes the two differ.
	 */
	@Column(name = "relid")
	private String relid;
	
	@Column(name = "newsType")
	private String newsType;
	
	@Column(name = "id")
	private String id;
	
	@Column(name = "homeThumb")
	private String homeThumb;
	
	@Column(name = "linkUrl")
	private String linkUrl;
	
	//新闻主标题
	@Column(name = "shortTitle")
	private String shortTitle;
	//副标题
	@Column(name = "subTitle")
	private String subTitle;
	
	@Column(name = "attributeOfNew")
	private String attributeOfNew;
	
	//新闻发布日期
	@Column(name = "releaseDate")
	private String releaseDate;
	
	//评论数
	@Column(name = "comment")
	private int comment;
	
	//组图新闻的附加属性
	@Column(name = "imgUrlList")
	private String imgUrlList;
	
	@Column(name = "weboPath")
	private String weboPath;
	
	@Column(name = "newsTag")
	private String newsTag;
	
	public String getHomeThumb() {
		return homeThumb;
	}
	public void setHomeThumb(String homeThumb) {
		this.homeThumb = homeThumb;
	}
	/**
	 * Because comment is an int, it reads 0 on a fresh object rather than null, so a zero here
	 * cannot tell an unset count from a real one.
	 */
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
	public String getNewsType() {
		return newsType;
	}
	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}
	public String getAttributeOfNew() {
		return attributeOfNew;
	}
	public void setAttributeOfNew(String attributeOfNew) {
		this.attributeOfNew = attributeOfNew;
	}
	/**
	 * The image URLs come back as one String that this class never splits or parses, so the caller
	 * handles any separators.
	 */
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
