/*
 * Holds the details of one scene as strings: id, title, intro, short address, counts of comments,
 * browses and reports, a file reference and a vote permission value. Each getter and setter just
 * reads or writes its field.
 */
package com.cyraren.entity;

/**
 * @ClassName: XianChangDetailEntity
 * @Description: 现场详情实体
 */
public class XianChangDetailEntity {
	private String id;
	
	private String nsTitle;
	
	private String nsIntro;
	
	private String nsShortUrl;
	
	/**
	 * The comment, browse and report counts are Strings, so any arithmetic on them needs parsing
	 * first and must handle null on an unset object.
	 */
	private String comments;
	
	//浏览数
	private String browses; 

	private String reports;
	
	private String nsiFile;
	
	/**
	 * nsAllowVote is a raw string, and callers decide which values mean voting is allowed.
	 */
	private String nsAllowVote;

	public String getNsTitle() {
		return nsTitle;
	}

	public void setNsTitle(String nsTitle) {
		this.nsTitle = nsTitle;
	}

	public String getNsiFile() {
		return nsiFile;
	}

	public void setNsiFile(String nsiFile) {
		this.nsiFile = nsiFile;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNsIntro() {
		return nsIntro;
	}

	public void setNsIntro(String nsIntro) {
		this.nsIntro = nsIntro;
	}

	public String getNsShortUrl() {
		return nsShortUrl;
	}

	public void setNsShortUrl(String nsShortUrl) {
		this.nsShortUrl = nsShortUrl;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getReports() {
		return reports;
	}

	public void setReports(String reports) {
		this.reports = reports;
	}

	public String getBrowses() {
		return browses;
	}

	public void setBrowses(String browses) {
		this.browses = browses;
	}

	public String getNsAllowVote() {
		return nsAllowVote;
	}

	public void setNsAllowVote(String nsAllowVote) {
		this.nsAllowVote = nsAllowVote;
	}
	
}
