/*
 * Shows a list of arbitrary objects as pages of zoomable images. Each page reads its image path
 * through FieldHelp from the field named by fieldKey. It tags the page's placeholder and image
 * views with that path, then hands the path to an ILifecycleListener to load. Taps on any image go
 * to a TouchImageViewListener. The recycle methods send paths back to the same lifecycle listener
 * for release. setFieldKey must be called before pages are built or recycled, because both read
 * it.
 */
package com.bramerel.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.app.annotation.FieldHelp;
import com.bramerel.ui.R;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看
 * 
 * @param <T>
 */
@SuppressWarnings("rawtypes")
public class PricuterBrowserAdapter<T> extends PagerAdapter {

	private LayoutInflater layoutInflater;
	private Context context;
	/**
	 * setData appends to this list, so calling it twice keeps the earlier items and adds the new
	 * ones after them.
	 */
	private List<T> alObjects = new ArrayList<T>();
	/**
	 * Suffixes added to an image path to build view tags, so a path "a.jpg" tags its image view
	 * "a.jpg_img" and its placeholder "a.jpg_default", and either can be found later with
	 * findViewWithTag.
	 */
	public final static String IMAGE_KEY = "_img";
	public final static String DEFAULT_KEY = "_default";
	private TouchImageViewListener touchImageViewListener;
	//加载图片接口
	private ILifecycleListener lifecycleListener;
	
	//node的key字段
	private String fieldKey;
	
	public PricuterBrowserAdapter(Context context) {
		this.context = context;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(List<T> alData) {
		alObjects.addAll(alData);
		notifyDataSetChanged();
	}

	public Object getItem(int position) {
		return alObjects.get(position);
	}

	@Override
	public int getCount() {
		return alObjects.size();
	}

	@Override
	public void startUpdate(View arg0) {

	}

	@Override
	public Object instantiateItem(View collection, int position) {
		View imageView = layoutInflater.inflate(R.layout.photo_browser_item, null);
		PhotoView ivPicBrowser = ((PhotoView) imageView.findViewById(R.id.ivPicBrowser));
		//注册图片点击事件
		ivPicBrowser.setOnViewTapListener(onViewTapListener);
		View ivDefaultImg = imageView.findViewById(R.id.ivDefaultImg);
		((ViewPager) collection).addView(imageView);
		T t = alObjects.get(position);
		// The field value is cast to String, so the field named by fieldKey must hold a String or
		// null.
		String imagePath = (String) FieldHelp.getValueByField(t, fieldKey);
		ivDefaultImg.setTag(imagePath + DEFAULT_KEY);
		ivPicBrowser.setTag(imagePath + IMAGE_KEY);
		// Without a lifecycle listener the page is added but no image is ever loaded into it.
		if (lifecycleListener != null) {
			lifecycleListener.loadImage(imagePath, ivPicBrowser);
		}
		return imageView;
	}

	@Override
	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView((View) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void finishUpdate(View arg0) {

	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager discard and rebuild every page after
		// notifyDataSetChanged, instead of keeping pages it already holds.
		return PagerAdapter.POSITION_NONE;
	}


	/**
	 * 释放VIEW PAGE 图片
	 **/
	public void recycleAdapterBitmap() {
		// Asks the listener to release every non-empty path in the list, so a path shared by
		// several items is released once per item.
		for (int i = 0, len = alObjects.size(); i < len; i++) {
			T t = alObjects.get(i);
			String imagePath = (String)FieldHelp.getValueByField(t, fieldKey);
			if (!TextUtils.isEmpty(imagePath) && lifecycleListener != null) {
				lifecycleListener.cycleBitmap(imagePath);
			}
		}
	}

	/**
	 * 释放特定的位图
	 **/
	public void recycleAdapterBitmap(String recycleImagePath) {
		// Exceptions thrown by the listener's cycleBitmap are caught and ignored here.
		try {
			if (!TextUtils.isEmpty(recycleImagePath) && lifecycleListener != null) {
				lifecycleListener.cycleBitmap(recycleImagePath);
			}
		} catch (Exception ex) {
		}
	}

	public void setTouchImageViewListener(TouchImageViewListener touchImageViewListener) {
		this.touchImageViewListener = touchImageViewListener;
	}

	/**
	 * One listener instance is shared by all pages, and it reads touchImageViewListener at tap
	 * time, so setting it after pages exist still takes effect.
	 */
	PhotoViewAttacher.OnViewTapListener onViewTapListener = new PhotoViewAttacher.OnViewTapListener() {

		@Override
		public void onViewTap(View view, float x, float y) {
			if (touchImageViewListener != null) {
				touchImageViewListener.onTouchLisener();
			}
		}
	};

	/***
	 * 设置加载图片接口
	 * @param lifecycleListener
	 */
	public void setLifecycleListener(ILifecycleListener lifecycleListener) {
		this.lifecycleListener = lifecycleListener;
	}
	
	public static interface TouchImageViewListener {

		public void onTouchLisener();
	}

	public static interface ILifecycleListener {

		public void loadImage(String imagePath, ImageView ivImage);

		public void cycleBitmap(String imagePath);
	}

	public void setFieldKey(String fieldKey) {
		this.fieldKey = fieldKey;
	}

	public String getFieldKey() {
		return fieldKey;
	}
}
