/*
 * Shows one pager page per NewsEntity with its home thumbnail. A tap on a page launches a screen
 * chosen from the entity's news type and, for type "1001", its attribute code. Pages are managed
 * like a plain view pager adapter: the inflated view is both the page and its key. Returning
 * POSITION_NONE makes every data change rebuild all pages. columnId is kept from construction and
 * only forwarded to the XianChangDetailActivity launch.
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

import com.cyraren.activity.NewsDetailActivity;
import com.cyraren.activity.R;
import com.cyraren.activity.SubjectPhotoBrowserActivity;
import com.cyraren.activity.XianChangDetailActivity;
import com.cyraren.activity.ZhuanTiActivity;
import com.cyraren.entity.NewsEntity;
import com.cyraren.help.ImageLoaderUtil;
import com.cyraren.utils.Utils;

import java.util.LinkedList;
import java.util.List;

/**
 * 广告位Adapter
 */
public class BigImageAdapter<T> extends PagerAdapter {
	private LayoutInflater layoutInflater;
	private Context context;
	private String columnId;
	/**
	 * List order is page order; addList appends and refreshes, and clear empties the list without
	 * notifying.
	 */
	private LinkedList<NewsEntity> alObjects = new LinkedList<NewsEntity>();

    public BigImageAdapter(Context ctx, String columnId) {
		layoutInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		context = ctx;
        this.columnId = columnId;
	}

	public void clear() {
		alObjects.clear();
	}

	public void addList(List<NewsEntity> alData) {
		alObjects.addAll(alData);
		notifyDataSetChanged();
	}

    public NewsEntity getItem(int position) {
        return alObjects.get(position);
    }

	public int getCount() {
		return this.alObjects.size();
	}

    public Object instantiateItem(View view, int position) {
        View inflate = layoutInflater.inflate(R.layout.advert_page_item_layout,
                null);
        ImageView imageView = (ImageView) inflate
                .findViewById(R.id.ivNewsImg);
        ImageButton ibtnClick = (ImageButton) inflate
                .findViewById(R.id.ibtnClick);

        ((ViewPager) view).addView(inflate);
        NewsEntity newsEntity = alObjects.get(position);
        ImageLoaderUtil.display(imageView, newsEntity.getHomeThumb(), R.drawable.home_big_bg);
        // The listener captures this page's entity, so the dispatch below reads that item's type
        // and ids.
        ibtnClick.setOnClickListener(new OnItemClickListener(newsEntity));
        return inflate ;
    }

	public class OnItemClickListener implements View.OnClickListener {
		private NewsEntity entity;

		public OnItemClickListener(NewsEntity entity) {
			this.entity = entity;
		}

		@Override
		public void onClick(View v) {
            // Dispatch on the type code. "1001" opens NewsDetailActivity for attributes 300001,
            // 300002 or 300003, and the photo browser for 300006. "1004" opens
            // XianChangDetailActivity with relid and columnId, and "1002" opens ZhuanTiActivity
            // with relid. "1005" hands the link URL and short title to Utils.AdvSkipt, and "1003"
            // opens the photo browser. Any other type, or a 1001 item with any other attribute,
            // does nothing.
            String newsType = entity.getNewsType();
            if(newsType.equals("1001")){
                if (entity.getAttributeOfNew().equals("300002") || entity.getAttributeOfNew().equals("300001") || entity.getAttributeOfNew().equals("300003")) {
                    // The detail screen receives the collection form of the entity built by
                    // Utils.copyToCollection, plus its id.
                    NewsDetailActivity.newsLauncher(context, Utils.copyToCollection(entity), entity.getId());
                } else if (entity.getAttributeOfNew().equals("300006")) {
                    // The photo browser takes the id as a string, a starting index of 0 and the
                    // subtitle.
                    SubjectPhotoBrowserActivity.launcher(context, Utils.copyToCollection(entity), entity.getId() + "", 0, entity.getSubTitle());
                }
            }else if (newsType.equals("1004")) {
                XianChangDetailActivity.xcDetailLauncher(context, entity.getRelid(), columnId);
            } else if (newsType.equals("1002")) {
                ZhuanTiActivity.launcher(context, entity.getRelid());
            } else if (newsType.equals("1005")) {
                Utils.AdvSkipt(entity.getLinkUrl(), entity.getShortTitle(), context);
            }else if (newsType.equals("1003")) {
                SubjectPhotoBrowserActivity.launcher(context, Utils.copyToCollection(entity), entity.getId() + "", 0, entity.getSubTitle());
            }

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
        // Identity match works because instantiateItem returns the very view it added to the
        // pager.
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
		// Forces every page to be destroyed and instantiated again after addList, so new
		// thumbnails and click targets are bound.
		return POSITION_NONE;
	}
}
