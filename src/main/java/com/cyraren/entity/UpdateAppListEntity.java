/*
 * Pairs a status string with a list of UpdateAppEntity entries. The list reference passed to
 * setDATA is stored and returned unchanged.
 */
package com.cyraren.entity;

import java.util.List;

/**
 * @ClassName: UpdateAppListEntity
 * @Description: 升级列表类
 */
public class UpdateAppListEntity {

	private String STATUS;
	
	private List<UpdateAppEntity> DATA;

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public List<UpdateAppEntity> getDATA() {
		return DATA;
	}

	public void setDATA(List<UpdateAppEntity> dATA) {
		DATA = dATA;
	}
}
