/*
 * Combines a status string with a list of StartImgEntity items. The list stays null until setDATA
 * is called with one.
 */
package com.cyraren.entity;

import java.util.List;

/**
 * @ClassName: StartImgListEntity
 * @Description: 开机图片列表
 */
public class StartImgListEntity {
	
	private String STATUS;
	
	private List<StartImgEntity> DATA;

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public List<StartImgEntity> getDATA() {
		return DATA;
	}

	public void setDATA(List<StartImgEntity> dATA) {
		DATA = dATA;
	}
	
}
