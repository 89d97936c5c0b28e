/*
 * Contract for recording a labelled message with a timestamp, extra text, a count and a required
 * event id.
 */
package app.support2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EventRecorder {
    void record(@Nullable String label, @Nullable String message, long timestamp, @Nullable String extra, int count,
            @NotNull String eventId);
}
