/*
 * Lists live-report entries for one column inside the home screen, with a sliding advert header
 * and title-bar buttons that open the home side menus. onActivityCreated reads the column id from
 * the arguments and builds the header and its advert action. It then hands both actions and the
 * adapter to the base list, starts a refresh and loads the ids already read. Tapping an entry
 * opens its detail screen; on the first open of an entry, it also marks the entry read in the
 * adapter and saves a dated record.
 */
package com.cyraren.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.slidingmenu.SlidingMenu;
import com.cyraren.action.AdvAction;
import com.cyraren.action.BaseAction;
import com.cyraren.action.XianChangAction;
import com.cyraren.activity.HomeActivity;
import com.cyraren.activity.R;
import com.cyraren.activity.XianChangDetailActivity;
import com.cyraren.adapter.XianChangAdapter;
import com.cyraren.db.impl.ReadRememberDao;
import com.cyraren.entity.AdvEntity;
import com.cyraren.entity.ReadRememberEntity;
import com.cyraren.entity.XianChangEntity;
import com.cyraren.view.MySliderView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class XianChangListFragment extends BaseListFragment {

	/**
	 * Column id from the "xc_key_id" argument; it is passed to the advert action and on to each
	 * detail screen opened from here.
	 */
	private String columnId;
	private XianChangAction action;
	private XianChangAdapter adapter;
	private AdvAction advAction;

	private TextView tvTitle;
	private ImageButton leftBtn, rightBtn;
	private HomeActivity home;

	private ImageView ivAdvClose;

	private MySliderView mySliderView;

	@Override
	public int setContentView() {
		return R.layout.xianchang_list_layout;
	}

	@Override
	protected void initView() {
		super.initView();
		super.initNotDataView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Auto-scroll restarts here only if adverts were already filled in; otherwise the advert
		// callback starts it after loading.
		if(mySliderView!=null&&mySliderView.getChildCount()>0){
			mySliderView.startAutoScroll(getActivity());
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Stops the advert slide timer while the fragment is paused.
		mySliderView.stopAutoScroll();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		home = (HomeActivity) getActivity();
		columnId = getArguments().getString("xc_key_id");

		initTitle();
		// addHeadView creates advAction, so it must run before initList receives it.
		addHeadView();

		adapter = new XianChangAdapter(getActivity());
		action = new XianChangAction(getActivity());
		super.initList(action, advAction, adapter);
		startRefresh();
		// Read ids are loaded once here; onItemClick keeps this copy in step with the records it
		// saves.
		readDao = new ReadRememberDao(getActivity());
		readEntitys.clear();
		readEntitys.addAll(readDao.findAllXc());
	}
	private void initTitle() {

		tvTitle = (TextView) getView().findViewById(R.id.tvTitle);
		tvTitle.setText(home.getColumnTitle());
		// Falls back to the home title when the column title is empty.
		if (TextUtils.isEmpty(home.getColumnTitle())) {
			tvTitle.setText("首页");
		}
		leftBtn = (ImageButton) getView().findViewById(R.id.btnBack);
		leftBtn.setBackgroundResource(R.xml.more_column_click);
		rightBtn = (ImageButton) getView().findViewById(R.id.btnRight);
		rightBtn.setBackgroundResource(R.xml.menu_user_click);
		rightBtn.setVisibility(View.VISIBLE);

		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both title buttons first set the menu to two-sided mode, so either side menu can
				// then open.
				home.menu.setMode(SlidingMenu.LEFT_RIGHT);
				home.showMenu();
			}
		});

		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				home.menu.setMode(SlidingMenu.LEFT_RIGHT);
				home.showSecondaryMenu();
			}
		});

	}

	@Override
	public void startRefresh() {
		super.startRefresh();

	}

	public void addHeadView() {

		if(getActivity()!=null){
			final View advView = getActivity().getLayoutInflater().inflate(
					R.layout.advert_layout, null);
			
			ivAdvClose = (ImageView) advView.findViewById(R.id.iv_adv_close);
			ivAdvClose.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					advView.setVisibility(View.GONE);
				}
			});
			mySliderView = (MySliderView) advView.findViewById(R.id.mySliderView);
			mySliderView.setiTouchSliderViewCallBack(new MySliderView.ITouchSliderViewCallBack() {
				
				@Override
				public void touchCallBack(int position) {
					
				}
			});
	
			// The header is added up front; listView.showHeadView runs only after a non-empty
			// advert list arrives.
			listView.addXHeadView(advView, false);
	
			advAction = new AdvAction(getActivity(), "1002", columnId);
			advAction.setTaskListener(new BaseAction.TaskListener() {
	
				@Override
				public void onPreExecute() {
	
				}
	
				@SuppressWarnings("unchecked")
				@Override
				public void onPostExecute() {
	
					Object data = advAction.getData();
					if (data != null) {
						final ArrayList<AdvEntity> entities = (ArrayList<AdvEntity>) data;
						// Non-empty adverts fill the slider, show the header and start scrolling;
						// an empty result changes nothing.
						if (entities != null && entities.size() > 0) {
							mySliderView.setVisibility(View.VISIBLE);
							mySliderView.fillAdapter(entities, getActivity());
							listView.showHeadView();
							mySliderView.startAutoScroll(getActivity());
						}
					}
				}
			});
		}
	}

	/**
	 * 已读条目的ID列表
	 */
	private ArrayList<String> readEntitys = new ArrayList<String>();
	ReadRememberDao readDao;

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		// Any exception in the lookup, launch or save is swallowed, so the click simply stops
		// there.
		try {
			// The list position is one ahead of the adapter index, which accounts for the advert
			// header above the rows: tapping position 3 opens adapter item 2.
			XianChangEntity xianChangEntity = (XianChangEntity) adapter
					.getItem(arg2 - 1);
			XianChangDetailActivity.xcDetailLauncher(getActivity(),
					xianChangEntity.getId(), columnId);
			// Only the first open of an id is recorded: the adapter marks it read, the id goes to
			// the front of readEntitys, and a record under column "XC" is saved with the current
			// local time.
			if (!readEntitys.contains(xianChangEntity.getId())) {
				ReadRememberEntity entity = new ReadRememberEntity();
				entity.setColumnId("XC");
				entity.setNewsId(xianChangEntity.getId());
				// 获取系统的日期
				Date date = new Date();
				SimpleDateFormat f = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String dateTime = f.format(date);
				entity.setDateTime(dateTime);
				adapter.updateRead(xianChangEntity.getId());
				readEntitys.add(0, xianChangEntity.getId());
				readDao.save(entity);
			}
		} catch (Exception e) {
		}

	}

}
