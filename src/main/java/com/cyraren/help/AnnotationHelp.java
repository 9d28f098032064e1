package com.cyraren.help;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * Finds adapter methods by their marker annotation (@Add, @Clear) for InvokeMethodHelp.
 */
public class AnnotationHelp {

    /**
     * @return the name of the first public method of target (inherited ones included) that
     *         carries the annotation, or "" when none does
     */
    public static String getMethodByAnnotation(Object target, Class<? extends Annotation> annotation) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(annotation)) {
                return method.getName();
            }
        }
        return "";
    }
}
