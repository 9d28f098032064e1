/*
 * Measures the image cache size on the task thread and posts it as a human-readable string; a size
 * of zero or less posts an empty string instead.
 */
package com.cyraren.action;

import android.content.Context;
import android.text.format.Formatter;

import com.cyraren.help.ImageLoaderUtil;

/**
 * 获取缓存大小
 */
public class CacheSizeAction extends BaseAction {

    public CacheSizeAction(Context context) {
        super(context);
    }

    @Override
    protected void doInbackground() {
        String size = "";
        long cachesize = ImageLoaderUtil.getCacheSize();
        if (cachesize > 0) {
            size = Formatter.formatFileSize(context, cachesize);
        }
        update(size);
    }

}
