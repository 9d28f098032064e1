/*
 * Calls a public method by name through reflection, with no argument or with one argument.
 */
package com.cyraren.help;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class InvokeMethodHelp {

	public static void invokeMethodByName(Object object, String methoName) {
		if(!TextUtils.isEmpty(methoName)){
		try {
			// getMethod finds only public methods, inherited ones included; any failure is printed
			// and swallowed.
			Method method = object.getClass().getMethod(methoName);
			method.setAccessible(true);
			method.invoke(object);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
}
	public static void invokeMethodByName(Object object, String methoName, Object parames) {
	    if(!TextUtils.isEmpty(methoName)){
		try {
			// The lookup uses the argument's exact runtime class, so a method whose parameter is
			// declared as a supertype will not match. A null argument fails inside the try.
			Method method = object.getClass().getMethod(methoName, parames.getClass());
			method.setAccessible(true);
			method.invoke(object, parames);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	}
}
