/*
 * Shows a web page in a BaseLocalWebView with a title bar, back/forward/refresh buttons and a
 * tap-to-retry placeholder. wapLauncher packs the title and url into a bundle; initWidget wires
 * the views and listeners, reads both values and calls loadUrl. When online, loadUrl shows the
 * loading state and posts the load to the web view; otherwise it shows the network alert and the
 * retry state. The progress listener swaps the placeholder for the page when loading ends, or
 * calls webViewLoadError on failure. Links clicked inside the page pass through the custom
 * WebViewClient, which decides whether to download, hand off or load them.
 */
package com.cyraren.activity;

import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyraren.help.ShareUtil;
import com.cyraren.update.DownLoadApk;
import com.cyraren.utils.App;
import com.cyraren.utils.Utils;
import com.cyraren.view.BaseLocalWebView;
import com.cyraren.view.PageGestureEvent;
import com.cyraren.view.UIAlertView;

public class WapDetailActivity extends BaseActivity implements View.OnClickListener {
	private BaseLocalWebView localWebView;// 网页
	/**
	 * Looked up in initWidget by the R.id.btnBack id; disableView and enableView act on this
	 * field.
	 */
	private ImageButton btnBack;
	private Button btnRight;
	private UIAlertView alertView;
	private ImageButton ibtnBack;// 返回
	private ImageButton ibtnGo;// 前进
	private ImageButton ibtnRefresh;// 刷新
	private FrameLayout frameLoadLayout;// 点击加载
	private TextView tvClickLoad;// 点击加载
	private LinearLayout llLoadingLayout;// 正在加载...
	private PageGestureEvent pageGestureEvent;// 手势
	private String link;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wap_detail_activity);
		initWidget();
	}

	public static void wapLauncher(Context context, String title, String url) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", url);
		launcher(context, WapDetailActivity.class, bundle);
	}

	public void initWidget() {
		alertView = (UIAlertView) findViewById(R.id.alertView);
		localWebView = (BaseLocalWebView) findViewById(R.id.localWebView);
		// Hidden at first; loadingWeb and cancelProgress make it visible, and webViewLoadError
		// hides it again.
		localWebView.setVisibility(View.GONE);

		btnBack = (ImageButton) super.findViewById(R.id.btnBack);
		btnBack.setBackgroundResource(R.xml.title_back_icon_click);
		btnBack.setOnClickListener(this);
		btnRight = (Button) findViewById(R.id.btnRight);
		btnRight.setOnClickListener(this);
		btnRight.setVisibility(View.GONE);

		ibtnBack = (ImageButton) findViewById(R.id.ibtnBack);
		ibtnBack.setOnClickListener(this);
		ibtnGo = (ImageButton) findViewById(R.id.ibtnGo);
		ibtnGo.setOnClickListener(this);
		ibtnRefresh = (ImageButton) findViewById(R.id.ibtnRefresh);
		ibtnRefresh.setOnClickListener(this);

		frameLoadLayout = (FrameLayout) findViewById(R.id.frameLoadLayout);
		tvClickLoad = (TextView) findViewById(R.id.tvClickLoad);
		llLoadingLayout = (LinearLayout) findViewById(R.id.llLoadingLayout);

		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);

		localWebView.setWebViewLoadProgressLisenter(new BaseLocalWebView.WebViewLoadProgressLisenter() {
			@Override
			public void cancelProgress() {
				frameLoadLayout.setVisibility(View.GONE);
				localWebView.setVisibility(View.VISIBLE);
			}

			@Override
			public void loadError() {
				webViewLoadError();
			}
		});

		localWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel(); // 证书无效，拒绝加载
			}

			// Returning true for every url means the WebView never navigates on its own. Empty
			// urls are dropped, urls ending in "apk" are downloaded, and urls not starting with
			// "http" go to Utils.AdvSkipt with the page title. All other urls are loaded into this
			// same view.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!TextUtils.isEmpty(url)) {
					if (url.endsWith("apk")) { // 下载APK
						DownLoadApk.downloadApk(url, WapDetailActivity.this);
					} else {
						if(!url.startsWith("http")){
							Utils.AdvSkipt(url, title, WapDetailActivity.this);
						}else {
							view.loadUrl(url);
						}
					}
				}
				return true;
			}
		});

		// Title and url are read only after the listeners are set; loadUrl depends on link being
		// filled here.
		Bundle bundle = getIntent().getExtras();
		title = bundle.getString("title");
		link = bundle.getString("url");
		tvTitle.setText(title);

		loadUrl();
	}

	public void loadUrl() {
		if (App.application.isHasNetWork()) {
			loadingWeb();
			// Posting queues the load on the view's message queue, so it runs after initWidget
			// returns rather than inside it.
			localWebView.post(new Runnable() {
				public void run() {
					localWebView.loadUrl(link);
				}
			});
		} else {
			alertView.show(R.drawable.network_error, R.string.network_error);
			// The retry state is shown right away so the user can tap to try again once the
			// network returns.
			webViewLoadError();
		}
	}

	/** WebView加载错误 */
	public void webViewLoadError() {
		frameLoadLayout.setVisibility(View.VISIBLE);
		localWebView.setVisibility(View.GONE);
		llLoadingLayout.setVisibility(View.GONE);
		tvClickLoad.setVisibility(View.VISIBLE);
		// Each failure re-registers a retry listener on the placeholder; a tap calls loadUrl,
		// which checks the network again.
		frameLoadLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadUrl();
			}
		});
	}

	/** 正在加载 */
	public void loadingWeb() {
		// The placeholder stays visible with its loading row over the page until cancelProgress
		// hides it.
		frameLoadLayout.setVisibility(View.VISIBLE);
		localWebView.setVisibility(View.VISIBLE);
		llLoadingLayout.setVisibility(View.VISIBLE);
		tvClickLoad.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtnShare:
			// Only the title is passed; the other three share fields are empty strings.
			ShareUtil.getStance(this).shareNews(title, "", "", "");
			break;
		case R.id.btnBack:
			finishactivity(this);
			break;
		case R.id.ibtnBack:
			// ibtnBack and ibtnGo step through the web view's own pages, unlike btnBack, which
			// closes the screen.
			localWebView.beforePage();
			break;
		case R.id.ibtnGo:
			localWebView.nextPage();
			break;
		case R.id.ibtnRefresh:
			localWebView.refresh();
			break;
		default:
			break;
		}
	}

	/**
	 * 禁用控件
	 */
	public void disableView() {
		btnBack.setClickable(false);
		btnRight.setClickable(false);
	}

	/**
	 * 恢复控件操作
	 */
	public void enableView() {
		btnBack.setClickable(true);
		btnRight.setClickable(true);
	}
}
