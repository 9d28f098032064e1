/*
 * Shows regional news for one stored province, with the same ad slider header and read tracking as
 * the column news list. The province name comes from the "local" shared preferences and drives
 * both the title text and the news request. Touching the title area opens a location picker for a
 * result, and resetProvince switches the list to another province. onActivityCreated builds the
 * header, ad loader, news loader and adapter, hands them to the base list, then starts both the
 * news refresh and the ad load.
 */
package com.cyraren.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.slidingmenu.SlidingMenu;
import com.cyraren.action.AdvAction;
import com.cyraren.action.BaseAction;
import com.cyraren.action.LocalNewsAction;
import com.cyraren.activity.HomeActivity;
import com.cyraren.activity.NewsDetailActivity;
import com.cyraren.activity.R;
import com.cyraren.activity.SelectlocationActivity;
import com.cyraren.activity.SubjectPhotoBrowserActivity;
import com.cyraren.activity.XianChangDetailActivity;
import com.cyraren.activity.ZhuanTiActivity;
import com.cyraren.adapter.NewsAdapter;
import com.cyraren.db.impl.ReadRememberDao;
import com.cyraren.entity.AdvEntity;
import com.cyraren.entity.NewsEntity;
import com.cyraren.entity.ReadRememberEntity;
import com.cyraren.utils.App;
import com.cyraren.utils.Utils;
import com.cyraren.view.MySliderView;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NewsLocalFragment extends BaseListFragment {

	private TextView tvTitle;

	private NewsAdapter adapter;
	private ImageButton rightBtn;
	private int next = 0;
	private AdvAction advAction;
	private HomeActivity home;
	private ImageButton leftBtn;
	private MySliderView mySliderView;
	private boolean isNextProvince = false;
	private LocalNewsAction newsAction;
	private String columnId;
	ReadRememberDao readDao;
	private View rlLocationTitleWrapper;
	private ImageButton ibtnTitleLocation;
	private ArrayList<String> readEntitys = new ArrayList<String>();

	private ImageView ivAdvClose;
	/**
	 * Request code under which the location picker is started; code that matches the picker's
	 * result must use this same value.
	 */
	public static int REQUESTCODE = 110;

	@Override
	public int setContentView() {
		return R.layout.local_fragment;
	}

	@Override
	protected void initView() {
		super.initView();
		super.initNotDataView();
	}

	private void initTitle() {
		tvTitle = (TextView) getView().findViewById(R.id.tvTitle);
		tvTitle.setText(home.getColumnTitle());
		// This fallback is then replaced in onActivityCreated by the stored province, which uses
		// the same default.
		if (TextUtils.isEmpty(home.getColumnTitle())) {
			tvTitle.setText("浙江省");
		}

		ibtnTitleLocation = (ImageButton) getView().findViewById(
				R.id.ibtntitle_location);
		rlLocationTitleWrapper = getView().findViewById(
				R.id.rllocal_title_wrapper);

		leftBtn = (ImageButton) getView().findViewById(R.id.btnBack);
		leftBtn.setBackgroundResource(R.xml.more_column_click);
		rightBtn = (ImageButton) getView().findViewById(R.id.btnRight);
		rightBtn.setBackgroundResource(R.xml.menu_user_click);
		rightBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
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

		// Gives the title area its own press feedback: a down event tints the title and icon, and
		// an up event opens the picker and restores the normal look. Returning true for the down
		// event is what delivers the later up event to this listener.
		rlLocationTitleWrapper.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					System.out.println("action:down");
					tvTitle.setTextColor(getActivity().getResources().getColor(
							R.color.local_title_press));
					ibtnTitleLocation
							.setBackgroundResource(R.drawable.location_icon_press);
					break;
				case MotionEvent.ACTION_UP:
					System.out.println("action:up");
					Intent intent = new Intent(getActivity(),
							SelectlocationActivity.class);
					// Started through the fragment, so the result is tied to this fragment and
					// REQUESTCODE.
					startActivityForResult(intent, REQUESTCODE);
					// Replaces the default activity transition with a slide-in pair of animations.
					getActivity().overridePendingTransition(
							R.anim.push_left_in, R.anim.push_out);
					tvTitle.setTextColor(getActivity().getResources().getColor(
							R.color.title_color));
					ibtnTitleLocation
							.setBackgroundResource(R.drawable.location_icon_normal);

					break;
				default:
					break;
				}
				return true;
			}
		});
	}
	@Override
	public void onResume() {
		super.onResume();
		// Auto-scroll restarts on return only if ads were already loaded into the slider.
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
		// The arguments must hold the column id under this key. It is used for the ad request and
		// for live-detail clicks, while the news request is keyed by province.
		columnId = getArguments().getString("local_key_id");
		// home is needed by initTitle, so it is assigned first.
		home = (HomeActivity) getActivity();
		initTitle();
		// When no province has been stored, "浙江省" is used, and the
		// same key and default feed both the title and the news request.
		SharedPreferences sp = App.getInstance().getSharedPreferences("local",
				Context.MODE_PRIVATE);
		tvTitle.setText(sp.getString("province", "浙江省"));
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
						mySliderView.startAutoScroll(App.getInstance().getApplicationContext());
					}

				} else {
					advView.setVisibility(View.GONE);
				}

			}
		});
		adapter = new NewsAdapter(getActivity());
		newsAction = new LocalNewsAction(getActivity());
		// The loader gets the province before initList and before the first refresh, so the first
		// load is for the stored province, or for the default when none is stored.
		newsAction.initInfo(sp.getString("province", "浙江省"));
		super.initList(newsAction, advAction, adapter);
		startRefresh();
		// Here the ad load is requested explicitly right after the news refresh.
		advAction.loadList(true);
		readDao = new ReadRememberDao(getActivity());
		// Clearing first keeps a repeated call from stacking duplicate ids.
		readEntitys.clear();
		readEntitys.addAll(readDao.findAllNews());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// The list position counts one row ahead of the adapter's items, so one is subtracted
			// before the lookup.
			NewsEntity item = (NewsEntity) adapter.getItem(position - 1);
			// A first open writes a read record with the NEWS tag and a yyyy-MM-dd HH:mm:ss
			// timestamp, marks the adapter row, and puts the id first in memory before saving.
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
			// nothing, though the item was still marked read.
			String newType = item.getNewsType();
			if (newType.equals("1001")) {
				if (item.getAttributeOfNew().equals(
						"300002")
						|| item.getAttributeOfNew().equals(
								"300001")
						|| item.getAttributeOfNew().equals(
								"300003")) {
					NewsDetailActivity.newsLauncher(getActivity(), Utils
							.copyToCollection(item), item.getId());
				} else if (item.getAttributeOfNew().equals(
						"300006")) {
					// 300006专题
					SubjectPhotoBrowserActivity.launcher(view.getContext(), Utils.copyToCollection(item), String.valueOf(item.getId()),0,item.getSubTitle());
				}
			} else if (newType.equals("1004")) {
				// This branch passes the relid and this fragment's column id.
				XianChangDetailActivity.xcDetailLauncher(getActivity(),
						item.getRelid(), columnId);
			} else if (newType.equals("1002")) {
				ZhuanTiActivity.launcher(getActivity(), item.getRelid());
			} else if (newType.equals("1005")) {
				// 广告
				Utils.AdvSkipt(item.getLinkUrl(), item.getShortTitle(),
						getActivity());
			} else if (newType.equals("1003")) {
				// 图集
				SubjectPhotoBrowserActivity.launcher(view.getContext(), Utils.copyToCollection(item), String.valueOf(item.getId()),0,item.getSubTitle());
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Switches the list to another province. The title and loader are updated, loadList(true)
	 * requests the news again, and the adapter is emptied so rows of the old province do not
	 * remain. The ad header is not reloaded here.
	 */
	public void resetProvince(String province) {
		tvTitle.setText(province);
		newsAction.initInfo(province);
		newsAction.loadList(true);
		adapter.clear();
	}
}
