/*
 * Trace logging sink: a key plus any number of message objects.
 */
package app.bridge;

import org.jetbrains.annotations.NotNull;

public interface TraceLogger {
    void log(@NotNull String key, @NotNull Object... msgs);
}
