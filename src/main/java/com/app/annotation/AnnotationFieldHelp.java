package com.app.annotation;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Finds the photo fields of an item class by their markers.
 */
public class AnnotationFieldHelp {

    /**
     * @return "SERVER_DOMAIN" (@ImgUrl), "PIC_NAME" (@Title) and "PIC_MEMO" (@Intro) mapped to
     *         the Java names of the fields of itemClass that carry them, for FieldHelp; a marker
     *         not found has no key
     */
    public static HashMap<String, String> getFieldByAnnotation(Class<?> itemClass) {
        HashMap<String, String> fields = new HashMap<String, String>();
        for (Field field : itemClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(ImgUrl.class)) {
                fields.put("SERVER_DOMAIN", field.getName());
            }
            if (field.isAnnotationPresent(Title.class)) {
                fields.put("PIC_NAME", field.getName());
            }
            if (field.isAnnotationPresent(Intro.class)) {
                fields.put("PIC_MEMO", field.getName());
            }
        }
        return fields;
    }
}
