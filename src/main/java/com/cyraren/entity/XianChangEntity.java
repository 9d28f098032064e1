/*
 * Holds one record's values as plain String fields, each with a getter and setter pair, with no
 * checking, parsing or defaults, so an unset field reads back as null. It shares field names such
 * as nsrContent, uiNick and uiHeadImage with XianChangDetailItemEntity, but there is no
 * inheritance or conversion between the two types, so values must be copied field by field.
 */
package com.cyraren.entity;

public class XianChangEntity {
	private String id;
	private String nsTitle;
	private String nsIntro;
	private String nsHasImg;
	private String nsFile;
	/**
	 * reports is held as one String like the other fields, and nothing here splits or parses it.
	 */
	private String reports;
	private String releaseDate;
	private String timestamp;
	/**
	 * The accessor names follow this field name exactly, so renaming the field changes
	 * getNsrRportDate and setNsrRportDate for every caller.
	 */
	private String nsrRportDate;
	public String getNsrRportDate() {
		return nsrRportDate;
	}
	public void setNsrRportDate(String nsrRportDate) {
		this.nsrRportDate = nsrRportDate;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	private String nsrContent;
	private String nsrHasImg;
	private String nsrHasVod;
	private String nsiFile;
	private String uiNick;
	private String uiHeadImage;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getNsTitle() {
		return nsTitle;
	}
	public void setNsTitle(String nsTitle) {
		this.nsTitle = nsTitle;
	}
	public String getNsIntro() {
		return nsIntro;
	}
	public void setNsIntro(String nsIntro) {
		this.nsIntro = nsIntro;
	}
	public String getNsHasImg() {
		return nsHasImg;
	}
	public void setNsHasImg(String nsHasImg) {
		this.nsHasImg = nsHasImg;
	}
	public String getNsFile() {
		return nsFile;
	}
	public void setNsFile(String nsFile) {
		this.nsFile = nsFile;
	}
	public String getReports() {
		return reports;
	}
	public void setReports(String reports) {
		this.reports = reports;
	}
	public String getReleaseDate() {
		return releaseDate;
	}
	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}
	public String getNsrContent() {
		return nsrContent;
	}
	public void setNsrContent(String nsrContent) {
		this.nsrContent = nsrContent;
	}
	public String getNsrHasImg() {
		return nsrHasImg;
	}
	public void setNsrHasImg(String nsrHasImg) {
		this.nsrHasImg = nsrHasImg;
	}
	public String getNsrHasVod() {
		return nsrHasVod;
	}
	public void setNsrHasVod(String nsrHasVod) {
		this.nsrHasVod = nsrHasVod;
	}
	public String getNsiFile() {
		return nsiFile;
	}
	public void setNsiFile(String nsiFile) {
		this.nsiFile = nsiFile;
	}
	public String getUiNick() {
		return uiNick;
	}
	public void setUiNick(String uiNick) {
		this.uiNick = uiNick;
	}
	public String getUiHeadImage() {
		return uiHeadImage;
	}
	public void setUiHeadImage(String uiHeadImage) {
		this.uiHeadImage = uiHeadImage;
	}
}
