/*
 * Contract for receiving an activity together with a URL to handle.
 */
package app.activity;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

public interface ActivityArgsCallback {
    void handleUrl(@NotNull Activity appCompatActivity, @NotNull String url);
}
