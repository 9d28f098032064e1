package com.cyraren.utils;

import java.util.HashMap;

/**
 * Pinyin initials (upper case) of the characters used in the names of China's 34
 * provinces, municipalities, autonomous regions and SARs, for sorting and the letter bar.
 */
public class PinYinUnits {

    /** Each letter followed by the characters whose pinyin starts with it. */
    private static final String[] TABLE = {
            "A安澳",
            "B北别",
            "C重川",
            "D东",
            "E尔",
            "F福",
            "G广贵甘古港",
            "H海河黑徽湖回",
            "J京津吉江建疆",
            "L辽林龙",
            "M蒙门",
            "N宁南内",
            "Q庆青区",
            "S上山苏四陕肃省市",
            "T天台特",
            "W湾维吾",
            "X西夏新香行",
            "Y云",
            "Z浙州藏自治壮族政"
    };

    private static final HashMap<Character, String> HEADS = new HashMap<Character, String>();

    static {
        for (String row : TABLE) {
            String letter = row.substring(0, 1);
            for (int i = 1; i < row.length(); i++) {
                HEADS.put(row.charAt(i), letter);
            }
        }
    }

    /**
     * One initial per character: from the table, a Latin letter or digit as itself (upper
     * case), "#" for anything else. Empty for null.
     */
    public static String[] getHeadByString(String chinese) {
        if (chinese == null) {
            return new String[0];
        }
        String[] heads = new String[chinese.length()];
        for (int i = 0; i < chinese.length(); i++) {
            char c = chinese.charAt(i);
            String head = HEADS.get(c);
            if (head == null) {
                head = (c < 128 && Character.isLetterOrDigit(c))
                        ? String.valueOf(c).toUpperCase() : "#";
            }
            heads[i] = head;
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
