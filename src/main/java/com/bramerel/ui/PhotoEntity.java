package com.bramerel.ui;

/**
 * 图片浏览的图片数据; PhotoBrowserBaseActivity.getPhotoEntity only casts to it.
 */
public class PhotoEntity {

}
