/*
 * Carries configuration values as plain strings: three image format settings, three Enable values
 * and FtpInfo_ClientErrorLog.
 */
package com.cyraren.entity;

/**
 * 配置信息
 */
public class InitInfoEntity {
	/**
	 * Field names start with a capital letter and the accessors follow them, for example
	 * getImageFormatNews for ImageFormatNews.
	 */
	private String ImageFormatNews;
	private String ImageFormatPhoto;
	private String ImageFormatReport;

	/**
	 * The Enable fields are strings, not booleans, so callers compare their text; every field is
	 * null until its setter runs.
	 */
	private String EnableSmsSend;
	
	private String EnableStartImage;
	private String EnableProvinceAPI;
	
	/**
	 * The accessor names keep the underscore, as in getFtpInfo_ClientErrorLog.
	 */
	private String FtpInfo_ClientErrorLog;

	public String getFtpInfo_ClientErrorLog() {
		return FtpInfo_ClientErrorLog;
	}
	public void setFtpInfo_ClientErrorLog(String ftpInfo_ClientErrorLog) {
		FtpInfo_ClientErrorLog = ftpInfo_ClientErrorLog;
	}
	public String getEnableStartImage() {
		return EnableStartImage;
	}
	public void setEnableStartImage(String enableStartImage) {
		EnableStartImage = enableStartImage;
	}
	public String getEnableProvinceAPI() {
		return EnableProvinceAPI;
	}
	public void setEnableProvinceAPI(String enableProvinceAPI) {
		EnableProvinceAPI = enableProvinceAPI;
	}
	public String getImageFormatNews() {
		return ImageFormatNews;
	}
	public void setImageFormatNews(String imageFormatNews) {
		ImageFormatNews = imageFormatNews;
	}
	public String getImageFormatPhoto() {
		return ImageFormatPhoto;
	}
	public void setImageFormatPhoto(String imageFormatPhoto) {
		ImageFormatPhoto = imageFormatPhoto;
	}
	public String getImageFormatReport() {
		return ImageFormatReport;
	}
	public void setImageFormatReport(String imageFormatReport) {
		ImageFormatReport = imageFormatReport;
	}
	public String getEnableSmsSend() {
		return EnableSmsSend;
	}
	public void setEnableSmsSend(String enableSmsSend) {
		EnableSmsSend = enableSmsSend;
	}
}
