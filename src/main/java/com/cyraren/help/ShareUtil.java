/*
 * Builds and opens a social share panel through the Umeng SDK, with one item sent to several
 * platforms. getStance keeps a single ShareUtil and a static controller configured on the first
 * call, but it replaces the stored Activity on every call, so share always uses the latest
 * caller's Activity. shareNews puts the title in 【】 before the content and calls share. share sets
 * one content object per platform, each with a channel-tagged link, and opens the panel last.
 */
package com.cyraren.help;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bramerel.ui.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMLWHandler;
import com.umeng.socialize.controller.UMLWService;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.CircleShareContent;
import com.umeng.socialize.media.LWDynamicShareContent;
import com.umeng.socialize.media.LWShareContent;
import com.umeng.socialize.media.MailShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.WeiXinShareContent;
import com.umeng.socialize.sso.UMWXHandler;
import com.umeng.soexample.activity.utils.UMConstans;
import com.umeng.soexample.socialize.SocializeConfigDemo;

public class ShareUtil {
	private static ShareUtil shareUtil = null;
	private static UMSocialService controller;
	private static Activity mContext;
	private final String wxAppId = "YOUR_WEIXIN_APP_ID";
	private final String lwAppId = "YOUR_LAIWANG_APP_ID";
	private final String lwSecret = "YOUR_LAIWANG_SECRET";
	/**
	 * init runs only on the first call; later calls only swap the stored Activity.
	 */
	public static ShareUtil getStance(Activity _context) {
		mContext = _context;
		if (shareUtil == null) {
			shareUtil = new ShareUtil();
			init(mContext);
		}
		return shareUtil;
	}

	/**
	 * The global config is set on one service lookup, and a second lookup with the same descriptor
	 * is kept as the controller. DOUBAN, RENREN and QQ are then removed from the controller's
	 * config.
	 */
	private static void init(Context contenxt) {
		UMSocialService mController = UMServiceFactory.getUMSocialService(
				UMConstans.DESCRIPTION, RequestType.SOCIAL);
		mController.setGlobalConfig(SocializeConfigDemo.getSocialConfig(contenxt));

		controller = UMServiceFactory.getUMSocialService(
				UMConstans.DESCRIPTION, RequestType.SOCIAL);

		controller.getConfig().removePlatform(SHARE_MEDIA.DOUBAN);
		controller.getConfig().removePlatform(SHARE_MEDIA.RENREN);
		controller.getConfig().removePlatform(SHARE_MEDIA.QQ);

	}

	public  void shareNews( String _title, String _content,
								  String url,String imgUrl) {
		// Title "T" and content "C" give "【T】C".
		String shareContent = "【" + _title + "】" + _content;
		share(_title, shareContent, url, imgUrl);
	}
	/**
	 * A null or empty url becomes just "?channel=" plus params. A url that already has a query
	 * gets "&channel=sina" added for "sina"; a url without one gets "?channel=sina".
	 */
	private String getShareUrl(String url, String params){
		if(TextUtils.isEmpty(url)){
			url="";
		}
		if(url.contains("?")){
			url=url+"&channel="+params;
		}else{
			url=url+"?channel="+params;
		}
		return url;
	}
	public void share(String title, String shareContent, String url,
			String imgUrl) {
		UMImage umImage = new UMImage(mContext, imgUrl);// 分享图片
		String content = shareContent + getShareUrl(url,"weixin");


		// The WeChat and Moments handlers take the weixin-tagged link as their target and the
		// title, while their content objects below carry the text without a link.
		UMWXHandler wxHandler = controller.getConfig().supportWXPlatform(mContext, wxAppId, getShareUrl(url, "weixin"));
		wxHandler.setWXTitle(title);
		UMWXHandler wxCircleHandler = controller.getConfig().supportWXCirclePlatform(mContext, wxAppId, getShareUrl(url, "weixin"));
		wxCircleHandler.setWXTitle(title);


		WeiXinShareContent weixinContent = new WeiXinShareContent(umImage);
		weixinContent.setTitle(title);
		weixinContent.setShareContent(shareContent);
		controller.setShareMedia(weixinContent);

		// 设置朋友圈分享的内容
		CircleShareContent circleMedia = new CircleShareContent(umImage);
		circleMedia.setTitle(title);
		circleMedia.setShareContent(shareContent);
		controller.setShareMedia(circleMedia);


		// 设置腾讯微博分享的内容
		TencentWbShareContent tencentContent = new TencentWbShareContent(umImage);
		// Tencent and Sina get the full, untrimmed text followed directly by their tagged link,
		// with no space in between.
		tencentContent.setShareContent(shareContent + getShareUrl(url, "tenq"));// 分享内 容
		controller.setShareMedia(tencentContent);

		// 设置新浪分享内容
		SinaShareContent sinaShareContent = new SinaShareContent(umImage);
		sinaShareContent.setShareContent(shareContent
				+ getShareUrl(url,"sina"));
		controller.setShareMedia(sinaShareContent);
		
		String appName = mContext.getString(R.string.app_name);
		String lwUrl = getShareUrl(url,"laiwang");
		
		LWShareContent lwShareContent = new LWShareContent(umImage);
		// Laiwang, Laiwang dynamic, SMS and mail go through getShareContent, so their text is
		// trimmed to 50 characters.
		String strurl = getShareContent(shareContent, getShareUrl(url,"laiwang"));
		lwShareContent.setShareContent(strurl); //limit 50 and "..." 已处理 
		lwShareContent.setMessageFrom(appName);
		lwShareContent.setTitle(title);
		controller.setShareMedia(lwShareContent);
		UMLWHandler umlwHandler = UMLWService.supportLWPlatform(mContext, "", "",
				lwUrl);
		umlwHandler.setTitle(title);
		umlwHandler.setMessageFrom(appName);
		
		UMLWHandler umlwDynamicHandler = UMLWService.supportLWDynamicPlatform(mContext, lwAppId, lwSecret, lwUrl);
		umlwDynamicHandler.setTitle(title);
		umlwDynamicHandler.setMessageFrom(appName);
		
		LWDynamicShareContent lwDynamicShareContent = new LWDynamicShareContent(umImage);
		lwDynamicShareContent.setShareContent(getShareContent(shareContent, lwUrl));
		lwDynamicShareContent.setTitle(title);
		controller.setShareMedia(lwDynamicShareContent);
		

		SmsShareContent smsShareContent = new SmsShareContent(umImage);
		smsShareContent.setShareContent(getShareContent(shareContent, getShareUrl(url,"sms")));
		controller.setShareMedia(smsShareContent);

		MailShareContent mailShareContent = new MailShareContent();
		String mailContent = getShareContent(shareContent, getShareUrl(url,"email"));
		mailShareContent.setShareContent(mailContent);
		mailShareContent.setTitle(title);
		
		mailShareContent.setShareImage(umImage);
		controller.setShareMedia(mailShareContent);
		
		// Opened only after every media item is set, so the panel shows the content filled in
		// above.
		controller.openShare(mContext, false);
	}
	
	
	/**
	 * Text longer than 50 characters is cut to its first 50 plus "...". A 60-character text
	 * becomes 50 characters, "...", a space and the link; shorter text is kept whole, followed by
	 * a space and the link.
	 */
	private String getShareContent(String shareContent,String linkUrl){
		if (shareContent.length() > 50) {
			shareContent = shareContent.substring(0, 50) + "...";
		}
		return shareContent + " "+linkUrl;
	}
}
