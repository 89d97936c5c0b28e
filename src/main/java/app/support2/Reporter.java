/*
 * Contract for reporting a single non-null string value.
 */
package app.support2;

import org.jetbrains.annotations.NotNull;

public interface Reporter {
    void report(@NotNull String value);
}
