/*
 * Shows a list of ad images in a ViewFlipper that flips every 4 seconds, and opens the ad being
 * shown when it is touched. fillAdapter builds one image view per ad that has an image URL and
 * keeps a matching list, so the displayed child index picks the ad. startAutoScroll only flips
 * once fillAdapter has stored more than one ad, so it must run after fillAdapter. The touch
 * listener reports the index to the callback, then sends the ad's web URL to an APK download, an
 * in-app web page or a system view intent. The flipper's height is chosen from the screen height
 * during init.
 */
package com.cyraren.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.cyraren.activity.R;
import com.cyraren.activity.WapDetailActivity;
import com.cyraren.entity.AdvEntity;
import com.cyraren.help.ImageLoaderUtil;
import com.cyraren.update.DownLoadApk;
import com.cyraren.utils.App;

import java.util.ArrayList;

/**
 * 
 * 描述：图片轮播控件
 * 
 */
public class MySliderView extends LinearLayout {
	/** 首页滚动时间 */
	private static final int SLIDERTIME = 4000;
	/** flash滚动 */
	private ViewFlipper dayHotViewFlipper;
	private LayoutInflater layoutInflater;
	// 点击滑动对外回调
	private ITouchSliderViewCallBack iTouchSliderViewCallBack;
	// 滚动imageview对象
	ImageView ivAdvertItem;
	// 数据
	private ArrayList<AdvEntity> alAdvertinfos;

	/**
	 * 轮播切换滚动动画
	 */
	private Animation upShowAnimation, uphidenAnimation;

	public MySliderView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init(context);
	}

	// 初始化布局
	public void init(final Context context) {
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.viewflipper_layout, null);
		addView(view);
		// 轮询Flipper控件
		dayHotViewFlipper = (ViewFlipper) view
				.findViewById(R.id.dayHotViewFlipper);
		// 轮播图点击处理
		dayHotViewFlipper.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The callback is used without a null check, so setiTouchSliderViewCallBack must
				// be called before the flipper can receive a touch.
				iTouchSliderViewCallBack.touchCallBack(dayHotViewFlipper
						.getDisplayedChild());
				if (alAdvertinfos != null) {
					if (alAdvertinfos.size() > 0) {
						// The index is valid only because fillAdapter adds to the list and to the
						// flipper in the same step.
						AdvEntity advertinfoEntity = alAdvertinfos
								.get(dayHotViewFlipper.getDisplayedChild());

						if (advertinfoEntity != null) {

							String webUrl = advertinfoEntity.getWebUrl();
							System.out.println("mysliderView: "+webUrl);
							if (!TextUtils.isEmpty(webUrl)) {
								// apk下载
								if (webUrl.endsWith("apk")) {
									DownLoadApk.downloadApk(webUrl, context);
									//other
								} else if (webUrl.startsWith("http")) {
									WapDetailActivity.wapLauncher(
											getContext(),
											advertinfoEntity.getTitle(),
											advertinfoEntity.getWebUrl());
								} else {
									// Any other scheme goes to the system as ACTION_VIEW; if
									// starting it throws, a toast is shown only for the two
									// prefixes below and nothing for the rest.
									try {
										Uri u = Uri.parse(webUrl);
										Intent i = new Intent(
												Intent.ACTION_VIEW, u);
										getContext().startActivity(i);
									} catch (Exception e) {
										if (webUrl.startsWith("zgws")) {
											Toast.makeText(context, "您当前未安装中国网事",
													1000).show();

										} else if (webUrl.startsWith("xwxc")) {
											Toast.makeText(context, "您当前未安装我在现场",
													1000).show();

										}

									}
								}
							}
						}
					}

				}
				// Returning false leaves the event unconsumed, so the flipper's own touch handling
				// still runs.
				return false;
			}
		});
		gridScrollViewHeight(context, dayHotViewFlipper);
	}

	/**
	 * 
	 * 按屏幕高度设置head 图片轮播高度
	 */
	public void gridScrollViewHeight(Context context, View Gridview) {
		// Buckets in pixels: up to 480 gives 50, up to 854 gives 75, up to 960 gives 84, up to
		// 1280 gives 120, and above that 160; for example a 1920-pixel screen gets 160.
		int screenHeight = App.getInstance().getHeight();
		int faceGridHeight = 50;
		if (screenHeight <= 480) {
			faceGridHeight = 50;
		} else if (screenHeight > 480 && screenHeight <= 854) {
			faceGridHeight = 75;
		} else if (screenHeight > 854 && screenHeight <= 960) {
			faceGridHeight = 84;// px单位
		} else if (screenHeight > 960 && screenHeight <= 1280) {
			faceGridHeight = 120;
		} else {
			faceGridHeight = 160;
		}
		// The cast needs the flipper's parent in viewflipper_layout to be a RelativeLayout; other
		// layout params would throw ClassCastException here.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) Gridview.getLayoutParams();
		layoutParams.width = RelativeLayout.LayoutParams.FILL_PARENT;
		layoutParams.height = faceGridHeight;
		Gridview.setLayoutParams(layoutParams);
	}

	/**
	 * 自动滚动
	 */
	public void startAutoScroll(Context context) {

		// With one ad or none nothing flips; both animations are loaded on the first qualifying
		// call and reused afterwards.
		if (dayHotViewFlipper != null && alAdvertinfos != null
				&& alAdvertinfos.size() > 1) {
			try {
				// 添加自定义动画
				if (upShowAnimation == null) {
					upShowAnimation = AnimationUtils.loadAnimation(context,
							R.anim.translate_to_up_show);
				}
				if (uphidenAnimation == null) {
					uphidenAnimation = AnimationUtils.loadAnimation(context,
							R.anim.translate_up_to_hide);
				}
				dayHotViewFlipper.setInAnimation(upShowAnimation);
				dayHotViewFlipper.setOutAnimation(uphidenAnimation);
				dayHotViewFlipper.startFlipping();
				dayHotViewFlipper.setFlipInterval(SLIDERTIME);
			} catch (Exception e) {

			}
		}
	}

	/**
	 * 停止滚动
	 */
	public void stopAutoScroll() {
		if (dayHotViewFlipper != null) {
			dayHotViewFlipper.stopFlipping();
		}
	}

	/**
	 * 
	 * 描述：图片轮播加载数据
	 */
	public void fillAdapter(ArrayList<AdvEntity> alAdvertinfos, Activity activity) {
		// Null or empty input returns early and keeps the previous views and list; only a
		// non-empty list clears and rebuilds both.
		if (alAdvertinfos == null) {
			return;
		}
		int len_hotlist = alAdvertinfos.size();
		if (len_hotlist > 0) {
			// Only the ads given a view are kept, so the displayed child indexes this list.
			this.alAdvertinfos = new ArrayList<AdvEntity>();
			dayHotViewFlipper.removeAllViews();
		} else {
			return;
		}

		for (int i = 0; i < len_hotlist; i++) {
			AdvEntity zgwsAdvertinfoEntity = alAdvertinfos.get(i);

			String imgUrl = zgwsAdvertinfoEntity.getImgUrl();
			// Ads without an image URL get no view and no list entry; for example, with A, B (no
			// image) and C, children 0 and 1 map to A and C.
			if (imgUrl == null) {
				continue;
			}

			View view = getView(activity, imgUrl,
					zgwsAdvertinfoEntity);
			if (view != null) {
				dayHotViewFlipper.addView(view);
				this.alAdvertinfos.add(zgwsAdvertinfoEntity);
			}

		}
	}

	/**
	 * 轮播图点击回调接口
	 */
	public interface ITouchSliderViewCallBack {
		public void touchCallBack(int dayHotViewFlipperIndex);

	}

	/**
	 * 
	 * 描述：设置点击回调
	 */
	public void setiTouchSliderViewCallBack(
			ITouchSliderViewCallBack iTouchSliderViewCallBack) {
		this.iTouchSliderViewCallBack = iTouchSliderViewCallBack;
	}

	/**
	 * 
	 * 描述：获取圖片View
	 */
	public View getView(Context context, String imageUrl, final AdvEntity entity) {
		// Each call inflates a new ImageView and also stores it in ivAdvertItem, which is left
		// pointing at the last one built; the image comes from entity.getImgUrl(), the same value
		// fillAdapter passes as imageUrl.
		ivAdvertItem = (ImageView) layoutInflater.inflate(
				R.layout.advert_item, null, false);

		ivAdvertItem.setScaleType(ImageView.ScaleType.FIT_XY);

		ImageLoaderUtil.display(ivAdvertItem, entity.getImgUrl(),
				0);

		return ivAdvertItem;
	}

}
