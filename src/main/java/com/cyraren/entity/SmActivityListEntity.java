/*
 * Couples a status string with a list of SmActivityEntity items. The list is stored and returned
 * as the same reference, with no copy made.
 */
package com.cyraren.entity;

import java.util.List;

/**
 * @ClassName: SmActivityListEntity
 * @Description: 服务列表活动
 */
public class SmActivityListEntity {
	
	private String STATUS;
	
	private List<SmActivityEntity> DATA;

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public List<SmActivityEntity> getDATA() {
		return DATA;
	}

	public void setDATA(List<SmActivityEntity> dATA) {
		DATA = dATA;
	}

}
