/*
 * Main screen that wraps a content area in a sliding menu with a left and a right side. Picking an
 * item in the left menu only stores the chosen column. When the menu finishes closing, the stored
 * column is compared with the one last shown, the main fragment is swapped if they differ, and the
 * menu mode is set for the column type. Touch dispatch hides the title bar on a vertical swipe one
 * way and shows it on the other. At creation it asks for one location fix and saves it to shared
 * preferences; a task posted 12 seconds later stops the updates if no fix has arrived.
 */
package com.cyraren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ab.view.slidingmenu.SlidingFragmentActivity;
import com.ab.view.slidingmenu.SlidingMenu;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.cyraren.entity.ColumnEntity;
import com.cyraren.fragment.BasePageFragment;
import com.cyraren.fragment.HomeNewsFragment;
import com.cyraren.fragment.LeftMenuFragment;
import com.cyraren.fragment.NewsLocalFragment;
import com.cyraren.fragment.PagePictureFragment;
import com.cyraren.fragment.RightMenuFragment;
import com.cyraren.fragment.UIMainFragmentView;
import com.cyraren.update.UpdateApkVerUtil;
import com.cyraren.utils.App;
import com.cyraren.utils.ExitAppEvent;
import com.cyraren.view.TitleBarAnimView;
import com.umeng.analytics.MobclickAgent;

/**
 * 程序主Activity ，提供滑动菜单
 * 
 * 
 */
public class HomeActivity extends SlidingFragmentActivity implements AMapLocationListener,Runnable{

	/**
	 * Kept as fields so results from other screens can be forwarded, for example
	 * rightMenuFragment.setUserName().
	 */
	private LeftMenuFragment leftMenuFragment;
	private RightMenuFragment rightMenuFragment;

	/**
	 * Content container; getCurrentFragment() is read by touch dispatch, onActivityResult and the
	 * menu-closed listener.
	 */
	UIMainFragmentView mainFragmentView;
	public SlidingMenu menu;
	/**
	 * Pending column: starts as the default home column (id "201", attribute "200016"), is
	 * replaced by onItemChange, and is applied only when the menu closes.
	 */
	public ColumnEntity columnEntity;
	public String columnTitle = "";
	/**
	 * Parsed with Integer.parseInt in onClosed, so it must hold a numeric string; "0" falls to the
	 * default case.
	 */
	public String currentAttribute = "0"; // 当前栏目类型
	/**
	 * attribute and columnId describe the column last applied. The attribute starts equal to the
	 * default column's, but columnId "" differs from "201", so the first close always calls
	 * changeFragment.
	 */
	public String attribute = "200016"; // 总类型

	public String columnId = ""; // 子栏目Id

	private UpdateApkVerUtil updateApkVerUtil;
	// 高德定位
	private AMapLocation aMapLocation;
	/**
	 * Set to null by stopLocation, which makes later stop calls do nothing.
	 */
	private LocationManagerProxy aMapLocManager = null;

	private Handler handler = new Handler();
	private TitleBarAnimView titleBarAnimView;
	// 上次触摸坐标
	private float lastX = 0;
	/**
	 * lastX/lastY come from the last ACTION_DOWN or ACTION_UP; mIsTitleHide records whether the
	 * title bar is currently scrolled away.
	 */
	private float lastY = 0;
	private boolean mIsTitleHide = false;
	private boolean isAnim = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.application.setHasOpenApp(true);
		this.columnEntity = new ColumnEntity();
		// This default column is also the baseline that onClosed compares against.
		this.columnEntity.setId("201");
		this.columnEntity.setName("首页");
		this.columnEntity.setAttribute("200016");
		initSldingMenu();
		// 高德定位
		aMapLocManager = LocationManagerProxy.getInstance(App.getInstance());
		// Registers this activity as the listener; the fix arrives in
		// onLocationChanged(AMapLocation).
		aMapLocManager.requestLocationUpdates("lbs", 1000, 10, this);
		// Posts this Runnable: after 12000 ms, run() stops location updates if aMapLocation is
		// still null.
		handler.postDelayed(this, 12000);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	public void initSldingMenu() {
		// The layout must be set before findViewById can find mainFragmentView.
		setContentView(R.layout.home_activity);

		// 设置滑动菜单
		menu = getSlidingMenu();
		// LEFT_RIGHT enables the secondary (right) menu set further down.
		menu.setMode(SlidingMenu.LEFT_RIGHT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(R.drawable.shadow);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setSecondaryShadowDrawable(R.drawable.shadowright);
		menu.setFadeDegree(0.35f);

		mainFragmentView = (UIMainFragmentView) findViewById(R.id.mainFragmentView);

		leftMenuFragment = new LeftMenuFragment();
		// The behind view must be inflated before the transaction can place the fragment into
		// left_menu_frame.
		setBehindContentView(R.layout.left_menu);
		getSupportFragmentManager().beginTransaction().replace(R.id.left_menu_frame, leftMenuFragment).commit();

		rightMenuFragment = new RightMenuFragment();
		menu.setSecondaryMenu(R.layout.right_menu);
		getSupportFragmentManager().beginTransaction().replace(R.id.right_menu_frame, rightMenuFragment).commit();

		// Selections from the left menu only update columnEntity and the title; see
		// OnMenuClosedListener.
		leftMenuFragment.setItemChangeListener(new OnItemChangeListener());
		setMenuCloseListener();

		// 版本自动升级检测
		updateApkVerUtil = new UpdateApkVerUtil();
		updateApkVerUtil.autoUpdateVerCheck(this);

		// 标题栏动画效果
		titleBarAnimView = new TitleBarAnimView();

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While containsPoint reports the touch point inside the home news fragment, menu dragging is
		// turned off so that area keeps the gesture. Elsewhere full-screen dragging is restored.
		if (mainFragmentView.getCurrentFragment() instanceof HomeNewsFragment) {
			HomeNewsFragment homeFragment = (HomeNewsFragment) mainFragmentView.getCurrentFragment();
			if (homeFragment.containsPoint((int) ev.getX(), (int) ev.getY())) {
				menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
			} else {
				menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
			}
		}
		// Every event is passed on here, once. Its result is returned only when the title bar
		// animates; flag stays false otherwise.
		boolean handled = super.dispatchTouchEvent(ev);
		boolean flag = false;
		if (!menu.isMenuShowing()) {
			// Example: down at y=500, up at y=300 with a small x change gives absY=200, which is
			// more than absX and 8, and isDown=false. If the bar is visible, scrollDown runs and
			// mIsTitleHide becomes true. A later downward swipe then calls scrollUp.
			final int action = ev.getAction();
			final float y = ev.getY();
			final float x = ev.getX();

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// 保存坐标点
				this.lastY = y;
				this.lastX = x;
				break;
			case MotionEvent.ACTION_UP:
				// 释放坐标点
				float absY = Math.abs(y - lastY);
				float absX = Math.abs(x - lastX);

				boolean isDown = y > lastY ? true : false;

				this.lastY = y;
				this.lastX = x;

				// Threshold in pixels; the vertical move must be strictly greater than 8 and
				// larger than the horizontal move.
				int minMove = 8;
				if (absY > absX && absY > minMove && !this.mIsTitleHide && !isDown) {
					titleBarAnimView.scrollDown();

					isAnim = true;
				} else if (absY > absX && absY > minMove && this.mIsTitleHide && isDown) {
					titleBarAnimView.scrollUp();

					isAnim = true;
				} else {
					// Leaving here skips the toggle, so flag stays false.
					break;
				}

				// 标记动画开始执行,动画结束后reset
				if (isAnim) {
					this.mIsTitleHide = this.mIsTitleHide ? false : true;
					this.isAnim = false;
				}
				flag = handled;

				break;
			default:
				break;
			}
		}

		return flag;
	}

	/**
	 * The context must be an Activity, because the transition is set through a cast.
	 */
	public static void launcher(Context context) {
		Intent intent = new Intent(context, HomeActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	// 设置滑动菜单各个状态事件监听
	public void setMenuCloseListener() {
		// The close listener does nothing; all column switching runs in the closed listener once
		// the animation ends.
		menu.setOnCloseListener(new OnMenuCloseLisener());
		menu.setOnClosedListener(new OnMenuClosedListener());
	}

	// 设置滚动到顶部或者底部标题栏动画效果
	public void setTitleView(View ScrollView, TitleBarAnimView.TitleBarAnimListener titleBarAnimListener) {
		titleBarAnimView.setTitleView(ScrollView, titleBarAnimListener);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The province result is recognised by resultCode, and only while NewsLocalFragment is on
		// screen.
		if (mainFragmentView.getCurrentFragment() instanceof NewsLocalFragment && resultCode == NewsLocalFragment.REQUESTCODE) {

			String province = data.getStringExtra("province");
			NewsLocalFragment newsLocalFragment = (NewsLocalFragment) mainFragmentView.getCurrentFragment();
			newsLocalFragment.resetProvince(province);
		}

		// After login, the user name is refreshed whenever extras come back. For request 2, it is
		// refreshed only when the "update" flag is true.
		if (requestCode == LoginActivity.LOGIN_REQUESTCODE) {
			if (data != null && data.getExtras() != null) {
				rightMenuFragment.setUserName();
			}
		} else if (requestCode == 2) {
			if (data != null) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					boolean update = bundle.getBoolean("update");
					if (update) {
						rightMenuFragment.setUserName();
					}
				}
			}
		}

		// Called last so the superclass still dispatches the result after the menus have been
		// updated.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// When ExitAppEvent.exit() returns false, the key is consumed and the app stays open.
			// Otherwise the application is terminated and the activity finishes.
			if (!ExitAppEvent.exit())
				return true;
			App.application.onTerminate();
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Opens the menu and still passes the key to super.
			menu.showMenu();
		}

		return super.onKeyDown(keyCode, event);
	}

	public String getColumnTitle() {
		return columnTitle;
	}

	public class OnItemChangeListener implements LeftMenuFragment.ItemChangeListener {

		@Override
		public void onItemChange(ColumnEntity columnEntity) {
			// A blank name keeps the previous title, but the column itself is still replaced.
			if (!TextUtils.isEmpty(columnEntity.getName())) {
				columnTitle = columnEntity.getName();
			}
			
			HomeActivity.this.columnEntity = columnEntity;
		}
	}

	public class OnMenuClosedListener implements SlidingMenu.OnClosedListener {

		@Override
		public void onClosed() {

			// Switches only if the attribute or the id differs from the column last applied, so
			// reopening and closing the menu without a new pick keeps the fragment.
			if (!HomeActivity.this.attribute.equals(HomeActivity.this.columnEntity.getAttribute()) || !HomeActivity.this.columnId.equals(HomeActivity.this.columnEntity.getId())) {

				mainFragmentView.changeFragment(columnEntity);
				HomeActivity.this.currentAttribute = columnEntity.getAttribute();

				attribute = columnEntity.getAttribute();

				columnId = columnEntity.getId();
			}

			// 设置menu状态
			switch (Integer.parseInt(currentAttribute)) {
			// 图片
			case 200004:
				PagePictureFragment pagePictureFragment = (PagePictureFragment) mainFragmentView.getCurrentFragment();
				pagePictureFragment.resetMenuSldingMode();
				break;

			case 200006:
				BasePageFragment basePageFragment = (BasePageFragment) mainFragmentView.getCurrentFragment();
				basePageFragment.resetMenuSldingMode();
				break;

			default:
				menu.setMode(SlidingMenu.LEFT_RIGHT);
				menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
				break;
			}
		}
	}

	public class OnMenuCloseLisener implements SlidingMenu.OnCloseListener {

		@Override
		public void onClose() {

		}
	}

	// 高德定位
		@Override
		public void onLocationChanged(Location location) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onLocationChanged(AMapLocation location) {

			if (location != null) {
				// A non-null aMapLocation tells run() that a fix arrived, so the timeout does not
				// stop anything.
				aMapLocation = location;

				try {
					// 存储
					SharedPreferences shared = App.getInstance().getLocalInfoSharePreferences();
					SharedPreferences.Editor editor = shared.edit();
					editor.putString("province", location.getProvince());
					// A fix without extras stores no address.
					String address = location.getExtras() != null ? location.getExtras().getString("desc") : null;
					editor.putString("address", address);

					// Latitude and longitude are saved as strings, built by concatenating a
					// double.
					editor.putString("lat", "" + location.getLatitude());

					editor.putString("lng", "" + location.getLongitude());

					editor.commit();

					// One stored fix is enough, so updates stop here. If saving throws first, the
					// exception is swallowed and updates continue until run().
					stopLocation();
				} catch (Exception e) {

				}
			}
		}
		
		private void stopLocation() {
			if (aMapLocManager != null) {
				aMapLocManager.removeUpdates(this);
				// Listener is removed before the proxy is destroyed; the field is nulled
				// afterwards in all cases.
				aMapLocManager.destory();
			}
			aMapLocManager = null;
		}

		@Override
		public void run() {
			// Fires 12 s after onCreate and stops updates only when no fix was received.
			if (aMapLocation == null) {
				stopLocation();
			}
		}

	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume reports are paired so the analytics library can measure time on this
		// screen.
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
