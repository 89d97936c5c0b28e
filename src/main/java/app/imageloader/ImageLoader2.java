/*
 * Backend that ImageManager forwards its display and load requests to.
 */
package app.imageloader;

import android.widget.ImageView;

public interface ImageLoader2 {
    void display(String url, ImageView iv, int defaultImage);

    void load2(String url, ImageCallback callback);
}
