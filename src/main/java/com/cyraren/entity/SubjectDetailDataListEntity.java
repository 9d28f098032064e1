/*
 * Joins a status string with SubjectDetailListEntity items typed as ArrayList. The setter
 * therefore needs an ArrayList, and getDATA returns the stored reference as it is.
 */
package com.cyraren.entity;

import java.util.ArrayList;

/**
 * @ClassName: SubjectDetailDataListEntity
 * @Description: 专题详情列表
 */
public class SubjectDetailDataListEntity {
	
	private String STATUS;
	
	private ArrayList<SubjectDetailListEntity> DATA;

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public ArrayList<SubjectDetailListEntity> getDATA() {
		return DATA;
	}

	public void setDATA(ArrayList<SubjectDetailListEntity> dATA) {
		DATA = dATA;
	}

}
