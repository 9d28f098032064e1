/*
 * Holds one shared string constant, exposed as DESCRIPTION.
 */
package com.umeng.soexample.activity.utils;

public class UMConstans {
	public final static String DESCRIPTION = "com.umeng.share";
}
