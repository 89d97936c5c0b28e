/*
 * Documented, runtime-retained annotation for type uses and type parameters. It is meta-annotated
 * with a class list naming IntTypeUse and NamedTypeUse, the Checker Framework lower-bound
 * location, and the explicit lower and upper bound locations.
 */
package annotations2;

import b90.e;
import b90.e0_2;
import b90.f0_2;
import b90.q_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@e0_2({
	IntTypeUse.class,
	NamedTypeUse.class
})
@e(TypeUseLocation.LOWER_BOUND)
@f0_2({
		TypeUseLocation.EXPLICIT_LOWER_BOUND,
		TypeUseLocation.EXPLICIT_UPPER_BOUND
})
@q_2
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface BoundTypeUse
{
}
