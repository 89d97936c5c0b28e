/*
 * Carries one string and refers to TypeUseHint. Its empty @Target means Java forbids writing it
 * directly on any declaration or type, so it can appear only as an element value of another
 * annotation.
 */
package annotations2;

import b90.e0_2;
import b90.q_2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@e0_2(TypeUseHint.class)
@q_2
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface NamedTypeUse
{
	String value() default "";
}
