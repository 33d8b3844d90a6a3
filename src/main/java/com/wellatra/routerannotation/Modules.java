/*
 * A marker annotation kept in class files only, with no declared target.
 */
package com.wellatra.routerannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value= RetentionPolicy.CLASS)
public @interface Modules {
}
