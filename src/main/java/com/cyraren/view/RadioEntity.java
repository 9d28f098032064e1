/*
 * Holds display settings for one radio item: integer backgrounds for the default and selected
 * states, the item text and a text size. Each field has a plain getter and setter with no checks.
 */
package com.cyraren.view;

public class RadioEntity {
	
	private int defaultbg;
	private int selectbg;
	private String itemTxt;
	private int textSize;
	public int getDefaultbg() {
		return defaultbg;
	}
	public void setDefaultbg(int defaultbg) {
		this.defaultbg = defaultbg;
	}
	public int getSelectbg() {
		return selectbg;
	}
	public void setSelectbg(int selectbg) {
		this.selectbg = selectbg;
	}
	public String getItemTxt() {
		return itemTxt;
	}
	public void setItemTxt(String itemTxt) {
		this.itemTxt = itemTxt;
	}
	public int getTextSize() {
		return textSize;
	}
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}
	
	

}
