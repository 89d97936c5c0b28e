/*
 * Contract for resizing and blurring a Bitmap by an integer size, with each method returning a
 * non-null Bitmap.
 */
package app.support2;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;

public interface BitmapProcessor {
    @NotNull
    Bitmap resize(@NotNull Bitmap bitmap, int size);

    @NotNull
    Bitmap blur(@NotNull Bitmap bitmap, int size);
}
