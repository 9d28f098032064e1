package com.cyraren.help;

import android.content.Context;

import com.cyraren.activity.LoginActivity;
import com.cyraren.utils.App;

public class LoginHelper {
	//@needGoLogin true if go to login if not login in ;
	public static  boolean login(Context context,boolean needGoLogin){
		boolean islog = true;
		if (App.application.getUserEntity() == null) {
			if(needGoLogin){
				LoginActivity.launcher(context);
			}
			islog = false;
		} 
		return islog;
	}
}
