/*
 * Debug logging sink taking a tag and any number of message objects.
 */
package app.bridge;

import org.jetbrains.annotations.NotNull;

public interface DebugLogger {
    void logDebug(@NotNull String tag, @NotNull Object... msgs);
}
