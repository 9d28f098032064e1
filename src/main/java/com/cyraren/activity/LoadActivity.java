/*
 * Startup screen that clears the cache, handles a push-notification jump, and starts two
 * background requests. The API URL is fetched only when none is stored under "url" in the "url"
 * preferences; after a fetch it is saved and an "Action.FirstUrl" broadcast is sent. The init
 * request saves three image format names into the init preferences.
 */
package com.cyraren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyraren.action.BaseAction;
import com.cyraren.action.ClearCacheAction;
import com.cyraren.action.InitAction;
import com.cyraren.action.UrlAction;
import com.cyraren.entity.InitInfoEntity;
import com.cyraren.entity.RequestUrlEntity;
import com.cyraren.push.PushSkipToActivityUtil;
import com.cyraren.utils.App;

public class LoadActivity extends Activity
{
	/**
	 * Held as fields so each listener can read getData() from its own action.
	 */
	InitAction action;

	UrlAction urlAction;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		ClearCacheAction clearAction = new ClearCacheAction(LoadActivity.this);
		clearAction.execute(true);

		// 处理推送跳转
		PushSkipToActivityUtil.skipToActivity(this);

		final SharedPreferences share = LoadActivity.this.getSharedPreferences(
				"url", Context.MODE_PRIVATE);

		// 请求首页URL
		urlAction = new UrlAction(LoadActivity.this);
		urlAction.setTaskListener(new BaseAction.TaskListener()
		{

			@Override
			public void onPreExecute()
			{

			}

			@Override
			public void onPostExecute()
			{
				// A null result stores nothing and sends no broadcast.
				Object object = urlAction.getData();
				if (object != null)
				{
					RequestUrlEntity entity = (RequestUrlEntity) object;
					String urlStr = entity.getViApiUrl();
					SharedPreferences.Editor editor = share.edit();
					editor.putString("url", urlStr);
					editor.commit();

					// 发送广播
					Intent intent = new Intent("Action.FirstUrl");
					// Sent after commit(), so receivers can already read the new URL.
					LoadActivity.this.sendBroadcast(intent);
				}
			}
		});

		String url = share.getString("url", "");
		// Once a URL is stored it is not fetched again here; an empty or missing value triggers
		// the request.
		if (TextUtils.isEmpty(url))
		{
			urlAction.doExecute();
		}

		// 初始化信息
		action = new InitAction(this);
		action.setTaskListener(new BaseAction.TaskListener()
		{
			@Override
			public void onPreExecute()
			{

			}

			@Override
			public void onPostExecute()
			{
				Object object = action.getData();
				if (object != null)
				{
					InitInfoEntity entity = (InitInfoEntity) object;
					
					String reportFormat = entity.getImageFormatReport();
					// The field is split on "|" by turning it into spaces, e.g. "s|m|b" becomes "s
					// m b", giving small=s, mid=m, big=b.
					String[] formats = reportFormat.replace("|", " ").split(" ");
					
					SharedPreferences  shared = App.getInstance().getInitSharePreferences();
					SharedPreferences.Editor editor = shared.edit();
					editor.putString("small", formats[0]);
					editor.putString("mid", formats[1]);
					editor.putString("big", formats[2]);
					
					editor.commit();
				}
			}
		});
		action.loadList(true);
	}
}
