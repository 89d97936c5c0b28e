/*
 * Polymorphic Checker Framework qualifier for the hierarchy whose top is RepeatableContainer. It
 * is retained at runtime and allowed on type uses and type parameters.
 */
package app.annotations;

import org.checkerframework.framework.qual.PolymorphicQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@PolymorphicQualifier(RepeatableContainer.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
public @interface ContainedTypeAnnotation { }
