package app.annotations4;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段注解
 */
@Target({ElementType.FIELD})@Retention(RetentionPolicy.RUNTIME)
public @interface FieldTag {
    /**
     * 注解包含一个元素，即字段标注的值
     */
    String value() default "";
}
