/*
 * Sets up a WebView with JavaScript on, zoom buttons off and UTF-8 as the default text encoding,
 * and reports page progress and load errors to one optional listener. The chrome client calls
 * cancelProgress once progress reaches 60. The view client calls loadError after the default error
 * handling. Both check the listener for null only when they fire, so it may be set or replaced
 * after construction. loadCache switches the cache mode, loadHtml loads a markup string, and the
 * page methods wrap the WebView history calls.
 */
package com.cyraren.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 
 * h5 webview
 * 
 */
public class BaseLocalWebView extends WebView {
	private WebSettings ws;
	private static final String ENCODING = "utf-8";

	private WebViewLoadProgressLisenter webViewLoadProgressLisenter;

	@SuppressLint("SetJavaScriptEnabled")
	public BaseLocalWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ws = getSettings();
		ws.setBuiltInZoomControls(false); // 不显示缩放按钮
		ws.setJavaScriptEnabled(true);
		ws.setDefaultTextEncodingName(ENCODING);

		setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int pro) {
				// Progress events keep arriving above 60, so cancelProgress can be called several
				// times for one page.
				if (pro >= 60) { // 页面进度达到60时取消进度提示
					if (webViewLoadProgressLisenter != null) {
						webViewLoadProgressLisenter.cancelProgress();
					}
				}
			}
		});
		setWebViewClient(new WebViewClient() {// 复写WebView的一些function

					// 加载出错时通知监听器
					@Override
					public void onReceivedError(WebView view, int errorCode,
							String description, String failingUrl) {
						super.onReceivedError(view, errorCode, description,
								failingUrl);
						if (webViewLoadProgressLisenter != null) {
							webViewLoadProgressLisenter.loadError();
						}
					}
				});

	}

	/**
	 * 加载缓存
	 * 
	 * @param hasCache
	 *            true有缓存
	 * */
	public void loadCache(boolean hasCache) {
		// true reads cached content when it exists and falls back to the network; false bypasses
		// the cache for every load.
		if (hasCache)
			ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		else
			ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
	}

	/**
	 * 加载html
	 * 
	 * @param sHtml
	 *            要加载的html
	 */
	public void loadHtml(String sHtml) {
		try {
			// With a null base URL the markup has no origin to resolve relative links against; any
			// exception is swallowed, so a failed load gives no signal here.
			loadDataWithBaseURL(null, sHtml, "text/html", ENCODING, null);
		} catch (Exception e) {
		}
	}

	public void setWebViewLoadProgressLisenter(
			WebViewLoadProgressLisenter webViewLoadProgressLisenter) {
		this.webViewLoadProgressLisenter = webViewLoadProgressLisenter;
	}

	public interface WebViewLoadProgressLisenter {
		public void loadError();

		public void cancelProgress();
	}

	/** 下一页 */
	public void nextPage() {
		// Each history move only happens when the WebView reports an entry in that direction, so
		// calls at either end of the history do nothing.
		if (BaseLocalWebView.this.canGoForward())
			BaseLocalWebView.this.goForward();
	}

	/** 上一页 */
	public void beforePage() {
		if (BaseLocalWebView.this.canGoBack())
			BaseLocalWebView.this.goBack();
	}

	/** 刷新界面 */
	public void refresh() {
		BaseLocalWebView.this.reload();
	}

}
