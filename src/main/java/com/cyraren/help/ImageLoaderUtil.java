/*
 * Wraps the app-wide image loader: it shows remote images with a placeholder and reads its disk
 * cache.
 */
package com.cyraren.help;

import java.io.File;

import android.text.TextUtils;
import android.widget.ImageView;

import com.cyraren.activity.R;
import com.cyraren.utils.App;

public class ImageLoaderUtil {
    /**
     * An empty path leaves the ImageView as it is, unlike the three-argument overload.
     */
    public static void display(ImageView imageView, String imagePath) {
        if(!TextUtils.isEmpty(imagePath)) {
        	App.getInstance().getImageLoaderUtils().display(imagePath, imageView, R.drawable.news_default);
        }
    }
    
    public static void displayBig(ImageView imageView, String imagePath) {
        if(!TextUtils.isEmpty(imagePath)) {
        	App.getInstance().getImageLoaderUtils().display(imagePath, imageView, R.drawable.home_big_bg);
        }
    }
    /**
     * An empty path shows the given default right away instead of calling the loader.
     */
    public static void display(ImageView imageView, String imagePath, int defaultPhoto) {
        if (TextUtils.isEmpty(imagePath)) {
            imageView.setImageResource(defaultPhoto);
        } else {
        	App.getInstance().getImageLoaderUtils().display(imagePath, imageView, defaultPhoto);
        }
    }

    public static String getFileCachePath(String imgUrl) {
        String path = App.getInstance().getImageLoaderUtils().getImageLoader().getDiscCache().get(imgUrl).getPath();
        return path;
    }

    /**
     * Asks the disk cache for the file of an empty key to find the cache folder, then adds up the
     * lengths of the entries directly inside it, without going into subfolders. It returns 0 when
     * the folder cannot be listed.
     */
    public static long getCacheSize() {
        long imgSize = 0;
        File[] files = App.getInstance().getImageLoaderUtils().getImageLoader().getDiscCache().get("").getParentFile().listFiles();
        if (files != null) {
            for (File file : files) {
                imgSize += file.length();
            }
        }
        return imgSize;
    }
}
