/*
 * Backs a picture list whose rows hold two sections, a single large image and a three-image atlas,
 * and shows one of them per item according to its type code. getView recycles or inflates a row
 * and keeps its PictureHolder in the shared field holder; the binders then fill that holder's
 * views. So getView must set holder before either binder runs. Both binders hide the row's top
 * view at the first position only. Items are appended with addList, and each must be a NewsEntity
 * because getView casts it.
 */
package com.cyraren.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyraren.activity.R;
import com.cyraren.entity.NewsEntity;
import com.cyraren.help.Add;
import com.cyraren.help.Clear;
import com.cyraren.help.ImageLoaderUtil;
import com.cyraren.holder.PictureHolder;

import java.util.ArrayList;

/**
 * modelPicture中图集、图文adapter
 */
public class NewsPictureReadAdapter extends BaseAdapter {

	private ArrayList<Object> alObjects = new ArrayList<Object>();// 新闻数据
	private LayoutInflater mInflater;
	PictureHolder holder;

	public NewsPictureReadAdapter(Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Add
	public void addList(ArrayList<Object> alObject) {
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
		// The list is created at declaration and never reassigned, so it is never null here.
		return alObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return alObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsEntity newsEntity = (NewsEntity) getItem(position);
		// A new row finds both sections once and stores them as its tag; a recycled row reuses
		// that holder.
		if (convertView == null) {
			holder = new PictureHolder();
			convertView = mInflater.inflate(R.layout.model_picture_item, null);
			holder.atlas = convertView.findViewById(R.id.picture_atlas);
			holder.big = convertView.findViewById(R.id.picture_big);
			convertView.setTag(holder);
		} else {
			holder = (PictureHolder) convertView.getTag();
		}
		return getItemView(convertView, newsEntity, position);
	}

	private View getItemView(View convertView, NewsEntity newsEntity,
			int position) {
		View result = null;
		// The two type codes pick the big or atlas section. Any other code uses the big layout.
		if (newsEntity.getAttributeOfNew().equals("300001")) {
			// Each branch sets both sections, since a recycled row may be showing the other
			// layout.
			holder.atlas.setVisibility(View.GONE);
			holder.big.setVisibility(View.VISIBLE);
			result = getBigView(convertView, newsEntity, position);
		} else if (newsEntity.getAttributeOfNew().equals("300006")) {
			holder.atlas.setVisibility(View.VISIBLE);
			holder.big.setVisibility(View.GONE);
			result = getAtlasView(convertView, newsEntity, position);
		} else {
			holder.atlas.setVisibility(View.GONE);
			holder.big.setVisibility(View.VISIBLE);
			result = getBigView(convertView, newsEntity, position);
		}
		return result;
	}

	private View getBigView(View convertView, NewsEntity newsEntity, int position) {
		// Each section has its own vpicture_top and tvpicture_title, so the lookups go through the
		// big section.
		holder.top = holder.big.findViewById(R.id.vpicture_top);
		holder.title = (TextView) holder.big.findViewById(R.id.tvpicture_title);
		holder.one = (ImageView) holder.big.findViewById(R.id.ivpicture);
		// Reset to the default first, so a recycled row does not keep an earlier image when this
		// item has no URL or only commas.
		holder.one.setImageResource(R.drawable.list_default);
		holder.top.setVisibility(View.VISIBLE);
		// Example: position 0 hides the top view, and position 1 and later show it; it is set
		// VISIBLE first because a row recycled from position 0 arrives with it hidden.
		if (position == 0) {
			holder.top.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(newsEntity.getImgUrlList())) {
			String[] imgs = newsEntity.getImgUrlList().split(",");
			if (imgs.length > 0) {
				ImageLoaderUtil.display(holder.one, imgs[0],
						R.drawable.list_default);
			}
		}
		holder.title.setText(newsEntity.getShortTitle());
		return convertView;
	}

	private View getAtlasView(View convertView, NewsEntity newsEntity,
			int position) {
		holder.top = holder.atlas.findViewById(R.id.vpicture_top);
		holder.title = (TextView) holder.atlas
				.findViewById(R.id.tvpicture_title);
		holder.one = (ImageView) holder.atlas.findViewById(R.id.ivpicture_one);
		holder.two = (ImageView) holder.atlas.findViewById(R.id.ivpicture_two);
		holder.three = (ImageView) holder.atlas
				.findViewById(R.id.ivpicture_three);
		// Same first-row rule as the big view.
		holder.top.setVisibility(View.VISIBLE);
		if (position == 0) {
			holder.top.setVisibility(View.GONE);
		}
		// Counts work as in the news atlas: 2 URLs hide the third image and 0 hides all three, as
		// an empty list does.
		if (!TextUtils.isEmpty(newsEntity.getImgUrlList())) {
			String[] imgs = newsEntity.getImgUrlList().split(",");
			// recycled rows may have hidden slots from an earlier item
			holder.one.setVisibility(View.VISIBLE);
			holder.two.setVisibility(View.VISIBLE);
			holder.three.setVisibility(View.VISIBLE);
			// Three or more URLs fill all slots; INVISIBLE keeps the space of empty slots so the
			// other images keep their places.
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
		holder.title.setText(newsEntity.getShortTitle());
		return convertView;
	}
}
