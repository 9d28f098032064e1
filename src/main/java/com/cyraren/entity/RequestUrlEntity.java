/*
 * Holds a version's name, its identifier and the two interface addresses it uses, all as strings
 * with plain getters and setters.
 */
package com.cyraren.entity;

/**
 * @ClassName: RequestUrlEntity
 * @Description: 数据请求链接实体类
 */
public class RequestUrlEntity {
	
	/**
	 * These fields have no access modifier, so other classes in com.cyraren.entity can read and
	 * write them directly without going through the setters.
	 */
	String viTitle;   		//版本名称
	String viVerCode;		//版本标识
	String viCommentUrl;	//评论接口地址
	String viApiUrl;		//新闻接口地址
	
	public String getViTitle() {
		return viTitle;
	}
	public void setViTitle(String viTitle) {
		this.viTitle = viTitle;
	}
	public String getViVerCode() {
		return viVerCode;
	}
	public void setViVerCode(String viVerCode) {
		this.viVerCode = viVerCode;
	}
	public String getViCommentUrl() {
		return viCommentUrl;
	}
	public void setViCommentUrl(String viCommentUrl) {
		this.viCommentUrl = viCommentUrl;
	}
	public String getViApiUrl() {
		return viApiUrl;
	}
	public void setViApiUrl(String viApiUrl) {
		this.viApiUrl = viApiUrl;
	}
	
	
	
}
