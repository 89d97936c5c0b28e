/*
 * Contract for saving, compressing, moving and resolving image files and bitmaps, and for locating
 * thumbnails and the output directory.
 */
package app.support2;

import android.graphics.Bitmap;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImageFileManager {
    /**
     * quality and compressFormat are both plain ints, so passing them in the wrong order still
     * compiles.
     */
    @Nullable
    File saveCompressed(@Nullable File file, @Nullable String path, int quality, boolean writePurgeableIfNeeded,
            int compressFormat, @Nullable String format);

    void saveImage(@Nullable String name, @Nullable String type, int quality, boolean isSaveCompressFile);

    void moveFile(@Nullable File file, @NotNull String destDirectory);

    @Nullable
    File getFileFor(@Nullable String uri);

    @Nullable
    File saveBitmap(@Nullable Bitmap bitmap, @Nullable File file);

    /**
     * Unlike the other file-returning methods here, createBitmapFile is declared to never return
     * null.
     */
    @NotNull
    File createBitmapFile(@Nullable String path, @Nullable Bitmap bitmap, int imageQuality,
            boolean writePurgeableIfNeeded);

    @Nullable
    File createTempFile(@NotNull String path);

    @Nullable
    File getThumbFile(@Nullable String filePath, int accuracy);

    @Nullable
    File compressBitmap(@Nullable Bitmap bitmap, @Nullable File file, int quality);

    @Nullable
    File getOutputDir();

    @Nullable
    File resolveFile(@Nullable String url);
}
