package com.cyraren.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Pinyin initials (upper case) of a name's characters, for sorting and the letter bar.
 */
public class PinYinUnits {

    /**
     * One initial per character: a Chinese character's first pinyin reading's first letter, a
     * Latin letter or digit as itself (upper case), "#" for anything else. Empty for null.
     */
    public static String[] getHeadByString(String chinese) {
        if (chinese == null) {
            return new String[0];
        }
        String[] heads = new String[chinese.length()];
        for (int i = 0; i < chinese.length(); i++) {
            char c = chinese.charAt(i);
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
            if (readings != null && readings.length > 0) {
                heads[i] = readings[0].substring(0, 1).toUpperCase();
            } else {
                heads[i] = (c < 128 && Character.isLetterOrDigit(c))
                        ? String.valueOf(c).toUpperCase() : "#";
            }
        }
        return heads;
    }

    public static String stringArrayToString(String[] heads) {
        StringBuilder text = new StringBuilder();
        for (String head : heads) {
            text.append(head);
        }
        return text.toString();
    }
}
