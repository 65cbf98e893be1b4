/*
 * Runtime annotation giving an element class a default name, description and scale; empty means
 * unset.
 */
package de.brariro.spin.base;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Element {

    String name() default "";

    String description() default "";

    String scale() default "";
}
