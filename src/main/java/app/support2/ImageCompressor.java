/*
 * Contract for compressing a source into a file at a float quality, with the outcome reported
 * through ResultCallback.
 */
package app.support2;

import android.app.Activity;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public interface ImageCompressor {
    void compress(@NotNull Object source, @NotNull Activity activity, @NotNull File file, float quality,
            @NotNull ResultCallback callback);
}
