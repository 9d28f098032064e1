/*
 * Lists saved picture news in two layouts held by one item view, a single big image or a
 * three-image atlas, chosen by the entity's attribute code. It adds the same slide-to-reveal
 * delete mode as the news list. getView resolves or creates the holder, rebinds the delete click
 * to the current position, and fills the row through getItemView. It then plays the open or close
 * slide at most once per row view per mode. edit clears the record of animated rows so the next
 * refresh slides every visible row again. The default delete listener removes the entry from the
 * list and from CollectionDao only in EDITOPEN.
 */
package com.cyraren.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyraren.activity.R;
import com.cyraren.db.impl.CollectionDao;
import com.cyraren.entity.CollectionNewsEntity;
import com.cyraren.help.Add;
import com.cyraren.help.ImageLoaderUtil;
import com.cyraren.holder.CollectionPictureHolder;
import com.cyraren.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片新闻的适配器
 * 
 */
public class CollectionPictureAdapter extends BaseAdapter {

	private boolean isScroll = false;
	private ArrayList<CollectionNewsEntity> alObjects = new ArrayList<CollectionNewsEntity>();
	/**
	 * Row views that already played the current mode's slide; getView checks it so recycling does
	 * not replay the animation, and edit clears it.
	 */
	private ArrayList<View> viewlist = new ArrayList<View>();

	private LayoutInflater mInflater;
	private Context context;
	private CollectionDao dao;

	// 模式
	int edit = Utils.EDITINITIAL;

	// 删除控件的偏移量
	int disc = 0;
	// 当前条目的数据
	CollectionNewsEntity entity;
	/**
	 * Most recently bound holder; getItemView, getBigView and getAtlasView read this field rather
	 * than a parameter, so they rely on getView having just set it.
	 */
	CollectionPictureHolder holder;

	public IDeleteByPositionListener getDeleteByPositionListener() {
		return deleteByPositionListener;
	}

	public void setDeleteByPositionListener(
			IDeleteByPositionListener deleteByPositionListener) {
		this.deleteByPositionListener = deleteByPositionListener;
	}

	private IDeleteByPositionListener deleteByPositionListener = null;

	/**
	 * 对外提供接口 监听控件的删除操作
	 *
	 */
	public interface IDeleteByPositionListener {
		/**
		 * 对外提供的方法 将点击的条目的坐标 传递给外部
		 * 
		 * @param postion
		 *            条目的位置
		 */
		public void delete(int postion);

	}

	public CollectionPictureAdapter(Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		dao = new CollectionDao(context);

		this.context = context;
		// 获得删除按钮的偏移量
		disc = (int) context.getResources().getDimension(
				R.dimen.collection_delete_width);

		setDeleteByPositionListener(new IDeleteByPositionListener() {
			@Override
			public void delete(int postion) {
				// Only in EDITOPEN: removes the entity found at that position, refreshes the list,
				// then deletes its database row by news id.
				CollectionNewsEntity entity = alObjects.get(postion);

				if (edit == Utils.EDITOPEN) {
					alObjects.remove(entity);
					notifyDataSetChanged();

					dao.del(entity.getNewsId());// 从本地数据库删除
				}

			}

		});

	}

	/**
	 * 编辑数据
	 * 
	 * @param flag
	 *            编辑模式
	 */
	public void edit(int flag) {
		// Going from Utils.EDITOPEN straight to Utils.EDITINITIAL stays in Utils.EDITCLOSE, with its
		// own viewlist clear and refresh, so the rows slide back. Any other flag is set and
		// refreshed. getView only compares edit with EDITOPEN and EDITCLOSE.
		if (flag == Utils.EDITINITIAL && edit == Utils.EDITOPEN) {
			edit = Utils.EDITCLOSE;
			viewlist.clear();
			notifyDataSetChanged();
			return;
		}
		edit = flag;
		viewlist.clear();
		notifyDataSetChanged();
	}

	/**
	 * Returns the mode as stored, which is EDITCLOSE after edit converted an EDITINITIAL request
	 * made while open.
	 */
	public int getEdit() {
		return edit;
	}

	/**
	 * 滚动状态的标志位
	 */
	public void setScrollState(boolean flag) {
		isScroll = flag;
	}

	@SuppressWarnings("unchecked")
	@Add
	public void addList(List<CollectionNewsEntity> aldata) {
		alObjects.addAll(aldata);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return alObjects == null ? 0 : alObjects.size();
	}

	/**
	 * Same count as getCount.
	 */
	public int getSize() {
		return alObjects == null ? 0 : alObjects.size();
	}

	@Override
	public Object getItem(int arg0) {
		return alObjects == null ? null : alObjects.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		// 获得当前条目的数据模型
		entity = alObjects.get(position);
		// The holder stores both layout containers plus the slide parent and delete button; title,
		// image and time views are looked up later on each bind.
		if (view == null) {
			holder = new CollectionPictureHolder();
			view = mInflater.inflate(R.layout.collection_picture_item, null);

			holder.atlas = view.findViewById(R.id.collection_picture_atlas);
			holder.big = view.findViewById(R.id.collection_picture_big);
			holder.parent = view.findViewById(R.id.collection_item);
			holder.delete = view.findViewById(R.id.delete);
			// New rows start with the delete button hidden; EDITOPEN reveals it.
			holder.delete.setVisibility(View.INVISIBLE);

			view.setTag(holder);
		} else {
			holder = (CollectionPictureHolder) view.getTag();
		}

		// Re-set on every bind so the click reports this bind's position, not the one the recycled
		// view first showed.
		holder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (edit == Utils.EDITOPEN && deleteByPositionListener != null) {
					deleteByPositionListener.delete(position);
				}

			}
		});

		// Content is bound on every call, for new and recycled views alike, before any slide
		// starts.
		getItemView(view, entity, position);

		// 出现清单条目
		if ((edit == Utils.EDITOPEN) && !viewlist.contains(view)) {
			// Open mode: slide left by disc pixels, the collection_delete_width dimension, and
			// hold there through setFillAfter. While scrolling the duration is 0, so the row jumps
			// into place.
			TranslateAnimation anim = new TranslateAnimation(0, -disc, 0, 0);
			int time = 300;
			if (isScroll) {
				time = 0;
			}
			anim.setDuration(time);
			anim.setFillAfter(true);

			holder.delete.setVisibility(View.VISIBLE);
			holder.parent.startAnimation(anim);
			viewlist.add(view);

		} else if ((edit == Utils.EDITCLOSE) && !viewlist.contains(view)) {
			// Close mode: slide from -disc back to 0; the delete button stays visible until the
			// listener hides it when the animation ends.
			TranslateAnimation anim = new TranslateAnimation(-disc, 0, 0, 0);
			int time = 300;
			if (isScroll) {
				time = 0;
			}
			// 动画结束时隐藏本条目的删除按钮
			final CollectionPictureHolder itemHolder = holder;
			anim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					itemHolder.delete.setVisibility(View.INVISIBLE);
				}
			});
			anim.setDuration(time);
			anim.setFillAfter(true);
			holder.parent.startAnimation(anim);
			viewlist.add(view);

		}

		return view;
	}

	/**
	 * 得到当前 view
	 * 
	 * @param position
	 * @return
	 */
	private View getItemView(View view, CollectionNewsEntity entity2, int position) {
		View return_view = view;
		// Code 300001 shows the big layout and hides the atlas, and 300006 does the reverse; any
		// other code is drawn into the big layout.
		if (entity2.getAttributeOfNew().equals("300001")) {
			return_view = getBigView(view, entity2, position);
			holder.atlas.setVisibility(View.GONE);
			holder.big.setVisibility(View.VISIBLE);
		} else if (entity2.getAttributeOfNew().equals("300006")) {
			return_view = getAtlasView(view, entity2, position);
			holder.atlas.setVisibility(View.VISIBLE);
			holder.big.setVisibility(View.GONE);
		}else{
			return_view = getBigView(view, entity2, position);
		}
		return return_view;
	}

	/**
	 * 大图
	 * 
	 * @param position
	 * @return
	 */
	private View getBigView(View view, CollectionNewsEntity e, int position) {

		// Repoints the shared holder's title, one and time fields at the big layout's children, so
		// after this call they refer to those views and not the atlas ones.
		holder.title = (TextView) holder.big
				.findViewById(R.id.tvcollection_title);
		holder.one = (ImageView) holder.big
				.findViewById(R.id.ivcollection_img);
		holder.time = (TextView) holder.big.findViewById(R.id.tvcollection_time);
		// A recycled row still shows the previous item's picture, title and date until they are
		// cleared here.
		holder.one.setImageResource(R.drawable.list_default);
		holder.title.setText("");
		holder.time.setText("");

		// Only the first URL is loaded. A value made only of commas, such as ",", splits to an
		// empty array and leaves the default image set above.
		if (!TextUtils.isEmpty(e.getImgUrlList())) {
			String[] imgs = e.getImgUrlList().split(",");
			if (imgs.length > 0) {
                ImageLoaderUtil.display(holder.one, imgs[0], R.drawable.list_default);
			}

		}
		if (!TextUtils.isEmpty(e.getShortTitle())) {
			holder.title.setText(e.getShortTitle());
		}
		if (!TextUtils.isEmpty(e.getCollectionDate())) {
            holder.time.setText("收藏于   " + e.getCollectionDate());
		}
		return view;
	}

	/**
	 * 图集
	 * 
	 * @param position
	 * @return
	 */
	private View getAtlasView(View view, CollectionNewsEntity e, int position) {

		// Repoints the holder's title, image and time fields at the atlas children, including the
		// second and third image slots.
		holder.title = (TextView) holder.atlas
				.findViewById(R.id.tvpicture_title);
		holder.one = (ImageView) holder.atlas
				.findViewById(R.id.ivpicture_one);
		holder.two = (ImageView) holder.atlas
				.findViewById(R.id.ivpicture_two);
		holder.three = (ImageView) holder.atlas
				.findViewById(R.id.ivpicture_three);
		holder.time = (TextView) holder.atlas.findViewById(R.id.tvcollection_time);

		if (!TextUtils.isEmpty(e.getImgUrlList())) {
			String[] imgs = e.getImgUrlList().split(",");
			// recycled rows may have hidden slots from an earlier item
			holder.one.setVisibility(View.VISIBLE);
			holder.two.setVisibility(View.VISIBLE);
			holder.three.setVisibility(View.VISIBLE);
			// Slots follow the URL count. "a,b" has length 2, so slots one and two load a and b
			// and three goes INVISIBLE, keeping its space. Four or more URLs still show only the
			// first three.
			if (imgs.length > 2) {
                ImageLoaderUtil.display(holder.one, imgs[0], R.drawable.list_default);
                ImageLoaderUtil.display(holder.two, imgs[1], R.drawable.list_default);
                ImageLoaderUtil.display(holder.three, imgs[2], R.drawable.list_default);
			} else if (imgs.length > 1) {
                ImageLoaderUtil.display(holder.one, imgs[0], R.drawable.list_default);
                ImageLoaderUtil.display(holder.two, imgs[1], R.drawable.list_default);
				holder.three.setVisibility(View.INVISIBLE);
			} else if (imgs.length > 0) {
                ImageLoaderUtil.display(holder.one, imgs[0], R.drawable.list_default);
				holder.two.setVisibility(View.INVISIBLE);
				holder.three.setVisibility(View.INVISIBLE);
			} else {
				// Reached when the value holds only commas, because "," splits to an empty array.
				holder.one.setVisibility(View.INVISIBLE);
				holder.two.setVisibility(View.INVISIBLE);
				holder.three.setVisibility(View.INVISIBLE);
			}
		} else {
			// With no URL text, all three slots are hidden but keep their layout space.
			holder.one.setVisibility(View.INVISIBLE);
			holder.two.setVisibility(View.INVISIBLE);
			holder.three.setVisibility(View.INVISIBLE);
		}
		// The title is written even when empty, while the date is written only when present.
		holder.title.setText(e.getShortTitle());
		if (!TextUtils.isEmpty(e.getCollectionDate())) {
            holder.time.setText("收藏于   " + e.getCollectionDate());
		}
		return view;
	}
}
