/*
 * Full-screen three-page guide in a ViewPager. The start button on the last page either just
 * finishes when opened from settings (isSetting true) or launches HomeActivity and finishes. The
 * back key leaves only in the settings case and is consumed otherwise, so a first-time user must
 * use the start button.
 */
package com.cyraren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class NewHandLeadActivity extends BaseActivity {

	private View btnStart;

	private ImageView ivMoviePoint;
	private LinearLayout llPointViewLayout;

	private int beforeLeft = 0; // 前一个点的水平位置
	private boolean isSetting;

	// 页面集合
	private List<View> viewList = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.guid_activity);

		Bundle bundle = getIntent().getExtras();
		// getExtras() must not be null; launcher always adds "isSetting", so starting this screen
		// another way needs that extra.
		isSetting = bundle.getBoolean("isSetting");

		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
		// With three pages, a limit of 3 keeps every page attached, so destroyItem is seldom
		// needed.
		viewPager.setOffscreenPageLimit(3);

		// init page
		View page1 = getLayoutInflater().inflate(R.layout.page_one_layout,
				null);
		View page2 = getLayoutInflater().inflate(R.layout.page_two_layout,
				null);
		View page3 = getLayoutInflater().inflate(R.layout.page_three_layout,
				null);

		// init start btn
		btnStart = page3.findViewById(R.id.btn_page_start);
		btnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (isSetting) {
					NewHandLeadActivity.this.finish();
				} else {
					HomeActivity.launcher(NewHandLeadActivity.this);
					finish();
				}
			}
		});

		// add page
		viewList.add(page1);
		viewList.add(page2);
		viewList.add(page3);

		ViewPagerAdapter adapter = new ViewPagerAdapter();
		viewPager.setAdapter(adapter);
	}

	public static void launcher(Context context, boolean isSetting) {
		Intent intent = new Intent(context, NewHandLeadActivity.class);
		intent.putExtra("isSetting", isSetting);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isSetting) {
				finishactivity(this);
			}
			// Back is consumed in both cases; it finishes the activity only when it was opened
			// from settings.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	// viewPager Adapter
	class ViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return viewList.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that instantiateItem added for this position.
			container.removeView(viewList.get(position));
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(viewList.get(position));
			// The page view is its own key, which is why isViewFromObject compares by identity.
			return viewList.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

	}

}
