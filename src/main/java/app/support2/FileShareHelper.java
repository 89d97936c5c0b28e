/*
 * Contract for building file paths, names and Uris used for sharing, and for handling activity
 * results and cancellations by request code.
 */
package app.support2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FileShareHelper {
    /**
     * buildFilePath and buildFileName take the same arguments, and either one may return null.
     */
    @Nullable
    String buildFilePath(@NotNull String filePath, @NotNull String type, int width, int height,
            @Nullable Context context);

    void handleResult(int requestCode, @NotNull Intent data);

    void saveRecord(@NotNull String name, @NotNull String folder, int reportType, boolean logOutput);

    @NotNull
    Uri getFileUri(@Nullable Context context, @NotNull File file);

    @Nullable
    String getPathFor(@Nullable String filename, int type);

    void handleCancel(int requestCode, @NotNull Intent data);

    @Nullable
    String buildFileName(@NotNull String filePath, @NotNull String type, int width, int height,
            @Nullable Context context);

    int getVersion();

    @Nullable
    String getNameFor(@Nullable String path, int type);
}
