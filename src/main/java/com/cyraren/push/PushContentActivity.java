/*
 * Dialog-style screen that lists the cached push messages and opens the content screen the user
 * picks. It reads the shared push cache through PushListAdapter. On creation and on each new
 * intent it plays the notification sound and sizes the list. It wakes the screen and lifts the
 * keyguard from onStart to onStop. It empties the cache whenever it closes, whether through a
 * button, the back key, a list tap or finish.
 */
package com.cyraren.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cyraren.activity.NewsDetailActivity;
import com.cyraren.activity.R;
import com.cyraren.activity.SubjectPhotoBrowserActivity;
import com.cyraren.activity.XianChangDetailActivity;
import com.cyraren.activity.ZhuanTiActivity;
import com.cyraren.utils.App;

/**
 * 个推消息推送显示列表
 * 
 * */
public class PushContentActivity extends Activity implements
		AdapterView.OnItemClickListener {

	// 推送ListView
	private ListView pushListView;

	// 推送ListView适配器
	private PushListAdapter pushListAdapter;

	// 锁屏解屏工具类
	private PowerManagerUtil powerManagerUtil;

	// One for the window, so each new sound releases the player of the one before.
	private GetSysAudio getSysAudio;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.push_list_activity);

		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The window is 87% of the display width, so a 720-pixel display gives 626; alpha 0.9
		// leaves the window slightly see-through.
		lp.width = (int) (display.getWidth() * 0.87); // 设置宽度
		lp.alpha = 0.9f;
		getWindow().setAttributes(lp);

		// Has to run after setContentView, because initWidget looks up views in that layout.
		initWidget();
	}

	/**
	 * 初始化控件
	 * */
	public void initWidget() {

		// 实例化锁屏解屏工具类
		powerManagerUtil = new PowerManagerUtil(this);

		// 实例化pushListAdapter
		pushListAdapter = new PushListAdapter(this); 
		
		// 取消按钮
		Button btnPushCancel = (Button) findViewById(R.id.btnPushCancel);
		btnPushCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitPush();
			}
		});
		
		// 查看按钮
		Button btnPushLook = (Button) findViewById(R.id.btnPushLook);
		btnPushLook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Look opens only the newest push, at position 0, and does nothing while the list
				// is empty.
				if (pushListAdapter != null && pushListAdapter.getCount() > 0) {
					SkipTo(0);
					exitPush();
				}
			}
		});

		// 推送列表
		pushListView = (ListView) findViewById(R.id.pushListView);
		pushListView.setAdapter(pushListAdapter);
		pushListAdapter.notifyDataSetChanged();
		pushListView.setOnItemClickListener(this);
		// First sound and sizing; onNewIntent repeats both for later intents delivered to this
		// instance.
		setPushPageParam();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the list from the shared cache each time the screen comes back to the front.
		if (pushListAdapter != null) {
			pushListAdapter.notifyDataSetChanged(); // 更新UI
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setPushPageParam();
	}

	// 设置Push页面参数
	public void setPushPageParam() {
		if (getSysAudio == null) {
			getSysAudio = new GetSysAudio(this);
		}
		// The sound plays on every call, so each arrival at this screen is heard.
		getSysAudio.startPlayer();
		/**
		 * 横竖屏显示一条数据时配置 横竖屏显示两条数据时配置
		 */
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		int height = display.getHeight();

		/**
		 * 获得RelativeLayout参数 按屏幕高度和消息条数设置ListView高度
		 * 
		 */
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pushListView
				.getLayoutParams();

		int count = pushListAdapter.getCount();
		// Heights are raw pixels, chosen by screen height and item count: height 800 with 3 pushes
		// gives 280, and height 480 with 1 push gives 150. With no pushes the layout's own height
		// stays.
		if (height >= 720) {
			if (count == 1) {
				params.height = 220;
			} else if (count > 1) {
				params.height = 280;
			}
		} else {
			if (count == 1) {
				params.height = 150;
			} else if (count > 1) {
				params.height = 240;
			}
		}
		pushListView.setLayoutParams(params); // 重新设置设备控件ListView的布局参数
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back closes through exitPush so the cache is emptied; returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitPush();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * 退出个推
	 * 
	 * */
	public void exitPush() {
		App.application.getPushCache().clear();
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Wakes the screen and lifts the keyguard each time the window becomes visible.
		powerManagerUtil.wakeAndUnlock();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Releases the wake lock and enables the keyguard again; onStart disables it anew.
		powerManagerUtil.release();
	}

	@Override
	public void finish() {
		super.finish();
		// Emptying the cache here also covers ways of closing that do not go through exitPush.
		App.application.getPushCache().clear();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The target screen opens before exitPush empties the cache, which the adapter reads the
		// entity from.
		SkipTo(position);
		exitPush();
	}

	private void SkipTo(int position) {
		PushEntity pushEntity = pushListAdapter.getItem(position);
		if (pushEntity != null) {
			// An empty attribute becomes "0", which reaches the default case, so nothing opens.
			if (TextUtils.isEmpty(pushEntity.getPush_attribute())) {
				pushEntity.setPush_attribute("0");
			}
			// Topic and image pushes open only when hasprog is "2", news types only when it is
			// "1"; on-site pushes do not check it.
			switch (Integer.parseInt(pushEntity.getPush_attribute())) {
			case 200003: // 专题(放到专题详情页面)
				if (pushEntity.getPush_hasprog().equals("2")) {
					ZhuanTiActivity.launcher(this, pushEntity.getPush_progid());
				}
				break;
			case 200004: // 图片(放到图片详情页面)
				if (pushEntity.getPush_hasprog().equals("2")) {
					SubjectPhotoBrowserActivity.launcher(this, null, pushEntity.getPush_progid(),0,"");
				}
				break;
			case 200005: // 新闻 
			case 200006: // 图片+文字(放到相应的新闻详情页面)
			case 200007: // 视频(放到相应的新闻详情页面)
			case 200010: // 视频+文字(放到相应的新闻详情页面)
				if (pushEntity.getPush_hasprog().equals("1")) {
					NewsDetailActivity.newsLauncher(this, null, pushEntity.getPush_progid());
				}
				break;
			case 200008: // 现场跳转
				XianChangDetailActivity.xcDetailLauncher(PushContentActivity.this,
						pushEntity.getPush_progid(), "");
				break;
			default:
				break;
			}
		}
	}

}
