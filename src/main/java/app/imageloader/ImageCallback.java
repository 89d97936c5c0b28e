/*
 * Reports an image load's outcome: the bitmap on success, the URL alone on failure.
 */
package app.imageloader;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onSuccess(String url, Bitmap bitmap);
    void onFailed(String url);
}
