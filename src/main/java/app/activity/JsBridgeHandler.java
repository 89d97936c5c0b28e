/*
 * Contract for a handler that can report whether it is enabled, be released, receive named events
 * with arbitrary parameters, and receive an activity result with a parameter map.
 */
package app.activity;

import android.app.Activity;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public interface JsBridgeHandler {
    boolean isEnabled();

    void release();

    void onEvent(@Nullable String eventName, @Nullable Object params);

    void onResultWithParams(@Nullable Activity activity, int resultCode, @Nullable Map<String, ? extends Object> bridgeParams);
}
