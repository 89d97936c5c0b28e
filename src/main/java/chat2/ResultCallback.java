/*
 * Receives the ChatState produced by a chat edit, possibly null, on the UI thread.
 */
package chat2;

import androidx.annotation.UiThread;

import org.jetbrains.annotations.Nullable;

public interface ResultCallback {

    @UiThread
    void onResult(@Nullable ChatState chatState);
}
