package app.annotations2;

import app.qual.ExpressionString;
import app.qual.MethodContract;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Repeatable; several uses on one method are gathered into RedirectContainer.
 */
@MethodContract
@Repeatable(Redirect.RedirectContainer.class)
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Redirect {
    @ExpressionString
    String value() default "this";

    // The container for repeated Redirect annotations must keep the same METHOD target and RUNTIME
    // retention as Redirect.
    @Target({ElementType.METHOD})
    @Retention(RetentionPolicy.RUNTIME)
    @MethodContract
    @Documented
    public @interface RedirectContainer {
        Redirect[] value();
    }
}
