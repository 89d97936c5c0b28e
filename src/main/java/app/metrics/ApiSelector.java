/*
 * Sends a request map to a host by GET or POST and returns the response as a nullable string.
 * Either call may throw IOException.
 */
package app.metrics;

import java.io.IOException;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ApiSelector {
    @Nullable
    String get(@NotNull String host, @NotNull Map<String, String> request) throws IOException;


    @Nullable
    String post(@NotNull String host, @NotNull Map<String, String> request) throws IOException;
}
