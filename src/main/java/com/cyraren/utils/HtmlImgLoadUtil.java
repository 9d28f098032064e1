/*
 * Shows news HTML in a WebView before its network images are cached, working with HtmlParse and
 * NewsTemplateManager. parseHtml must run first: it rewrites img tags and records the URLs that
 * are not cached yet. loadImage then starts a background thread that requests each recorded URL
 * through the app's ImageLoaderUtils. Every finished load posts an ImageCache to a main-thread
 * Handler, which asks NewsTemplateManager to run the page's reloadPhoto script with the local file
 * path.
 */
package com.cyraren.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;
import android.widget.ImageView;

import com.cyraren.help.ImageLoaderUtil;

import java.util.ArrayList;

/**
 * Description: 将html的图片快速加载成本地图片
 */
public class HtmlImgLoadUtil {


    private Context context;
    private HtmlParse htmlParse;
    /**
     * Pairs the remote image URL with its disk cache path so both can travel in one Message from
     * the load callback to the UI-thread handler.
     */
    public class ImageCache {
        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getCachePath() {
            return cachePath;
        }

        public void setCachePath(String cachePath) {
            this.cachePath = cachePath;
        }

        private String imagePath;
        private String cachePath;
    }

    public HtmlImgLoadUtil(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    private WebView webView;
    /**解析出的图片路径集合*/
    private ArrayList<String> alImages;

    public String parseHtml(String htmlText) {
        htmlParse = new HtmlParse();
        return htmlParse.replaceCachedImages(htmlText);
    }

    /**加载网络图片*/
    public void loadImage() {
        // If parseHtml has not been called, htmlParse is null and nothing is loaded.
        if (htmlParse != null) {
            //图片下载任务
            Thread imageLoadThread = new Thread() {
                public void run() {
                    alImages = htmlParse.getImgPaths();
                    int pathSize = alImages.size();
                    for (int i = 0; i < pathSize; i++) {
                        // A throwaway ImageView serves only as the display target. The callback
                        // uses just the URI and its cache path.
                        ImageView mImageView = new ImageView(context);
                        // 每个线程只能创建一个Looper
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }
                        App.getInstance().getImageLoaderUtils().display(alImages.get(i), mImageView, 0, new ImageLoadCallback() {
                            public void imageLoadFinish(ImageView view, Bitmap bitmap, String textURI) {
                                // The cache file path is derived from the image URI, the same way
                                // HtmlParse checks for cached files.
                                String cachePath = ImageLoaderUtil.getFileCachePath(textURI);
                                ImageCache imageCache = new ImageCache();
                                imageCache.setCachePath(cachePath);
                                imageCache.setImagePath(textURI);

                                // The handler is bound to the main looper, so handleMessage and
                                // the WebView call it makes run on the UI thread rather than this
                                // worker thread.
                                Message msg = LoadHandler.obtainMessage();
                                msg.obj = imageCache;
                                LoadHandler.sendMessage(msg);
                            }
                        });
                        Looper.myLooper();
                    }
                }
            };
            imageLoadThread.start();
        }
    }

    Handler LoadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            ImageCache imageCache = (ImageCache) msg.obj;
            // getInstance also loads the template if it has not been read yet.
            NewsTemplateManager.getInstance(context).loadLocalImage(imageCache.getImagePath(), imageCache.getCachePath(),  webView);
        }
    };
}
