/*
 * Callback that decides whether a given bitmap is accepted.
 */
package app.netlib;

import android.graphics.Bitmap;

public interface BitmapFilter {
    boolean accept(Bitmap bitmap);
}
