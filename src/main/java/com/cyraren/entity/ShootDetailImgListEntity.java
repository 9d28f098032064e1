/*
 * Bundles a status string with a list of ShootDetailImgEntity items. getDATA returns the stored
 * list itself, so changes made through it alter this object's contents.
 */
package com.cyraren.entity;

import java.util.List;

/**
 * @ClassName: ShootDetailImgListEntity
 * @Description: 现场照片列表
 */
public class ShootDetailImgListEntity {
	
	private String STATUS;
	
	private List<ShootDetailImgEntity> DATA;

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public List<ShootDetailImgEntity> getDATA() {
		return DATA;
	}

	public void setDATA(List<ShootDetailImgEntity> dATA) {
		DATA = dATA;
	}
}
