package app.location2;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

/**
 * Receives a resolved position together with a non-null address string.
 */
public interface LocationListener {
    void onLocation(@NotNull Context context, double latitude, double longitude, @NotNull String address);
}
