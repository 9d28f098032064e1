/*
 * Callback that receives the target view, the decoded bitmap and the source URI once an image load
 * finishes.
 */
package com.cyraren.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Description: 图片加载回调接口
 */
public interface ImageLoadCallback {
    public void imageLoadFinish(ImageView view, Bitmap bitmap, String textURI);
}
