package qualifiers;

import annotations.ActivityHelper;
import annotations.RepeatableAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An empty target allows no direct use on any element, and source retention keeps it out of class
 * files.
 */
@RepeatableAnnotation({})
@ActivityHelper
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface SourceOnlyQualifier {}
