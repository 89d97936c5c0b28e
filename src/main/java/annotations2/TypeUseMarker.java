/*
 * Element-less, documented, runtime-retained annotation for type uses and type parameters. Its
 * single meta-annotation refers to TypeUseHint.
 */
package annotations2;

import b90.v_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@v_2(TypeUseHint.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseMarker
{
}
