/*
 * Holds one user's profile. The @Table and @Column annotations from com.ab.db.orm name a table
 * called UserInfoEntity and one column per field, each column named exactly like its field. Every
 * field, the counts and score included, is a String, and each getter and setter reads or writes
 * its field with no checks, so validation and number handling belong to the callers.
 */
package com.cyraren.entity;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Table;

/**
 * @ClassName: UserInfoEntity
 * @Description: 用户信息实体类
 */
@Table (name="UserInfoEntity")
public class UserInfoEntity {
	
	// The id column is an ordinary String field here. Nothing in this class marks it as a key or
	// fills it, so its value comes entirely from whoever sets it.
	@Column(name = "id")
	private String id;
	
	//账号
	@Column(name = "uiAccount")
	private String uiAccount;
	
	//昵称
	@Column(name = "uiNick")
	private String uiNick;
	
	//姓名
	@Column(name = "uiName")
	private String uiName;
	
	//电话
	@Column(name = "uiPhone")
	private String uiPhone;
	
	//邮箱
	@Column(name = "uiEmail")
	private String uiEmail;
	
	//性别
	@Column(name = "uiSex")
	private String uiSex;
	
	//签名
	@Column(name = "uiSignature")
	private String uiSignature;
	
	//头像
	@Column(name = "uiHeadImage")
	private String uiHeadImage;
	
	//用户状态
	@Column(name = "uiUserStatus")
	private String uiUserStatus;
	
	//用户状态名字
	@Column(name = "uiUserStatusName")
	private String uiUserStatusName;
	
	//省份城市
	@Column(name = "uiProvince")
	private String uiProvince;
	
	//账号状态
	@Column(name = "uiAccountStatus")
	private String uiAccountStatus;
	
	//现场数
	@Column(name = "uiScenes")
	private String uiScenes;
	
	//报道数
	@Column(name = "uiReports")
	private String uiReports;
	
	//评论数
	@Column(name = "uiComments")
	private String uiComments;
	
	//积分
	@Column(name = "uiScore")
	private String uiScore;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUiAccount() {
		return uiAccount;
	}

	public void setUiAccount(String uiAccount) {
		this.uiAccount = uiAccount;
	}

	public String getUiNick() {
		return uiNick;
	}

	public void setUiNick(String uiNick) {
		this.uiNick = uiNick;
	}

	public String getUiName() {
		return uiName;
	}

	public void setUiName(String uiName) {
		this.uiName = uiName;
	}

	public String getUiPhone() {
		return uiPhone;
	}

	public void setUiPhone(String uiPhone) {
		this.uiPhone = uiPhone;
	}

	public String getUiEmail() {
		return uiEmail;
	}

	public void setUiEmail(String uiEmail) {
		this.uiEmail = uiEmail;
	}

	public String getUiSex() {
		return uiSex;
	}

	public void setUiSex(String uiSex) {
		this.uiSex = uiSex;
	}

	public String getUiSignature() {
		return uiSignature;
	}

	public void setUiSignature(String uiSignature) {
		this.uiSignature = uiSignature;
	}

	public String getUiHeadImage() {
		return uiHeadImage;
	}

	public void setUiHeadImage(String uiHeadImage) {
		this.uiHeadImage = uiHeadImage;
	}

	// Status and status name are stored as separate columns, and this class does not keep them in
	// step, so setting one leaves the other as it was.
	public String getUiUserStatus() {
		return uiUserStatus;
	}

	public void setUiUserStatus(String uiUserStatus) {
		this.uiUserStatus = uiUserStatus;
	}

	public String getUiUserStatusName() {
		return uiUserStatusName;
	}

	public void setUiUserStatusName(String uiUserStatusName) {
		this.uiUserStatusName = uiUserStatusName;
	}

	public String getUiProvince() {
		return uiProvince;
	}

	public void setUiProvince(String uiProvince) {
		this.uiProvince = uiProvince;
	}

	// Account status is a separate field from user status, and both are free-form strings here.
	public String getUiAccountStatus() {
		return uiAccountStatus;
	}

	public void setUiAccountStatus(String uiAccountStatus) {
		this.uiAccountStatus = uiAccountStatus;
	}

	// The scene, report and comment counts and the score are strings, so summing or comparing them
	// needs parsing first, and a null or non-numeric value must be handled at that point.
	public String getUiScenes() {
		return uiScenes;
	}

	public void setUiScenes(String uiScenes) {
		this.uiScenes = uiScenes;
	}

	public String getUiReports() {
		return uiReports;
	}

	public void setUiReports(String uiReports) {
		this.uiReports = uiReports;
	}

	public String getUiComments() {
		return uiComments;
	}

	public void setUiComments(String uiComments) {
		this.uiComments = uiComments;
	}

	public String getUiScore() {
		return uiScore;
	}

	public void setUiScore(String uiScore) {
		this.uiScore = uiScore;
	}
}
