/*
 * Receives either a non-null result string or a non-null error message.
 */
package select;

import org.jetbrains.annotations.NotNull;

public interface StringCallback {
    void onSuccess(@NotNull String result);
    void onFailure(@NotNull String errorMsg);
}
