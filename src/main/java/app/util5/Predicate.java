/*
 * Declares a single test over a non-null value.
 */
package app.util5;

import androidx.annotation.NonNull;

import androidx.annotation.Keep;

@Keep
public interface Predicate<T> {
  @Keep
  boolean apply(@NonNull T t);
}
