/*
 * Hosts ZhuanTiFragment in the shared fragment container and handles back. launcher passes the
 * themeId extra, and onCreate replaces the container with a new fragment kept in a field. On back,
 * the home screen opens instead when the app-wide flag says the app was not already open.
 * Otherwise the page finishes, first launching home when the fragment's isProprietary is set.
 */
package com.cyraren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cyraren.adapter.ZhuanTiAdapter;
import com.cyraren.fragment.ZhuanTiFragment;
import com.cyraren.utils.App;
import com.cyraren.view.UIAlertView;
import com.cyraren.view.UINotDataView;

public class ZhuanTiActivity extends BaseActivity {
	private ZhuanTiAdapter adapter;

	protected UIAlertView alertView;// 提示
	protected UINotDataView uiNotDataView;// 无数据,点击刷新页面
	 public String themeId;
	ZhuanTiFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_activity);

		fragment = new ZhuanTiFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.xianchang_detial, fragment).commit();

	}

	/**
	 * context must be an Activity, since it is cast to start the page and set the transition.
	 */
	public static void launcher(Context context,String themeId) {
		Intent intent = new Intent(context, ZhuanTiActivity.class);
		intent.putExtra("themeId", themeId);
		((Activity) context).startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!App.application.isHasOpenApp()) {
				Intent intent = new Intent(this, HomeActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
			} else {
				// fragment is assigned in onCreate, so this reads the instance placed in the
				// container.
				if (fragment.isProprietary) {
					HomeActivity.launcher(this);
				}
				finish();
			}
		}
		// Every key returns false, so keys other than back get no handling here.
		return false;
	}
	
}
