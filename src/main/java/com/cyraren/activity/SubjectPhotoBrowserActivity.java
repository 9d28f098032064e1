/*
 * Full-screen photo gallery for one news atlas, built on PhotoBrowserBaseActivity. It can be
 * opened through launcher with extras, or through a link Uri whose first path segment is the news
 * id; a link launch returns to the home screen on exit. onInit loads the atlas list, which fills
 * the title, share data and comment count. It also builds a collection entity if none was passed,
 * sets the pager adapter and jumps to the requested index. Footer buttons save the current image,
 * share, and toggle the collected state. The header opens comments and registers a receiver that
 * bumps the shown comment count. Collection results come back through one listener, which uses the
 * action's doType to choose the feedback and icon.
 */
package com.cyraren.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyraren.action.AtlasDetailAction;
import com.cyraren.action.BaseAction;
import com.cyraren.action.CollectionNewsAction;
import com.cyraren.action.DownloadImgAction;
import com.cyraren.dialog.ToastView;
import com.cyraren.entity.AtlasDetailEntity;
import com.cyraren.entity.CollectionNewsEntity;
import com.cyraren.file.FileRwUtil;
import com.cyraren.help.ShareUtil;
import com.cyraren.utils.App;
import com.cyraren.utils.ImageLoadCallback;
import com.cyraren.utils.SimpleDate;
import com.cyraren.view.PageGestureEvent;
import com.cyraren.view.UIAlertView;
import com.bramerel.ui.PhotoBrowserBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SubjectPhotoBrowserActivity extends PhotoBrowserBaseActivity
		implements View.OnClickListener {

	/**
	 * newsId, title, mainWeibopath and mainNewsType are filled by the link, extras or the first
	 * atlas entry, and are reused by sharing, comments and collection.
	 */
	private AtlasDetailAction atlasDetailAction;
	private String title = "", newsId = "", subTitle = "", mainWeibopath = "",
			mainNewsType = "";

	private View headView, llRight;
	private View footView;
	private TextView tvRight;
	private ImageButton ibtnCollection;
	/**
	 * Tracks whether the item is currently collected; it decides between delete and save on the
	 * collection button.
	 */
	private boolean hasCollection = false;
	private CollectionNewsAction collectionNewsAction;
	private UIAlertView alertView;
	private PageGestureEvent pageGestureEvent;

	private DownloadImgAction downloadImgAction;
	private List<AtlasDetailEntity> entityList;
	private GestureDetector gestureScanner;
	private int index = 0;
	/**
	 * True only when opened from a link Uri; back and the back button then launch the home screen
	 * before finishing.
	 */
	private boolean isProprietary = false;
	private CollectionNewsEntity collectionEntity;
	private static CollectionNewsEntity launchEntity;
	private String shareImgUrl="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The link's first path segment becomes newsId; a Uri with no segments leaves the defaults
		// in place.
		if (getIntent().getData() != null) {
			List<String> strList = getIntent().getData()
					.getPathSegments();
			if (strList.size()>0) {
				newsId = strList.get(0);
				isProprietary = true;
			}
		}
		super.onCreate(savedInstanceState);
		filter= new IntentFilter();
	}

	IntentFilter filter;
	public static void launcher(Context context,
			CollectionNewsEntity collectionEntity, String newsId, int index,
			String subTitle) {
		Intent intent = new Intent(context, SubjectPhotoBrowserActivity.class);
		intent.putExtra("newsId", newsId);
		intent.putExtra("index", index);
		intent.putExtra("subTitle", subTitle);
		// The entity is passed through a static field, not the intent; the new instance takes it
		// and clears it. Without one, the atlas callback builds it from the loaded data.
		SubjectPhotoBrowserActivity.launchEntity=collectionEntity;
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	@Override
	protected void loadImageBitmap(String imageUrl, ImageView imageView) {
		// When the loader reports the finished image, its local path is passed to showImage.
		App.getInstance().getImageLoaderUtils()
				.display(imageUrl, imageView, 0, new ImageLoadCallback() {
					@Override
					public void imageLoadFinish(ImageView imageView,
							Bitmap bitmap, String imagePath) {
						showImage(imagePath);
					}
				});
	}

	@Override
	protected void recycleBitmap(String imageUrl) {

	}

	@Override
	protected void onPageScrollStateChanged(int arg0) {
	}

	@Override
	protected void onPageSelected(int arg0) {
	}

	@Override
	protected void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with a slide-right transition, first opening the home screen for link
		// launches.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(isProprietary){
				HomeActivity.launcher(this);
			}
			finish();
			overridePendingTransition(0, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtnBack:
			if(isProprietary){
				HomeActivity.launcher(this);
			}
			BaseActivity.finishactivity(this);
			break;
		case R.id.ibtnDownload:
			// Saving needs network, loaded data and a writable SD card. The image at the pager's
			// current position is downloaded, and the outcome arrives in downloadImgAction's
			// listener.
			if (App.application.isHasNetWork()) {
				if (hasData()) {
					if (FileRwUtil.sdcardState()) {
						alertView.showProgress(R.string.save_phone_ing);
						int current = pictureBrowseViewPager.getCurrentItem();
						AtlasDetailEntity entity = entityList.get(current);
						downloadImgAction.download(entity.getImgUrl());
					} else {
						alertView.show(R.drawable.request_success,
								R.string.error_save_null_sdcard);
					}
				}
			} else {
				ToastView.showToast(R.string.network_error);
			}
			break;
		case R.id.ibtnShare:
			// shareImgUrl is the first entry of the first atlas item's image list, or empty before
			// loading.
			ShareUtil.getStance(this).shareNews(title, subTitle,
					mainWeibopath, shareImgUrl);
			break;
		case R.id.llRight:
			// The receiver listens for "action" plus the news type, so the shown count can grow
			// when a comment is posted for this type.
			CommentActivity.commentLauncher(this, newsId, mainNewsType,false);
			filter=new IntentFilter("action"+mainNewsType);
			registerReceiver(receiver, filter);
			break;
		case R.id.ibtnCollection:
			if (hasData()) {
				// Only the request is sent here; the icon and alert update when
				// collectionNewsAction reports back.
				if (hasCollection) {
					collectionNewsAction.del(newsId);
				} else {
					collectionEntity.setCollectionDate(SimpleDate.getMonthDayDate());
					collectionNewsAction.save(collectionEntity);
				}
			}
			break;
		}
	}

	/**
	 * True once the atlas list has loaded with at least one entry; the download and collection
	 * buttons are ignored until then.
	 */
	public boolean hasData() {
		if (entityList == null || entityList.size() <= 0) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected void onInit() {
		Bundle bundle = getIntent().getExtras();
		collectionEntity = launchEntity;
		launchEntity = null;
		// Without a newsId extra, newsId keeps the value taken from the link Uri in onCreate.
		if (bundle != null) {
			// getInt returns 0 when "index" is missing, so the pager then starts at the first
			// photo.
			newsId = bundle.getString("newsId", newsId);
			subTitle = bundle.getString("subTitle", subTitle);
			index = bundle.getInt("index");
		}
		atlasDetailAction = new AtlasDetailAction(this, newsId);
		atlasDetailAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
				// The progress bar covers the load and is hidden again in onPostExecute whatever
				// the result.
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPostExecute() {
				progressBar.setVisibility(View.GONE);
				Object object = atlasDetailAction.getData();
				if (object != null) {
					// The loaded data is treated as the atlas entries, and the first entry carries
					// the fields for the whole item.
					entityList = (ArrayList<AtlasDetailEntity>) object;
					if (entityList.size() > 0) {
						tvRight.setText(entityList.get(0).getMainComment()
								+ "");
						title = entityList.get(0).getMainTitle();
						mainWeibopath = entityList.get(0).getMainWeibopath();
						mainNewsType = entityList.get(0).getMainNewstype();
						// The image field holds a comma-separated list, and only its first URL is
						// shared; for example, "a.jpg,b.jpg" gives "a.jpg".
						String[] arr=entityList.get(0).getImgUrl().split(",");
						if (arr!=null&&arr.length>0) {
							shareImgUrl=arr[0];
						}
						// A collection entity is built from the loaded data only when launcher
						// supplied none.
						if (collectionEntity == null) {
							collectionEntity = new CollectionNewsEntity();
							collectionEntity.setNewsId(newsId);
							collectionEntity.setAttributeOfNew("300006");
							collectionEntity.setNewsType(mainNewsType);
							collectionEntity.setShortTitle(title);
							collectionEntity.setSubTitle(subTitle);
							collectionEntity.setWeboPath(mainWeibopath);
							collectionEntity.setImgUrlList(entityList.get(0).getImgUrl());
						}
						setAdapter(entityList);
						footView.setVisibility(View.VISIBLE);
						// The index is applied only after the adapter is set, because the pager
						// has no pages before that.
						pictureBrowseViewPager.setCurrentItem(index);
					}
				} else {
					// A null result is treated as a network failure, and the footer buttons are
					// hidden.
					alertView.show(R.drawable.network_error,
							R.string.network_error);
					footView.setVisibility(View.GONE);
				}
			}
		});
		atlasDetailAction.loadList(true);

		headView = LayoutInflater.from(this).inflate(
				R.layout.subject_photo_top_layout, null);
		addViewheadview(headView);
		ImageButton ibtnBack = (ImageButton) findViewById(R.id.ibtnBack);
		ibtnBack.setOnClickListener(this);

		llRight = findViewById(R.id.llRight);
		tvRight = (TextView) findViewById(R.id.tvRight);
		llRight.setOnClickListener(this);

		footView = LayoutInflater.from(this).inflate(
				R.layout.subject_photo_bottom_layout, null);
		addViewfootview(footView);
		ImageButton ibtnDownload = (ImageButton) footView
				.findViewById(R.id.ibtnDownload);
		ibtnDownload.setOnClickListener(this);

		ImageButton ibtnShare = (ImageButton) footView
				.findViewById(R.id.ibtnShare);
		ibtnShare.setOnClickListener(this);

		ibtnCollection = (ImageButton) footView
				.findViewById(R.id.ibtnCollection);
		ibtnCollection.setOnClickListener(this);

		alertView = (UIAlertView) getLayoutInflater().inflate(
				R.layout.alert_view_layout, null);
		addContentExternalView(alertView);

		pageGestureEvent = new PageGestureEvent(this);
		pageGestureEvent.setGestureTouchView(pictureBrowseViewPager,
				new PageGestureEvent.GestureOrientationListener() {

					@Override
					public void orientation(boolean isLeft) {
						// A swipe that is not leftward while the first photo is shown closes the
						// browser.
						if (!isLeft
								&& pictureBrowseViewPager.getCurrentItem() == 0) {
							finish();
							overridePendingTransition(0, R.anim.push_right_out);
						}
					}
				});
		downloadImgAction = new DownloadImgAction(this);
		downloadImgAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				Object object = downloadImgAction.getData();
				if (object != null) {
					// The download result is a Boolean telling whether the image was saved.
					boolean save = (Boolean) object;
					if (save) {
						alertView.show(R.drawable.request_success,
								R.string.success_save_photo);
					} else {
						alertView.show(R.drawable.request_success,
								R.string.error_save_photo);
					}
				}
			}
		});
		setHasAnimTitle(true);

		// ========收藏=======

		collectionNewsAction = new CollectionNewsAction(this);
		// One listener serves the lookup, insert and delete calls; the findById call at the end of
		// onInit queries the initial state.
		collectionNewsAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				Object object = collectionNewsAction.getData();
				if (object != null) {
					hasCollection = (Boolean) object;
					// For a lookup the result is the collected state. For an insert, true means
					// saved. For a delete, true means removed, so the state is inverted: a delete
					// returning true leaves hasCollection false and shows the default icon.
					switch (collectionNewsAction.getDoType()) {
					case CollectionNewsAction.FIND_ID_CODE:
						collection(hasCollection);
						break;
					case CollectionNewsAction.INSERT_CODE:// 收藏
						if (hasCollection) {
							alertView.show(R.drawable.collection_success,
									R.string.status_collection_suceess);
						} else {
							alertView.show(R.drawable.network_error,
									R.string.status_collection_error);
						}
						collection(hasCollection);
						break;
					case CollectionNewsAction.DEL_CODE:// 取消收藏
						if (hasCollection) {
							alertView.show(R.drawable.cancel_collection,
									R.string.status_cancel_collection_suceess);
						}
						hasCollection = !hasCollection;
						collection(hasCollection);
						break;
					}
				}
			}
		});
		// =========end============

		collectionNewsAction.findById(newsId);// 是否收藏

	}

	/**
	 * Shows the selected icon for a collected item and the default icon otherwise.
	 */
	public void collection(boolean hasCollection) {
		if (hasCollection) {
			ibtnCollection.setBackgroundResource(R.drawable.collection_pic_select);
		} else {
			ibtnCollection.setBackgroundResource(R.drawable.collection_pic_default);
		}
	}

	/**
	 * Increments the comment count shown in tvRight by one per broadcast, for example from "12" to
	 * "13".
	 */
	BroadcastReceiver receiver=new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if (action.equals("action"+mainNewsType)) {
				}
				try {
					// Non-numeric text makes parseInt throw, and the catch then leaves the count
					// unchanged.
					int number = Integer.parseInt(tvRight.getText().toString())+1;
					tvRight.setText(number + "");
				} catch (Exception e) {
				}
			}
		}
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// The receiver is registered only after the comment area is tapped, so unregistering
			// can throw IllegalArgumentException; the catch absorbs it.
			if (receiver != null) {
				unregisterReceiver(receiver);
			}
		} catch (Exception e) {
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any exception from the gesture detector is printed, and the event is still reported as
		// consumed.
		try {
			gestureScanner.onTouchEvent(event);
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		return true;
	}

}
