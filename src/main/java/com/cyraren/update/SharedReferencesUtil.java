/*
 * Wraps one preferences file, named by SHARE_XML_NAME, in a lazily created singleton that stores
 * int, String, boolean and long values under string keys. The first getInstance call opens the
 * file with the Context it receives and caches both the SharedPreferences and a single shared
 * Editor in static fields. Later calls ignore their Context. Each save method puts one value and
 * commits it at once, so the getters see it right away. Getters without a default fall back to "",
 * -1, false or 0.
 */
package com.cyraren.update;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *
 *
 *         SharedPreferences的工具类
 */
public class SharedReferencesUtil {

    public static final String SHARE_XML_NAME = "update_apk_xml";

    private static SharedReferencesUtil baseSharedPreferences;

    private static SharedPreferences.Editor sharedEdit;

    private static SharedPreferences sharedPreferences;

    /**
     * 私有化构造
     */
    private SharedReferencesUtil() {

    }

    /**
     * This must run before any instance method, since the static fields stay null until it does.
     * The Context passed on the first call decides the file that every later call reads and
     * writes.
     */
    public static SharedReferencesUtil getInstance(Context context) {

        if (baseSharedPreferences == null) {
            baseSharedPreferences = new SharedReferencesUtil();
            sharedPreferences = context.getSharedPreferences(SHARE_XML_NAME,
                    Context.MODE_PRIVATE);
            sharedEdit = sharedPreferences.edit();
        }

        return baseSharedPreferences;

    }

    /**
     * 保存int类型的参数
     *
     * @param key
     * @param value
     */
    public void saveParams(String key, int value) {

        sharedEdit.putInt(key, value);
        // commit writes synchronously rather than queuing, so a getter called next already sees
        // the new value.
        sharedEdit.commit();

    }

    /**
     * 保存String类型的参数
     *
     * @param key
     * @param value
     */
    public void saveParams(String key, String value) {

        sharedEdit.putString(key, value);
        sharedEdit.commit();

    }

    /**
     * 保存boolean类型的参数
     *
     * @param key
     * @param value
     */
    public void saveParams(String key, boolean value) {

        sharedEdit.putBoolean(key, value);
        sharedEdit.commit();

    }

    /**
     * 保存long类型的参数
     *
     * @param key
     * @param value
     */
    public void saveParams(String key, Long value) {

        // The value is a boxed Long, so passing null throws NullPointerException when it is
        // unboxed for putLong.
        sharedEdit.putLong(key, value);
        sharedEdit.commit();

    }

    /**
     * 清空
     */
    public void clear() {
        // This removes every key in the file, including the ones written through
        // UpdateSharePreferencesImpl.
        sharedEdit.clear();
        sharedEdit.commit();
    }

    /**
     * 获取String类型
     *
     * @param key
     * @return
     */
    public String getStrParams(String key) {

        return sharedPreferences.getString(key, "");

    }

    public String getStrParams(String key, String defalutVal) {

        return sharedPreferences.getString(key, defalutVal);

    }

    /**
     * 获取int类型
     *
     * @param key
     * @return
     */
    public int getIntParams(String key) {

        // -1 stands for "absent" here, so a stored -1 reads the same as a missing key.
        return sharedPreferences.getInt(key, -1);

    }

    public int getIntParams(String key, int defalutVal) {

        return sharedPreferences.getInt(key, defalutVal);

    }

    /**
     * 获取boolean类型
     *
     * @param key
     * @return
     */
    public boolean getBooleanParams(String key) {

        return sharedPreferences.getBoolean(key, false);

    }

    public boolean getBooleanParams(String key, boolean defalutVal) {

        return sharedPreferences.getBoolean(key, defalutVal);

    }

    /**
     * 获取long类型
     *
     * @param key
     * @return
     */
    public Long getLongParams(String key) {

        return sharedPreferences.getLong(key, 0);

    }

    public Long getLongParams(String key, Long defalutVal) {

        return sharedPreferences.getLong(key, defalutVal);

    }

}
