/*
 * Splash screen that fades in a start image after 500 ms and, after 4000 ms, moves on to the home
 * screen or the first-run guide. Two StartImgAction instances run in parallel. One runs only when
 * the network is up; it fetches an AdvEntity and stores its web URL as "linkUrl" in the
 * "start_adv" preferences. The other loads the bitmap into startBitmap. Both timers post to one
 * handler. Message 0 reads the stored link and makes the image tappable. Message 1 navigates,
 * unless a tap has already left the screen.
 */
package com.cyraren.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.cyraren.action.BaseAction;
import com.cyraren.action.StartImgAction;
import com.cyraren.entity.AdvEntity;
import com.cyraren.file.SharedPreferencesDao;
import com.cyraren.utils.App;

public class StartPageActivity extends BaseActivity {

	private ImageView ivStartAdv;

	private StartImgAction startImgAction;// 闪屏imgBitmap
	private Bitmap startBitmap;
	private StartImgAction loadAction;// 加载imgurl
	String linkUrl = "";
	private AdvEntity entity;
	private boolean hasClick = false;

	/**
	 * Message 0 shows the image and message 1 navigates; returning false also lets the Handler's
	 * own handleMessage run.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 0) {// 广告页显示图片
				// If the bitmap has not loaded within 500 ms, no image is shown and only the 4000
				// ms timer acts.
				if (startBitmap != null) {
					SharedPreferences share = getSharedPreferences("start_adv",
							Activity.MODE_PRIVATE);
					// The link is read from preferences, so a fetch that finishes after this point
					// only takes effect on a later launch.
					linkUrl = share.getString("linkUrl", "");
					// With an empty link no click listener is set, so a tap does nothing and the
					// timer decides.
					if (!TextUtils.isEmpty(linkUrl))
						ivStartAdv.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Setting hasClick makes the later message 1 skip its navigation,
								// so two screens are not launched.
								hasClick = true;
								if (linkUrl.startsWith("http://")) {
									WapDetailActivity.wapLauncher(
											StartPageActivity.this, "", linkUrl);
									finish();
								} else if (linkUrl.startsWith("zgws://")) {// 调第三方
									Uri u = Uri.parse(linkUrl);
									Intent i = new Intent(
											Intent.ACTION_VIEW, u);
									startActivity(i);
									finish();
								} else {
									HomeActivity.launcher(StartPageActivity.this);
									finish();
								}
							}
						});
					ivStartAdv.setImageBitmap(startBitmap);
					ivStartAdv.setVisibility(View.VISIBLE);
					// Fades from 10% to full opacity over 1000 ms; setFillAfter keeps the final
					// opacity after the animation ends.
					Animation animation = new AlphaAnimation(0.1f, 1.0f);
					animation.setDuration(1000);
					animation.setFillAfter(true);
					ivStartAdv.startAnimation(animation);
				}
			} else {
				if (!hasClick) {
					// A true flag goes straight home; otherwise the flag is saved first so the
					// guide opens only once.
					boolean guideShown = SharedPreferencesDao
							.getNewHandLead(StartPageActivity.this);
					if (guideShown) {
						HomeActivity.launcher(StartPageActivity.this);
						finish();
					} else {
						// guideShown is false in this branch, so this always stores true.
						SharedPreferencesDao.saveNewHandLead(
								StartPageActivity.this, guideShown ? false : true);
						NewHandLeadActivity.launcher(StartPageActivity.this,
								false);
						finish();
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_out);
					}
				}
			}
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_pager_activity);

		ivStartAdv = (ImageView) findViewById(R.id.start_adv_img);
		// Image display is deferred 500 ms to give the bitmap load time to finish.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		}, 500);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				handler.sendEmptyMessage(1);
			}
		}, 4000);
		if (App.application.isHasNetWork()) {
			loadAction = new StartImgAction(this);
			loadAction.setTaskListener(new BaseAction.TaskListener() {

				@Override
				public void onPreExecute() {
				}

				@Override
				public void onPostExecute() {
					Object object = loadAction.getData();
					// The result is accepted only when its runtime class has AdvEntity's simple
					// name; anything else leaves the stored link unchanged.
					if (object != null
							&& object.getClass().getSimpleName()
									.equals(AdvEntity.class.getSimpleName())) {
						entity = (AdvEntity) object;
						SharedPreferences share = getSharedPreferences(
								"start_adv", Activity.MODE_PRIVATE);
						SharedPreferences.Editor editor = share.edit();
						editor.putString("linkUrl", entity.getWebUrl());
						editor.commit();
					}
				}
			});
			loadAction.startImageDownload();// 获取闪屏url
		}
		startImgAction = new StartImgAction(this);
		startImgAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				// A null result leaves startBitmap null, which keeps message 0 from showing
				// anything.
				Object object = startImgAction.getData();
				if (object != null) {
					startBitmap = (Bitmap) object;// 获取闪屏imgbitmap
				}
			}
		});
		startImgAction.startImageLoad();
	}

	/**
	 * Always returns true, reporting the back key as handled for the whole splash.
	 */
	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		return true;
	}
}
