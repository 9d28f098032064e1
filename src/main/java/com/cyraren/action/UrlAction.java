/*
 * Fetches the request URL data with no arguments and passes the result to update; doExecute starts
 * the run.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.entity.RequestUrlEntity;

/**
 * 请求url
 * 
 */
public class UrlAction extends BaseAction {

	public UrlAction(Context context) {
		super(context);
	}

	@Override
	protected void doInbackground() {
		RequestUrlEntity entity = HttpRequestHelper.getUrl();
		update(entity);
	}

	public void doExecute() {
		execute(true);
	}

}
