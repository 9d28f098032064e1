/*
 * Shows one news column as a refreshable list with an auto-scrolling ad slider as its list header,
 * and remembers which items the user has opened. onActivityCreated reads the column id from the
 * arguments and builds the ad header and its loader. It then hands the news loader, the ad loader
 * and the adapter to the base list through initList and starts a refresh. Loaded ads fill the
 * slider through the task listener. A click marks the item read in memory, in the adapter and in
 * the database, then opens a screen chosen by the item's type codes.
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
import com.cyraren.action.NewsAction;
import com.cyraren.activity.HomeActivity;
import com.cyraren.activity.NewsDetailActivity;
import com.cyraren.activity.R;
import com.cyraren.activity.SubjectPhotoBrowserActivity;
import com.cyraren.activity.XianChangDetailActivity;
import com.cyraren.activity.ZhuanTiActivity;
import com.cyraren.adapter.NewsAdapter;
import com.cyraren.db.impl.ReadRememberDao;
import com.cyraren.entity.AdvEntity;
import com.cyraren.entity.NewsEntity;
import com.cyraren.entity.ReadRememberEntity;
import com.cyraren.utils.Utils;
import com.cyraren.view.MySliderView;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NewsFragment extends BaseListFragment {

	private TextView tvTitle;
	private ImageButton leftBtn;
	private NewsAdapter adapter;
	private NewsAction newsAction;
	private ImageButton rightBtn;
	private int next = 0;
	private AdvAction advAction;
	private HomeActivity home;
	private MySliderView mySliderView;
	private int advSize;
	ReadRememberDao readDao;
	/**
	 * Ids of items already read, newest first. They are loaded from the database in
	 * onActivityCreated and checked on every click, so a repeat click does not save a second
	 * record.
	 */
	private ArrayList<String> readEntitys = new ArrayList<String>();

	private ImageView ivAdvClose;
	private String columnId;

	@Override
	public int setContentView() {
		return R.layout.hot_fragment_layout;
	}

	@Override
	protected void initView() {
		super.initView();
		super.initNotDataView();

	}
	@Override
	public void onResume() {
		super.onResume();
		// Auto-scroll restarts only once the slider holds ad views, which happens after the ad
		// request has filled it.
		if (mySliderView!=null&&mySliderView.getChildCount()>0) {
			mySliderView.startAutoScroll(getActivity());
		}
		
	}
	@Override
	public void onPause() {
		super.onPause();
		mySliderView.stopAutoScroll();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// home must be set before initTitle, which reads the column title and the menus from it.
		home = (HomeActivity) getActivity();
		initTitle();
		// The column id feeds both the ad request and the news request, so it is read before
		// either is built.
		columnId = getArguments().getString("news_key_id");
		final View advView = home.getLayoutInflater().inflate(
				R.layout.advert_layout, null);
		ivAdvClose = (ImageView) advView.findViewById(R.id.iv_adv_close);
		ivAdvClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closing hides the whole header view, slider included.
				advView.setVisibility(View.GONE);
			}
		});
		mySliderView = (MySliderView) advView.findViewById(R.id.mySliderView);
		mySliderView.setiTouchSliderViewCallBack(new MySliderView.ITouchSliderViewCallBack() {

			@Override
			public void touchCallBack(int index) {

			}
		});
		listView.addXHeadView(advView, false);

		advAction = new AdvAction(getActivity(), "2002", columnId);
		advAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				Object object = advAction.getData();
				// Null data hides the whole header. A non-empty list fills and shows the slider,
				// reveals the header and starts scrolling. An empty list changes nothing.
				if (object != null) {
					ArrayList<AdvEntity> advs = (ArrayList<AdvEntity>) object;
					if (advs != null && advs.size() > 0) {
						mySliderView.setVisibility(View.VISIBLE);
						mySliderView.fillAdapter(advs, getActivity());
						listView.showHeadView();
						mySliderView.startAutoScroll(getActivity());
					}
				} else {
					advView.setVisibility(View.GONE);
				}

			}
		});

		adapter = new NewsAdapter(getActivity());
		newsAction = new NewsAction(getActivity(),columnId);
		// From here the base class drives loading with both loaders and the adapter, and the first
		// refresh is started right after.
		super.initList(newsAction, advAction, adapter);
		startRefresh();
		readDao = new ReadRememberDao(getActivity());
		// Clearing first keeps a repeated call from stacking duplicate ids.
		readEntitys.clear();
		readEntitys.addAll(readDao.findAllNews());
	}

	@Override
	public void startRefresh() {
		super.startRefresh();
	}

	private void initTitle() {
		tvTitle = (TextView) getView().findViewById(R.id.tvTitle);
		tvTitle.setText(home.getColumnTitle());
		// An empty column title falls back to a fixed label.
		if(TextUtils.isEmpty(home.getColumnTitle())){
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
				// Both buttons put the sliding menu in two-sided mode before opening their own
				// side.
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		try {
			// The list position counts one row ahead of the adapter's items, so one is subtracted
			// before the lookup.
			NewsEntity item = (NewsEntity) adapter.getItem(position - 1);
			// A first open writes a read record with the fixed NEWS column tag and the current
			// local time as yyyy-MM-dd HH:mm:ss. It also marks the adapter row read and puts the
			// id at the front of the in-memory list before saving.
			if (!readEntitys.contains(item.getId())) {
				ReadRememberEntity readEntity = new ReadRememberEntity();
				readEntity.setColumnId("NEWS");
				readEntity.setNewsId(item.getId());
				Date date = new Date();
				Format formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				readEntity.setDateTime(formatter.format(date));
				adapter.updateRead(item.getId());
				readEntitys.add(0, item.getId());
				readDao.save(readEntity);
			}
			// Routing uses the type and attribute codes. A combination not matched here opens
			// nothing, though the item was still marked read above.
			String newType = item.getNewsType();
			if (newType.equals("1001")) {
				if (item.getAttributeOfNew().equals(
						"300002")
						|| item.getAttributeOfNew().equals(
								"300001")
						|| item.getAttributeOfNew().equals(
								"300003")) {
					NewsDetailActivity.newsLauncher(getActivity(), Utils.copyToCollection(item),
							item.getId());
				} else if (item.getAttributeOfNew().equals(
						"300006")) {
					//300006专题
					SubjectPhotoBrowserActivity.launcher(view.getContext(), Utils.copyToCollection(item), String.valueOf(item.getId()),0,item.getSubTitle());
				}
			} else if (newType.equals("1004")) {
				// This branch passes the item's relid and this fragment's column id, not the item
				// id.
				XianChangDetailActivity.xcDetailLauncher(getActivity(),
						item.getRelid(), columnId);
			} else if (newType.equals("1002")) {
				ZhuanTiActivity.launcher(getActivity(), item.getRelid());
			}else if(newType.equals("1005")){
				//广告
				Utils.AdvSkipt(item.getLinkUrl(), item.getShortTitle(), getActivity());
			}else if(newType.equals("1003")){
				//图集
				SubjectPhotoBrowserActivity.launcher(view.getContext(), Utils.copyToCollection(item), String.valueOf(item.getId()),0,item.getSubTitle());
			}
		} catch (Exception e) {

		}
	}
}
