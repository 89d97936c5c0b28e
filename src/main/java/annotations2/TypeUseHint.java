/*
 * Element-less, documented, runtime-retained annotation for type uses and type parameters.
 * IntTypeUse, NamedTypeUse and TypeUseMarker name it in their meta-annotations. Its own
 * meta-annotations give an empty class list and the explicit lower and upper bound locations.
 */
package annotations2;

import b90.e0_2;
import b90.f0_2;
import b90.h_2;
import b90.q_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * The class list is deliberately empty, unlike BoundTypeUse, which lists two types here.
 */
@e0_2({})
@f0_2({
		TypeUseLocation.EXPLICIT_LOWER_BOUND,
		TypeUseLocation.EXPLICIT_UPPER_BOUND
})
@h_2
@q_2
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseHint
{
}
