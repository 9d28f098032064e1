/*
 * Loads one news item for a WebView. With a connection it fetches the detail; without one it
 * parses the cached response for the news id and takes its first entry. Either way the result goes
 * through loadHtml, which fills the news template, lets HtmlImgLoadUtil rewrite the HTML, stores
 * that HTML as the item's content, calls update and only then starts image loading.
 */
package com.cyraren.action;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.cyraren.data.HttpRequestHelper;
import com.cyraren.data.JsonParse;
import com.cyraren.entity.NewsDetailEntity;
import com.cyraren.entity.NewsDetailListEntity;
import com.cyraren.utils.App;
import com.cyraren.utils.HtmlImgLoadUtil;
import com.cyraren.utils.NewsTemplateManager;

import java.util.List;

/**
 * 新闻详情
 * 
 */
public class NewsDetailAction extends BaseAction {
	private String newsId;
	private WebView webView;

	public NewsDetailAction(Context context) {
		super(context);
	}

	/**
	 * Sets the id and WebView that doInbackground and loadHtml read, so both are in place before
	 * execute runs.
	 */
	public void loadNewsDetail(String id, WebView webView) {
		this.newsId = id + "";
		this.webView = webView;
		execute(true);
	}

	@Override
	public void doInbackground() {
		String key = "20006_" + newsId;
		if (App.getInstance().isHasNetWork()) {
			NewsDetailEntity newsDetailEntity = HttpRequestHelper
					.getNewsDetail(newsId, key);
			loadHtml(newsDetailEntity);
		} else {
			String result = CacheNewsAction.getInstance().getResultFromeCache(
					key);
			if (!TextUtils.isEmpty(result)) {
				NewsDetailListEntity entity = (NewsDetailListEntity) JsonParse
						.getJsonParse()
						.parseWebDataToObjectInCludeList(result,
								NewsDetailListEntity.class,
								NewsDetailEntity.class, "data");
				if (entity != null && entity.getData() != null
						&& entity.getData().size() > 0) {
					List<NewsDetailEntity> newsDetailEntities = entity.getData();
					if (newsDetailEntities != null
							&& newsDetailEntities.size() > 0) {
						loadHtml(newsDetailEntities.get(0));
					}
				}
			}
		}
	}

	private void loadHtml(NewsDetailEntity newsDetailEntity) {
		HtmlImgLoadUtil htmlImgLoadUtil = null;
		if (newsDetailEntity != null) {
			String html = NewsTemplateManager.getInstance(context).replaceLabel(
					context, newsDetailEntity);
			htmlImgLoadUtil = new HtmlImgLoadUtil(context, webView);
			// parseHtml is called twice, and its output replaces the template HTML only when it is
			// non-empty.
			if (!htmlImgLoadUtil.parseHtml(html).equals("")) {
				html = htmlImgLoadUtil.parseHtml(html);
			}
			newsDetailEntity.setNewsContent(html);
		}
		// update is called even when the entity is null, and it runs before loadImage starts.
		update(newsDetailEntity);
		if (htmlImgLoadUtil != null) {
			htmlImgLoadUtil.loadImage();
		}
	}

}
