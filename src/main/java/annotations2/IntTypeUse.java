/*
 * Documented, runtime-retained annotation for type uses and type parameters that carries one int.
 * It is meta-annotated with a reference to TypeUseHint.
 */
package annotations2;

import b90.e0_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@e0_2(TypeUseHint.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface IntTypeUse
{
	// The default of 0 lets the annotation be written without arguments.
	int value() default 0;
}
