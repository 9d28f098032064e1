/*
 * Shows the user's saved favourites from CollectionDao in three swipeable pages (news, picture
 * sets and video), each a ListView with its own adapter. onCreate inflates the same list layout
 * three times and fills each page once from the database. It then adds the views to viewArr in tab
 * order for MyPagerAdapter, while a TabPageIndicatorView stays in step with the pager. indexPage
 * is updated by both the tab listener and the page listener, and it decides which adapter the edit
 * button and scroll callbacks act on. The right title button toggles isEdit, and switching pages
 * while editing leaves edit mode.
 */
package com.cyraren.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyraren.adapter.CollectionNewsAdapter;
import com.cyraren.adapter.CollectionPictureAdapter;
import com.cyraren.adapter.CollectionVideoAdapter;
import com.cyraren.adapter.TvItemTabAdapter;
import com.cyraren.db.impl.CollectionDao;
import com.cyraren.entity.CollectionNewsEntity;
import com.cyraren.entity.TVItemTabEntity;
import com.cyraren.utils.Utils;
import com.cyraren.view.tab.TabIndicator;
import com.cyraren.view.tab.TabPageIndicatorView;

import java.util.ArrayList;
import java.util.List;

/***
 * 收藏列表
 */
public class CollectionPagerActivity extends BaseActivity implements
		AbsListView.OnScrollListener {

	ViewPager viewPager;

	/**
	 * Page views in tab order: index 0 news, 1 picture sets, 2 video. MyPagerAdapter attaches and
	 * detaches these same instances.
	 */
	ArrayList<View> viewArr;
	ArrayList<String> titleList;

	protected TvItemTabAdapter tabAdapter;

	private TabPageIndicatorView navigation;

	// 新闻
	CollectionNewsAdapter newsadapter;
	// 图集
	CollectionPictureAdapter pictureAdapter;
	// 视频
	CollectionVideoAdapter videoAdapter;

	CollectionDao dao;

	/**
	 * Current page, 0 to 2, matching viewArr and the tab order; it starts at 0, like the pager.
	 */
	private int indexPage;

	/**
	 * The lists are created in the constructor so they already exist when onCreate fills them.
	 */
	public CollectionPagerActivity() {
		viewArr = new ArrayList<View>();
		titleList = new ArrayList<String>();
	}

	/**
	 * True while the right button shows the complete icon and the current page's adapter is in
	 * edit mode.
	 */
	private boolean isEdit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collection_activity);
		showAllButton("收   藏", R.xml.title_back_icon_click,
				R.xml.collection_edit_click);

		navigation = (TabPageIndicatorView) findViewById(R.id.tabTVNavigation);
		navigation
				.setOnTabSeselectedListener(new TabIndicator.OnTabSeselectedListener() {

					@Override
					public void onTabReselected(int position, TextView textView) {
						// Tapping a tab moves the pager, and indexPage follows so that edit and
						// scroll actions target the new page.
						viewPager.setCurrentItem(position);
						indexPage = position;
					}
				});

		dao = new CollectionDao(this);

		MyPagerAdapter adapter = new MyPagerAdapter();

		View mewsView = getLayoutInflater().inflate(R.layout.listview_layout,
				null);
		View pictureView = getLayoutInflater().inflate(
				R.layout.listview_layout, null); 
		View videoView = getLayoutInflater().inflate(
				R.layout.listview_layout, null);

		// Each init method loads its rows from the database once; the lists are not reloaded while
		// the activity lives.
		initNews(mewsView);
		initPicture(pictureView);
		initVideo(videoView);
		// The add order fixes each page index, so it must match the tab titles built below and the
		// cases in editItem and onScrollStateChanged.
		viewArr.add(mewsView);
		viewArr.add(pictureView);
		viewArr.add(videoView);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				navigation.setCurrentTab(position);
				indexPage = position;
				// Leaving a page while editing clicks the right button once. That click flips
				// isEdit to false and closes edit mode on every adapter, so no hidden page stays
				// in edit mode.
				if (isEdit) {
					btnRight.performClick();
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		viewPager.setAdapter(adapter);

		btnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The icon shows the action available next: entering edit mode shows the complete
				// icon, and leaving it restores the edit icon.
				if (isEdit) {
					btnRight.setBackgroundResource(R.xml.collection_edit_click);
				} else {
					btnRight.setBackgroundResource(R.xml.collection_complete_click);
				}
				isEdit = !isEdit;
				editItem(isEdit);
			}
		});

		tabAdapter = new TvItemTabAdapter(this);
		// Tab ids are their indexes as strings, "0" to "2", which line up with the positions in
		// viewArr.
		String[] tabStr = { "新闻", "看图", "视频" };
		ArrayList<TVItemTabEntity> tabList = new ArrayList<TVItemTabEntity>();
		for (int i = 0; i < tabStr.length; i++) {
			TVItemTabEntity tvItemEntity = new TVItemTabEntity();
			tvItemEntity.setTitle(tabStr[i]);
			tvItemEntity.setId(i + "");
			tabList.add(tvItemEntity);
		}
		tabAdapter.addTab(tabList);
		navigation = (TabPageIndicatorView) findViewById(R.id.tabTVNavigation);
		navigation.setBaseAdapter(tabAdapter);

	}

	/***
	 * 编辑状态改变
	 * 
	 * @param isEdit
	 */
	private void editItem(boolean isEdit) {
		// Opening edit mode affects only the current page's adapter. Closing resets all three,
		// because the open one may be any of them. The picture adapter is checked with getEdit
		// before it is closed; the other two are closed without a check.
		if (isEdit) {
			switch (indexPage) {
			case 0:
				newsadapter.edit(Utils.EDITOPEN);
				break;
			case 1:
				pictureAdapter.edit(Utils.EDITOPEN);
				break;
			case 2:
				videoAdapter.edit(Utils.EDITOPEN);
				break;
			default:
				break;
			}
		} else {
			newsadapter.edit(Utils.EDITCLOSE);
			if (pictureAdapter.getEdit() == Utils.EDITOPEN) {
				pictureAdapter.edit(Utils.EDITCLOSE);
			}
			videoAdapter.edit(Utils.EDITCLOSE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// One listener serves all three lists, so the adapter is chosen by indexPage rather than
		// by the view argument. Any nonzero state, touch scroll or fling, counts as scrolling, and
		// zero (idle) counts as stopped.
		switch (indexPage) {
		case 0:
			if (scrollState > 0) {
				newsadapter.setScrollState(true);
			} else {
				newsadapter.setScrollState(false);
			}
			break;
		case 1:
			if (scrollState > 0) {
				pictureAdapter.setScrollState(true);
			} else {
				pictureAdapter.setScrollState(false);
			}
			break;
		case 2:
			if (scrollState > 0) {
				videoAdapter.setScrollState(true);
			} else {
				videoAdapter.setScrollState(false);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return viewArr.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as the key, so comparing identities is
			// enough.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Views are kept in viewArr rather than rebuilt, so here they are only detached, and
			// instantiateItem adds them again.
			container.removeView(viewArr.get(position));
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titleList.get(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(viewArr.get(position));
			return viewArr.get(position);
		}

	}

	/***
	 * 从数据库获取咨询
	 * 
	 * @return
	 */
	private List<CollectionNewsEntity> getNewsData() {
		return dao.findNews();
	}

	/***
	 * 从数据库获取图集
	 * 
	 * @return
	 */
	private List<CollectionNewsEntity> getPictureData() {
		return dao.findAtlasNews();
	}
	
	/***
	 * 从数据库获取视频
	 * 
	 * @return
	 */
	private List<CollectionNewsEntity> getVideoData() {
		return dao.findVideoNews();
	}

	/***
	 * 初始化咨询
	 * 
	 * @param view
	 */
	private void initNews(View view) {
		ListView listView = (ListView) view.findViewById(R.id.listView);
		View ivNull = view.findViewById(R.id.ivCollectionNull);

		newsadapter = new CollectionNewsAdapter(this);
		listView.setAdapter(newsadapter);
		listView.setOnScrollListener(this);
		// 条目监听
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The entity comes from the adapter at the clicked position, and its news id is
				// passed on to open the detail page.
				CollectionNewsEntity entity = (CollectionNewsEntity) newsadapter
						.getItem(position);
				NewsDetailActivity.newsLauncher(CollectionPagerActivity.this,
						entity, entity.getNewsId());
			}
		});
		List<CollectionNewsEntity> entitys = getNewsData();
		// The list is shown and the empty image hidden only when rows exist; with no rows, neither
		// view's visibility is changed here.
		if (entitys.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			ivNull.setVisibility(View.GONE);
		}
		newsadapter.addList(entitys);
		view.setBackgroundColor(Color.parseColor("#f0eff3"));
	}

	/***
	 * 初始化图集
	 * 
	 * @param view
	 */
	private void initPicture(View view) {
		ListView listView = (ListView) view.findViewById(R.id.listView);
		View ivNull = view.findViewById(R.id.ivCollectionNull);
		pictureAdapter = new CollectionPictureAdapter(this);
		listView.setAdapter(pictureAdapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CollectionNewsEntity entity = (CollectionNewsEntity) pictureAdapter
						.getItem(position);
				// Picture sets open in the photo browser at index 0 with their subtitle; this
				// launcher takes the news id as a string.
				SubjectPhotoBrowserActivity.launcher(CollectionPagerActivity.this,
						entity, entity.getNewsId()+"", 0, entity.getSubTitle());
			}
		});

		List<CollectionNewsEntity> entitys = getPictureData();
		if (entitys.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			ivNull.setVisibility(View.GONE);
		}
		pictureAdapter.addList(entitys);
		view.setBackgroundColor(Color.parseColor("#f0eff3"));
	}
	/***
	 * 初始化视频
	 * 
	 * @param view
	 */
	private void initVideo(View view) {
		ListView listView = (ListView) view.findViewById(R.id.listView);
		View ivNull = view.findViewById(R.id.ivCollectionNull);
		videoAdapter = new CollectionVideoAdapter(this);
		listView.setAdapter(videoAdapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CollectionNewsEntity entity = (CollectionNewsEntity) videoAdapter
						.getItem(position);
				// Video items open through the same news detail launcher as news items.
				NewsDetailActivity.newsLauncher(CollectionPagerActivity.this,
						entity, entity.getNewsId());
			}
		});

		List<CollectionNewsEntity> entitys = getVideoData();
		if (entitys.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			ivNull.setVisibility(View.GONE);
		}
		videoAdapter.addList(entitys);
		view.setBackgroundColor(Color.parseColor("#f0eff3"));
	}
	
}
