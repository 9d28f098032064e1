package com.cyraren.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Shows network images through Universal-Image-Loader (set up in App), kept in memory and on disc.
 * Results are delivered on the main thread, also for calls made from a worker thread.
 */
public class ImageLoaderUtils {
    private final ImageLoader imageLoader;
    private final Handler mainHandler;

    public ImageLoaderUtils(Context context) {
        imageLoader = ImageLoader.getInstance();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * @param defaultResId shown while loading and when loading fails; 0 for none
     */
    public void display(String uri, ImageView imageView, int defaultResId) {
        imageLoader.displayImage(uri, imageView, options(defaultResId));
    }

    /**
     * Same as display, then calls back with the bitmap and the uri given here.
     */
    public void display(final String uri, ImageView imageView, int defaultResId,
                        final ImageLoadCallback callback) {
        imageLoader.displayImage(uri, imageView, options(defaultResId),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (callback != null) {
                            callback.imageLoadFinish((ImageView) view, loadedImage, uri);
                        }
                    }
                });
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    private DisplayImageOptions options(int defaultResId) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .handler(mainHandler);
        if (defaultResId != 0) {
            builder.showStubImage(defaultResId)
                    .showImageForEmptyUri(defaultResId)
                    .showImageOnFail(defaultResId);
        }
        return builder.build();
    }
}
