package app.annotations;

import app.meta.RepeatableAnnotation;

import app.meta.MarkerAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Applying this more than once on one type use is gathered into RepeatableContainer, the class
 * named here.
 */
@RepeatableAnnotation(RepeatableContainer.class)
@MarkerAnnotation
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
public @interface RepeatableTypeAnnotation { }
