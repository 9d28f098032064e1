/*
 * Base for screens that share a title bar with back and right buttons, and optionally a
 * pull-to-refresh XListView. A subclass calls setContentView and then one of the show or hide
 * title methods, which look up the title views by id. The title setters use those looked-up
 * fields, so they need that call first. The title back button and the hardware back key both go
 * through overridable hooks, onClickLeft and onKeyBack; when a hook returns false, the screen
 * finishes with the slide-out animation. List screens call initXListView and override loadData,
 * reading isRefresh to tell a pull-down refresh from a load-more.
 */
package com.cyraren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.listviewrefresh.XListView;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * 项目中所有activity的父类
 * 
 */
public abstract class BaseActivity extends FragmentActivity {

	// title布局
	protected RelativeLayout rlTitleLayout;
	// 左侧按钮
	protected ImageButton btnBack;
	// 右侧按钮
	protected ImageButton btnRight;
	// 标题标签
	private TextView tvTitle;

	/**
	 * Mode values for initTitle's switch, choosing which of the two title buttons stay visible.
	 */
	protected final int SHOW_LEFT = 0x01;
	protected final int SHOW_RIGHT = 0x02;
	protected final int SHOW_ALL = 0x03;
	protected final int SHOW_NULL = 0x04;

	// 是否刷新操作
	protected boolean isRefresh = false;

	// 数据列表
	protected XListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 仅显示左按钮
	 * 
	 * @param title
	 *            标题
	 * @param leftBackground
	 *            左按钮样式
	 */
	public void showLeftButton(String title, int leftBackground) {
		// A background id of 0 clears the right button's background. SHOW_LEFT then hides that
		// button anyway.
		initTitle(title, leftBackground, 0, SHOW_LEFT);
	}

	/**
	 * 仅显示右侧按钮
	 * 
	 * @param title
	 *            标题
	 * @param rightBackground
	 *            右侧按钮样式
	 */
	public void showRightButton(String title, int rightBackground) {
		initTitle(title, 0, rightBackground, SHOW_RIGHT);
	}

	/**
	 * 无按钮
	 * 
	 * @param title
	 */
	public void hidenAllButton(String title) {
		initTitle(title, 0, 0, SHOW_NULL);
	}

	/**
	 * 显示左右
	 * 
	 * @param title
	 * @param leftBackground
	 * @param rightBackground
	 */
	public void showAllButton(String title, int leftBackground,
			int rightBackground) {
		initTitle(title, leftBackground, rightBackground, SHOW_ALL);
	}

	/**
	 * Needs one of the show or hide title methods to have run, since rlTitleLayout is only
	 * assigned in initTitle.
	 */
	public void setTitleBackgroundColor(int color) {
		rlTitleLayout.setBackgroundColor(color);
	}

	public void setTitleBackgroundRes(int resid) {
		rlTitleLayout.setBackgroundResource(resid);
	}

	public void setTitleTextColor(int color) {
		tvTitle.setTextColor(color);
	}

	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	/**
	 * 设置标题栏
	 * 
	 * @param title
	 *            标题
	 * @param leftBackground
	 *            左按钮样式
	 * @param rightBackground
	 *            右按钮样式
	 * @param mode
	 *            1、显示左侧按钮 2、显示右侧按钮 3、显示所有按钮 4、不显示左右按钮
	 */
	private void initTitle(String title, int leftBackground,
			int rightBackground, int mode) {
		// 标题文本
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		// The views are looked up on each call, so calling a title method again rebinds the fields
		// and replaces both click listeners.
		tvTitle.setText(title);
		// 标题布局
		rlTitleLayout = (RelativeLayout) findViewById(R.id.rlTitleLayout);
		// 左按钮
		btnBack = (ImageButton) findViewById(R.id.btnBack);
		btnBack.setBackgroundResource(leftBackground);
		// 右按钮
		btnRight = (ImageButton) findViewById(R.id.btnRight);
		btnRight.setBackgroundResource(rightBackground);

		switch (mode) {
		case SHOW_LEFT:
			btnBack.setVisibility(View.VISIBLE);
			btnRight.setVisibility(View.GONE);
			break;
		case SHOW_RIGHT:
			btnRight.setVisibility(View.VISIBLE);
			btnBack.setVisibility(View.GONE);
			break;
		case SHOW_ALL:
			btnRight.setVisibility(View.VISIBLE);
			btnBack.setVisibility(View.VISIBLE);
			break;
		case SHOW_NULL:
			btnRight.setVisibility(View.GONE);
			btnBack.setVisibility(View.GONE);
			break;
		}

		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The hook returns true when the subclass handled the tap itself. The default
				// false closes the screen.
				boolean result = onClickLeft();
				if (!result) {
					finishactivity(BaseActivity.this);
				}
			}
		});
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickRight();
			}
		});
	}

	// 初始化XListView序列
	public void initXListView() {
		// Requires the current layout to contain a view with id listView. Later list methods use
		// this field.
		listView = (XListView) findViewById(R.id.listView);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// The flag is set before loadData, so an override can tell a pull-down refresh
				// (true) from a load-more (false).
				isRefresh = true;
				loadData();
			}

			@Override
			public void onLoadMore() {
				isRefresh = false;
				loadData();
			}
		});
	}

	/**
	 * 开始刷新
	 */
	public void startRefresh() {
		listView.startPullRefresh();
	}

	/**
	 * 停止刷新
	 */
	public void stopRefresh() {
		// Both refresh and load-more are stopped, because the caller does not track which of them
		// started the load.
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * 显示上拉加载
	 */
	public void showLoadMore(boolean isLoad) {
		if (isLoad) {
			listView.showLoadMore();
		} else {
			listView.hideLoadMore();
		}
	}

	/**
	 * 设置适配器
	 */
	public void setAdater(BaseAdapter adapter) {
		listView.setAdapter(adapter);
	}

	/**
	 * 加载数据判断
	 * 
	 * @param adapter
	 */
	public boolean hasData(BaseAdapter adapter) {

		// True only for a non-null adapter with 0 or 1 items. For example, 1 item gives true, 2
		// items give false, and a null adapter gives false.
		if (null != adapter && adapter.getCount() <= 1) {
			return true;
		}
		return false;
	}

	/**
	 * 左侧按钮点击事件
	 */
	public boolean onClickLeft() {
		return false;
	};

	/**
	 * 右侧按钮点击事件
	 */
	public void onClickRight() {
	};

	/**
	 * 加载数据
	 */
	public void loadData() {
	};

	/**
	 * 打开界面
	 * 
	 * @param context
	 *            当前活动
	 * @param class1
	 *            目标界面
	 * @param b
	 *            传参
	 */
	public static void launcher(Context context, Class<?> class1, Bundle b) {
		Intent intent = new Intent(context, class1);
		// A null bundle starts the screen with no extras.
		if (b != null) {
			intent.putExtras(b);
		}
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	/**
	 * 关闭Activity
	 * 
	 * @param activity
	 */
	public static void finishactivity(final Context activity) {
		((Activity) activity).finish();
		((Activity) activity).overridePendingTransition(0,
				R.anim.push_right_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		// The back key is always reported as consumed, whether the subclass hook handled it or the
		// screen was finished here. Other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			boolean rs = onKeyBack(keyCode, event);
			if (!rs) {
				finishactivity(this);
			}
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	};

	/**
	 * Override and return true to keep the screen open on back.
	 */
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
