/*
 * Feeds a ViewPager with one page per AdvEntity. addList appends entities and refreshes the pager.
 * instantiateItem inflates a page, loads the entity's image URL into it with home_big_bg as the
 * fallback drawable, and wires the page's button to open the entity's web URL and title in
 * WapDetailActivity. The inflated root view is both the page and the key object returned to the
 * pager, so isViewFromObject matches by identity and destroyItem removes that view.
 */
package com.cyraren.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.cyraren.activity.R;
import com.cyraren.activity.WapDetailActivity;
import com.cyraren.entity.AdvEntity;
import com.cyraren.help.ImageLoaderUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * 广告位Adapter
 */
public class AdvAdapter extends PagerAdapter {
	private LayoutInflater layoutInflater;
	private Context context;
	/**
	 * Pager positions index straight into this list, so getItem and instantiateItem throw
	 * IndexOutOfBoundsException outside 0..size-1.
	 */
	private LinkedList<AdvEntity> alObjects = new LinkedList<AdvEntity>();

    public AdvAdapter(Context ctx) {
		layoutInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		context = ctx;
	}

	/**
	 * Empties the list without notifying the pager; the refresh comes from the next addList call.
	 */
	public void clear() {
		alObjects.clear();
	}

	public void addList(List<AdvEntity> alData) {
		alObjects.addAll(alData);
		notifyDataSetChanged();
	}

	public AdvEntity getItem(int position) {
		return alObjects.get(position);
	}

	public int getCount() {
		return this.alObjects.size();
	}

    public Object instantiateItem(View view, int position) {
        // Inflated with no parent and then attached to the pager below, where it stays until
        // destroyItem removes it.
        View inflate = layoutInflater.inflate(R.layout.advert_news_item,
                null);
        ImageView imageView = (ImageView) inflate
                .findViewById(R.id.ivNewsImg);
        ImageButton ibtnClick = (ImageButton) inflate
                .findViewById(R.id.ibtnClick);

        ((ViewPager) view).addView(inflate);
        AdvEntity entity = alObjects.get(position);
        ImageLoaderUtil.display(imageView, entity.getImgUrl(), R.drawable. home_big_bg);
        // Each page gets its own listener that holds that page's entity.
        ibtnClick.setOnClickListener(new OnItemClickListener(entity));
        return inflate ;
    }

	public class OnItemClickListener implements View.OnClickListener {
		private AdvEntity entity;

		public OnItemClickListener(AdvEntity entity) {
			this.entity = entity;
		}

		@Override
		public void onClick(View v) {
            WapDetailActivity.wapLauncher(context, entity.getTitle(), entity.getWebUrl());
		}
	}

    public void destroyItem(View view, int position, Object arg2) {
        ((ViewPager) view).removeView((View) arg2);
    }

    @Override
    public void finishUpdate(View arg0) {
    }

    @Override
    public boolean isViewFromObject(View view, Object arg1) {
        return view == (arg1);
    }

    @Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE marks every existing page as stale, so each notifyDataSetChanged from
		// addList destroys all pages and rebuilds them from the current list.
		return POSITION_NONE;
	}
}
