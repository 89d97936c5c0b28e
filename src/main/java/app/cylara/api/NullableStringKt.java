/*
 * Converts any object to its string form, passing null through unchanged.
 */
package app.cylara.api;

import org.jetbrains.annotations.Nullable;

public final class NullableStringKt {
    @Nullable
    public static final String toStringOrNull(@Nullable Object obj) {
        if (obj != null) {
            return obj.toString();
        }
        return null;
    }
}
