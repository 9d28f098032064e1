/*
 * Pairs a status string with a list of NewsVideoEntity items. The setter stores the given list
 * reference itself, so later changes to that list show through getDATA.
 */
package com.cyraren.entity;

import java.util.List;

/**
 * @ClassName: NewsVideoListEntity
 * @Description: 新闻视频列表数据
 */
public class NewsVideoListEntity {
	
	private String STATUS;
	
	private List<NewsVideoEntity> DATA;

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public List<NewsVideoEntity> getDATA() {
		return DATA;
	}

	public void setDATA(List<NewsVideoEntity> dATA) {
		DATA = dATA;
	}
	
}
