/*
 * Field annotation describing how a field maps to a stored preference; recorded in class files but
 * not kept for runtime reflection.
 */
package app.prefs;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface PrefField {
    String key();

    String compatSPKey() default "";

    String defValue() default "";

    boolean isSysValue() default false;

    String mark();
}
