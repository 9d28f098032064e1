/*
 * Holds one pushed message as strings: id, title, hasProg, attribute, progID and sendTime; nothing
 * is parsed or checked here.
 */
package com.cyraren.entity;

/**
 * 推送消息Model
 * 
 */
public class MsgEntity {
	private String id;
	private String newsTitle;
	private String hasProg;
	private String attribute;

	private String progID;
	/**
	 * Kept as text, not as a date type, so comparing two send times compares their text.
	 */
	private String sendTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public String getHasProg() {
		return hasProg;
	}

	public void setHasProg(String hasProg) {
		this.hasProg = hasProg;
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

    public String getProgID() {
        return progID;
    }

    public void setProgID(String progID) {
        this.progID = progID;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
