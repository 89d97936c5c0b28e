/*
 * Contract for mapping a nullable url to a nullable result.
 */
package app.support2;

import org.jetbrains.annotations.Nullable;

public interface UrlResolver {
    @Nullable
    String resolve(@Nullable String url);
}
