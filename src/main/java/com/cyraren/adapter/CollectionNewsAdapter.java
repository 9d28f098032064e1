/*
 * Lists the user's saved news and offers an edit mode in which each row slides left to reveal a
 * delete button. edit(flag) sets the mode, forgets which rows were already animated, and
 * refreshes. getView then plays the slide-open or slide-back animation once per row view until the
 * next mode change. A tap on a row's delete button goes through deleteByPositionListener. The
 * default listener set in the constructor removes the entry from the list and from CollectionDao,
 * but only in EDITOPEN.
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
import com.cyraren.holder.CollectionHolder;
import com.cyraren.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏新闻列表
 * 
 */
public class CollectionNewsAdapter extends BaseAdapter {
	private boolean isScroll = false;
	private ArrayList<Object> alObjects = new ArrayList<Object>();
	/**
	 * Row views that already played the current mode's animation, so a recycled view is not slid
	 * again on each bind; edit clears it so the next mode animates every row.
	 */
	private ArrayList<View> viewlist = new ArrayList<View>();

	private LayoutInflater mInflater;
	private Context context;
	CollectionDao dao;// 操作本地数据库的对象

	/**
	 * Holds the most recently bound row; the close animation copies it to a final local because
	 * this field changes on every getView call.
	 */
	CollectionHolder holder;// 每个条目的控件对象

	// 模式
	int edit = Utils.EDITINITIAL;

	// 删除的偏移量
	int disc = 0;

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

	public CollectionNewsAdapter(Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// disc, set just below, is the collection_delete_width dimension converted to whole pixels
		// and used as the slide distance.
		dao = new CollectionDao(context);

		this.context = context;
		// 获得删除按钮的偏移量
		disc = (int) context.getResources().getDimension(
				R.dimen.collection_delete_width);

		setDeleteByPositionListener(new IDeleteByPositionListener() {
			@Override
			public void delete(int postion) {
				// Looks the entity up by position, removes it from the list, refreshes, then
				// deletes its database row by news id; outside EDITOPEN the call changes nothing.
				CollectionNewsEntity entity = (CollectionNewsEntity) alObjects
						.get(postion);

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
	 *            0为初始化，1为编辑状态，2为关闭编辑
	 */
	public void edit(int flag) {
		// getView compares only with Utils.EDITOPEN and Utils.EDITCLOSE; any other flag still
		// clears viewlist but starts no slide.
		edit = flag;
		viewlist.clear();
		notifyDataSetChanged();
	}

	/**
	 * 滚动状态的标志位
	 */
	public void setScrollState(boolean flag) {
		// While true, both slide animations get zero duration, so rows bound during a scroll jump
		// straight to their final offset.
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
		return alObjects.size();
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
		CollectionNewsEntity entity = (CollectionNewsEntity) alObjects
				.get(position);

		if (view == null) {
			// A new holder is made only for freshly inflated rows; recycled rows reuse the one
			// stored in their tag.
			holder = new CollectionHolder();
			view = mInflater.inflate(R.layout.collection_news_item, null);

			holder.parent = view.findViewById(R.id.collection_item);
			holder.delete = view.findViewById(R.id.delete);
			// New rows start with the delete button hidden; EDITOPEN reveals it.
			holder.delete.setVisibility(View.INVISIBLE);

			holder.title = (TextView) view.findViewById(R.id.tvnews_picture_title);

            holder.content = (TextView) view.findViewById(R.id.tvnews_value);
			holder.time = (TextView) view.findViewById(R.id.tvcollection_time);
			holder.one = (ImageView) view.findViewById(R.id.ivnews_picture);

			view.setTag(holder);
		} else {
			holder = (CollectionHolder) view.getTag();
		}

		// Re-set on every bind so the click carries this bind's position, not the one the recycled
		// view first showed.
		holder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (edit == Utils.EDITOPEN && deleteByPositionListener != null) {
					deleteByPositionListener.delete(position);
				}

			}
		});

		// Open mode: slide the row from 0 to -disc, keep it there through setFillAfter, and show
		// the delete button at once.
		if ((edit == Utils.EDITOPEN) && !viewlist.contains(view)) {

			TranslateAnimation anim = new TranslateAnimation(0, -disc, 0, 0);
			int time = 300;
			if (isScroll) {
				time = 0;
			}
			anim.setDuration(time);
			anim.setFillAfter(true);
			anim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

				}
			});
			holder.parent.startAnimation(anim);
			// 已经编辑过了
			viewlist.add(view);
			holder.delete.setVisibility(View.VISIBLE);
		} else if ((edit == Utils.EDITCLOSE) && !viewlist.contains(view)) {

			// Close mode: slide from -disc back to 0, keeping the button visible until the
			// animation ends and the listener hides it.
			TranslateAnimation anim = new TranslateAnimation(-disc, 0, 0, 0);

			int time = 300;
			if (isScroll) {
				time = 0;
			}
			// 动画结束时隐藏本条目的删除按钮
			final CollectionHolder itemHolder = holder;
			anim.setDuration(time);
			anim.setFillAfter(true);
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
			holder.parent.startAnimation(anim);
			// 将此view 记录到里面
			viewlist.add(view);

		}

		// Only the first URL of the comma list is shown: "a.jpg,b.jpg" displays a.jpg. A value of
		// only commas splits to an empty array and passes null, with list_default as the fallback
		// drawable.
		if (!TextUtils.isEmpty(entity.getImgUrlList())) {
			String[] imgs = entity.getImgUrlList().split(",");
            ImageLoaderUtil.display(holder.one, imgs.length > 0 ? imgs[0] : null, R.drawable.list_default);
		} else {
			holder.one.setImageResource(R.drawable.list_default);
		}
		holder.content.setText(entity.getSubTitle());
		holder.title.setText(entity.getShortTitle());
		holder.time.setText("收藏于    " + entity.getCollectionDate());
		// Rows with attribute "300002" hide the thumbnail; the else branch restores it because the
		// view may be recycled from such a row.
		if(entity.getAttributeOfNew().equals("300002")){
			holder.one.setVisibility(View.GONE);
		} else {
			holder.one.setVisibility(View.VISIBLE);
		}

		return view;
	}

}
