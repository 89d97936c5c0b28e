/*
 * Qualifier directly below RepeatableContainer in its Checker Framework hierarchy.
 * @DefaultQualifierInHierarchy makes it the qualifier the checker assumes on unannotated type
 * uses. It is retained at runtime and allowed on type uses and type parameters.
 */
package app.annotations;

import org.checkerframework.framework.qual.SubtypeOf;

import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(RepeatableContainer.class)
@DefaultQualifierInHierarchy
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
public @interface RepeatableTypeAnnotation { }
