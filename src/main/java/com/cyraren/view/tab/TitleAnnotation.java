/*
 * Runtime-retained annotation for fields, carrying a title string that defaults to empty.
 */
package com.cyraren.view.tab;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, })
public @interface TitleAnnotation {
	public String title() default "";
}
