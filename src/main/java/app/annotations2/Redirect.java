/*
 * Repeatable method annotation that holds one Java expression string; repeated uses are gathered
 * into RedirectContainer. Both annotations are kept at runtime and marked with
 * InheritedAnnotation, so the Checker Framework applies them to overriding methods.
 */
package app.annotations2;

import org.checkerframework.framework.qual.JavaExpression;
import org.checkerframework.framework.qual.InheritedAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@InheritedAnnotation
@Repeatable(Redirect.RedirectContainer.class)
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Redirect {
    // The Checker Framework parses this as a Java expression; the default names the receiver.
    @JavaExpression
    String value() default "this";

    @Target({ElementType.METHOD})
    @Retention(RetentionPolicy.RUNTIME)
    @InheritedAnnotation
    @Documented
    public @interface RedirectContainer {
        Redirect[] value();
    }
}
