/*
 * Joins an address array into one "|"-separated string and splits such strings back into arrays.
 * Splitting uses a regex form of the separator because String.split takes a regular expression.
 * All methods are static and keep no state. Splitting returns null for null or empty input, while
 * joining and stripping return an empty string.
 */
package com.cyraren.utils;

import android.text.TextUtils;

/**
 * 将数组地址拼接成ｘｘ｜ｘｘ字符串的形式
 */
public class AddressUtil {
    public static String ADDRESS_SPLIT = "|";

    /**
     * Regex escape for the literal "|" character. A bare "|" passed to split would be an empty
     * alternation and would split between every character.
     */
    public static String ADDRESS_DECODE = "\\u007C";

    public static String splitAddressToStr(String[] address) {
        String lastAddress = "";
        if (address != null) {
            if (address.length > 1) {
                StringBuilder addr = new StringBuilder();
                for (int i = 0, len = address.length; i < len; i++) {
                    String str = address[i];
                    // A separator is added only before non-empty elements after the first. For
                    // example, {"a","","b"} becomes "a|b" and {"","b"} becomes "|b".
                    if (i != 0 && !TextUtils.isEmpty(str)) {
                        addr.append(ADDRESS_SPLIT);
                    }
                    addr.append(str);
                }
                lastAddress = addr.toString();
            } else if (address.length == 1) {
                lastAddress = address[0];
            }
        }
        return lastAddress;
    }
    /**将服务器返回的数组地址拆分成 以 "|"分隔 的 数 组*/
    public static String[] splitAddress(String addressArray){
        if(TextUtils.isEmpty(addressArray))
            return null;
        else
            return addressArray.split(ADDRESS_DECODE);
    }
    /**去掉"|n"后，将服务器返回的数组地址拆分成 以 "|"分隔 的 数 组*/
    public static String[] splitSceneImgAddress(String addressArray){
        if(TextUtils.isEmpty(addressArray))
            return null;
        else
            return addressArray.replace("|n", "").split(ADDRESS_DECODE);
    }
    /**将　原始地址转换成字符串形式*/
    public static  String originalAddressToStr (String address){
        if(!TextUtils.isEmpty(address))
            return address.replace(ADDRESS_SPLIT, "");
        else
            return "";
    }
}
