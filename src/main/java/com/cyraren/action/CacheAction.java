/*
 * Clears the image loader's disk cache on the task thread and then posts true, so the listener
 * learns the clear has finished.
 */
package com.cyraren.action;

import android.content.Context;

import com.cyraren.utils.App;

public class CacheAction extends BaseAction {
    public CacheAction(Context context) {
        super(context);
    }

    @Override
    protected void doInbackground() {
        // 清除图片缓存
        App.application.getImageLoaderUtils().getImageLoader()
                .clearDiscCache();
        update(true);
    }
}
