/*
 * Holds one service-list activity as five strings: id, title, subtitle, memo and image address.
 */
package com.cyraren.entity;

/**
 * @ClassName: SmActivityEntity
 * @Description: 服务列表活动
 */
public class SmActivityEntity {
	
	//编号
	private String NEWS_ID;
	
	//标题
	private String NEWS_TITLE;
	
	//副标题
	private String NEWS_SUBTITLE;
	
	//介绍
	private String NEWS_MEMO;
	
	//图片地址
	private String HTTPFULLNAME;
	
	/**
	 * The accessors keep the uppercase form of the field names, and renaming a getter or setter
	 * changes the bean property name that any reflection-based reader of this class sees.
	 */
	public String getNEWS_ID() {
		return NEWS_ID;
	}
	public void setNEWS_ID(String nEWS_ID) {
		NEWS_ID = nEWS_ID;
	}
	public String getNEWS_TITLE() {
		return NEWS_TITLE;
	}
	public void setNEWS_TITLE(String nEWS_TITLE) {
		NEWS_TITLE = nEWS_TITLE;
	}
	public String getNEWS_MEMO() {
		return NEWS_MEMO;
	}
	public void setNEWS_MEMO(String nEWS_MEMO) {
		NEWS_MEMO = nEWS_MEMO;
	}
	public String getHTTPFULLNAME() {
		return HTTPFULLNAME;
	}
	public void setHTTPFULLNAME(String hTTPFULLNAME) {
		HTTPFULLNAME = hTTPFULLNAME;
	}
	public String getNEWS_SUBTITLE() {
		return NEWS_SUBTITLE;
	}
	public void setNEWS_SUBTITLE(String nEWS_SUBTITLE) {
		NEWS_SUBTITLE = nEWS_SUBTITLE;
	}

}
