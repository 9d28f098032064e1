/*
 * Base screen for a swipeable photo browser. Subclasses supply entities through setAdapter, load
 * and release images in loadImageBitmap and recycleBitmap(String), and receive page-change hooks.
 * On each page change it updates the counter, title and description from annotated fields. It then
 * calls the subclass hook and releases bitmaps three pages away unless the same path is still held
 * nearer. When setHasAnimTitle(true) is set, tapping an image slides the header and bottom bars
 * out or in. After a download, showImage swaps a page's placeholder for its image.
 */
package com.bramerel.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.app.annotation.AnnotationFieldHelp;
import com.app.annotation.FieldHelp;
import com.bramerel.adapter.PricuterBrowserAdapter;
import com.bramerel.view.EventViewPager;
import com.bramerel.view.UIAlertView;

import java.util.HashMap;
import java.util.List;

/**
 * 图片浏览封装
 * 
 * 覆盖loadImageBitmap, recycleBitmap
 * 
 * @param <T>
 */
public abstract class PhotoBrowserBaseActivity<T> extends Activity {
	/**
	 *导航容器顶部透静层布局
	 */
	protected LinearLayout llbottominfo, llheadcontrol, llbottomcontrol;
	protected RelativeLayout rlbottominfotitle;
	/**
	 *导航栏布局
	 */
	protected RelativeLayout rlCententContent, onTouchLayout;
	protected LinearLayout llBottomLayout;
	/**
	 *旋转条
	 */
	protected ProgressBar progressBar;
	protected UIAlertView alertView;// 报错信息
	/**
	 *上一页，下一页导航条
	 */
	protected EventViewPager pictureBrowseViewPager;
	/**
	 * isShowTitle is the current state of the bars and is read by every AnimListener; hasAnimTitle
	 * gates whether taps toggle it at all.
	 */
	private boolean isShowTitle = true, hasAnimTitle = false;
	// 动画
	private Animation animTopOut, animbottomOut, animTopIn, animBottomIn;

	private TextView tvPageNum, tvPageContent, tvPagetitle;
	private PricuterBrowserAdapter picuterBrowserAdapter;
	private Scroller scroller;
	/**
	 * Set by setAdapter from the first item's class; setShowNum reads the PIC_NAME and PIC_MEMO
	 * entries and setAdapter uses SERVER_DOMAIN as the image field.
	 */
	private HashMap<String, String> fieldMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_browse_activity);
		initWidget();
		// onInit runs after initWidget, so subclasses can already use the pager, adapter and bars,
		// for example to call setAdapter.
		onInit();
		llBottomLayout.setBackgroundResource(R.drawable.content_bg);
	}

	protected abstract void onInit();

	private void initWidget() {
		llbottominfo = (LinearLayout) findViewById(R.id.llbottominfo);
		llheadcontrol = (LinearLayout) findViewById(R.id.llheadcontrol);
		rlbottominfotitle = (RelativeLayout) findViewById(R.id.rlbottominfotitle);
		llbottomcontrol = (LinearLayout) findViewById(R.id.llbottomcontrol);
		onTouchLayout = (RelativeLayout) findViewById(R.id.onTouchLayout);
		llBottomLayout = (LinearLayout) findViewById(R.id.llBottomLayout);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		alertView = (UIAlertView) findViewById(R.id.alertView);
		rlCententContent = (RelativeLayout) findViewById(R.id.rlCententContent);
		pictureBrowseViewPager = (EventViewPager) findViewById(R.id.prictureBrowseViewPager);
		onTouchLayout.setVisibility(View.VISIBLE);
		pictureBrowseViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// 释放图片
				setShowNum(position);
				onTouchLayout.setVisibility(View.VISIBLE);
				PhotoBrowserBaseActivity.this.onPageSelected(position);
				// Release runs after the subclass hook, so the hook still sees the pages on either
				// side before distant ones are freed.
				recycleBitmap(position);
			}

			@Override
			public void onPageScrolled(int position, float arg1, int arg2) {
				onTouchLayout.setVisibility(View.VISIBLE);
				PhotoBrowserBaseActivity.this.onPageScrolled(position, arg1, arg2);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				onTouchLayout.setVisibility(View.VISIBLE);
				PhotoBrowserBaseActivity.this.onPageScrollStateChanged(arg0);
			}
		});
		picuterBrowserAdapter = new PricuterBrowserAdapter(PhotoBrowserBaseActivity.this);
		picuterBrowserAdapter.setTouchImageViewListener(new PricuterBrowserAdapter.TouchImageViewListener() {

			@Override
			public void onTouchLisener() {
				// 开启了动画点击才会有效
				if (hasAnimTitle) {
					// The flag is flipped before animating, so the AnimListener callbacks see the
					// new state: bars become visible when slide-in starts and gone when slide-out
					// ends.
					isShowTitle = !isShowTitle;
					if (!isShowTitle) {
						if (llheadcontrol != null) {
							llheadcontrol.startAnimation(animTopOut);
						}
						llBottomLayout.startAnimation(animbottomOut);
					} else {
						if (llheadcontrol != null) {
							llheadcontrol.startAnimation(animTopIn);
						}
						llBottomLayout.startAnimation(animBottomIn);
					}
				}
			}
		});
		picuterBrowserAdapter.setLifecycleListener(new PricuterBrowserAdapter.ILifecycleListener() {

			@Override
			public void loadImage(String imageUrl, ImageView imageView) {

				loadImageBitmap(imageUrl, imageView);
			}

			@Override
			public void cycleBitmap(String imageUrl) {
				recycleBitmap(imageUrl);
			}
		});
		pictureBrowseViewPager.setAdapter(picuterBrowserAdapter);

		// Each animation gets its own AnimListener, and all of them read the shared isShowTitle
		// rather than per-animation state.
		animTopOut = AnimationUtils.loadAnimation(this, R.anim.push_top_out);
		animTopOut.setAnimationListener(new AnimListener());

		animbottomOut = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
		animbottomOut.setAnimationListener(new AnimListener());

		animTopIn = AnimationUtils.loadAnimation(this, R.anim.push_top_in);
		animTopIn.setAnimationListener(new AnimListener());

		animBottomIn = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
		animBottomIn.setAnimationListener(new AnimListener());

		tvPageContent = (TextView) findViewById(R.id.tvPageContent);
		tvPageContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		// The scroller is kept in a field so setShowNum can move the description's scroll position
		// after changing its text.
		scroller = new Scroller(this);
		tvPageContent.setScroller(scroller);
		tvPageNum = (TextView) findViewById(R.id.tvPageNum);
		tvPagetitle = (TextView) findViewById(R.id.tvPagetitle);
	}

	protected abstract void onPageSelected(int position);

	protected abstract void onPageScrolled(int position, float arg1, int arg2);

	protected abstract void onPageScrollStateChanged(int arg0);

	/**
	 * 设置数据, 根据实体类的注解确定图片字段
	 */
	protected void setAdapter(List<T> alPhotos) {
		// A null or empty list is ignored and leaves the views as they were.
		if (alPhotos != null && alPhotos.size() > 0) {
			onTouchLayout.setVisibility(View.VISIBLE);
			pictureBrowseViewPager.setVisibility(View.VISIBLE);
			// Only the first element's class is inspected, so its field names are used for every
			// item in the list.
			fieldMap = AnnotationFieldHelp.getFieldByAnnotation(alPhotos.get(0).getClass());
			String imgFiledKey = fieldMap.get("SERVER_DOMAIN");
			picuterBrowserAdapter.setFieldKey(imgFiledKey);
			picuterBrowserAdapter.setData(alPhotos);
			// The counter is set for page 0 because that is the page shown right after the data is
			// set.
			setShowNum(0);
			llBottomLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Every image path held by the adapter is passed to recycleBitmap(String) when the screen
		// is destroyed.
		picuterBrowserAdapter.recycleAdapterBitmap();
	}

	protected abstract void loadImageBitmap(String imagePath, final ImageView ivImage);

	protected abstract void recycleBitmap(String imagePath);

	/**
	 * 自动设置释放缩略
	 * 
	 * @param selectionIndex 选中的页面
	 **/
	public void recycleBitmap(int selectionIndex) {
		// Releases at most one image on each side of the selection, three pages away, keeping
		// nearer pages' bitmaps alive.
		String resacleImagePath;
		// 释放1,2图片
		if (selectionIndex > 2) {
			// 释放1图片
			int i = selectionIndex - 3;
			resacleImagePath = isRecycle(i, i + 1, selectionIndex);
			if (!TextUtils.isEmpty(resacleImagePath)) {
				picuterBrowserAdapter.recycleAdapterBitmap(resacleImagePath);
			}
		}
		// 4,5图片
		if (selectionIndex + 3 < picuterBrowserAdapter.getCount()) {
			int j = selectionIndex + 3;
			resacleImagePath = isRecycle(j, selectionIndex, j - 1);
			if (!TextUtils.isEmpty(resacleImagePath)) {
				picuterBrowserAdapter.recycleAdapterBitmap(resacleImagePath);
			}
		}
	}

	/**
	 * 如果不存在,选中需要释放的图片
	 * 
	 * @param recycleIndex 需要释放的下标
	 * @param startIndex 开始
	 * @param stopIndex 结束
	 **/
	public String isRecycle(int recycleIndex, int startIndex, int stopIndex) {
		// Returns the path at recycleIndex, or an empty string when the same path (two nulls count
		// as equal) occurs at any index from startIndex up to but not including stopIndex. An
		// empty range returns the path unchanged. A null field gives null, which the caller's
		// isEmpty check skips.
		String fieldKey = picuterBrowserAdapter.getFieldKey();
		Object oRecyclePhoto = picuterBrowserAdapter.getItem(recycleIndex);
		String recycleimagePath = (String) FieldHelp.getValueByField(oRecyclePhoto, fieldKey);
		for (int i = startIndex; i < stopIndex; i++) {
			Object oPhotoIndex = picuterBrowserAdapter.getItem(i);
			String imagePathIndex = (String) FieldHelp.getValueByField(oPhotoIndex, fieldKey);
			if (TextUtils.equals(recycleimagePath, imagePathIndex)) {
				recycleimagePath = "";
				break;
			}
		}
		return recycleimagePath;
	}

	public class AnimListener implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
			// Start and end callbacks fire for both directions, so visibility changes only where
			// the flag says so: shown on start of slide-in, hidden on end of slide-out.
			if (isShowTitle) {
				if (llheadcontrol != null) {
					llheadcontrol.setVisibility(View.VISIBLE);
				}
				llBottomLayout.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (!isShowTitle) {
				if (llheadcontrol != null) {
					llheadcontrol.setVisibility(View.GONE);
				}
				llBottomLayout.setVisibility(View.GONE);
			}
		}
	}

	/***
	 * 设置滚动外部视图
	 *
	 * @param position 选中的页面
	 */

	public void setShowNum(int position) {
		// Both checks guard getItem; with no data the count is 0 and nothing is updated.
		final int picCount = picuterBrowserAdapter.getCount();
		// 位于其中
		if (position < picCount && picCount > 0) {
			try {
				// Position is zero-based, so page 0 of 5 shows "1/5".
				tvPageNum.setText((position + 1) + "/" + picCount);
				Object oPhoto = picuterBrowserAdapter.getItem(position);
				if (oPhoto != null) {
					String title = (String) FieldHelp
							.getValueByField(oPhoto, fieldMap.get("PIC_NAME"));
					tvPagetitle.setText(title);
					String intro = (String) FieldHelp
							.getValueByField(oPhoto, fieldMap.get("PIC_MEMO"));
					// The HTML non-breaking spaces put a fixed indent before the description,
					// which plain leading spaces would not keep.
					tvPageContent.setText(Html
											.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + intro)
					);
					// Posted so the scroll runs after the new text has been handled by the view.
					tvPageContent.post(new Runnable() {

						@Override
						public void run() {
							scroller.startScroll(0, scroller.getCurrY(), 0, scroller.getCurrY());
						}
					});
				}

			} catch (Exception e) {
			}
		}
	}

	/**
	 * Add The Head To Photo Browser Activity
	 * 
	 * @param view
	 */
	protected void addViewheadview(View view) {
		llheadcontrol.addView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Add The Foot View
	 * 
	 * @param view
	 */
	protected void addViewfootview(View view) {
		llbottomcontrol.addView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Add The Content View
	 * 
	 * @param view
	 */
	protected void addContentExternalView(View view) {
		// The content container is made visible here because it only shows once a view has been
		// added.
		rlCententContent.setVisibility(View.VISIBLE);
		rlCententContent.addView(view);
	}

	/**
	 * 获取被浏览的图片
	 * 
	 * @param selectionIndex 下标
	 * @return PhotoEntity
	 */
	protected PhotoEntity getPhotoEntity(int selectionIndex) {
		// Returns null both for an index out of range and for an item that is not a PhotoEntity,
		// since both exceptions are caught.
		try {
			return (PhotoEntity) picuterBrowserAdapter.getItem(selectionIndex);
		} catch (Exception e) {
			return null;
		}
	}

	public void setHasAnimTitle(boolean hasAnimTitle) {
		this.hasAnimTitle = hasAnimTitle;
	}

	/**
	 * 图片下载成功后,显示图片
	 * 
	 * @param imgPath 下载图片路径
	 **/
	public void showImage(String imgPath) {
		// Only pages the pager currently holds can be found by tag; for any other path both
		// lookups return null and nothing changes.
		View ivDefaultImg = pictureBrowseViewPager.findViewWithTag(imgPath + PricuterBrowserAdapter.DEFAULT_KEY);
		View ivPicBrowser = pictureBrowseViewPager.findViewWithTag(imgPath + PricuterBrowserAdapter.IMAGE_KEY);
		if (ivDefaultImg != null) {
			ivDefaultImg.setVisibility(View.GONE);
		}
		if (ivPicBrowser != null) {
			ivPicBrowser.setVisibility(View.VISIBLE);
		}
	}
}
