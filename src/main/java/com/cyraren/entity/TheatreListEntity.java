/*
 * Pairs a status string with a list of TheatreEntity items. The setter keeps the passed list
 * itself, so edits made to it from outside show here.
 */
package com.cyraren.entity;

import java.util.List;

/**
 * @ClassName: TheatreListEntity
 * @Description: 会议厅列表
 */
public class TheatreListEntity {
	
	private String STATUS;
	
	private List<TheatreEntity> DATA;

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public List<TheatreEntity> getDATA() {
		return DATA;
	}

	public void setDATA(List<TheatreEntity> dATA) {
		DATA = dATA;
	}

}
