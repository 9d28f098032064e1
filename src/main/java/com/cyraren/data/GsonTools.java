package com.cyraren.data;

import com.google.gson.Gson;

/**
 * Turns a JSON reply into a bean whose field names are the JSON keys.
 */
public class GsonTools {
    private static final Gson gson = new Gson();

    /**
     * @return the bean, or null when the JSON is empty or does not fit the class
     */
    public static <T> T getObject(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
