/*
 * Declares a tracker's operations, most of which take string values and several of which also take
 * a StateListener. All String parameters are marked not-null, and getSessionId is the only method
 * whose result may be null. The int constants in StateListener give the state codes that such
 * listeners receive.
 */
package app.tracking3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Tracker {

    void register(@NotNull String name, @NotNull StateListener listener);

    boolean isEnabled(@NotNull String feature);

    boolean reportRequest(@NotNull String id, @NotNull String timestamp,
                          @NotNull String feature, @NotNull String hosts,
                          @NotNull String code,
                          @NotNull StateListener listener);

    void reportEvent(@NotNull String type, @NotNull String duration,
                     @NotNull String result, @NotNull String pre,
                     @NotNull StateListener stateListener);

    void cancel(@NotNull String id);

    boolean submitResult(@NotNull String timestamp, @NotNull String code,
                         @NotNull String error,
                         @NotNull String id, @NotNull StateListener listener);

    void setLevel(int level);

    int getCurrentTime();

    void stop();

    @Nullable
    String getSessionId();

}
