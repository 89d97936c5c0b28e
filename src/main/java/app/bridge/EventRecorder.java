/*
 * Callback for recorded events, delays and flushes; every member carries kotlin.Deprecated, which
 * Java callers are not warned about.
 */
package app.bridge;

import kotlin.Deprecated;

import org.jetbrains.annotations.Nullable;

@Deprecated(message = "to be optimized")
public interface EventRecorder {

    @Deprecated(message = "to be optimized")
    void onEventRecorded(long timestamp, @Nullable String tag);

    @Deprecated(message = "to be optimized")
    void onDelay(long delay);

    @Deprecated(message = "to be optimized")
    void onFlush();
}
