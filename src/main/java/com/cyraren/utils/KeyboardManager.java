/*
 * Lazily created singleton that hides or toggles the soft keyboard. It uses an InputMethodManager
 * taken from the first Context passed in and reused on later calls.
 */
package com.cyraren.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

/**
 * 输入框管理
 */
public class KeyboardManager {

	private static KeyboardManager softKeyboardManager;
	private InputMethodManager inputMethodManager;
	private KeyboardManager(){}
	
	public static KeyboardManager getStance(){
		if(softKeyboardManager==null){
			softKeyboardManager=new KeyboardManager();
		}
		return softKeyboardManager;
	}
	/**
	 * 隐藏系统的输入
	 * @param BinderView
     */
	public void hidenSoftKeyboard(Context context,IBinder BinderView){
		if(inputMethodManager==null){
			inputMethodManager=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		// Flags 0 hides the keyboard for the window that owns the given token.
		inputMethodManager.hideSoftInputFromWindow(BinderView, 0);
	}
	
	/**
	 * 显示系统的输入框
     */
	public void showSoftKeyboard(Context context,IBinder BinderView){
		if(inputMethodManager==null){
			inputMethodManager=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		// toggleSoftInput flips the current state, so calling this while the keyboard is visible
		// hides it.
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
