/*
 * Records, through the com.ab.db.orm @Table and @Column annotations, which news item in which
 * column was read and when. The time is kept as a String, so its format and any comparison between
 * records are left to the code that fills it.
 */
package com.cyraren.entity;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Table;

/**
 * @ClassName: ReadRememberEntity
 * @Description: 阅读记忆表
 */
@Table (name="ReadRememberEntity")
public class ReadRememberEntity {
	
	@Column(name = "newsId")
	private String newsId;
	
	@Column(name = "columnId")
	private String columnId;
	
	//上次观看的时间
	@Column(name = "dateTime")
	private String dateTime;

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getColumnId() {
		return columnId;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
}
