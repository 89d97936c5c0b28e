/*
 * Kotlin opt-in marker: using a declaration it marks without opting in is a compile error.
 */
package app.misc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;

@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExperimentalApi {
}
