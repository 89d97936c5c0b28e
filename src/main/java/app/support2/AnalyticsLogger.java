/*
 * Logging contract for events, user events, user and device properties, and errors. DefaultImpls
 * adds static helpers that let callers leave out the params argument of the two event methods.
 */
package app.support2;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AnalyticsLogger {
    void logEvent(@NotNull String event, @Nullable Map<String, ? extends Object> params);

    void logUserEvent(@NotNull String event, @Nullable Map<String, ? extends Object> params);

    void setUserProperty(@NotNull String key, @NotNull String value, @Nullable Object params);

    void setDeviceProperty(@NotNull String key, @NotNull String value, @Nullable Object params);

    void logError(@Nullable Throwable e);

    /**
     * Each helper throws UnsupportedOperationException when handler is non-null, and otherwise
     * forwards to the given logger.
     */
    final class DefaultImpls {
        public static void logEvent$default(AnalyticsLogger logger, String event, Map params, int mask,
                Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logEvent");
            }
            // Bit 2 of mask marks params as left out, so it is replaced by null. For example, mask
            // 2 logs the event with null params, while mask 0 passes params through unchanged.
            logger.logEvent(event, (mask & 2) != 0 ? null : params);
        }

        public static void logUserEvent$default(AnalyticsLogger logger, String event, Map params, int mask,
                Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logUserEvent");
            }
            logger.logUserEvent(event, (mask & 2) != 0 ? null : params);
        }
    }
}
