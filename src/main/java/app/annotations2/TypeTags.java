package app.annotations2;

import app.qual.DefaultLocations;
import app.qual.MarkerAnnotation;
import app.qual.RepeatableAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * Usable on types and type parameters. By default it applies to exception parameters and upper
 * bounds.
 */
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@RepeatableAnnotation(TypeMarker.class)
@DefaultLocations({TypeUseLocation.EXCEPTION_PARAMETER, TypeUseLocation.UPPER_BOUND})
@Retention(RetentionPolicy.RUNTIME)
@MarkerAnnotation
public @interface TypeTags {
    String[] value() default {};
}
