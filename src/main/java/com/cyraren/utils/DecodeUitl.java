/*
 * Static helpers that URL-decode text as UTF-8 and convert Base64 in both directions. Each returns
 * an empty string for null or empty input.
 */
package com.cyraren.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 解码工具类
 */
public class DecodeUitl {
    /**
     * Url解码
     */
    public static String urlDecode(String result) {
        if (TextUtils.isEmpty(result))
            return "";
        try {
            // UTF-8 is a required charset on Java platforms, so the catch branch returning "" is
            // not expected to run.
            return URLDecoder.decode(result, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String decode(String result) {
        if (TextUtils.isEmpty(result))
            return "";
        return new String(Base64.decode(result, Base64.DEFAULT));
    }

    public static String encode(String result) {
        if (TextUtils.isEmpty(result))
            return "";
        // Base64.DEFAULT output wraps lines and ends with a newline, so the encoded string can
        // contain line breaks.
        return new String(Base64.encode(result.getBytes(), Base64.DEFAULT));
    }
}
