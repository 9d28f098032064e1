/*
 * Carries one video item: an id, a title, and for both the image and the video a flag string and
 * an address string. The flags are kept as raw strings and are never checked against the addresses
 * here, so a caller should read the flag before relying on HTTPIMG or HTTPVOD.
 */
package com.cyraren.entity;

/**
 * @ClassName: NewsVideoEntity
 * @Description: 视频内容
 */
public class NewsVideoEntity {
	
	//编号
	private String PROG_ID;
	
	//标题
	private String PROG_TITLE;
	
	//是否存在图片
	private String PROG_HAS_IMG;
	
	//图片地址
	private String HTTPIMG;
	
	//是否存在视频
	private String PROG_HAS_VOD;
	
	//视频地址
	private String HTTPVOD;
	
	public String getPROG_ID() {
		return PROG_ID;
	}
	public void setPROG_ID(String pROG_ID) {
		PROG_ID = pROG_ID;
	}
	public String getPROG_TITLE() {
		return PROG_TITLE;
	}
	public void setPROG_TITLE(String pROG_TITLE) {
		PROG_TITLE = pROG_TITLE;
	}
	public String getPROG_HAS_IMG() {
		return PROG_HAS_IMG;
	}
	public void setPROG_HAS_IMG(String pROG_HAS_IMG) {
		PROG_HAS_IMG = pROG_HAS_IMG;
	}
	public String getHTTPIMG() {
		return HTTPIMG;
	}
	public void setHTTPIMG(String hTTPIMG) {
		HTTPIMG = hTTPIMG;
	}
	public String getPROG_HAS_VOD() {
		return PROG_HAS_VOD;
	}
	public void setPROG_HAS_VOD(String pROG_HAS_VOD) {
		PROG_HAS_VOD = pROG_HAS_VOD;
	}
	public String getHTTPVOD() {
		return HTTPVOD;
	}
	public void setHTTPVOD(String hTTPVOD) {
		HTTPVOD = hTTPVOD;
	}
	
}
