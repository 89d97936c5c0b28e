/*
 * Contract for storing a non-null value under a nullable key.
 */
package app.support2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ValueStore {
    void put(@Nullable String key, @NotNull Object value);
}
