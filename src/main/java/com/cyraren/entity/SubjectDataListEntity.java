/*
 * Joins a status string with a list of SubjectListEntity items typed as ArrayList, so setDATA
 * accepts only an ArrayList, not any List.
 */
package com.cyraren.entity;

import java.util.ArrayList;

/**
 * @ClassName: SubjectDataListEntity
 * @Description: 专题列表
 */
public class SubjectDataListEntity {

	private String STATUS;
	
	private ArrayList<SubjectListEntity> DATA;

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public ArrayList<SubjectListEntity> getDATA() {
		return DATA;
	}

	public void setDATA(ArrayList<SubjectListEntity> dATA) {
		DATA = dATA;
	}
}
