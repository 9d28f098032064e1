package com.cyraren.data;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * Fills a reply holder field by field from a JSON object. Unlike GsonTools, a key whose value
 * does not fit its field (e.g. data that is a message on failure and a list on success) is left
 * unset instead of failing the whole reply, so status can always be read.
 */
public class JsonParse {
    private static JsonParse jsonParse;
    private final Gson gson = new Gson();

    private JsonParse() {
    }

    public static synchronized JsonParse getJsonParse() {
        if (jsonParse == null) {
            jsonParse = new JsonParse();
        }
        return jsonParse;
    }

    /**
     * @return an instance of cls filled from the JSON object, or null when it is not one
     */
    public Object parseWebDataToObject(String json, Class<?> cls) {
        return parseWebDataToObjectInCludeList(json, cls, null, null);
    }

    /**
     * Like parseWebDataToObject, but the field listField gets an ArrayList of itemClass when its
     * JSON value is an array. When it is not, the raw value (e.g. the failure message) is kept if
     * the field can hold it.
     *
     * @return the filled holder, or null when the JSON is not an object
     */
    public Object parseWebDataToObjectInCludeList(String json, Class<?> holderClass,
                                                   Class<?> itemClass, String listField) {
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            Object holder = holderClass.getDeclaredConstructor().newInstance();
            for (Class<?> c = holderClass; c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    JsonElement value = object.get(field.getName());
                    if (value == null || value.isJsonNull()) {
                        continue;
                    }
                    field.setAccessible(true);
                    if (field.getName().equals(listField) && value.isJsonArray()) {
                        field.set(holder, toList(value.getAsJsonArray(), itemClass));
                    } else {
                        setValue(holder, field, value);
                    }
                }
            }
            return holder;
        } catch (Exception e) {
            return null;
        }
    }

    private ArrayList<Object> toList(JsonArray array, Class<?> itemClass) {
        ArrayList<Object> list = new ArrayList<Object>();
        for (JsonElement item : array) {
            list.add(gson.fromJson(item, itemClass));
        }
        return list;
    }

    /**
     * Sets the field from its JSON value; a value of the wrong kind leaves the field as it was.
     */
    private void setValue(Object holder, Field field, JsonElement value) {
        try {
            field.set(holder, gson.fromJson(value, field.getGenericType()));
        } catch (Exception e) {
            // keeps the default
        }
    }
}
