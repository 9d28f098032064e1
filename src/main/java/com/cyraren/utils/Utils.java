package com.cyraren.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.cyraren.activity.WapDetailActivity;
import com.cyraren.entity.CollectionNewsEntity;
import com.cyraren.entity.NewsEntity;
import com.cyraren.update.DownLoadApk;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 公共方法和常量
 */
public class Utils {
    /** status of a successful reply */
    public static final String SUCCESS = "Success";

    /** Edit states of the collection adapters: not started, delete buttons shown, hidden again. */
    public static final int EDITINITIAL = 0;
    public static final int EDITOPEN = 1;
    public static final int EDITCLOSE = 2;

    /** Fixed DES key: the same password always gives the same text, which the server compares. */
    private static final String DES_KEY = "zgws3key";

    /**
     * Opens an ad or link: .apk → download, http → the wap page, anything else → the app that
     * handles the URI, with a toast when none does.
     */
    public static void AdvSkipt(String url, String title, Context context) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.endsWith("apk")) {
            DownLoadApk.downloadApk(url, context);
        } else if (url.startsWith("http")) {
            WapDetailActivity.wapLauncher(context, title, url);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(context, "您当前未安装能打开此链接的应用", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The collection record of a news item: newsId is the news id, collectionDate is left to the
     * caller that saves it.
     */
    public static CollectionNewsEntity copyToCollection(NewsEntity news) {
        CollectionNewsEntity entity = new CollectionNewsEntity();
        entity.setNewsId(news.getId());
        entity.setImgUrlList(news.getImgUrlList());
        entity.setAttributeOfNew(news.getAttributeOfNew());
        entity.setReleaseDate(news.getReleaseDate());
        entity.setLinkUrl(news.getLinkUrl());
        entity.setNewsTag(news.getNewsTag());
        entity.setSubTitle(news.getSubTitle());
        entity.setHomeThumb(news.getHomeThumb());
        entity.setComment(news.getComment());
        entity.setRelid(news.getRelid());
        entity.setWeboPath(news.getWeboPath());
        entity.setShortTitle(news.getShortTitle());
        entity.setNewsType(news.getNewsType());
        return entity;
    }

    /**
     * DES/ECB/PKCS5Padding of the UTF-8 text with the fixed key, Base64 without line breaks.
     * Returns "" when plain is null.
     */
    public static String encryptDes(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(DES_KEY.getBytes("UTF-8"), "DES"));
            byte[] encrypted = cipher.doFinal(plain.getBytes("UTF-8"));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 是否有SD卡
     */
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /**
     * 11 digits starting with 1.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("^1\\d{10}$");
    }
}
