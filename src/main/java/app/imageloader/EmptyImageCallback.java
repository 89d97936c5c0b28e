/*
 * ImageCallback whose success and failure methods ignore the result and do nothing.
 */
package app.imageloader;

import android.graphics.Bitmap;

public class EmptyImageCallback implements ImageCallback{

    @Override
    public void onSuccess(String url, Bitmap bitmap) {
    }

    @Override
    public void onFailed(String url) {
    }
}
