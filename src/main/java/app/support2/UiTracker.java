/*
 * Contract for setting tracking parameters and the current page, sending events, building an
 * Intent, and showing dialogs, toasts and messages.
 */
package app.support2;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UiTracker {
    void setParams(@NotNull Map<String, ? extends Object> params);

    void setPage(@Nullable String page, int type);

    @NotNull
    Intent buildIntent(@Nullable Context context);

    void sendEvent(@Nullable String event, @Nullable Map<?, ?> value);

    void dialog(int alertType, @NotNull String value);

    void toast(@NotNull String message);

    void showMessage(int code, @NotNull String message);

    void sendPageEvent(@Nullable String pageName, @Nullable Map<?, ?> value);
}
