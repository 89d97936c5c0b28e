/*
 * Contract for logging config errors, launch results with a code, arbitrary data and info
 * messages.
 */
package app.support2;

import org.jetbrains.annotations.Nullable;

public interface EventTracker {
    void logConfigError(@Nullable String message);

    void onLaunchResult(@Nullable String value, @Nullable String engine, @Nullable String current,
            @Nullable String result, int code, @Nullable String extra);

    void logData(@Nullable Object data);

    void logInfo(@Nullable String message);
}
