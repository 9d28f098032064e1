/*
 * Pairs a status string with a list of ShootDetialEntity items. Both fields are null until set, so
 * callers should check DATA before iterating it.
 */
package com.cyraren.entity;

import java.util.List;

/**
 * @ClassName: ShootDetailParentEntity
 * @Description: 现场详情列表
 */
public class ShootDetailParentEntity {
	
	private String STATUS;
	
	private List<ShootDetialEntity> DATA;

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public List<ShootDetialEntity> getDATA() {
		return DATA;
	}

	public void setDATA(List<ShootDetialEntity> dATA) {
		DATA = dATA;
	}
	
}
