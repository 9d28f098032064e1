/*
 * Shows whether the user's Sina and Tencent accounts are authorized with the Umeng social service,
 * and lets a tap toggle each one. At start it asks the service for each platform's info and sets a
 * flag and a toggle image from the answer. A tap on either image reads that platform's flag:
 * authorized means delete the authorization, otherwise start a login. The flags and images change
 * only inside these asynchronous completion callbacks.
 */
package com.cyraren.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.soexample.activity.utils.UMConstans;
import com.umeng.soexample.socialize.SocializeConfigDemo;

import java.util.Map;

/**
 * 绑定其他平台
 */
public class BindingActivity extends BaseActivity implements View.OnClickListener {

	ImageView sinaBinding;

	ImageView tentBinding;

	/**
	 * Starts false, so a tap before the startup query answers begins a login rather than a
	 * removal.
	 */
	private boolean isSinaB = false;

	private boolean isTentB = false;

	private UMSocialService controller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.binding_activity);
		// The content view is set first, because showLeftButton looks up the title views inside
		// it.
		showLeftButton("绑定其他平台", R.xml.title_back_icon_click);
		initWidget();
		initData();
	}

	/**
	 * 加载控件
	 */
	private void initWidget() {
		sinaBinding = (ImageView) findViewById(R.id.sinaBinding);
		tentBinding = (ImageView) findViewById(R.id.tentBinding);

		sinaBinding.setTag(false);
		tentBinding.setTag(false);

		sinaBinding.setOnClickListener(this);
		tentBinding.setOnClickListener(this);
	}

	private void initData() {
		controller = UMServiceFactory.getUMSocialService(
				UMConstans.DESCRIPTION, RequestType.SOCIAL);
		controller.setGlobalConfig(SocializeConfigDemo
				.getSocialConfig(BindingActivity.this));
		controller = UMServiceFactory.getUMSocialService(
				UMConstans.DESCRIPTION, RequestType.SOCIAL);

		// Status 200 with info means authorized, and -101 means not authorized. Any other status
		// leaves the flag and image as they were.
		controller.getPlatformInfo(BindingActivity.this, SHARE_MEDIA.SINA,
				new SocializeListeners.UMDataListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(int status, Map<String, Object> info) {
						if (status == 200 && info != null) {// 服务器
							// 已经授权
							isSinaB = true;
							sinaBinding.setBackgroundResource(R.drawable.push_on);
						} else if (status == -101) {// 没有的未被授权
							isSinaB = false;
							sinaBinding.setBackgroundResource(R.drawable.push_off);

						}
					}
				});
		controller.getPlatformInfo(BindingActivity.this,
				SHARE_MEDIA.TENCENT, new SocializeListeners.UMDataListener() {

					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(int status, Map<String, Object> info) {
						if (status == 200 && info != null) {// 服务器
							// 已经授权
							isTentB = true;
							tentBinding
									.setBackgroundResource(R.drawable.push_on);

						} else if (status == -101) {// 没有的未被授权
							isTentB = false;
							tentBinding
									.setBackgroundResource(R.drawable.push_off);
						}
					}

				});
	}

	/**
	 * 验证微博账号授权
	 */
	public void btnSinaBinding() {
		// The action depends on the last known state: authorized removes the authorization,
		// otherwise a login starts.
		if (isSinaB) {// 已经授权 取消授权
			controller.deleteOauth(BindingActivity.this, SHARE_MEDIA.SINA,
					new SocializeListeners.SocializeClientListener() {
						@Override
						public void onStart() {
						}

						@Override
						public void onComplete(int status,
								SocializeEntity entity) {
							// Any status other than 200 on removal keeps the platform marked as
							// authorized.
							if (status == 200) {
								isSinaB = false;
								sinaBinding
										.setBackgroundResource(R.drawable.push_off);
							} else {
								isSinaB = true;
								sinaBinding
										.setBackgroundResource(R.drawable.push_on);
							}
						}
					});
		} else { // 没有授权 重新授权
			controller.login(BindingActivity.this, SHARE_MEDIA.SINA,
					new SocializeListeners.SocializeClientListener() {
						@Override
						public void onStart() {
						}

						@Override
						public void onComplete(int status,
								SocializeEntity entity) {
							// Any status other than 200 on login leaves the platform marked as not
							// authorized.
							if (status == 200) {
								isSinaB = true;
								sinaBinding
										.setBackgroundResource(R.drawable.push_on);
							} else {
								sinaBinding
										.setBackgroundResource(R.drawable.push_off);
								isSinaB = false;
							}
						}
					});
		}
	}

	/**
	 * 腾讯微博授权
	 */
	public void btnTengXBinding() {
		// Same toggle logic as the Sina handler, applied to the Tencent flag and image.
		if (isTentB) {// 已经授权 取消授权
			controller.deleteOauth(BindingActivity.this,
					SHARE_MEDIA.TENCENT, new SocializeListeners.SocializeClientListener() {

						@Override
						public void onStart() {

						}

						@Override
						public void onComplete(int status, SocializeEntity entity) {
							if (status == 200) {
								isTentB = false;
								tentBinding
										.setBackgroundResource(R.drawable.push_off);
							} else {
								isTentB = true;
								tentBinding
										.setBackgroundResource(R.drawable.push_on);
							}

						}

					});
		} else {// 没有授权 重新授权
			controller.login(BindingActivity.this, SHARE_MEDIA.TENCENT,
					new SocializeListeners.SocializeClientListener() {

						@Override
						public void onStart() {
						}

						@Override
						public void onComplete(int status, SocializeEntity entity) {
							if (status == 200) {
								tentBinding
										.setBackgroundResource(R.drawable.push_on);
								isTentB = true;
							} else {
								tentBinding
										.setBackgroundResource(R.drawable.push_off);
								isTentB = false;
							}
						}
					});
		}

	}

	@Override
	public void onClick(View v) {
		int resId = v.getId();
		// Both images share this listener, so the view id decides which platform to toggle.
		if (R.id.sinaBinding == resId) {
			btnSinaBinding();

		} else if (R.id.tentBinding == resId) {
			btnTengXBinding();
		}
	}

}
