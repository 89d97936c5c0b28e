/*
 * Callback taking Params via setThreadNames, and a result string with a success flag.
 */
package app.model2;

import org.jetbrains.annotations.NotNull;

public interface ResultCallback {
    public void setThreadNames(@NotNull Params params);
    public void onResult(@NotNull String result, boolean isSuccess);
}
