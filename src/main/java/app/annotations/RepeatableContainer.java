/*
 * Top qualifier of a Checker Framework type hierarchy: the empty @SubtypeOf list gives it no
 * supertype. Qualifiers declaring @SubtypeOf(RepeatableContainer.class) sit below it.
 */
package app.annotations;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf({ })
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
public @interface RepeatableContainer { }
