/*
 * Shows a list of collected video entries and runs an edit mode in which each row slides left to
 * uncover a delete button. The edit state set through edit() decides, at bind time in getView,
 * which slide a row plays. The views in viewlist have already played that slide, so each row
 * animates once per state change. Clicking delete while open calls the delete listener. By default
 * that listener drops the item, refreshes the list and removes the record from CollectionDao by
 * news id.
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
import com.cyraren.help.ImageLoaderUtil;
import com.cyraren.holder.CollectionVideoHolder;
import com.cyraren.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏视频适配器
 * 
 */
public class CollectionVideoAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * When true, slides run with zero duration, so rows bound during a scroll jump straight to
	 * their end position instead of animating.
	 */
	private boolean isScroll = false;
	private ArrayList<CollectionNewsEntity> alObjects = new ArrayList<CollectionNewsEntity>();
	/**
	 * Row views that have already played the slide for the current edit state. edit() clears it,
	 * so each row animates again after a state change.
	 */
	private ArrayList<View> viewlist = new ArrayList<View>();
	/**
	 * Edit state, one of Utils.EDITINITIAL, EDITOPEN or EDITCLOSE. Deletes happen only in
	 * EDITOPEN, and EDITCLOSE plays the slide back.
	 */
	int edit = Utils.EDITINITIAL;
	/**
	 * Slide distance in pixels. It is read from the delete-button width dimension, so a shifted
	 * row uncovers exactly that button.
	 */
	int disc = 0;
	/**
	 * Holder and entity of the row being bound. These shared fields are overwritten on every
	 * getView call.
	 */
	CollectionVideoHolder holder;
	CollectionNewsEntity entity;
	private IDeleteByPositionListener deleteByPositionListener = null;

	private Context context;
	private CollectionDao dao;

	public CollectionVideoAdapter(Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		dao = new CollectionDao(context);
		disc = (int) context.getResources().getDimension(
				R.dimen.collection_delete_width);
		// Default delete handler. It checks the state again, removes the item by object and
		// notifies the view before deleting the database record by news id.
		setDeleteByPositionListener(new IDeleteByPositionListener() {
			@Override
			public void delete(int position) {
				CollectionNewsEntity collection = alObjects.get(position);
				if (edit == Utils.EDITOPEN) {
					alObjects.remove(collection);
					notifyDataSetChanged();
					dao.del(collection.getNewsId());
				}
			}
		});
	}

	public IDeleteByPositionListener getDeleteByPositionListener() {
		return deleteByPositionListener;
	}

	public void setDeleteByPositionListener(
			IDeleteByPositionListener deleteByPositionListener) {
		this.deleteByPositionListener = deleteByPositionListener;
	}

	/**
	 * Every call clears viewlist, so each visible row plays the slide for the new state when it is
	 * next bound. Going from open straight to the initial state stays in the close state, so the
	 * rows slide back.
	 */
	public void edit(int edit) {
		if (edit == Utils.EDITINITIAL) {
			if (this.edit == Utils.EDITOPEN) {
				this.edit = Utils.EDITCLOSE;
				viewlist.clear();
				notifyDataSetChanged();
				return;
			}
		}
		this.edit = edit;
		viewlist.clear();
		notifyDataSetChanged();
	}

	public void setScrollState(boolean scroll) {
		this.isScroll = scroll;
	}

	public void addList(List<CollectionNewsEntity> alObject) {
		alObjects.addAll(alObject);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return alObjects == null ? 0 : alObjects.size();
	}

	public int getSize() {
		return alObjects == null ? 0 : alObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return alObjects == null ? null : alObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public static interface IDeleteByPositionListener {
		public void delete(int position);
	}

	@Override
	public int getViewTypeCount() {
		return 6;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		entity = alObjects.get(position);
		if (convertView == null) {
			holder = new CollectionVideoHolder();
			convertView = mInflater.inflate(R.layout.collection_video_item,
					null);
			holder.parent = convertView
					.findViewById(R.id.collection_video);
			holder.delete = convertView.findViewById(R.id.delete);
			holder.title = (TextView) convertView
					.findViewById(R.id.tvcollection_video_title);
			holder.time = (TextView) convertView
					.findViewById(R.id.tvcollection_video_time);
			holder.content = (TextView) convertView
					.findViewById(R.id.tvcollection_content);
			holder.image = (ImageView) convertView
					.findViewById(R.id.ivcollection_video_img);
			holder.image_wrapper = convertView
					.findViewById(R.id.flnew_picture_wrapper);
			convertView.setTag(holder);
		} else {
			holder = (CollectionVideoHolder) convertView.getTag();
		}
		// The click listener is set again on every bind, because a recycled row must delete the
		// position it now shows, not the one it showed before.
		holder.delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (edit == Utils.EDITOPEN) {
					if (deleteByPositionListener != null) {
						deleteByPositionListener.delete(position);
					}
				}
			}
		});
		// Open state slides the content from 0 to -disc. setFillAfter keeps the row shifted after
		// the animation ends, so the delete button stays uncovered.
		if (edit == Utils.EDITOPEN && !viewlist.contains(convertView)) {
			int time = 300;
			final TranslateAnimation mTranslateAnimation = new TranslateAnimation(
					0, -1 * disc, 0, 0);
			if (isScroll) {
				time = 0;
			}
			holder.delete.setClickable(true);
			mTranslateAnimation.setDuration(time);
			mTranslateAnimation.setFillAfter(true);
			viewlist.add(convertView);
			holder.parent.startAnimation(mTranslateAnimation);
		} else if (edit == Utils.EDITCLOSE && !viewlist.contains(convertView)) {
			int time = 300;
			final TranslateAnimation mTranslateAnimation = new TranslateAnimation(
					-1 * disc, 0, 0, 0);
			if (isScroll) {
				time = 0;
			}
			mTranslateAnimation.setDuration(time);
			mTranslateAnimation.setFillAfter(true);
			viewlist.add(convertView);
			holder.parent.startAnimation(mTranslateAnimation);
		}
		holder.title.setText(entity.getShortTitle());
		holder.content.setText(entity.getSubTitle());
		holder.time.setText("收藏于    "+entity.getCollectionDate());
		// Only the first URL of the comma-separated list is shown. With no URLs the placeholder is
		// set directly, so a recycled row drops its old image.
		if (!TextUtils.isEmpty(entity.getImgUrlList())) {
			String[] imgs = entity.getImgUrlList().split(",");
			ImageLoaderUtil.display(holder.image, imgs.length > 0 ? imgs[0] : null,
					R.drawable.list_default);
		} else {
			holder.image.setImageResource(R.drawable.list_default);
		}
		return convertView;
	}

}
