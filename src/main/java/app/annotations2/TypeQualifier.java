/*
 * Polymorphic qualifier in the hierarchy topped by TypeMarker. It lets the checker bind it, on
 * each call, to whichever qualifier the arguments carry. It applies to type uses and type
 * parameters.
 */
package app.annotations2;

import org.checkerframework.framework.qual.PolymorphicQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@PolymorphicQualifier(TypeMarker.class)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TypeQualifier {
}
