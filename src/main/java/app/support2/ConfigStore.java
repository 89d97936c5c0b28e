/*
 * Contract for checking whether a nullable key is present and for resetting it.
 */
package app.support2;

import org.jetbrains.annotations.Nullable;

public interface ConfigStore {
    boolean contains(@Nullable String key);

    void reset(@Nullable String key);
}
