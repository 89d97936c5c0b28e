/*
 * Type annotation holding a list of strings, empty by default, kept at runtime and passed to
 * subclasses through @Inherited.
 */
package app.annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface TagList {
    String[] value() default {};
}
