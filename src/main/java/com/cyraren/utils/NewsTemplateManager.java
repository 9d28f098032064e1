/*
 * Builds the HTML for a news detail page by filling {Label} placeholders in the
 * content_template.html asset with fields of a NewsDetailEntity. It then drives the loaded page
 * through javascript: URLs to swap in cached images and change the font size. getInstance reads
 * the template once into a static string, so it must be called before replaceLabel, which reads
 * that field. Text fields are HTML-encoded, and URLs inside inline onclick handlers are JS-escaped
 * and then HTML-encoded. News content is inserted as raw HTML.
 */
package com.cyraren.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.view.Display;
import android.webkit.WebView;

import com.cyraren.entity.NewsDetailEntity;
import com.cyraren.network.NetWork;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Description: 模板替换管理
 */
public class NewsTemplateManager {
    /**
     * 大号字体
     */
    private final static int FONT_A = 20;

    /**
     * 中号字体
     */
    private final static int FONT_B = 18;

    /**
     * 小号字体
     */
    private final static int FONT_C = 16;

    private static final String TITLE_LABEL = "{Title}";
    private static final String PUBLISHDATE_LABEL = "{PublishDate}";
    private static final String ORIGINATE_LABEL = "{Originate}";
    private static final String IMAGE_LABEL = "{ImageHtml}";
    private static final String VIDEO_LABEL = "{VideoHtml}";
    private static final String VIDEOPLAYER_LABEL = "{VideoPlayer}";
    private static final String CONTENT_LABEL = "{Content}";
    private static final String videoplayer_position = "{playerPosition}";
    private static NewsTemplateManager newsTemplateManager;
    /**
     * 手机网站模板html字符串
     */
    public static String newsTemplateHtml = "";

    private NewsTemplateManager() {
    }

    public static NewsTemplateManager getInstance(Context mContext) {
        if (newsTemplateManager == null) {
            newsTemplateManager = new NewsTemplateManager();
        }
        // The load is retried on each getInstance call while the template is still empty, for
        // example after a failed asset read.
        if (TextUtils.isEmpty(newsTemplateHtml)) {
            newsTemplateHtml = loadNewsTemplate(mContext);
        }
        return newsTemplateManager;
    }

    /**
     * 加载手机网站模板文件
     */
    private static String loadNewsTemplate(Context context) {
        StringBuilder sb = new StringBuilder("");
        AssetManager am = context.getAssets();
        try {
            InputStream is = am.open("content_template.html");
            if (is != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String line = "";
                while ((line = reader.readLine()) != null) {
                    // readLine strips line terminators, so the lines are joined with no newline:
                    // "a\nb" becomes "ab".
                    sb.append(line);
                }
                reader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 替换模板中的标签
     */
    public String replaceLabel(Context context, NewsDetailEntity newsDetailEntity) {
        // String.replace substitutes every occurrence of a label, not just the first.
        String strReturn = newsTemplateHtml;
        /**替换标题*/
        if (TextUtils.isEmpty(newsDetailEntity.getShortTitle())) {
            strReturn = strReturn.replace(TITLE_LABEL, "");
        } else {
            strReturn = strReturn.replace(TITLE_LABEL, TextUtils.htmlEncode(newsDetailEntity.getShortTitle()));
        }
        /**替换时间*/
        if (TextUtils.isEmpty(newsDetailEntity.getReleaseDate())) {
            strReturn = strReturn.replace(PUBLISHDATE_LABEL, "");
        } else {
            strReturn = strReturn.replace(PUBLISHDATE_LABEL, TextUtils.htmlEncode(newsDetailEntity.getReleaseDate()));
        }
        /**替换来源*/
        if (TextUtils.isEmpty(newsDetailEntity.getNewsSource())) {
            strReturn = strReturn.replace(ORIGINATE_LABEL, "");
        } else {
            strReturn = strReturn.replace(ORIGINATE_LABEL, TextUtils.htmlEncode(newsDetailEntity.getNewsSource()));
        }
        /**资讯类型为图文时*/
        if (newsDetailEntity.getAttributeOfNew().equals("300001")) {
            /**替换视频区域的模板字符串为空*/
            strReturn = strReturn
                    .replace(VIDEO_LABEL, "")
                    .replace(VIDEOPLAYER_LABEL, "");
            /**如果缩略图的地址为空*/
            if (TextUtils.isEmpty(newsDetailEntity.getImgUrl())) {
                strReturn = strReturn.replace(IMAGE_LABEL, "");
            } else {
                /**拼接html实体图片*/
                String htmlImgStr = appendImageLink(newsDetailEntity.getImgUrl());
                strReturn = strReturn.replace(IMAGE_LABEL, htmlImgStr);
            }
        }
        /**资讯类型为300002时，置空视频和图片标签*/
        if (newsDetailEntity.getAttributeOfNew().equals("300002")) {
            strReturn = strReturn.replace(VIDEO_LABEL, "")
                    .replace(VIDEOPLAYER_LABEL, "")
                    .replace(IMAGE_LABEL, "");
        }
        /**如果是视频*/
        if (newsDetailEntity.getAttributeOfNew().equals("300003")) {
            /**置空图片标签*/
            strReturn = strReturn.replace(IMAGE_LABEL, "");
            /**如果视频地址为空*/
            if (TextUtils.isEmpty(newsDetailEntity.getIphoneVodUrl())) {
                strReturn = strReturn.replace(VIDEO_LABEL, "").replace(VIDEOPLAYER_LABEL, "");
            } else {
                String htmlVideoStr = appendVideoUrl(newsDetailEntity.getIphoneVodUrl(), newsDetailEntity.getImgUrl());
                // The thumbnail comes from getImgUrl; if it is null, htmlAttr yields an empty src.
                strReturn = strReturn.replace(VIDEO_LABEL, htmlVideoStr);
                /**有网络时显示播放按钮*/
                if (NetWork.getNetworkStatus()) {
                    String htmlPlayerStr = addendVideoPlayer(newsDetailEntity.getIphoneVodUrl());
                    //*替换模版播放按钮标签*/
                    strReturn = strReturn.replace(VIDEOPLAYER_LABEL, htmlPlayerStr);
                    //*根据屏幕高度确定播放按钮的位置*/
                    Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
                    /**默认的偏移量*/
                    int top = 90;
                    int left = 150;
                    if (display != null) {
                        int screenHeight = display.getHeight();
                        // Picks the button offset by screen height. For example, a height of 1280
                        // falls in the 960–1280 range and gives top 80, left 140. Heights below
                        // 320 or above 1920 keep the defaults 90 and 150.
                        if (screenHeight >= 320 && screenHeight <= 480) {
                            top = 75;
                            left = 120;
                        } else if (screenHeight > 480 && screenHeight <= 854) {
                            top = 75;
                            left = 120;
                        } else if (screenHeight > 854 && screenHeight <= 960) {
                            top = 90;
                            left = 150;
                        } else if (screenHeight > 960 && screenHeight <= 1280) {
                            top = 80;
                            left = 140;
                        } else if (screenHeight > 1280 && screenHeight <= 1920) {
                            top = 70;
                            left = 135;
                        }
                    }
                    String playerPosition = appendPlayerBtnPosition(top, left);
                    /**替换播放按钮位置标签*/
                    strReturn = strReturn.replace(videoplayer_position, playerPosition);
                } else {
                    /**无网络时，新闻详情不显示播放按钮*/
                    strReturn = strReturn.replace(VIDEOPLAYER_LABEL, "");
                    /**清空播放按键的样式路径*/
                    String playerPosition = "padding: 0px 0px";
                    // Replaces the absolute positioning with a neutral padding so the template's
                    // style attribute still holds a valid value.
                    strReturn = strReturn.replace(videoplayer_position, playerPosition);
                }
            }
        }
        /**如果内容为空*/
        if (TextUtils.isEmpty(newsDetailEntity.getNewsContent())) {
            strReturn = strReturn.replace(CONTENT_LABEL, "");
        } else {
            // Content is inserted without encoding because it is already HTML markup.
            strReturn = strReturn.replace(CONTENT_LABEL, newsDetailEntity.getNewsContent());
        }
        return strReturn;
    }

    /**
     * 拼接图片的html实体字符串
     */
    public String appendImageLink(String imageUrl) {
        // Double encoding example: a'b becomes a\'b through escapeJs and a\&#39;b through
        // htmlEncode. The browser decodes the attribute back to a\'b, which the JS string reads as
        // a'b.
        String htmlImgStr = "<img src='" + htmlAttr(imageUrl) + "' onclick=\"location.href='" + jsAttr(imageUrl) + "'\"/>";
        return htmlImgStr;
    }

    /**
     * 拼接视频的html实体字符串
     *
     * @param mediaUrl 视频播放地址
     * @param imageUrl 图片地址
     */
    public String appendVideoUrl(String mediaUrl, String imageUrl) {
        String htmlVideoStr = "<img src='" + htmlAttr(imageUrl) + "' onclick=\"location.href='" + jsAttr(mediaUrl) + "'\" class=\"vimg\"/>";
        return htmlVideoStr;
    }

    public String addendVideoPlayer(String videoPlayUrl) {
        String htmlVideoStr = "<img src=\"file:///android_asset/video_player.png\" onclick=\"location.href='" + jsAttr(videoPlayUrl) + "'\"/>";
        return htmlVideoStr;
    }

    /**html属性值编码*/
    private static String htmlAttr(String value) {
        return value == null ? "" : TextUtils.htmlEncode(value);
    }

    /**用于属性中js单引号字符串的编码*/
    private static String jsAttr(String value) {
        return value == null ? "" : TextUtils.htmlEncode(escapeJs(value));
    }

    /**
     * 创建播放按钮位置
     */
    public String appendPlayerBtnPosition(int top, int left) {
        // For example, (80, 140) gives "position:absolute; top:80px; left:140px; align:center".
        return "position:absolute; top:" + top + "px; left:" + left + "px; align:center";
    }

    /**
     * 加载本地缓存文件
     */
    public void loadLocalImage(String imagePath, String cachePath, WebView webView) {
        String sdCardImgPath = getSdCardImgPath(cachePath);
        // Both arguments go into single-quoted JS strings, so backslashes and quotes are escaped.
        // For example, a\b is sent as a\\b and it's as it\'s.
        String urlString = "javascript:reloadPhoto('" + escapeJs(imagePath) + "','" + escapeJs(sdCardImgPath) + "')";

        webView.loadUrl(urlString);
    }

    /**转义js单引号字符串中的特殊字符*/
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added before quotes are not doubled
        // again.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**拼接img的sdcard路径标签*/
    public static String getSdCardImgPath(String loadImgPath) {
        return "file://" + loadImgPath;
    }

    /**
     * 设置新闻详情字体大小
     */
    public void settingFontSize(int fontSize, WebView webView) {
        // Levels 1, 2 and 3 map to 16, 18 and 20. Any other value, such as 24, is passed to the
        // page script unchanged.
        switch (fontSize) {
            case 1:
                fontSize = FONT_C;
                break;
            case 2:
                fontSize = FONT_B;
                break;
            case 3:
                fontSize = FONT_A;
                break;
        }
        String urlString = "javascript:fontSize(" + fontSize + ")";
        webView.loadUrl(urlString);
    }
}
