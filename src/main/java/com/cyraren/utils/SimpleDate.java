package com.cyraren.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 当前时间的格式化
 */
public class SimpleDate {

    /**
     * Now as yyyyMMddHHmmss, usable in a file name.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /**
     * Now as a collection date, yyyy-MM-dd HH:mm:ss like the other collection paths: the year
     * leads so that ordering collections by this text stays chronological.
     */
    public static String getMonthDayDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
