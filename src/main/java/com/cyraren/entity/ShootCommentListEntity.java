/*
 * Wraps a status string and a list of ShootCommentEntity items. setDATA keeps the caller's list
 * reference rather than a copy, so both sides share one list.
 */
package com.cyraren.entity;

import java.util.List;

/**
 * @ClassName: ShootCommentListEntity
 * @Description: 评论列表
 */
public class ShootCommentListEntity {
	
	private String STATUS;
	
	private List<ShootCommentEntity> DATA;

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public List<ShootCommentEntity> getDATA() {
		return DATA;
	}

	public void setDATA(List<ShootCommentEntity> dATA) {
		DATA = dATA;
	}

}
