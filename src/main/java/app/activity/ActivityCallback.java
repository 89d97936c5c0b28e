/*
 * Callback contract through which an activity reports a result code, an optional message, and that
 * it is ready.
 */
package app.activity;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ActivityCallback {
    void onResultCode(int code);

    void onMessage(@Nullable String msg);

    void onActivityReady(@NotNull Activity activity);
}
