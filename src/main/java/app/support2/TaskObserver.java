/*
 * Observer for task changes, start and stop events, and for creating a target file from a path and
 * md5, which may throw.
 */
package app.support2;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TaskObserver {
    void onTaskChanged(@NotNull UploadFile task, boolean success, int key);

    void onStart();

    void onStop();

    @NotNull
    File createTargetFile(@Nullable String path, @Nullable String md5) throws Exception;
}
