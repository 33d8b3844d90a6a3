/*
 * A class-level marker annotation with no elements, kept in class files but not visible at
 * runtime.
 */
package com.wellatra.routerannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Module {
}
