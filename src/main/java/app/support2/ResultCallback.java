/*
 * Callback for an operation that yields either an error or a result path.
 */
package app.support2;

import org.jetbrains.annotations.NotNull;

public interface ResultCallback {
    void onError(@NotNull Exception error);

    void onSuccess(@NotNull String path);
}
