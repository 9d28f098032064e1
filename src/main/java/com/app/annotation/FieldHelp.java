package com.app.annotation;

import java.lang.reflect.Field;

/**
 * Reads a field by its Java name through reflection.
 */
public class FieldHelp {

    /**
     * @return the value of target's field fieldName (declared in its class or a superclass),
     *         or null when target or the field is missing
     */
    public static Object getValueByField(Object target, String fieldName) {
        if (target == null || fieldName == null) {
            return null;
        }
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
