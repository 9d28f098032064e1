/*
 * Shows a column's news list with a swipeable picture pager as its header row, and opens each
 * tapped row by its type. onActivityCreated wires the title bar, the pager header, a
 * HomeFocusAction that fills the pager, and a HomeNewsAction handed with HomeAdapter to the base
 * list. Both loads start only when the app's post URL is set. A tap first records the article as
 * read in memory, on the adapter and through ReadRememberDao, then dispatches.
 */
package com.cyraren.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ab.view.slidingmenu.SlidingMenu;
import com.cyraren.action.BaseAction;
import com.cyraren.action.HomeFocusAction;
import com.cyraren.action.HomeNewsAction;
import com.cyraren.activity.HomeActivity;
import com.cyraren.activity.NewsDetailActivity;
import com.cyraren.activity.R;
import com.cyraren.activity.SubjectPhotoBrowserActivity;
import com.cyraren.activity.XianChangDetailActivity;
import com.cyraren.activity.ZhuanTiActivity;
import com.cyraren.adapter.BigImageAdapter;
import com.cyraren.adapter.HomeAdapter;
import com.cyraren.db.impl.ReadRememberDao;
import com.cyraren.entity.NewsEntity;
import com.cyraren.entity.ReadRememberEntity;
import com.cyraren.help.ViewConstansPointUtil;
import com.cyraren.utils.App;
import com.cyraren.utils.Utils;
import com.cyraren.view.ListViewInViewPage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HomeNewsFragment extends BaseListFragment {
	private final String TAG = "zgws3";
	private BigImageAdapter<NewsEntity> imageAdapter;
	private ListViewInViewPage viewPager;
	private TextView tvCurrNum;
	private TextView tvTitle;
	private HomeAdapter homeAdapter;
	private HomeFocusAction focusAction;
	private HomeNewsAction homeNewsAction;
	private String columnId;
	private boolean hasAdvert = true;  //最上层是否是广告列表
	private HomeActivity homeActivity;
	private ImageButton btnBack;
	private ArrayList<String> readEntitys = new ArrayList<String>();//存放已读的文章的id
	ReadRememberDao readDao;
	@Override
	public int setContentView() {
		return R.layout.home_fragment;
	}

	@Override
	protected void initView() {
		super.initView();
		super.initNotDataView();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	private void initTitle(){
		// The title comes from the host activity; an empty one falls back to the fixed home label.
		tvTitle = (TextView)this.getView().findViewById(R.id.tvTitle);
		tvTitle.setText(homeActivity.getColumnTitle());
		if(TextUtils.isEmpty(homeActivity.getColumnTitle()))
			{
				
				tvTitle.setText("首页");
			}
		btnBack = (ImageButton)this.getView().findViewById(R.id.btnBack);
		btnBack.setBackgroundResource(R.xml.more_column_click);
		btnRight = (ImageButton)getView().findViewById(R.id.btnRight);	
		btnRight.setBackgroundResource(R.xml.menu_user_click);
		btnRight.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Each button sets the menu to LEFT_RIGHT before showing its side, whatever mode
				// it was left in.
				homeActivity.menu.setMode(SlidingMenu.LEFT_RIGHT);
				homeActivity.showMenu();
			}
		});
		
		btnRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
		
			public void onClick(View arg0) {
				homeActivity.menu.setMode(SlidingMenu.LEFT_RIGHT);
				homeActivity.showSecondaryMenu();
			}
		});
		
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast ties this fragment to HomeActivity, which supplies the menus, the column title
		// and the inflater.
		homeActivity = (HomeActivity)getActivity();
		initTitle();
		// This column id is shared by the pager adapter, the focus load and event detail launches.
		columnId = getArguments().getString("home_key_id");

		View viewPagerView = homeActivity.getLayoutInflater().inflate(R.layout.advert_page_layout, null);
		tvCurrNum = (TextView) viewPagerView.findViewById(R.id.tvCurrNum);
		// The counter and caption stay hidden until setShowNum has a picture to describe.
		tvCurrNum.setVisibility(View.INVISIBLE);
		// From here on tvTitle refers to the pager's caption, not the title bar set in initTitle.
		tvTitle = (TextView) viewPagerView.findViewById(R.id.tvTitle);
		tvTitle.setVisibility(View.INVISIBLE);
		viewPager = (ListViewInViewPage) viewPagerView.findViewById(R.id.viewPager);
		imageAdapter = new BigImageAdapter<NewsEntity>(getActivity(), columnId);
		viewPager.setAdapter(imageAdapter);
		// The pager layout becomes a list header; showHeadView and hideHeadView below decide when
		// it is seen.
		listView.addXHeadView(viewPagerView, false);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setShowNum(position);
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		focusAction = new HomeFocusAction(getActivity(), columnId);
		focusAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			
			}

			@Override
			public void onPostExecute() {
				Object object = focusAction.getData();
				if (object != null) {
					ArrayList<NewsEntity> alNews = (ArrayList<NewsEntity>) object;
					// Only a non-empty result replaces the pictures; a null or empty one leaves
					// the pager as it was. After a replace the view returns to page one, so five
					// pictures read 1/5.
					if (alNews != null && alNews.size() > 0) {
						imageAdapter.clear();
						imageAdapter.addList(alNews);
						listView.showHeadView();
						setShowNum(0); //显示第一张图片
						viewPager.setCurrentItem(0);
					}
				}
			}
		});
		homeAdapter = new HomeAdapter(getActivity());
		homeNewsAction = new HomeNewsAction(getActivity());
		homeNewsAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
				alertView.showProgress("加载中");
			}

			@Override
			public void onPostExecute() {
				Object object = homeNewsAction.getData();
				if (object == null) {
					// Only null news data hides the pager header; this listener does nothing with
					// non-null data.
					listView.hideHeadView();
				}
			}
		});
		super.initList(homeNewsAction, null, homeAdapter);
		// 可以进入列表
		if (!TextUtils.isEmpty(App.getInstance().getPostUrl())) {
			// Without a post URL neither the list nor the pager is loaded here.
			startRefresh();
			focusAction.execute(true);
		}
		
		readDao = new ReadRememberDao(getActivity());
		// Read ids are reloaded each time the activity is created; clearing first stops them being
		// added twice.
		readEntitys.clear();
		readEntitys.addAll(readDao.findAllNews());
	}

	@Override
	public void startRefresh(boolean isRefresh) {
		// A refresh re-runs the pager's picture load with the given flag.
		focusAction.execute(isRefresh);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		try {
			// Row positions are one ahead of adapter indexes, so position 1 maps to item 0. Any
			// exception here is caught and ends the click without effect.
			NewsEntity entity = (NewsEntity) homeAdapter.getItem(position -1);
			//插入数据库
			if(!readEntitys.contains(entity.getId())){
				// An id already in readEntitys is neither saved nor marked again, so each article
				// is stored once; new ids go to the front.
				ReadRememberEntity e = new ReadRememberEntity();
				e.setColumnId("NEWS");
				e.setNewsId(entity.getId());
				Date date = new Date();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
				String str = sdf.format(date);
				e.setDateTime(str);
				homeAdapter.updateRead(entity.getId());
				readEntitys.add(0,entity.getId());
				readDao.save(e);
			}
			String newsType = entity.getNewsType();
			// Dispatch uses the news type and, for type 1001, the attribute too; for example 1001
			// with attribute 300006 opens the photo browser at index 0, and unmatched codes open
			// nothing.
			if (newsType.equals("1001")) {
				if (entity.getAttributeOfNew().equals("300002")
						|| entity.getAttributeOfNew().equals("300001")
						|| entity.getAttributeOfNew().equals("300003")) {
					//文章
					NewsDetailActivity.newsLauncher(getActivity(),Utils.copyToCollection(entity), entity.getId());
				} else if (entity.getAttributeOfNew().equals("300006")) {
					//图片集
					SubjectPhotoBrowserActivity.launcher(view.getContext(),Utils.copyToCollection(entity),entity.getId() + "", 0, entity.getSubTitle());				
				}
			} else if (newsType.equals("1003")) {
				//图集
				SubjectPhotoBrowserActivity.launcher(view.getContext(),Utils.copyToCollection(entity),entity.getId() + "", 0, entity.getSubTitle());	
			} else if (newsType.equals("1005")) {
				//广告
				Utils.AdvSkipt(entity.getLinkUrl(), entity.getShortTitle(), getActivity());
				
			} else if (newsType.equals("1002")) {
				//专题
				ZhuanTiActivity.launcher(getActivity(),entity.getRelid());
			} else if (newsType.equals("1004")) {
				//活动
				XianChangDetailActivity.xcDetailLauncher(getActivity(), entity.getRelid(), columnId);
			}
		} catch (Exception e) {
			
		}
	}

	/**
	 * 显示图片当前显示第几张
	 * @param position
	 */
	private void setShowNum(int position) {
		// With no pictures nothing changes; otherwise position 2 of 5 shows 3/5 and that picture's
		// short title. Failures are only logged.
		int count = imageAdapter.getCount();
		if (count > 0) {
			try {
				tvCurrNum.setText((position + 1) + "/" + count);
				NewsEntity newsAdvertEntity = imageAdapter.getItem(position);
				tvTitle.setText(newsAdvertEntity.getShortTitle());
				tvCurrNum.setVisibility(View.VISIBLE);
				tvTitle.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				Log.e("ZGWS3", "exception in HomeNewsFragment setShowNum :" + e.toString());
			}
		}
	}
	
	public boolean containsPoint(int x,int y){
		try {
			// True only when the pager exists and ViewConstansPointUtil finds the point inside it;
			// a missing pager or any exception gives false.
			if(viewPager != null){
				return ViewConstansPointUtil.checkViewConstansPoint(viewPager, x, y);	
			}	
		} catch (Exception e) {
		}
		return false;
		
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}
