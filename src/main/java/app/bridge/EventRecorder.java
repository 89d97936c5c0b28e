package app.bridge;

import app.annotations.ApiDeprecated;

import org.jetbrains.annotations.Nullable;

/**
 * Whole interface is marked "to be optimized" and may change.
 */
@ApiDeprecated(message = "to be optimized")
public interface EventRecorder {

    @ApiDeprecated(message = "to be optimized")
    void onEventRecorded(long timestamp, @Nullable String tag);

    @ApiDeprecated(message = "to be optimized")
    void onDelay(long delay);

    @ApiDeprecated(message = "to be optimized")
    void onFlush();
}
