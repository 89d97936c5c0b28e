package app.callback4;

import androidx.annotation.Nullable;

/**
 * Callback function for handling error messages.
 * <p>
 * This functional interface receives error messages along with optional exceptions.
 * </p>
 */
@FunctionalInterface
public interface ErrorCallback {
    /**
     * Called when an error occurs.
     *
     * @param message Error message describing what went wrong
     * @param throwable The exception that caused the error (can be null)
     */
    void onError(String message, @Nullable Exception throwable);
}
