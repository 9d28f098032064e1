/*
 * Groups a status string and a list of ThemeShootEntity items, both null on a new object until
 * their setters run.
 */
package com.cyraren.entity;

import java.util.List;

/**
 * @ClassName: ThemeShootListEntity
 * @Description: 专题现场列表
 */
public class ThemeShootListEntity {
	
	private String STATUS;
	
	private List<ThemeShootEntity> DATA;

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public List<ThemeShootEntity> getDATA() {
		return DATA;
	}

	public void setDATA(List<ThemeShootEntity> dATA) {
		DATA = dATA;
	}
}
