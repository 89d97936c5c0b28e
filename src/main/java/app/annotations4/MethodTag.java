/*
 * Runtime-retained annotation that tags a method with one optional string.
 */
package app.annotations4;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法注解
 */
@Target({ElementType.METHOD})@Retention(RetentionPolicy.RUNTIME)
public @interface MethodTag {
    // Returns the empty default when the annotation leaves it out.
    String value() default "";
}
