/*
 * Callback that receives either a success data string or an error message.
 */
package app.async;

import org.jetbrains.annotations.NotNull;

public interface ResultListener {
    void onSuccess(@NotNull String data);

    void onFailure(@NotNull String errorMessage);
}
