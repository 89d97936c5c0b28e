package qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.SubtypeOf;

/**
 * Declares a Checker Framework qualifier with no supertypes, hidden from checker output, kept only
 * in source and not applicable to any program element.
 */
@SubtypeOf({})
@InvisibleQualifier
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface SourceOnlyQualifier {}
