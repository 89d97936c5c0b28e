package app.annotations4;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段标记注解
 */
@Target({ElementType.FIELD})@Retention(RetentionPolicy.RUNTIME)
public @interface FieldMarker {
}
