// Stands in for StfalconImageViewer's (com.stfalcon.imageviewer, not served) image loader: the
// caller puts one image into a page's ImageView.
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
