/*
 * Turns a URL, branch, width and height into another URL, or null; the context is optional.
 */
package app.bridge;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UrlBuilder {
    @Nullable
    String buildUrl(@NotNull String url, @NotNull String branch, int width, int height, @Nullable Context context);
}
