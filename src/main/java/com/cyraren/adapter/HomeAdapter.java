/*
 * Binds a mixed news list. Every row inflates one layout holding four blocks (atlas, picture,
 * flash and video) and shows just one of them, chosen by the entity's attribute code. getView
 * first sets the shared holder and the read flag. getItemView then picks the block and hands off
 * to a builder, which finds that block's child views, fills in text and images, and greys the
 * title when the id is in the read list. The read list is loaded from ReadRememberDao at
 * construction and grows through updateRead.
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
 * 定制Home规则
 */
public class HomeAdapter extends BaseAdapter {

	public static final int NEWS_MORE_TYPE = 5;
	private LayoutInflater mInflater;
	private ArrayList<Object> alObjects = new ArrayList<Object>();
	NewsHolder holder;
	/**
	 * Maximum subtitle character counts for picture and flash rows, read once from TxtLengthUtils
	 * at construction.
	 */
	private int txtPictureLength = 0;
	private int txtFlashLength = 0;
	// 记录阅读过的新闻
	private ArrayList<String> readEntitys = new ArrayList<String>();
	/**
	 * Read flag for the row being bound. getView sets it before getItemView runs, and every
	 * builder reads it to pick the title colour.
	 */
	boolean isContain = false;
	ReadRememberDao readDao;

	public HomeAdapter(Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.txtFlashLength = TxtLengthUtils.getNewsFlashLength();
		this.txtPictureLength = TxtLengthUtils.getNewsPictureLength();
		// Seeds the in-memory read list with every id the dao returns, so titles read in earlier
		// sessions start greyed.
		this.readDao = new ReadRememberDao(context);
		this.readEntitys.clear();
		this.readEntitys.addAll(readDao.findAllNews());
	}

	@Add
	public void addList(ArrayList<Object> alObject) {
		alObjects.addAll(alObject);
		notifyDataSetChanged();
	}

	/**
	 * Empties the list without calling notifyDataSetChanged. The view keeps its old rows until a
	 * later notify, such as the one in addList.
	 */
	@Clear
	public void clear() {
		if (alObjects != null) {
			alObjects.clear();
		}
	}

	/***
	 * 更新已读的新闻
	 */
	public void updateRead(String entityId) {
		// New ids go to the front, so index 0 holds the newest read. Once the list holds more than
		// 100 ids, each id from index 100 onward is passed to delOverNews; at 101 ids the loop
		// runs once, for the oldest. An id already present returns without a refresh.
		try {
			if (!readEntitys.contains(entityId)) {
				readEntitys.add(0, entityId);
				if (readEntitys.size() > 100) {
					for (int i = 100; i < readEntitys.size(); i++) {
						readDao.delOverNews(readEntitys.get(i));
					}
				}
			} else {
				return;
			}
			notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	public int getCount() {
		return alObjects == null ? 0 : alObjects.size();
	}

	public int getSize() {
		return alObjects == null ? 0 : alObjects.size();
	}

	public Object getItem(int position) {
		return alObjects == null ? null : alObjects.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		NewsEntity entity = (NewsEntity) alObjects.get(position);
		if (convertView == null) {
			holder = new NewsHolder();
			convertView = mInflater.inflate(R.layout.model_news_item, null);
			holder.atlas = convertView.findViewById(R.id.news_atlas);
			holder.flash = convertView.findViewById(R.id.news_flash);
			holder.picture = convertView.findViewById(R.id.news_picture);
			holder.video = convertView.findViewById(R.id.news_video);
			convertView.setTag(holder);
		} else {
			holder = (NewsHolder) convertView.getTag();
		}
		// Must be computed before getItemView, because the builders read isContain rather than
		// taking it as a parameter.
		isContain = readEntitys.contains(entity.getId());
		convertView = getItemView(convertView, entity);
		convertView.setTag(holder);
		return convertView;
	}

	private View getItemView(View convertView, NewsEntity entity) {
		View itemView;
		// Each known code shows exactly one of the four blocks. Any other code uses the video
		// builder and shows the video block.
		if (entity.getAttributeOfNew().equals("300006")) {
			holder.atlas.setVisibility(View.VISIBLE);
			holder.picture.setVisibility(View.GONE);
			holder.flash.setVisibility(View.GONE);
			holder.video.setVisibility(View.GONE);
			itemView = getModelNewsAtlasView(convertView, entity);
		} else if (entity.getAttributeOfNew().equals("300001")) {
			holder.atlas.setVisibility(View.GONE);
			holder.picture.setVisibility(View.VISIBLE);
			holder.flash.setVisibility(View.GONE);
			holder.video.setVisibility(View.GONE);
			itemView = getModelNewsPictureView(convertView, entity);
		} else if (entity.getAttributeOfNew().equals("300002")) {
			holder.atlas.setVisibility(View.GONE);
			holder.picture.setVisibility(View.GONE);
			holder.flash.setVisibility(View.VISIBLE);
			holder.video.setVisibility(View.GONE);
			itemView = getModelNewsFlashView(convertView, entity);
		} else if (entity.getAttributeOfNew().equals("300003")) {
			holder.atlas.setVisibility(View.GONE);
			holder.picture.setVisibility(View.GONE);
			holder.flash.setVisibility(View.GONE);
			holder.video.setVisibility(View.VISIBLE);
			itemView = getModelNewsVideoView(convertView, entity);
		} else {
			holder.atlas.setVisibility(View.GONE);
			holder.picture.setVisibility(View.GONE);
			holder.flash.setVisibility(View.GONE);
			holder.video.setVisibility(View.VISIBLE);
			itemView = getModelNewsVideoView(convertView, entity);
		}
		return itemView;
	}

	private View getModelNewsAtlasView(View convertView, NewsEntity entity) {
		// Child views are looked up inside the atlas block on every bind. The holder's title and
		// image fields are shared by all four row types and hold whatever the last builder
		// assigned.
		holder.title = (TextView) holder.atlas
				.findViewById(R.id.tvnews_atlas_title);
		holder.one = (ImageView) holder.atlas.findViewById(R.id.ivnews_atlas_one);
		holder.two = (ImageView) holder.atlas.findViewById(R.id.ivnews_atlas_two);
		holder.three = (ImageView) holder.atlas.findViewById(R.id.ivnews_atlas_three);

		if (!TextUtils.isEmpty(entity.getImgUrlList())) {
			String[] imgs = entity.getImgUrlList().split(",");
			// recycled rows may have hidden slots from an earlier item
			holder.one.setVisibility(View.VISIBLE);
			holder.two.setVisibility(View.VISIBLE);
			holder.three.setVisibility(View.VISIBLE);
			// Slots fill in order from the split URLs. For "a,b" the first two load and the third
			// turns INVISIBLE, keeping its space so the row layout does not shift. A string of
			// only commas splits to an empty array and hides all three.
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
		holder.title.setText(entity.getShortTitle());
		// A read title gets #999999 and an unread one #333333. Both are set explicitly because the
		// TextView may be recycled from another row.
		if (isContain) {
			holder.title.setTextColor(Color.parseColor("#999999"));
		} else {
			holder.title.setTextColor(Color.parseColor("#333333"));
		}
		return convertView;
	}

	/**
	 * Also used for any unknown attribute code. It shows the first image URL or the placeholder,
	 * then the title and the full subtitle without truncation.
	 */
	private View getModelNewsVideoView(View convertView, NewsEntity entity) {
		holder.one = (ImageView) holder.video.findViewById(R.id.ivnews_video);
		holder.title = (TextView) holder.video
				.findViewById(R.id.tvnews_video_title);
		holder.content = (TextView) holder.video.findViewById(R.id.tvnews_value);
		if (!TextUtils.isEmpty(entity.getImgUrlList())) {
			String[] imgs = entity.getImgUrlList().split(",");
			ImageLoaderUtil.display(holder.one, imgs.length > 0 ? imgs[0] : null,
					R.drawable.list_default);
		}else{
			holder.one.setImageResource(R.drawable.list_default);
		}
		holder.title.setText(entity.getShortTitle());
		holder.content.setText(entity.getSubTitle());
		if (isContain) {
			holder.title.setTextColor(Color.parseColor("#999999"));
		} else {
			holder.title.setTextColor(Color.parseColor("#333333"));
		}
		return convertView;
	}

	private View getModelNewsFlashView(View convertView, NewsEntity entity) {

		holder.title = (TextView) holder.flash
				.findViewById(R.id.tvnews_flash_title);
		holder.content = (TextView) holder.flash.findViewById(R.id.tvnews_value);
		holder.newsType = (ImageView) holder.flash
				.findViewById(R.id.ivNewsType);
		// Without a tag icon the subtitle gets two extra characters of room. With a flash length
		// of 20 and no tag, a 30-character subtitle shows its first 22 characters plus an
		// ellipsis. With a tag it shows 20 characters plus the ellipsis.
		int txtLength = txtFlashLength;
		if (!TextUtils.isEmpty(entity.getNewsTag())) {
			holder.newsType.setVisibility(View.VISIBLE);
			ImageLoaderUtil.display(holder.newsType, entity.getNewsTag());
		} else {
			holder.newsType.setVisibility(View.GONE);
			txtLength += 2;
		}
		if (entity.getSubTitle().length() > txtLength) {
			String content = new String(entity.getSubTitle().substring(0,
					txtLength));
			content = content + "…";
			holder.content.setText(content);
		} else {
			holder.content.setText(entity.getSubTitle());
		}
		holder.title.setText(entity.getShortTitle());
		if (isContain) {
			holder.title.setTextColor(Color.parseColor("#999999"));
		} else {
			holder.title.setTextColor(Color.parseColor("#333333"));
		}
		return convertView;
	}

	private View getModelNewsPictureView(View convertView,
			NewsEntity entity) {
		holder.title = (TextView) holder.picture
				.findViewById(R.id.tvnews_picture_title);
		holder.content = (TextView) holder.picture
				.findViewById(R.id.tvnews_value);
		holder.newsType = (ImageView) holder.picture
				.findViewById(R.id.ivNewsType);
		holder.one = (ImageView) holder.picture.findViewById(R.id.ivnews_picture);
		// Uses the same tag and truncation rule as flash rows, but starts from the picture length.
		int length = txtPictureLength;
		if (!TextUtils.isEmpty(entity.getNewsTag())) {
			holder.newsType.setVisibility(View.VISIBLE);
			ImageLoaderUtil.display(holder.newsType, entity.getNewsTag(), 0);
		} else {
			holder.newsType.setVisibility(View.GONE);
			length += 2;
		}
		if (entity.getSubTitle().length() > length) {
			String content = new String(entity.getSubTitle().substring(0,
					length));
			content = content + "…";
			holder.content.setText(content);
		} else {
			holder.content.setText(entity.getSubTitle());
		}

		// Shows only the first of the comma-separated URLs, or the placeholder when the list is
		// empty.
		if (!TextUtils.isEmpty(entity.getImgUrlList())) {
			String[] imgs = entity.getImgUrlList().split(",");
			ImageLoaderUtil.display(holder.one, imgs.length > 0 ? imgs[0] : null,
					R.drawable.list_default);
		} else {
			holder.one.setImageResource(R.drawable.list_default);
		}
		holder.title.setText(entity.getShortTitle());
		if (isContain) {
			holder.title.setTextColor(Color.parseColor("#999999"));
		} else {
			holder.title.setTextColor(Color.parseColor("#333333"));
		}
		return convertView;
	}
}
