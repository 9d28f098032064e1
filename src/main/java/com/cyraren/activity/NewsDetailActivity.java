/*
 * Shows one news article in a local web view. onCreate takes the news id from the extras, or from
 * the first path segment of a link, and initWidget wires every listener and starts
 * NewsDetailAction. When the detail arrives, its HTML is rendered and the comment count is shown.
 * CollectionNewsAction is then asked whether the item is already collected, and a
 * CollectionNewsEntity is built if none was handed over. Links tapped inside the page are
 * intercepted and sent to ad handling, the photo gallery or the media player. The collect, share
 * and comment actions check newsDetailEntity first, so they stay inert until a load succeeds.
 */
package com.cyraren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyraren.R;
import com.cyraren.action.AdvAction;
import com.cyraren.action.BaseAction.TaskListener;
import com.cyraren.action.CollectionNewsAction;
import com.cyraren.action.CommentAction;
import com.cyraren.action.NewsDetailAction;
import com.cyraren.dialog.ToastView;
import com.cyraren.entity.AdvEntity;
import com.cyraren.entity.CollectionNewsEntity;
import com.cyraren.entity.NewsDetailEntity;
import com.cyraren.entity.StatusEntity;
import com.cyraren.help.ImageLoaderUtil;
import com.cyraren.help.NewsDetailFontUtil;
import com.cyraren.help.NewsDetailFontUtil.IFontSizeListener;
import com.cyraren.help.ShareUtil;
import com.cyraren.utils.App;
import com.cyraren.utils.NewsTemplateManager;
import com.cyraren.utils.SysMediaPlayer;
import com.cyraren.utils.Utils;
import com.cyraren.view.BaseLocalWebView;
import com.cyraren.view.PageGestureEvent;
import com.cyraren.view.PageGestureEvent.GestureOrientationListener;
import com.cyraren.view.UIAlertView;
import com.cyraren.view.UICommentInputView;
import com.cyraren.view.UICommentInputView.IcommentViewVisiableListener;
import com.umeng.analytics.MobclickAgent;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every toolbar button registers this activity as its listener, so all taps go through the switch
 * in onClick.
 */
public class NewsDetailActivity extends Activity implements OnClickListener {
	private NewsDetailAction newsDetailAction;
	private TextView tvRight;
	private View llRight;
	private ImageButton btnBack, ibtnCollection, ibtnFont, ibtnShare,
			ibtnInput;
	private FrameLayout frameLoadLayout;
	private TextView tvClickLoad;
	private BaseLocalWebView localWebView;
	private LinearLayout llLoadingLayout;
	/**
	 * Becomes true when the item is in the collection. It is set from the FIND_ID, INSERT and DEL
	 * results, and setCollection draws it.
	 */
	private boolean hasCollection = false;
	private PageGestureEvent pageGestureEvent;
	/**
	 * Stays null until a detail load succeeds; most click branches test it before acting.
	 */
	private NewsDetailEntity newsDetailEntity = null;
	/**
	 * Read only in onKeyDown. When true and App reports the app is not open, back starts
	 * HomeActivity instead of just closing.
	 */
	private boolean push = false;
	/**
	 * Guards the retry tap installed by webViewLoadError so repeated taps start one reload at a
	 * time; onPostExecute clears it.
	 */
	private boolean isLoading = false;
	/**
	 * True when the page was opened from a link URI; both back paths then launch HomeActivity
	 * before finishing.
	 */
	private boolean isProprietary = false;
	private UIAlertView alertView;
	/**
	 * This page's own id, set in onCreate from the extras or the link.
	 */
	private String newsId;
	private NewsTemplateManager newsTemplateManager;
	private CollectionNewsAction collectionNewsAction;
	/**
	 * This page's own entity, taken in onCreate from launchEntity, which newsLauncher sets
	 * before the activity exists and onCreate clears.
	 */
	private CollectionNewsEntity collectionEntity;
	/**
	 * A static handoff, because the entity does not travel in the intent. onCreate clears it so a
	 * later launch without an entity cannot pick up a stale one.
	 */
	private static CollectionNewsEntity launchEntity;
	private NewsDetailFontUtil newsDetailFontUtil;
	private UICommentInputView uiCommentView;
	private CommentAction commentAction;
	ImageView advImage;
	private AdvAction advAction;
	private ImageView ivCloseAdv;
	View advView;
	private String columnId="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail_activity);
		collectionEntity = launchEntity;
		launchEntity = null;
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			newsId = bundle.getString("newsId");
		}
		// A data URI wins over the extras. For a URI whose path is /123, the segments are ["123"],
		// so newsId becomes "123" and the page counts as opened by link.
		if (getIntent().getData() != null) {
			List<String> strList = getIntent().getData().getPathSegments();
			if (strList.size() > 0) {
				newsId = strList.get(0);
				isProprietary = true;
			}
		}
		initWidget();	
	}
	/**
	 * 启动新闻详情页
	 * @param context
	 * @param newsId 新闻id
	 */
	public static void newsLauncher(Context context,CollectionNewsEntity entity, String newsId) {
		// The cast below requires context to be an Activity; any other Context throws
		// ClassCastException after the activity has already been started.
		Intent intent = new Intent(context, NewsDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("newsId", newsId);
		intent.putExtras(bundle);
		launchEntity = entity;
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(
				R.anim.push_left_in, R.anim.push_out);
	}

	public void initWidget() {
		localWebView = (BaseLocalWebView) findViewById(R.id.localWebView);
		localWebView.loadCache(false);
		localWebView.setVisibility(View.GONE);
		btnBack = (ImageButton) findViewById(R.id.btnBack);
		btnBack.setBackgroundResource(R.xml.title_back_icon_click);
		btnBack.setOnClickListener(this);
		llRight = findViewById(R.id.llRight);
		tvRight = (TextView) findViewById(R.id.tvRight);
		llRight.setOnClickListener(this);
		ibtnCollection = (ImageButton) findViewById(R.id.ibtnCollection);
		ibtnCollection.setOnClickListener(this);
		ibtnFont = (ImageButton) findViewById(R.id.ibtnFont);
		ibtnFont.setOnClickListener(this);
		ibtnShare = (ImageButton) findViewById(R.id.ibtnShare);
		ibtnShare.setOnClickListener(this);
		frameLoadLayout = (FrameLayout) findViewById(R.id.frameLoadLayout);
		tvClickLoad = (TextView) findViewById(R.id.tvClickLoad);
		llLoadingLayout = (LinearLayout) findViewById(R.id.llLoadingLayout);
		
		ibtnInput = (ImageButton) findViewById(R.id.ibtnInput);
		ibtnInput.setOnClickListener(this);
		alertView = (UIAlertView) findViewById(R.id.alertView);
		newsTemplateManager = NewsTemplateManager
				.getInstance(this);
		// loadError switches to the retry panel; cancelProgress hides the loading frame and
		// reveals the page.
		localWebView
				.setWebViewLoadProgressLisenter(new BaseLocalWebView.WebViewLoadProgressLisenter() {

					@Override
					public void loadError() {
						webViewLoadError();
					}

					@Override
					public void cancelProgress() {
						frameLoadLayout.setVisibility(View.GONE);
						localWebView.setVisibility(View.VISIBLE);
					}
				});
		// Returning true for every URL means the web view never navigates by itself. Each link is
		// either handled by one of the branches here or dropped.
		localWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!TextUtils.isEmpty(url)) {
					// Ad links are comma-separated, and the second field goes to Utils.AdvSkipt
					// with the title. For example, "adv,55" passes "55", while a URL without a
					// comma does nothing.
					if (url.startsWith("adv")||url.startsWith("about:")) {
						String [] arr=url.split(",");
						if(arr.length>1){
							Utils.AdvSkipt(arr[1], newsDetailEntity
									.getShortTitle(),
									NewsDetailActivity.this);
						}
					} else if (url.endsWith("png") || url.endsWith("jpg")
							|| url.endsWith("gif")) {
						if(App.application.isHasNetWork()){
						try {
							if (!TextUtils.isEmpty(newsDetailEntity
									.getImgList())) {
								PhotoListActivity
										.launcher(
												NewsDetailActivity.this,
												newsDetailEntity
														.getImgList(), url,false);

							}
						} catch (Exception e) {
						}
						}else{
							ToastView.showToast(R.string.network_error);
						}

					} else if (url.endsWith("mp4")) {
						SysMediaPlayer.player(url, NewsDetailActivity.this);
					}else if(url.endsWith("adv")){
						
					}
				}
				return true;
			}
		});
		// Showing the input locks the back, input and comment-count buttons, and hiding it unlocks
		// them. submit reads the news type from newsDetailEntity, which is loaded by the time the
		// input can open.
		uiCommentView = (UICommentInputView) findViewById(R.id.uiCommentView);
		uiCommentView
				.setCommentViewVisiableListener(new IcommentViewVisiableListener() {

					@Override
					public void showState(boolean isShow) {
						if (isShow) {
							disableView();
						} else {
							enableView();
						}
					}

					@Override
					public void submit(String content) {
						alertView.showProgress(R.string.status_sending);
						commentAction.submitComment(content,
								newsId, newsDetailEntity
										.getNewsType());
					}
				});
		
		newsDetailAction = new NewsDetailAction(this);
		// onPreExecute shows the spinner. onPostExecute clears isLoading and either renders the
		// page or falls back to the retry panel when no data came back.
		newsDetailAction.setTaskListener(new TaskListener() {
			@Override
			public void onPreExecute() {
				loadingWeb();
			}

			@Override
			public void onPostExecute() {
				isLoading = false;
				Object object = newsDetailAction.getData();
				if (object != null) {
					newsDetailEntity = (NewsDetailEntity) object;
					localWebView.loadHtml(newsDetailEntity.getNewsContent());
					tvRight.setText(newsDetailEntity.getComment());
					// The answer arrives asynchronously in the FIND_ID_CODE branch, which sets
					// hasCollection and redraws the star.
					collectionNewsAction.findById(newsId);
					// 未传入收藏实体时,根据详情数据创建
					if (collectionEntity == null) {
						collectionEntity = new CollectionNewsEntity();
						collectionEntity.setNewsType(newsDetailEntity
								.getNewsType() + "");
						collectionEntity.setAttributeOfNew(newsDetailEntity
								.getAttributeOfNew());
						collectionEntity.setNewsId(newsDetailEntity.getId());
						collectionEntity.setImgUrlList(newsDetailEntity
								.getImgUrl());
						collectionEntity.setReleaseDate(newsDetailEntity
								.getReleaseDate());
						collectionEntity.setShortTitle(newsDetailEntity
								.getShortTitle());
					}

				} else {
					webViewLoadError();
				}
			}
		});
		// First load. The retry path in webViewLoadError calls the same method with the same
		// arguments.
		newsDetailAction.loadNewsDetail(newsId, localWebView);
		pageGestureEvent = new PageGestureEvent(this);
		// A gesture reported as false closes the page, and true opens the comment list the same
		// way as tapping the count.
		pageGestureEvent
				.setGestureTouchView(
						localWebView,
						new GestureOrientationListener() {

							@Override
							public void orientation(boolean orientation) {
								if (!orientation) {
									finish();
								} else {
									llRight.performClick();
								}
							}
						});
		collectionNewsAction = new CollectionNewsAction(this);
		// Results are dispatched by getDoType; a null result leaves hasCollection and the icon
		// untouched.
		collectionNewsAction.setTaskListener(new TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				Object object = collectionNewsAction.getData();
				if (object != null) {
					switch (collectionNewsAction.getDoType()) {
					case CollectionNewsAction.INSERT_CODE:
						// A failed insert only shows an error and keeps hasCollection as it was.
						// setCollection still redraws in both cases.
						boolean add = (Boolean) object;
						if (add) {
							hasCollection = true;
							alertView.show(R.drawable.collection_success,
									R.string.status_collection_suceess);
						} else {
							alertView.show(R.drawable.network_error,
									R.string.status_collection_error);
						}
						setCollection();
						break;
					case CollectionNewsAction.DEL_CODE:
						boolean result = (Boolean) object;
						// A failed delete shows nothing and leaves the item marked as collected.
						if (result) {
							hasCollection = false;
							alertView.show(R.drawable.cancel_collection,
									R.string.status_cancel_collection_suceess);
						}
						setCollection();
						break;
					case CollectionNewsAction.FIND_ID_CODE:
						hasCollection = (Boolean) object;
						setCollection();
						break;
					default:
						break;
					}
				}
			}
		});
		commentAction = new CommentAction(this);
		// Buttons are locked while the comment is sent. enableView runs at the end of every
		// outcome, so they are unlocked again even after a failure.
		commentAction.setTaskListener(new TaskListener() {
			@Override
			public void onPreExecute() {
				disableView();
			}

			@Override
			public void onPostExecute() {
				Object object = commentAction.getData();
				if (object != null) {
					StatusEntity entity = (StatusEntity) object;
					// Only a status equal to Utils.SUCCESS counts. Any other status shows the
					// server's message from getData, and a missing result shows a generic failure.
					if (entity.getStatus().equals(Utils.SUCCESS)) {
						uiCommentView.submitFinish();
						// Bumps the visible count locally by one instead of reloading the detail.
						addComment(1);
						alertView.show(R.drawable.request_success,
								R.string.status_comment_success);
					} else {
						alertView.show(R.drawable.network_error,
								entity.getData());
					}
				} else {
					alertView.show(R.drawable.network_error,
							R.string.status_comment_fail);
				}
				enableView();
			}
		});
		newsDetailFontUtil = new NewsDetailFontUtil(this);
		// setFontSize applies the chosen size to the page through the template manager. fontChange
		// swaps the button icon between its enlarge and shrink variants.
		newsDetailFontUtil
				.setFontSizeListener(new IFontSizeListener() {

					@Override
					public void setFontSize(int value) {
						newsTemplateManager.settingFontSize(value,
								localWebView);
					}

					@Override
					public void fontChange(boolean add) {
						if (add) {
							ibtnFont.setBackgroundResource(R.xml.font_add_click);
						} else {
							ibtnFont.setBackgroundResource(R.xml.font_jian_click);
						}
					}
				});
	}
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			
			super.handleMessage(msg);
		};
	};
	
	private void initAdv(){
		advView=findViewById(R.id.adver_page_wrapper);
		ivCloseAdv=(ImageView)findViewById(R.id.ivCloseAdv);
		ivCloseAdv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				advView.setVisibility(View.GONE);
			}
		});
		advImage=(ImageView)findViewById(R.id.iv_xc_report_adv);
		advAction=new AdvAction(NewsDetailActivity.this, "1003", columnId);
		advAction.setTaskListener(new TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				Object object = advAction.getData();
				 if (object != null) {
				@SuppressWarnings("unchecked")
				ArrayList<AdvEntity> advs = (ArrayList<AdvEntity>) object;
				if(advs!=null&&advs.size()>0){
					advView.setVisibility(View.VISIBLE);
					ImageLoaderUtil.display(advImage, advs.get(0).getImgUrl());
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							((View)ivCloseAdv.getParent()).setVisibility(View.GONE);
						}
					}, 3000);
				}
			}
			}
		});
		advAction.loadList(true);
	}

	public void onLowMemory() {
		super.onLowMemory();
	};

	/**
	 * Hides the page and spinner and shows the tap-to-load text. Each call installs a new retry
	 * listener, which replaces the previous one.
	 */
	public void webViewLoadError() {
		frameLoadLayout.setVisibility(View.VISIBLE);
		localWebView.setVisibility(View.GONE);
		llLoadingLayout.setVisibility(View.GONE);
		tvClickLoad.setVisibility(View.VISIBLE);
		frameLoadLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isLoading) {
					isLoading = true;
					newsDetailAction.loadNewsDetail(newsId,
							localWebView);
				}
			}
		});
	}

	/**
	 * The spinner sits in the frame while the web view is also made visible.
	 */
	public void loadingWeb() {
		frameLoadLayout.setVisibility(View.VISIBLE);
		localWebView.setVisibility(View.VISIBLE);
		llLoadingLayout.setVisibility(View.VISIBLE);
		tvClickLoad.setVisibility(View.GONE);
	}

	/**
	 * A collected item gets the plain collection drawable; otherwise the selector used for clicks
	 * is restored.
	 */
	public void setCollection() {
		if (hasCollection) {
			ibtnCollection.setBackgroundResource(R.drawable.collection);
		} else {
			ibtnCollection.setBackgroundResource(R.xml.collection_click);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llRight:
			if (newsDetailEntity != null) {
				CommentActivity.commentLauncher(this, newsId,
						newsDetailEntity.getNewsType() + "", false);
			}
			break;
		case R.id.ibtnCollection:
			// Toggles the collection. It deletes by newsId when already collected; otherwise it
			// stamps the entity with the current time as "yyyy-MM-dd HH:mm:ss" in 24-hour form,
			// refreshes its attribute from the detail, and saves it.
			if (newsDetailEntity != null) {
				if (hasCollection) {
					collectionNewsAction.del(newsId);
				} else {
					if (collectionEntity != null) {
						Date date = new Date();
						Format formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						collectionEntity
								.setCollectionDate(formatter.format(date));
						collectionEntity.setAttributeOfNew(newsDetailEntity
								.getAttributeOfNew());
						collectionNewsAction.save(collectionEntity);
					}
				}
			}
			break;
		case R.id.ibtnShare:
			// collectionEntity cannot be null here, because onPostExecute creates one whenever it
			// sets newsDetailEntity. Title and subtitle come from that entity, while the link and
			// image come from the detail.
			if (newsDetailEntity != null) {
				ShareUtil
						.getStance(this).shareNews(
								collectionEntity.getShortTitle(),
								collectionEntity.getSubTitle(),
								newsDetailEntity.getWeboPath(),
								newsDetailEntity
										.getImgUrl());
			}
			break;
		case R.id.ibtnFont:
			// NewsDetailFontUtil answers through the listener set in initWidget, which resizes the
			// page and swaps the icon.
			newsDetailFontUtil.font();
			break;
		case R.id.ibtnInput:
			// The comment needs the loaded detail for the news type, like llRight.
			if (newsDetailEntity == null) {
				break;
			}
			uiCommentView.show();
			disableView();
			break;
		case R.id.btnBack:
			// A page opened by link has no app screen underneath, so the home screen is started
			// before closing.
			if(isProprietary){
				HomeActivity.launcher(this);
			}
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Only the input, back and comment-count buttons are toggled; collect, share and font stay
	 * clickable while commenting.
	 */
	public void disableView(){
		ibtnInput.setClickable(false);
		btnBack.setClickable(false);
		llRight.setClickable(false);
	}
	public void enableView(){
		ibtnInput.setClickable(true);
		btnBack.setClickable(true);
		llRight.setClickable(true);
	}
	/**
	 * Every key returns false, and only the back key does anything here. The push branch also
	 * plays a right-to-left exit animation.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (push && !App.application.isHasOpenApp()) {
				Intent intent = new Intent(this, HomeActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_left_out);
			} else {
				if(isProprietary){
					HomeActivity.launcher(this);
				}
				finish();
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Adds the "comment" extra to the shown count, defaulting to 0. Any request or result code
		// is accepted as long as an intent comes back.
		if (intent != null) {
			int comment = intent.getIntExtra("comment", 0);
			addComment(comment);
		}
	}

	/**
	 * For example, a text of "12" with i = 1 becomes "13", and empty text counts as 0. Text that
	 * does not parse as an int, such as "1.2k", is left unchanged.
	 */
	public void addComment(int i) {
		try {
			String txtComment = tvRight.getText().toString();
			if (TextUtils.isEmpty(txtComment)) {
				txtComment = "0";
			}
			txtComment = (Integer.parseInt(txtComment) + i) + "";
			tvRight.setText(txtComment);
		} catch (NumberFormatException e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page name here must match the one passed to onPageStart in onResume for the
		// analytics start and end to pair up.
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SplashScreen");
		MobclickAgent.onResume(this);
	}
}
