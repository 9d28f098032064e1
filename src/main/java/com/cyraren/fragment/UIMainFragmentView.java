/*
 * Hosts the main content area of HomeActivity and swaps the fragment in mainFrameLayout to match a
 * column. initView inflates main_layout, prepares a HomeNewsFragment with "home_key_id" "201",
 * then calls changeFragment with the activity's columnEntity. changeFragment removes the current
 * fragment and picks a new one from the column's numeric attribute. Each new fragment gets the
 * column id under the key that fragment reads, then goes into the frame with replace.
 */
package com.cyraren.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cyraren.activity.HomeActivity;
import com.cyraren.activity.R;
import com.cyraren.entity.ColumnEntity;

public class UIMainFragmentView extends FrameLayout implements View.OnClickListener {
	private HomeActivity homeActivity;
	/**
	 * Holds the arguments of the most recently created fragment and is rebuilt on each switch.
	 */
	Bundle bundle = null;
	private Fragment currentFragment;
	public UIMainFragmentView(Context context) {
		super(context);
		initView();
	}

	public UIMainFragmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.main_layout, null);
		addView(view);
		// The context must be a HomeActivity, because its fragment manager and columnEntity are
		// used.
		homeActivity = (HomeActivity) getContext();
		currentFragment = new HomeNewsFragment();
		bundle = new Bundle();
		bundle.putString("home_key_id", "201");
		currentFragment.setArguments(bundle);
		// The column chosen here decides the first screen, replacing the HomeNewsFragment prepared
		// just above.
		changeFragment(homeActivity.columnEntity);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.mainFrameLayout:
			break;
		}
	}

	public void changeFragment(ColumnEntity entity) {
		if (currentFragment != null) {// 移出当前Fragment
			homeActivity.getSupportFragmentManager()
					.beginTransaction().remove(currentFragment).commit();
		}
		String columnId = entity.getId();
		// A null or non-numeric attribute makes parseInt throw NumberFormatException.
		int attribute = Integer.parseInt(entity.getAttribute());
		// An attribute matching no case leaves currentFragment as the previous instance, which the
		// replace below then adds again.
		switch (attribute) {
		case 200010:// 本地
			currentFragment = new NewsLocalFragment();
			bundle = new Bundle();
			bundle.putString("local_key_id", columnId);
			currentFragment.setArguments(bundle);
			break;
		case 200016:// 首页
			currentFragment = new HomeNewsFragment();
			bundle = new Bundle();
			bundle.putString("home_key_id", columnId);
			currentFragment.setArguments(bundle);
			break;
		case 200007:// 新闻
			currentFragment = new NewsFragment();
			bundle = new Bundle();
			bundle.putString("news_key_id", columnId);
			currentFragment.setArguments(bundle);
			break;
		case 200004:// 图片
			currentFragment = new PagePictureFragment();
			bundle = new Bundle();
			// PagePictureFragment reads its column id back from this key in onActivityCreated.
			bundle.putString("picture_key_id", columnId);
			currentFragment.setArguments(bundle);
			break;
		case 200006://视频
			currentFragment = new PageVideoFragment();
			bundle = new Bundle();
			// PageVideoFragment reads this key in onActivityCreated.
			bundle.putString("video_key_id", columnId);
			currentFragment.setArguments(bundle);
			break;
		case 200008:// 现场列表
			currentFragment = new XianChangListFragment();
			bundle = new Bundle();
			bundle.putString("xc_key_id", columnId);
			currentFragment.setArguments(bundle);
			break;

		}
		if (currentFragment != null) {
			homeActivity.getSupportFragmentManager().beginTransaction()
					.replace(R.id.mainFrameLayout, currentFragment).commit();
		}
	}
	/**
	 * Returns the fragment chosen by the last changeFragment call.
	 */
	public Fragment getCurrentFragment() {
		return currentFragment;
	}

}
