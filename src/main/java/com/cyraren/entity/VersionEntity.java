/*
 * Carries one release's update information as nine strings: id, version name, description, market,
 * version identifier, package link and three update-related fields, with plain getters and
 * setters.
 */
package com.cyraren.entity;

/**
 * @ClassName: VersionEntity
 * @Description: 版本升级信息实体类
 */
public class VersionEntity {
	/**
	 * The explicit no-argument constructor keeps the class creatable with new VersionEntity() and
	 * by reflection, and every field then starts as null.
	 */
	public VersionEntity(){}
	private String id;
	private String viTitle;   	   //版本名称
	private String viContent;  	   //版本介绍
	private String viMarket;	   //所属市场
	private String viVerCode;	   //版本标识
	private String viAppUrl;	   //安装包下载链接
	/**
	 * viUpdateCode, viUpdateState and viUpdateType are separate strings, and nothing here ties
	 * their values together, so a caller reading one should not assume the others agree.
	 */
	private String viUpdateCode;   //升级状态
	private String viUpdateState;  //强制升级
	private String viUpdateType; //升级类型
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getViTitle() {
		return viTitle;
	}
	public void setViTitle(String viTitle) {
		this.viTitle = viTitle;
	}
	public String getViContent() {
		return viContent;
	}
	public void setViContent(String viContent) {
		this.viContent = viContent;
	}
	public String getViAppUrl() {
		return viAppUrl;
	}
	public void setViAppUrl(String viAppUrl) {
		this.viAppUrl = viAppUrl;
	}
	public String getViUpdateState() {
		return viUpdateState;
	}
	public void setViUpdateState(String viUpdateState) {
		this.viUpdateState = viUpdateState;
	}
	public String getViVerCode() {
		return viVerCode;
	}
	public void setViVerCode(String viVerCode) {
		this.viVerCode = viVerCode;
	}
	public String getViUpdateCode() {
		return viUpdateCode;
	}
	public void setViUpdateCode(String viUpdateCode) {
		this.viUpdateCode = viUpdateCode;
	}
	public String getViMarket() {
		return viMarket;
	}
	public void setViMarket(String viMarket) {
		this.viMarket = viMarket;
	}
	public String getViUpdateType() {
		return viUpdateType;
	}
	public void setViUpdateType(String viUpdateType) {
		this.viUpdateType = viUpdateType;
	}
	
	
}
