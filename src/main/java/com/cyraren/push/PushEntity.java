/*
 * Data holder for one push message, parsed from the payload JSON; PushListAdapter shows its text
 * and time, and PushContentActivity picks the target screen from it.
 */
package com.cyraren.push;

/**
 * 推送实体
 * 
 * */
public class PushEntity {
	
	private String push_message; // 推送内容
	/**
	 * Compared with "1" or "2" to decide whether the target screen opens.
	 */
	private String push_hasprog; // 是否有节目
	private String push_progid; // 参数
	/**
	 * Parsed as an int to choose the target screen; an empty value is replaced by "0".
	 */
	private String push_attribute; // 是否为特殊的消息类型
	private String push_time; // 推送时间

	public String getPush_message() {
		return push_message;
	}

	public void setPush_message(String push_message) {
		this.push_message = push_message;
	}

	public String getPush_hasprog() {
		return push_hasprog;
	}

	public void setPush_hasprog(String push_hasprog) {
		this.push_hasprog = push_hasprog;
	}

	public String getPush_progid() {
		return push_progid;
	}

	public void setPush_progid(String push_progid) {
		this.push_progid = push_progid;
	}

	public String getPush_attribute() {
		return push_attribute;
	}

	public void setPush_attribute(String push_attribute) {
		this.push_attribute = push_attribute;
	}

	public String getPush_time() {
		return push_time;
	}

	public void setPush_time(String push_time) {
		this.push_time = push_time;
	}
}
