/*
 * Base for the app's fragments that wires a shared title bar and a no-data placeholder found in
 * the subclass layout. Each of the four show/hide methods funnels into initTitle. initTitle looks
 * up the title text, title layout and both buttons, sets their icons and visibility, and attaches
 * click handlers that call the overridable onClickLeft and onClickRight. The title setters use
 * fields filled by initTitle, so one of those four methods must run first. initNotDataView wires a
 * reload tap to clickLoadData and reLoad, and onResume/onPause report page start and end to the
 * analytics agent.
 */
package com.cyraren.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyraren.activity.BaseActivity;
import com.cyraren.activity.R;
import com.cyraren.utils.App;
import com.cyraren.view.UIAlertView;
import com.cyraren.view.UINotDataView;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment{
	
	/**
	 * 标题
	 */
	private TextView tvTitle;
	/**
	 * 标题布局
	 */
	protected RelativeLayout rlTitleLayout;
	
	/**
	 * 左边按钮
	 */
	protected ImageButton btnBack;
	/**
	 * 右边按钮
	 */
	protected ImageButton btnRight;
	
	/**
	 * 显示左边按钮
	 */
	protected final int SHOW_LEFT = 1;
	
	
	/**
	 * 显示右边按钮
	 */
	protected final int SHOW_RIGHT = 2;
	
	/**
	 * 左右按钮全显示
	 */
	protected final int SHOW_ALL = 3;
	
	/**
	 * 所有按钮隐藏
	 */
	protected final int SHOW_NULL = 4;
	
	 /**
	  * Set by initNotDataView and null until then; it shows the network error alert when a reload
	  * is tried offline.
	  */
	 protected UIAlertView alertView;
	 
	 protected UINotDataView uiNotDataView;
	 
	/**
	 * 显示左边按钮,隐藏右边按钮
	 * @param view
	 * @param title
	 * @param resId
	 */
	public void showLeftButton(View view , String title , int resId){
		// Passes 0 for the right icon, and setBackgroundResource(0) clears that button's
		// background.
		initTitle(view, title, resId, 0, SHOW_LEFT);
	}
	
	/**
	 * 显示右边按钮，隐藏左边按钮
	 * @param view
	 * @param title
	 * @param resId
	 */
	public void showRightButton(View view, String title , int resId){
		initTitle(view, title, 0, resId, SHOW_RIGHT);
	}
	
	/**
	 * 隐藏所有按钮
	 * @param view
	 * @param title
	 */
	public void hidenAllButton(View view , String title){
		initTitle(view, title, 0, 0, SHOW_NULL);
	}
	
	/**
	 * 显示所有按钮
	 * @param view
	 * @param title
	 * @param leftResId
	 * @param rightResId
	 */
	public void showAllButton(View view , String title,int leftResId , int rightResId){
		initTitle(view, title, leftResId, rightResId, SHOW_ALL);
	}
	
	/**
	 * 设置标题背景色
	 * @param color
	 */
	public void setTitleBackgroundColor(int color){
		rlTitleLayout.setBackgroundColor(color);
	}
	
	/**
	 * 设置标题背景（以颜色设置）
	 * @param color
	 */
	public void setTitleBackgroundRes(int color){
		rlTitleLayout.setBackgroundColor(color);
	}
	
	/**
	 * 设置title颜色
	 * @param color
	 */
	public void setTitleTextColor(int color){
		tvTitle.setTextColor(color);
	}
	
	/**
	 * 设置title
	 * @param title
	 */
	public void setTitle(String title){
		tvTitle.setText(title);
	}
	
	
	/**
	 * The view must be the inflated root holding tvTitle, rlTitleLayout, btnBack and btnRight, or
	 * the first call on a missing one throws. Example: showLeftButton(view, "News", icon) sets the
	 * left icon, clears the right one and leaves only btnBack visible.
	 */
	private void initTitle(View view , String title ,int leftResId, int rightResId ,int showState ) {
		tvTitle = (TextView)view.findViewById(R.id.tvTitle);
		 tvTitle.setText(title);
		 rlTitleLayout = (RelativeLayout)view.findViewById(
				 R.id.rlTitleLayout);	
		 btnBack = (ImageButton) view.findViewById(R.id.btnBack);
		 btnBack.setBackgroundResource(leftResId);
		 btnRight = (ImageButton)view.findViewById(R.id.btnRight);
		 btnRight.setBackgroundResource(rightResId);
		 // Any showState other than the four constants leaves both buttons at the visibility the
		 // layout gave them.
		 switch (showState) {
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

		default:
			break;
		}
		 btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returning true from onClickLeft keeps the page open, while the default false
				// finishes the host activity.
				boolean back = onClickLeft();
				if (!back) {
					BaseActivity.finishactivity(getActivity());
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
	
	/**
	 * 左边按钮事件，click事件重写这个执行
	 * @return 返回true时不关闭当前页面
	 */
	public boolean onClickLeft(){
		return false;
	}
	
	/**
	 * 右边按钮事件，click事件重写这个执行
	 */
	public void onClickRight(){
		
	}
	
	protected void initNotDataView(View view){
		uiNotDataView = (UINotDataView)view.findViewById(R.id.uiNotDataView);
		alertView = (UIAlertView)view.findViewById(R.id.alertView);
		// A reload tap first asks clickLoadData, and the network is checked only if it returns
		// false. Online, the placeholder is hidden and reLoad runs. Offline, the network error
		// alert is shown and the placeholder stays visible.
		uiNotDataView.setClickLoadListener(new UINotDataView.IClickLoadListener() {
			
			@Override
			public void load() {
				boolean isDo = clickLoadData();
				if(!isDo){
					if(App.application.isHasNetWork()){
						uiNotDataView.gone();
						reLoad();
					}else{
						alertView.showProgress(R.string.status_sending);
						alertView.show(R.drawable.network_error, R.string.network_error);
						uiNotDataView.show();
					}
				}
			}
		});
	}
	
	/**
	 * 点击无数据页面重新加载时回调，返回true表示已自行处理
	 * @return
	 */
	public boolean clickLoadData() {
		return false;
	}
	
	/**
	 * Empty here; subclasses supply the actual reload.
	 */
	protected void reLoad(){}
	
	/**
	 * All subclasses report under the same fixed page name, and each end here pairs with the start
	 * sent from onResume.
	 */
	@Override
	public void onPause() {
		super.onPause();
		//友盟页面统计：页面结束
		MobclickAgent.onPageEnd("MainScreen");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		//友盟页面统计：页面开始
		MobclickAgent.onPageStart("MainScreen");
	}

}
