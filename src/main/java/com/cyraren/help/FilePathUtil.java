/*
 * Holds the app's storage paths, all built under one folder at the root of external storage. The
 * values are computed once, when the class loads.
 */
package com.cyraren.help;

import android.os.Environment;

import java.io.File;

public class FilePathUtil {
    private static final String FILEDIR = "ZGWS3/";
    /* 手机SD卡根目录 */
    public static final String SDCARD_ROOT_PATH = Environment.getExternalStorageDirectory() + File.separator + FILEDIR;
    /* 照片路径 */
    public static final String CAMERAPHOTO = SDCARD_ROOT_PATH + "CAMERAPHOTO/";
    /* log目录 */
    public static final String ACACHE = SDCARD_ROOT_PATH;
    /* 下载图片目录 */
    public static final String DOWNLOAD_PIC_CACHE = SDCARD_ROOT_PATH + "Download/";
    /* 启动图片目录 */
    public static final String STARTIMG_PIC_CACHE = SDCARD_ROOT_PATH + "startImg/"+"welcome.jpg";
    /* 异常日志目录 */
    public static final String CRASHHANDLER_DIR = SDCARD_ROOT_PATH + "crash/";
    
    public static final String CACHE_IMG_DIR = SDCARD_ROOT_PATH +"CacheDir/";
    
    public static final String CACHE_NEWS_DIR = SDCARD_ROOT_PATH +"/News/CacheDir/";
    
    
}
