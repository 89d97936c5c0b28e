/*
 * Contract for removing, checking and loading resources by string id, where load reports a
 * possibly null File or a failure through LoadCallback.
 */
package app.download;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResourceLoader {
    void remove(@NotNull String id);

    boolean exists(@NotNull String id);

    void load(@NotNull String id, @NotNull LoadCallback callback);

    interface LoadCallback {
        void onLoaded(@Nullable File file);

        void onFail();
    }
}
