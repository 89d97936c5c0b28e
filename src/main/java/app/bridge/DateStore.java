package app.bridge;

import java.util.Date;

import kotlin.Deprecated;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Marked deprecated in favour of KV; avoid it in new code.
 */
@Deprecated(message = "Use KV instead")
public interface DateStore {

    /**
     * Stores a date value for the given key.
     */
    void putDate(@NotNull String key, @Nullable Date value);

    /**
     * Retrieves a date value for the given key.
     */
    @Nullable
    Date getDate(@NotNull String key, @Nullable Date defaultValue);
}
