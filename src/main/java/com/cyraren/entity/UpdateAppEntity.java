/*
 * Describes one app update as five strings: title, introduction, version number, update flag and
 * package address. Nothing here compares versions or interprets the flag, so the caller must parse
 * or compare APP_VER and APP_UPDATE. APP_VER_URL is not checked for being a valid address.
 */
package com.cyraren.entity;

/**
 * @ClassName: UpdateAppEntity
 * @Description: 升级实例
 */
public class UpdateAppEntity {
	//标题内容
	private String APP_VER_TITLE;
	//介绍内容
	private String APP_VER_INTRO;
	//版本号
	private String APP_VER;
	//是否升级
	private String APP_UPDATE;
	//安装包地址
	private String APP_VER_URL;
	
	public String getAPP_VER_TITLE() {
		return APP_VER_TITLE;
	}
	public void setAPP_VER_TITLE(String aPP_VER_TITLE) {
		APP_VER_TITLE = aPP_VER_TITLE;
	}
	public String getAPP_VER_INTRO() {
		return APP_VER_INTRO;
	}
	public void setAPP_VER_INTRO(String aPP_VER_INTRO) {
		APP_VER_INTRO = aPP_VER_INTRO;
	}
	public String getAPP_VER() {
		return APP_VER;
	}
	public void setAPP_VER(String aPP_VER) {
		APP_VER = aPP_VER;
	}
	public String getAPP_UPDATE() {
		return APP_UPDATE;
	}
	public void setAPP_UPDATE(String aPP_UPDATE) {
		APP_UPDATE = aPP_UPDATE;
	}
	public String getAPP_VER_URL() {
		return APP_VER_URL;
	}
	public void setAPP_VER_URL(String aPP_VER_URL) {
		APP_VER_URL = aPP_VER_URL;
	}

	

}
