/*
 * Backs a news list in which each row carries four sections (atlas, picture-text, flash, video),
 * and only the one matching the item's type code is shown. getView inflates or recycles a row and
 * stores its NewsHolder in the field holder. It also stores in isContain whether the item's id is
 * in the read-id list, then hands off to a per-type binder that reads both fields. So both fields
 * must be set before any binder runs, and every getView call overwrites them. Read ids are loaded
 * from ReadRememberDao at construction and extended by updateRead, which redraws the list so read
 * titles turn grey.
 */
package com.cyraren.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyraren.activity.R;
import com.cyraren.db.impl.ReadRememberDao;
import com.cyraren.entity.NewsEntity;
import com.cyraren.help.Add;
import com.cyraren.help.Clear;
import com.cyraren.help.ImageLoaderUtil;
import com.cyraren.holder.NewsHolder;
import com.cyraren.utils.TxtLengthUtils;

import java.util.ArrayList;

/**
 * 新闻Adapter
 */
public class NewsAdapter extends BaseAdapter {

	/**
	 * Items are held as Object, but getView casts each one to NewsEntity, so anything else added
	 * through addList fails when its row is drawn.
	 */
	private ArrayList<Object> alObjects = new ArrayList<Object>();// 新闻数据
	private LayoutInflater mInflater;
	public static final int NEWS_MORE_TYPE = 5;
	/**
	 * Subtitle character limits for picture and flash rows; the binders start from these and may
	 * add two.
	 */
	private int txtPictureLength = 0;
	private int txtFlashLength = 0;
	ReadRememberDao readDao;// 记住已读新闻的id
	/**
	 * Ids of read news, newest first; each getView call checks membership with contains.
	 */
	private ArrayList<String> readEntitys = new ArrayList<String>();
	boolean isContain = false;
	NewsHolder holder;

	public NewsAdapter(Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Both limits are fetched once here, not on each bind.
		txtFlashLength = TxtLengthUtils.getNewsFlashLength();
		txtPictureLength = TxtLengthUtils.getNewsPictureLength();
		readDao = new ReadRememberDao(context);
		readEntitys.clear();
		readEntitys.addAll(readDao.findAllNews());
	}

	@Add
	public void addList(ArrayList<Object> alObject) {
		// Appends to the current items rather than replacing them, then notifies so the list
		// redraws.
		alObjects.addAll(alObject);
		notifyDataSetChanged();
	}

	@Clear
	public void clear() {
		if (alObjects != null) {
			alObjects.clear();
		}
	}

	@Override
	public int getCount() {
		return alObjects == null ? 0 : alObjects.size();
	}

	/**
	 * Returns the same value as getCount.
	 */
	public int getSize() {
		return alObjects == null ? 0 : alObjects.size();
	}

	public void updateRead(String id) {
		try {
			if (!readEntitys.contains(id)) {// 若该新闻没有被记录在已读列表中，将其添加进已读列表
				// New ids go to the front, so the list stays ordered newest first; an id already
				// present keeps its place and causes no redraw.
				readEntitys.add(0, id);
				if (readEntitys.size() > 100) {// 若已读列表长度超过100，删除超过100的新闻id
					// Example: 100 stored ids plus a new one give 101 entries, and the id at index
					// 100, the oldest, is passed to delOverNews.
					for (int i = 100; i < readEntitys.size(); i++) {
						readDao.delOverNews(readEntitys.get(i));
					}
				}
				// Redraws so the row for this id picks up the read title colour; if delOverNews
				// throws, the catch below ignores it and this redraw is skipped.
				notifyDataSetChanged();
			} 
		} catch (Exception e) {
		}
	}

	@Override
	public Object getItem(int position) {
		return alObjects == null ? null : alObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsEntity newsData = (NewsEntity) alObjects.get(position);
		// A fresh row gets a new holder with its four sections found once and stored as the view's
		// tag; a recycled row gets the same holder back from its tag.
		if (convertView == null) {
			holder = new NewsHolder();
			// Inflated with a null root, so layout_ attributes on the XML root element are not
			// applied.
			convertView = mInflater.inflate(R.layout.model_news_item, null);
			holder.atlas = convertView.findViewById(R.id.news_atlas);
			// 图集
			holder.flash = convertView.findViewById(R.id.news_flash);
			// 快讯
			holder.picture = convertView.findViewById(R.id.news_picture);
			// 图文
			holder.video = convertView.findViewById(R.id.news_video);
			// 视频
			convertView.setTag(holder);
		} else {
			holder = (NewsHolder) convertView.getTag();
		}
		// Computed per row so the binder can grey the title of already-read news.
		isContain = readEntitys.contains(newsData.getId());
		return getItemView(convertView, newsData);
	}

	/**
	 * 按新闻类型加载不同的列表项
	 * 
	 * @param convertView
	 * @param NewsData
	 * @return
	 */
	private View getItemView(View convertView, NewsEntity NewsData) {
		// A type code matching none of the four branches is shown as a video item. A null code
		// throws at equals.
		View result = null;
		if (NewsData.getAttributeOfNew().equals("300006")) {// 图集
			// Every branch sets all four sections, because a recycled row may still show the
			// section of an earlier item's type.
			holder.atlas.setVisibility(View.VISIBLE);
			holder.picture.setVisibility(View.GONE);
			holder.flash.setVisibility(View.GONE);
			holder.video.setVisibility(View.GONE);
			result = getModelNewsAtlasView(convertView, NewsData);
		} else if (NewsData.getAttributeOfNew().equals("300001")) {// 图文
			holder.atlas.setVisibility(View.GONE);
			holder.picture.setVisibility(View.VISIBLE);
			holder.flash.setVisibility(View.GONE);
			holder.video.setVisibility(View.GONE);
			result = getModelNewsPictureView(convertView, NewsData);
		} else if (NewsData.getAttributeOfNew().equals("300002")) {// 快讯
			holder.atlas.setVisibility(View.GONE);
			holder.picture.setVisibility(View.GONE);
			holder.flash.setVisibility(View.VISIBLE);
			holder.video.setVisibility(View.GONE);
			result = getModelNewsFlashView(convertView, NewsData);
		} else if (NewsData.getAttributeOfNew().equals("300003")) {// 视频
			holder.atlas.setVisibility(View.GONE);
			holder.picture.setVisibility(View.GONE);
			holder.flash.setVisibility(View.GONE);
			holder.video.setVisibility(View.VISIBLE);
			result = getModelNewsVideoView(convertView, NewsData);
		} else {
			holder.atlas.setVisibility(View.GONE);
			holder.picture.setVisibility(View.GONE);
			holder.flash.setVisibility(View.GONE);
			holder.video.setVisibility(View.VISIBLE);
			result = getModelNewsVideoView(convertView, NewsData);
		}
		return result;
	}

	/**
	 * 图集列表项
	 */
	private View getModelNewsAtlasView(final View convertView,
			NewsEntity newsItem) {
		// Child views are looked up on every bind and stored in the shared holder, so fields such
		// as one and title point at whichever section was bound last.
		holder.title = (TextView) holder.atlas
				.findViewById(R.id.tvnews_atlas_title);
		holder.one = (ImageView) holder.atlas
				.findViewById(R.id.ivnews_atlas_one);
		holder.two = (ImageView) holder.atlas
				.findViewById(R.id.ivnews_atlas_two);
		holder.three = (ImageView) holder.atlas
				.findViewById(R.id.ivnews_atlas_three);
		// split drops trailing empties: "a,b" gives 2 images and hides the third; ",,," gives 0
		// and hides all three, as an empty string does.
		if (!TextUtils.isEmpty(newsItem.getImgUrlList())) {
			String[] imgs = newsItem.getImgUrlList().split(",");
			// recycled rows may have hidden slots from an earlier item
			holder.one.setVisibility(View.VISIBLE);
			holder.two.setVisibility(View.VISIBLE);
			holder.three.setVisibility(View.VISIBLE);
			// Example: three or more URLs fill all three slots and any further URLs are ignored.
			if (imgs.length > 2) {
				ImageLoaderUtil.display(holder.one, imgs[0],
						R.drawable.list_default);
				ImageLoaderUtil.display(holder.two, imgs[1],
						R.drawable.list_default);
				ImageLoaderUtil.display(holder.three, imgs[2],
						R.drawable.list_default);
			} else if (imgs.length > 1) {
				ImageLoaderUtil.display(holder.one, imgs[0],
						R.drawable.list_default);
				ImageLoaderUtil.display(holder.two, imgs[1],
						R.drawable.list_default);
				// INVISIBLE rather than GONE keeps the empty slot's space, so the shown images
				// stay in their positions.
				holder.three.setVisibility(View.INVISIBLE);
			} else if (imgs.length > 0) {
				ImageLoaderUtil.display(holder.one, imgs[0],
						R.drawable.list_default);
				holder.two.setVisibility(View.INVISIBLE);
				holder.three.setVisibility(View.INVISIBLE);
			} else {
				holder.one.setVisibility(View.INVISIBLE);
				holder.two.setVisibility(View.INVISIBLE);
				holder.three.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.one.setVisibility(View.INVISIBLE);
			holder.two.setVisibility(View.INVISIBLE);
			holder.three.setVisibility(View.INVISIBLE);
		}
		holder.title.setText(newsItem.getShortTitle());
		// Read titles use the lighter grey #999999, unread ones #333333.
		if (isContain) {
			holder.title.setTextColor(Color.parseColor("#999999"));
		} else {
			holder.title.setTextColor(Color.parseColor("#333333"));
		}
		return convertView;
	}

	/**
	 * 视频列表项
	 */
	private View getModelNewsVideoView(final View convertView,
			NewsEntity newsItem) {
		holder.one = (ImageView) holder.video.findViewById(R.id.ivnews_video);
		holder.title = (TextView) holder.video
				.findViewById(R.id.tvnews_video_title);
		// The flash and picture sections also have a tvnews_value view; searching inside the video
		// section picks this one.
		holder.content = (TextView) holder.video
				.findViewById(R.id.tvnews_value);
		if (!TextUtils.isEmpty(newsItem.getImgUrlList())) {
			String[] imgs = newsItem.getImgUrlList().split(",");
			// Only the first URL is shown; a string of only commas splits to nothing and null is
			// passed.
			ImageLoaderUtil.display(holder.one, imgs.length > 0 ? imgs[0] : null,
					R.drawable.list_default);
		} else {
			// With no URL the default drawable is set directly, replacing any image a recycled row
			// still held.
			holder.one.setImageResource(R.drawable.list_default);
		}
		holder.title.setText(newsItem.getShortTitle());
		holder.content.setText(newsItem.getSubTitle());
		if (isContain) {
			holder.title.setTextColor(Color.parseColor("#999999"));
		} else {
			holder.title.setTextColor(Color.parseColor("#333333"));
		}
		return convertView;
	}

	/**
	 * 快讯列表项
	 */
	private View getModelNewsFlashView(final View convertView,
			NewsEntity newsItem) {
		holder.title = (TextView) holder.flash
				.findViewById(R.id.tvnews_flash_title);
		holder.content = (TextView) holder.flash
				.findViewById(R.id.tvnews_value);
		holder.newsType = (ImageView) holder.flash
				.findViewById(R.id.ivNewsType);
		// Example: with a limit of 20 and no tag icon the limit becomes 22, so a 30-character
		// subtitle is cut to its first 22 characters plus an ellipsis.
		int txtLength = txtFlashLength;
		if (!TextUtils.isEmpty(newsItem.getNewsTag())) {
			holder.newsType.setVisibility(View.VISIBLE);
			// The news tag is loaded as an image into the type icon.
			ImageLoaderUtil.display(holder.newsType, newsItem.getNewsTag());
		} else {
			holder.newsType.setVisibility(View.GONE);
			// Without the icon the text has room for two more characters.
			txtLength += 2;
		}
		holder.content.setText(newsItem.getSubTitle());
		// Length is measured on the text the view now holds, turned into a String.
		if (("" + holder.content.getText()).length() > txtLength) {
			String sub = new String(("" + holder.content.getText()).substring(
					0, txtLength));
			sub += "…";
			holder.content.setText(sub);
		}
		holder.title.setText(newsItem.getShortTitle());
		if (isContain) {
			holder.title.setTextColor(Color.parseColor("#999999"));
		} else {
			holder.title.setTextColor(Color.parseColor("#333333"));
		}
		return convertView;
	}

	/**
	 * 图文列表项
	 */
	private View getModelNewsPictureView(final View convertView,
			NewsEntity newsItem) {
		holder.title = (TextView) holder.picture
				.findViewById(R.id.tvnews_picture_title);
		holder.content = (TextView) holder.picture
				.findViewById(R.id.tvnews_value);
		holder.newsType = (ImageView) holder.picture
				.findViewById(R.id.ivNewsType);
		holder.one = (ImageView) holder.picture
				.findViewById(R.id.ivnews_picture);
		// Same truncation rule as flash rows, starting from the picture limit.
		int length = txtPictureLength;
		if (!TextUtils.isEmpty(newsItem.getNewsTag())) {
			holder.newsType.setVisibility(View.VISIBLE);
			ImageLoaderUtil.display(holder.newsType, newsItem.getNewsTag());
		} else {
			holder.newsType.setVisibility(View.GONE);
			length += 2;
		}
		holder.content.setText(newsItem.getSubTitle());
		if (("" + holder.content.getText()).length() > length) {
			String sub = new String(("" + holder.content.getText()).substring(
					0, length));
			sub += "…";
			holder.content.setText(sub);
		}
		// As in video rows, only the first URL is used.
		if (!TextUtils.isEmpty(newsItem.getImgUrlList())) {
			String[] imgs = newsItem.getImgUrlList().split(",");
			ImageLoaderUtil.display(holder.one, imgs.length > 0 ? imgs[0] : null,
					R.drawable.list_default);
		} else {
			holder.one.setImageResource(R.drawable.list_default);
		}
		holder.title.setText(newsItem.getShortTitle());
		if (isContain) {
			holder.title.setTextColor(Color.parseColor("#999999"));
		} else {
			holder.title.setTextColor(Color.parseColor("#333333"));
		}
		return convertView;
	}
}
