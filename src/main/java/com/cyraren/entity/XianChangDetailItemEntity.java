/*
 * Holds one item's values as plain fields, each with a getter and setter pair. No method checks or
 * converts anything, so what a setter receives is exactly what the matching getter returns, null
 * included. Every field is a String except hasScoll, so any numeric or date handling of values
 * such as nsrGoodNum, nsrLat or timestamp is left to the code that reads them. Fields declared
 * between accessors, such as timestamp before nsvFile, are ordinary members, and their declaration
 * order has no effect on behaviour.
 */
package com.cyraren.entity;

public class XianChangDetailItemEntity {
	private String id;
	private String nsrContent;
	private String nsrHasImg;
	private String nsrHasVod;
	private String timestamp;
	private String releaseDate;
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	private String nsvFile;
	private String nsvImgFile;
	private String nsrAddress;
	private String nsrLat;
	private String nsrLng;
	private String relationNewsId;
	private String nsrGoodNum;
	private String createUser;
	private String uiNick;
	private String uiHeadImage;
	/**
	 * imgList is a single String, not a collection, so splitting it into separate entries is up to
	 * callers.
	 */
	private String imgList;
	/**
	 * This is the only non-String field and the only one with an explicit start value, so each new
	 * instance reports false from isHasScoll until setHasScoll(true) is called.
	 */
	private boolean hasScoll=false;
	
	public boolean isHasScoll() {
		return hasScoll;
	}
	public void setHasScoll(boolean hasScoll) {
		this.hasScoll = hasScoll;
	}
	public String getNsvImgFile() {
		return nsvImgFile;
	}
	public void setNsvImgFile(String nsvImgFile) {
		this.nsvImgFile = nsvImgFile;
	}

	public String getReleaseDate() {
		return releaseDate;
	}
	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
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
	public String getNsvFile() {
		return nsvFile;
	}
	public void setNsvFile(String nsvFile) {
		this.nsvFile = nsvFile;
	}
	public String getNsrAddress() {
		return nsrAddress;
	}
	public void setNsrAddress(String nsrAddress) {
		this.nsrAddress = nsrAddress;
	}
	public String getNsrLat() {
		return nsrLat;
	}
	public void setNsrLat(String nsrLat) {
		this.nsrLat = nsrLat;
	}
	public String getNsrLng() {
		return nsrLng;
	}
	public void setNsrLng(String nsrLng) {
		this.nsrLng = nsrLng;
	}
	public String getRelationNewsId() {
		return relationNewsId;
	}
	public void setRelationNewsId(String relationNewsId) {
		this.relationNewsId = relationNewsId;
	}
	public String getNsrGoodNum() {
		return nsrGoodNum;
	}
	public void setNsrGoodNum(String nsrGoodNum) {
		this.nsrGoodNum = nsrGoodNum;
	}
	public String getCreateUser() {
		return createUser;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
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
	public String getImgList() {
		return imgList;
	}
	public void setImgList(String imgList) {
		this.imgList = imgList;
	}
	
	
}
